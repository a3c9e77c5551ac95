// maps the world rectangle [xMin, xMax] x [yMin, yMax] linearly onto the pixels
// [iMin, iMax] x [jMin, jMax], with y upward: yMax lies at jMin
public class Scale {
	private double xMin, xMax, yMin, yMax;
	private int iMin, iMax, jMin, jMax;

	public Scale (double xMin, double xMax, double yMin, double yMax, int iMin, int iMax, int jMin, int jMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
		this.iMin = iMin;
		this.iMax = iMax;
		this.jMin = jMin;
		this.jMax = jMax;
	} // constructor

	public int xToi (double x) {
		return (int) Math.round (iMin + (x - xMin)*(iMax - iMin)/(xMax - xMin));
	} // xToi

	/**
	 * Flips y: on the orbit scale, −15..15 over 0..400, y = 15 gives j = 0 and y = 0 gives j =
	 * 200.
	 */
	public int yToj (double y) {
		return (int) Math.round (jMin + (yMax - y)*(jMax - jMin)/(yMax - yMin));
	} // yToj

	/**
	 * iTox and jToy undo xToi and yToj up to their rounding; each axis needs distinct bounds.
	 */
	public double iTox (int i) {
		return xMin + (i - iMin)*(xMax - xMin)/(iMax - iMin);
	} // iTox

	public double jToy (int j) {
		return yMax - (j - jMin)*(yMax - yMin)/(jMax - jMin);
	} // jToy
} // Scale
