// Stand-in for the adaptive ODE solver of the Open Source Physics numerics, which no registry
// here serves. It hands the integration to the Dormand-Prince integrator of Commons Math.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

public class ODEAdaptiveSolver {
	private final ODE ode;
	private final DormandPrince853Integrator integrator = new DormandPrince853Integrator (1e-12, 1e3, 1e-11, 1e-11);
	private double stepSize = 0.1;

	public ODEAdaptiveSolver (ODE ode) {
		this.ode = ode;
	} // constructor

	public void setStepSize (double stepSize) {
		this.stepSize = stepSize;
	} // setStepSize

	public double getStepSize () {
		return stepSize;
	} // getStepSize

	// advances the ODE's state in place by the step size (backward when it is negative)
	public void step () {
		// Returns nothing and fixes its tolerances, while the Open Source Physics solvers return
		// the step taken.
		double[] state = ode.getState ();
		FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations () {
			public int getDimension () {
				return state.length;
			}

			public void computeDerivatives (double t, double[] y, double[] yDot) {
				ode.getRates (y, yDot);
			}
		};
		integrator.integrate (equations, 0, state, stepSize, state);
	} // step
} // ODEAdaptiveSolver
