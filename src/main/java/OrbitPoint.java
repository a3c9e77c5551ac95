// one point of the orbit trail
public class OrbitPoint {
	/**
	 * Radius and angle as the model reports them; orbitPixel turns them into a pixel.
	 */
	double r, phi;

	public OrbitPoint (double r, double phi) {
		this.r = r;
		this.phi = phi;
	} // constructor
} // OrbitPoint
