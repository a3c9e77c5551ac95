public class SchwarzschildLight implements GROrbitODE{

	private double[] state;
	private double a, invB; // a (>-1 && <1) is sign_b*Jz (Am); invB (in interval 0,vmMax) along with sign specifies Lm/m
	private int sign;
	private double rLocalMin, rLocalMax; // radii of the local min and max of Vm, if any
	private double vmMax, vmMin; // global bounds for Vm
	private GRorbits applet; // applet for which this is the underlying model

	public SchwarzschildLight (GRorbits applet) {
		state = new double[5];
		state[0] = 10; // rm
		state[1] = 0; // vrm
		state[2] = 0; // phim
		state[3] = 0; // taum
		state[4] = 0; // tm
		a = 0;
		invB = 1/2.d;
		sign = -1;
		vmMax = 1;
		vmMin = -1;
		this.applet = applet;
	} // constructor
	
	// methods that are part of the interface GROrbitODE

	public double[] getState () {
		return state;
	}

	public void getRates (double[] state, double[] rates) {
		double b = 1/invB;
		rates[0] = state[1];
		// Radial acceleration for the state (r, vr, phi, tau, t), with b = 1/invB. It divides by r
		// squared and by a cube in r, so r must stay away from 0; invB of 0 makes b infinite.
		rates[1] = -(a*a - 2*state[0] + state[0]*state[0])*(2*a*a*a*(a - b)*(a - b)* (a - b) + a*(a - b)*(a - b)*(3*a*a*a + 4*a - 4*b)*state[0] + a*(a - b)*( a*a*a*a + a*a*a*b - 4*a*a + 14*a*b - 10*b*b)*state[0]*state[0] - 2*a*b* (3*a*a - 5*a*b + 2*b*b)*state[0]*state[0]*state[0] + 2*(a*a*a*a + 6*a*b - 5*b *b - a*a*(b*b + 1))*state[0]*state[0]*state[0]*state[0] + (-5*a*a + 7*b*b)* state[0]*state[0]*state[0]*state[0]*state[0] + (a*a - b*b)*state[0]*state[0]* state[0]*state[0]*state[0]*state[0] - 2*state[0]*state[0]*state[0]*state[0]* state[0]*state[0]*state[0])/(state[0]*state[0]*Math.pow (2*a*(a - b) + a*a*state[0] + state[0]*state[0]*state[0], 3));
		rates[2] = (2*a - 2*b + b*state[0])/(2*a*a - 2*a*b + a*a*state[0] + state[0]*state[0]*state[0]);
		// tau is held in the state but never advances during integration.
		rates[3] = 0; // taum stays constant
		rates[4] = 1; // d(tm)/dtau = 1
	}
	
	// other methods
	
	public void setA (double a) {
		this.a = a;
	} // setA
	
	public double getA () {
		return a;
	} // getA
	
	public void setIC (double r, double phi) {
		double b = 1/invB;
		state[0] = r;
		// sign picks the inward (-1) or outward (+1) radial velocity. A negative radicand gives
		// NaN, so invB has to lie above Vm at r.
		state[1] = sign*Math.sqrt (Math.pow(a*a + state[0]*state[0] - 2*state[0], 2)* 
				(state[0]*state[0]*state[0] - 4*a*b + b*b*(2 - state[0]) + a*a*(2 + state[0]))/ 
				(state[0]*Math.pow (state[0]*state[0]*state[0] - 2*a*b + a*a*(2 + state[0]), 2)));
		state[2] = phi;
		state[3] = 0;
		state[4] = 0;
	} // setIC
	
	// returns the effective potential in the plane of the orbit
	public double getVm (double r) {
		return (2*a + Math.sqrt (r*r*(a*a + r*r - 2*r)))/(r*r*r + a*a*(r + 2));
	} // getVm
	
	public double getVmAtHorizon () {
		// Closed form of getVm at the outer horizon, which reduces to a/(2 rH). For example, a =
		// 0.6 gives rH = 1.8 and Vm = 1/6.
		return a/(2*(1 + Math.sqrt (1 - a*a)));
	} // getVmAtHorizon
	
	public double getRHorizon () {
		// Real only for |a| <= 1; a larger |a| gives NaN.
		return 1 + Math.sqrt (1 - a*a);
	} // getRHorizon
	
	public double getRInnerHorizon () {
		return 1 - Math.sqrt (1 - a*a);
	} // getRInnerHorizon
	public double getR () {
		return state[0];
	} // getR
	
	public double getPhi () {
		return state[2];
	} // getPhi
	
	public double getTau () {
		return state[3];
	} // getTau
	
	// Scale for Vm in spatial plane
	public Scale getScale (double rMax) {
		double y1 = 0, y2 = 1; // Vm bounds
		double min, max; // temporary variables for Vm bounds
		// Inside the horizon no scan is done and a fixed range is used.
		if (rMax < getRHorizon()) {
			min = 0;
			max = 0.2;
		}
		else {	
			// 400 sample steps. Min and max come only from each point rA, so the last two samples
			// never set them.
			double dr = rMax/400.d;
			min = 1E14; // initial min, above any Vm value
			max = -1E14; // initial max, below any Vm value
			// 0 means no extremum was found, which the horizon test further down relies on.
			rLocalMin = 0;
			rLocalMax = 0;
			
			// search for local extrema in the domain (rHorizon, rMax)
			// it is expected that global min & max within this domain
			// are at r = rHorizon and at r = rMax
			// test three consecutive points: a,b,c
			double rA = getRHorizon()+1.e-10;
			double rB = rA + dr;
			double rC = rA + 2*dr;
			while (rA <= rMax - 2*dr) {
				// compute Vm for these 3 succesive points
				double VmrA = getVm (rA);
				double VmrB = getVm (rB);
				double VmrC = getVm (rC);
				
				// check if a new global minimum or maximum
				if (VmrA < min) {
					min = VmrA;
				} // if
				if (VmrA > max) {
					max = VmrA;
				} // if
	
				// check if there is a local extremum
				if ((VmrB - VmrA)*(VmrC - VmrB) < 0) { // yes!
					if (VmrB - VmrA > 0) // local max
						rLocalMax = rB;
					else // local min
						rLocalMin = rB;
				}
	
				// move to the next piece of the interval
				rA = rA + dr;
				rB = rB + dr;
				rC = rC + dr;
			}
		} // else
		
		if (rLocalMin > getRHorizon()) { // Vm has a local minimum
			// if m is below this local minimum, then r can get to infinity;
			// otherwise not
			y1 = getVm (rLocalMin);
			y2 = max;
		}
		else { // no local Vm minimum
			y1 = min;
			y2 = max;
		}

		// limit the m to be displayed to be in the intervals vmMin, vmMax
		// which should make particulars of the potential plot look smoother
		setEffPotYBounds ();
		// Every zoom level sets [0, 1], so the range is always clipped to that.
		if (y2 > vmMax)
			y2 = vmMax;
		if (y1 < vmMin)
			y1 = vmMin;
		
		// add a bit of space, so that the heaviest curve won't hit
		// the frame of the plot
		double deltaY = y2 - y1;
		// 5% margin on each side, for example [0, 1] becomes [-0.05, 1.05].
		y1 = y1 - 0.05*deltaY;
		y2 = y2 + 0.05*deltaY;
		
		return (new Scale (0, rMax, y1, y2, 0, 200, 0, 200));
	} // getScale
	
	private void setEffPotYBounds() {
		int zoom = applet.getZoom();
		
		switch (zoom) {
			case 0: vmMax = 1; vmMin = 0; break;
			case 1: vmMax = 1; vmMin = 0; break;
			case 2: vmMax = 1; vmMin = 0; break;
			case 3: vmMax = 1; vmMin = 0; break;
			default: vmMax = 1; vmMin = 0; break;
		}
	} // setEffPotYBounds

	public void setSign (int s) {
		sign = s;
	} // setSign
	
	public double getRLocalMin (double rMax) {
		// Called only to refresh rLocalMin as a side effect; the Scale is discarded.
		getScale (rMax);
		return rLocalMin; 
	} // getRLocalMin
	
	public double getRLocalMax (double rMax) {
		getScale (rMax);
		return rLocalMax; 
	} // getRLocalMax
	
	public void setLm (double Lm) {}
	public void setEm (double Em) {}
	
	public double getOrbitParameter () {
		return invB;
	} // getOrbitParameter
	
	// sets the orbit parameter 1/b from the position j on the Vm scale
	public void setOrbitParameter (int j) {
		// The Vm value at screen position j becomes 1/b directly.
		invB = applet.scVm.jToy (j);
	} // setOrbitParameter

	public double getLm () {
		return 0;
	} // getLm
	
	// set 1/b
	public void setInvB (double invB) {
		this.invB = invB;
	} // setInvB
	
	public double getEm () {
		return 0;
	} // getEm
	
	public double rTorPlot (double r) {
		// For example, a = 0.6 and r = 0.8 give a plot radius of 1.0.
		return Math.sqrt (r*r + a*a);
	} // rTorPlot
	
	public double rPlotTor (double rPlot) {
		// Plot radii at or below |a| map to r = 0.
		if (rPlot*rPlot > a*a)
			return Math.sqrt (rPlot*rPlot - a*a);
		else
			return 0;
	} // rPlotTor
	
	// method that sets up the initial values appropriately
	public void initialSetup () {
		// The slider is in thousandths, so 500 gives a = 0.5.
		a = applet.slA.getValue ()/1000.d;
		
		initialSetupTextual ();
	} // initialSetup
	
	public void initialSetupTextual () {
		applet.lblA.setText ("a = ".concat(MyUtils.roundOff (a, 6)).concat (" M"));

		applet.setScales (applet.getRMax());

		// Raises 1/b just above Vm at the start radius. setIC reads invB, so this has to run
		// first.
		if (invB < getVm (applet.getR()))
			invB = getVm (applet.getR())+1e-10;

		setIC (applet.getR(), applet.getPhi());
		// Fill the whole trail with the start point so no old orbit points are drawn.
		for (int i = 0; i < applet.numPoints; i++) {
			applet.orbit[i] = new OrbitPoint (getR(), getPhi());
		} // for
		
		applet.repaintAll();
	} // initialSetupTextual
} // SchwarzschildLight
