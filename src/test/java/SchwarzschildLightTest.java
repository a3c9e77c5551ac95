/*
 * Checks rules of the model on an applet after init: Vm near the outer horizon, the mapping
 * between r and the plotted radius, the Vm scale, and the sign of the initial radial rate.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// the model's rules, through an applet made as the start makes it
class SchwarzschildLightTest {
	SchwarzschildLight model;

	@BeforeEach
	void setUp () {
		GRorbits applet = new GRorbits ();
		applet.init ();
		model = applet.model;
	}

	@Test
	void vmAtHorizonIsVmJustOutsideIt () {
		for (double a : new double[] {0.6, -0.9}) {
			model.setA (a);
			// Vm is taken 1e-12 outside the horizon and must match the closed form within 1e-4,
			// for both signs of a.
			assertEquals (model.getVm (model.getRHorizon () + 1e-12), model.getVmAtHorizon (), 1e-4);
		}
	}

	@Test
	void plotRadiusMapsBothWaysAndClampsAtOrBelowA () {
		model.setA (0.6);
		// With a = 0.6, r = 0.8 plots at radius 1 and maps back; plotted radii at or below a give
		// 0.
		assertEquals (1, model.rTorPlot (0.8), 1e-12);
		assertEquals (0.8, model.rPlotTor (1), 1e-12);
		assertEquals (0, model.rPlotTor (0.6));
		assertEquals (0, model.rPlotTor (0.3));
	}

	@Test
	void scaleFindsThePeakOfVmAndClipsItsRangeToZeroOne () {
		// The peak must be within one pixel, 15/400, of r = 3.
		assertEquals (3, model.getRLocalMax (15), 15/400.d);
		model.setA (-0.9);
		assertTrue (model.getVmAtHorizon () < 0);
		Scale sc = model.getScale (15);
		double top = sc.jToy (0), bottom = sc.jToy (200);
		// Vm is negative at the horizon, yet the bottom row must sit 0.05/1.1 of the plotted span
		// below zero; for a span of 1.1, that is −0.05.
		assertEquals (-0.05*(top - bottom)/1.1, bottom, 1e-9);
	}

	@Test
	void setICGivesTheRadialVelocityOfTheSign () {
		model.setIC (10, 0);
		assertEquals (-0.8*Math.sqrt (1 - 4*0.8/100), model.getState ()[1], 1e-12);
		model.setSign (1);
		model.setIC (10, 0);
		assertEquals (0.8*Math.sqrt (1 - 4*0.8/100), model.getState ()[1], 1e-12);
	}
} // SchwarzschildLightTest
