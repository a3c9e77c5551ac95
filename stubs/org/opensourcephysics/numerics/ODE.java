// Stand-in for the ODE interface of the Open Source Physics numerics, which no registry here
// serves: a system of first-order equations whose state the solver advances in place.
package org.opensourcephysics.numerics;

public interface ODE {
	double[] getState ();

	void getRates (double[] state, double[] rates);
} // ODE
