/*
 * Drives the controls of an applet after init alone, with no frame, through its package-visible
 * fields. It then checks the model's spin, r, phi, orbit parameter and radial rate, and both
 * scales. Each test starts from a fresh applet, so the start point is (10, 0) with an inward sign.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// the applet's controls, on an applet made as the start makes it
class GRorbitsTest {
	GRorbits applet;
	SchwarzschildLight model;

	@BeforeEach
	void setUp () {
		applet = new GRorbits ();
		applet.init ();
		model = applet.model;
	}

	@Test
	void sliderSetsTheSpin () {
		applet.slA.setValue (500);
		assertEquals (0.5, model.getA ());
		assertEquals ("a = 0.5 M", applet.lblA.getText ());
	}

	@Test
	void zoomRescalesBothPlots () {
		applet.cbZoom.setSelectedIndex (2);
		// Zoom index 2 means rMax 60, which is the right edge of both plots: column 200 of the Vm
		// plot and column 400 of the orbit plot.
		assertEquals (60, applet.scVm.iTox (200), 1e-9);
		assertEquals (60, applet.scOrbit.iTox (400), 1e-9);
	}

	@Test
	void stepsForwardAndBackThroughTheHandlers () {
		for (int i = 0; i < 5; i++)
			new StepForwardHandler (applet).actionPerformed (null);
		double r = model.getR ();
		// The sign is inward by default, so five steps of 0.5 bring r from 10 to below 9.
		assertTrue (r < 9);
		assertEquals (r, applet.orbit[applet.numPoints - 1].r);
		// A fresh model set up at the reached r must give the same radial rate within 1e-6, so
		// stepping stayed on the starting orbit.
		SchwarzschildLight atR = new SchwarzschildLight (applet);
		atR.setIC (r, 0);
		assertEquals (atR.getState ()[1], model.getState ()[1], 1e-6);
		for (int i = 0; i < 5; i++)
			new StepBackHandler (applet).actionPerformed (null);
		// Five steps back must return to the start point within 1e-6.
		assertEquals (10, model.getR (), 1e-6);
		assertEquals (0, model.getPhi (), 1e-6);
	}

	@Test
	void typedValuesReachTheModel () {
		type (applet.tiwA, "0.6");
		assertEquals (0.6, model.getA ());
		type (applet.tiwR, "6");
		assertEquals (6, model.getR ());
		type (applet.tiwInvB, "0.15");
		assertEquals (0.15, model.getOrbitParameter ());
	}

	private void type (TextualInputWindow tiw, String text) {
		tiw.windowUpdate ();
		tiw.tfValue.setText (text);
		tiw.actionPerformed (new ActionEvent (tiw.btnOK, ActionEvent.ACTION_PERFORMED, "OK"));
	}

	@Test
	void mouseSetsInvBAndTheStartPointAndTheBoxTheDirection () {
		press (applet.pnlVm, 50);
		assertEquals (applet.scVm.jToy (50), model.getOrbitParameter ());
		// Column 200 is x = 0 on the orbit scale, so only y sets the plotted radius; radius 1 lies
		// inside the horizon, so the press is ignored.
		press (applet.pnlOrbit, applet.scOrbit.yToj (1));
		assertEquals (10, model.getR ());
		press (applet.pnlOrbit, applet.scOrbit.yToj (8));
		// One pixel is 0.075 M, so rounding to a pixel can move r by about 0.04.
		assertEquals (8, model.getR (), 0.05);
		assertEquals (Math.PI/2, model.getPhi (), 1e-9);
		assertTrue (model.getState ()[1] < 0);
		applet.cbOutward.doClick ();
		assertTrue (model.getState ()[1] > 0);
	}

	// a press at the middle column of the plot, at the height j
	private void press (Component plot, int j) {
		// A press at x = 200 and y = j, with a click count of 1.
		plot.dispatchEvent (new MouseEvent (plot, MouseEvent.MOUSE_PRESSED, 0, 0, 200, j, 1, false));
	}
} // GRorbitsTest
