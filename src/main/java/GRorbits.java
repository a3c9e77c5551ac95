/*
 * Wires a light-orbit model to an adaptive solver and two plots: the orbit plot draws both
 * horizons, a trail of the last numPoints states and the current point, and the Vm plot draws Vm
 * against r with a line at the orbit parameter. Presses on the plots, the slider, the zoom box,
 * the outward box and the typed-input windows pass values to the model and reset it.
 * makeOneSingleStep advances the solver's state in place, shifts the trail and repaints.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.opensourcephysics.numerics.ODEAdaptiveSolver;

// Light orbits in the equatorial plane of a spinning black hole: the applet that joins the model,
// the solver, the plots and the controls
public class GRorbits extends JApplet {
	SchwarzschildLight model;
	ODEAdaptiveSolver odeAdaptiveSolver;
	Scale scVm, scOrbit;
	JSlider slA;
	JLabel lblA;
	JComboBox<String> cbZoom;
	JCheckBox cbOutward;
	JPanel pnlOrbit, pnlVm;
	TextualInputWindow tiwA, tiwR, tiwInvB;
	/**
	 * Declared before orbit, so it is already 1000 when the array is made; the array is not
	 * resized if it changes later.
	 */
	int numPoints = 1000;
	/**
	 * The oldest point is at index 0 and the newest at the end; paintOrbit reads every slot, so
	 * all of them must be filled before the first paint.
	 */
	OrbitPoint[] orbit = new OrbitPoint[numPoints];
	/**
	 * Set by an accepted press on the orbit plot or by a typed r; the dots in both plots follow
	 * model.getR () instead.
	 */
	private double r = 10, phi = 0; // start point of the light
	private static final double[] R_MAX = {15, 30, 60, 120}; // rMax of each zoom level

	public void init () {
		model = new SchwarzschildLight (this);
		odeAdaptiveSolver = new ODEAdaptiveSolver (model);
		odeAdaptiveSolver.setStepSize (0.5);

		pnlOrbit = new JPanel () {
			public void paintComponent (Graphics g) {
				super.paintComponent (g);
				paintOrbit (g);
			}
		};
		pnlOrbit.setPreferredSize (new Dimension (400, 400));
		pnlOrbit.addMouseListener (new MouseAdapter () {
			public void mousePressed (MouseEvent e) {
				// The pixel is turned into world coordinates, then the plotted radius is turned
				// back into r, because the plot draws rTorPlot (r); the angle needs no such
				// change.
				double x = scOrbit.iTox (e.getX ()), y = scOrbit.jToy (e.getY ());
				double rNew = model.rPlotTor (Math.hypot (x, y));
				// A press inside the outer horizon or beyond the zoom's rMax is ignored; the
				// test's press at plotted radius 1 leaves r at 10.
				if (rNew >= getRMin () && rNew <= getRMax ()) {
					r = rNew;
					phi = Math.atan2 (y, x);
					model.initialSetupTextual ();
				}
			}
		});

		pnlVm = new JPanel () {
			public void paintComponent (Graphics g) {
				super.paintComponent (g);
				paintVm (g);
			}
		};
		pnlVm.setPreferredSize (new Dimension (200, 200));
		MouseAdapter vmMouse = new MouseAdapter () {
			public void mousePressed (MouseEvent e) {
				// The pixel row is passed on unchanged; dragging repeats the press, so the orbit
				// parameter follows the pointer.
				model.setOrbitParameter (e.getY ());
				model.initialSetupTextual ();
			}

			public void mouseDragged (MouseEvent e) {
				mousePressed (e);
			}
		};
		pnlVm.addMouseListener (vmMouse);
		pnlVm.addMouseMotionListener (vmMouse);

		lblA = new JLabel ();
		// The slider runs over ±1000; the test shows that 500 gives a = 0.5 M and sets the label.
		slA = new JSlider (-1000, 1000, 0);
		slA.addChangeListener (e -> model.initialSetup ());
		cbZoom = new JComboBox<String> (new String[] {"rMax = 15 M", "rMax = 30 M", "rMax = 60 M", "rMax = 120 M"});
		cbZoom.addActionListener (e -> {
			setScales (getRMax ());
			repaintAll ();
		});
		cbOutward = new JCheckBox ("outward");
		cbOutward.addActionListener (e -> {
			// Checked means outward (1) and unchecked inward (−1); the box starts unchecked.
			model.setSign (cbOutward.isSelected () ? 1 : -1);
			model.initialSetupTextual ();
		});
		JButton btnStepForward = new JButton ("Step forward");
		btnStepForward.addActionListener (new StepForwardHandler (this));
		JButton btnStepBack = new JButton ("Step back");
		btnStepBack.addActionListener (new StepBackHandler (this));

		// Runs once the slider and zoom box exist and before the typed-input windows are made;
		// init itself never calls setScales.
		model.initialSetup ();
		tiwA = new TextualInputWindow (this, "a", " (M)");
		tiwR = new TextualInputWindow (this, "r", " (M)");
		tiwInvB = new TextualInputWindow (this, "1/b", " (1/M)");

		JPanel pnlControls = new JPanel (new GridLayout (0, 1));
		pnlControls.add (lblA);
		pnlControls.add (slA);
		pnlControls.add (cbZoom);
		pnlControls.add (btnStepForward);
		pnlControls.add (btnStepBack);
		pnlControls.add (inputButton ("Type a", tiwA));
		pnlControls.add (inputButton ("Type r", tiwR));
		pnlControls.add (inputButton ("Type 1/b", tiwInvB));
		pnlControls.add (cbOutward);
		JPanel pnlEast = new JPanel (new BorderLayout ());
		pnlEast.add (pnlVm, BorderLayout.NORTH);
		pnlEast.add (pnlControls, BorderLayout.CENTER);
		getContentPane ().add (pnlOrbit, BorderLayout.CENTER);
		getContentPane ().add (pnlEast, BorderLayout.EAST);
	} // init

	// a button that opens the given window of typed input
	private JButton inputButton (String text, TextualInputWindow tiw) {
		JButton btn = new JButton (text);
		btn.addActionListener (e -> {
			tiw.windowUpdate ();
			tiw.setLocation ();
			tiw.show ();
		});
		return btn;
	} // inputButton

	// pixel of the orbit plot at the radius r and the angle phi
	private int[] orbitPixel (double r, double phi) {
		// Uses the plotted radius: with a = 0.6, r = 0.8 gives rPlot 1, so phi = 0 lands on the
		// pixel of (1, 0).
		double rPlot = model.rTorPlot (r);
		return new int[] {scOrbit.xToi (rPlot*Math.cos (phi)), scOrbit.yToj (rPlot*Math.sin (phi))};
	} // orbitPixel

	private void drawCircle (Graphics g, double rPlot) {
		// drawOval takes the top-left corner and the size of the bounding box; on the −15..15
		// scale, rPlot 2 gives the corner (173, 173) and the size 54.
		int i = scOrbit.xToi (-rPlot), j = scOrbit.yToj (rPlot);
		g.drawOval (i, j, scOrbit.xToi (rPlot) - i, scOrbit.yToj (-rPlot) - j);
	} // drawCircle

	private void paintOrbit (Graphics g) {
		g.setColor (Color.black);
		drawCircle (g, model.rTorPlot (model.getRHorizon ()));
		drawCircle (g, model.rTorPlot (model.getRInnerHorizon ()));
		g.setColor (Color.blue);
		int[] p = orbitPixel (orbit[0].r, orbit[0].phi);
		for (int i = 1; i < numPoints; i++) {
			int[] q = orbitPixel (orbit[i].r, orbit[i].phi);
			g.drawLine (p[0], p[1], q[0], q[1]);
			p = q;
		} // for
		g.setColor (Color.red);
		p = orbitPixel (model.getR (), model.getPhi ());
		g.fillOval (p[0] - 3, p[1] - 3, 7, 7);
	} // paintOrbit

	private void paintVm (Graphics g) {
		// Vm can't be evaluated exactly at the outer horizon, so the curve starts at its closed form
		int iOld = scVm.xToi (model.getRHorizon ()), jOld = scVm.yToj (model.getVmAtHorizon ());
		g.setColor (Color.black);
		// The loop stops at 200, the Vm panel's preferred width; each column's r comes from iTox.
		for (int i = iOld + 1; i <= 200; i++) {
			int j = scVm.yToj (model.getVm (scVm.iTox (i)));
			g.drawLine (iOld, jOld, i, j);
			iOld = i;
			jOld = j;
		} // for
		int jInvB = scVm.yToj (model.getOrbitParameter ());
		g.setColor (Color.blue);
		g.drawLine (0, jInvB, 200, jInvB);
		g.setColor (Color.red);
		g.fillOval (scVm.xToi (model.getR ()) - 3, jInvB - 3, 7, 7);
	} // paintVm

	public int getZoom () {
		return cbZoom.getSelectedIndex ();
	} // getZoom

	public double getRMax () {
		return R_MAX[getZoom ()];
	} // getRMax

	public double getRMin () {
		return model.getRHorizon ();
	} // getRMin

	public void setScales (double rMax) {
		scVm = model.getScale (rMax);
		// The plot is a square of side 2·rMax over 400 pixels; for rMax 15, one pixel is 0.075 M.
		scOrbit = new Scale (-rMax, rMax, -rMax, rMax, 0, 400, 0, 400);
	} // setScales

	public double getR () {
		return r;
	} // getR

	public double getPhi () {
		return phi;
	} // getPhi

	public void repaintAll () {
		repaint ();
	} // repaintAll

	// one step of the solver, in the direction of the sign of its step size; the trail moves up by one
	public void makeOneSingleStep () {
		odeAdaptiveSolver.step ();
		// Drops orbit[0] and frees the last slot for the new state, so the array keeps numPoints
		// entries.
		System.arraycopy (orbit, 1, orbit, 0, numPoints - 1);
		orbit[numPoints - 1] = new OrbitPoint (model.getR (), model.getPhi ());
		repaintAll ();
	} // makeOneSingleStep

	public double getEmMin () {
		return model.getEm ();
	} // getEmMin

	public double getEmMax () {
		return model.getEm ();
	} // getEmMax

	public double getInvBMin () {
		// Uses the start point r held here, not the model's current r.
		return model.getVm (getR ());
	} // getInvBMin

	public double getInvBMax () {
		return scVm.jToy (0);
	} // getInvBMax

	public void setATextual (double a) {
		model.setA (a);
		model.initialSetupTextual ();
	} // setATextual

	public void setLmTextual (double lm) {
		// Unlike the setters for a, r and 1/b, this one and setEmTextual pass the value on without
		// calling initialSetupTextual.
		model.setLm (lm);
	} // setLmTextual

	public void setRTextual (double r) {
		this.r = r;
		model.initialSetupTextual ();
	} // setRTextual

	public void setEmTextual (double em) {
		model.setEm (em);
	} // setEmTextual

	public void setInvBTextual (double invB) {
		model.setInvB (invB);
		model.initialSetupTextual ();
	} // setInvBTextual
} // GRorbits
