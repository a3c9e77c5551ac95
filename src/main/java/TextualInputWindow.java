import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class TextualInputWindow extends JDialog implements ActionListener {
	
	GRorbits applet;
	JLabel lblLine1, lblLine2, lblValue;
	JTextField tfValue;
	JPanel pnlCenter, pnlValue, pnlButtons;
	JButton btnOK, btnCancel;
	String sWhat, sUnits, sMinValue, sMaxValue, sValue;
	double minValue, maxValue, value;

	public TextualInputWindow (GRorbits applet, String sWhat, String sUnits) {
		setModal (true);
		setTitle ("Textual Input Window");
		setSize(250,125);
		setResizable (false);
		
		// prepare fields
		this.sWhat = sWhat;
		this.sUnits = sUnits;
		this.applet = applet;
		
		// create a container
		Container cp = getContentPane();

		// create the buttons, labels, etc
		btnOK = new JButton ("OK");							 
		
		btnCancel = new JButton ("Cancel");

		lblLine1 = new JLabel ();
		lblLine2 = new JLabel ();
		lblValue = new JLabel ();
		tfValue = new JTextField ();

		// update the windows contents: labels, minimum, & maximum allowed
		// selected value
		windowUpdate ();

		// set panels for center of window
		pnlValue = new JPanel ();
		pnlValue.setLayout (new BoxLayout (pnlValue, BoxLayout.X_AXIS));
		pnlValue.add (lblValue);
		pnlValue.add (tfValue);
		pnlValue.setAlignmentX (JLabel.LEFT_ALIGNMENT);
		pnlValue.setPreferredSize (new Dimension (250, 20));
		
		pnlCenter = new JPanel ();
		pnlCenter.setLayout (new BoxLayout (pnlCenter, BoxLayout.Y_AXIS));
		pnlCenter.add(lblLine1);
		pnlCenter.add(lblLine2);
		pnlCenter.add(pnlValue);
		pnlCenter.add(Box.createVerticalGlue());
		pnlCenter.setBorder (BorderFactory.createEmptyBorder (00, 5, 00, 5));
		
		pnlButtons = new JPanel ();
	  	pnlButtons.setLayout (new GridLayout (1,2));
	  	pnlButtons.add(btnOK);
		pnlButtons.add(btnCancel);
		pnlButtons.setBorder (BorderFactory.createEmptyBorder (00, 5, 00, 5));
		
		// add everything to the container
		cp.add (pnlButtons, BorderLayout.SOUTH);
		cp.add (pnlCenter, BorderLayout.CENTER);
		
		// register this window for ActionListener events
		btnOK.addActionListener (this);
		btnCancel.addActionListener (this);
	} // TextualInputWindow constructor
	
	public void windowUpdate () {
		if (sWhat.equals("a")) {
			// Limits are inclusive; the check in actionPerformed uses <=.
			minValue = -1; // =-1
			maxValue = 1; // =+1
		}
		else if (sWhat.equals("L/m")) {
			minValue = 0; // =0
			maxValue = 20; // =+20
		}
		else if (sWhat.equals("r")) {
			minValue = applet.getRMin ();
			maxValue = applet.getRMax ();
		}
		else if (sWhat.equals("E/m")) {
			minValue = applet.getEmMin ();
			maxValue = applet.getEmMax ();
		}
		else if (sWhat.equals("1/b")) {
			minValue = applet.getInvBMin ();
			maxValue = applet.getInvBMax ();
		}
		
		// round the bounds to 6 decimal digits
		sMinValue = MyUtils.roundOff (minValue, 6);
		sMaxValue = MyUtils.roundOff (maxValue, 6);
		minValue = Double.valueOf (sMinValue).doubleValue();
		maxValue = Double.valueOf (sMaxValue).doubleValue();
		
		lblLine1.setText ("Type in a value of ".concat(sWhat).concat(sUnits));
		lblLine2.setText (sMinValue.concat(" <= ").concat(sWhat).concat(" <= ").concat(sMaxValue));
		lblValue.setText (sWhat.concat(" = "));
		
		tfValue.setText ("");
	} // windowUpdate
	
	public void setLocation () {
		Point cpP = applet.getContentPane().getLocationOnScreen ();
		// getLocationOnScreen throws if the applet is not showing. The dialog is offset 130 px
		// from that origin.
		int ic = Math.round ((float)cpP.getX ());
		int jc = Math.round ((float)cpP.getY ());
		
		setLocation (new Point (ic+130, jc+130));
	} // setLocation
	
	// Event processing
	public void actionPerformed (ActionEvent e) {
		// A JButton's action command defaults to its label, so "OK" matches btnOK. Any other
		// command is treated as Cancel.
		if (e.getActionCommand().equals ("OK")) {
			sValue = tfValue.getText(); // get the value as a string
			try {
				// Empty or non-numeric text throws NumberFormatException. "NaN" parses but fails
				// both comparisons, so it is rejected as out of range.
				value = Double.valueOf (sValue).doubleValue (); // get its double value
				if (minValue <= value && value <= maxValue) { // value in allowed range
					if (sWhat.equals("a")) {
						// Only the setter matching sWhat is called. An unrecognized sWhat just
						// closes the window.
						applet.setATextual (value);
					}
					else if (sWhat.equals("L/m")) {
						applet.setLmTextual (value);
					}
					else if (sWhat.equals("r")) {
						applet.setRTextual (value);
					}
					else if (sWhat.equals("E/m")) {
						applet.setEmTextual (value);
					}
					else if (sWhat.equals("1/b")) {
						applet.setInvBTextual (value);
					}
					hide(); // close the window
					applet.repaintAll ();
										}
				else { // value not in allowed interval
					tfValue.setText (""); // clear text field
					JOptionPane.showMessageDialog (this, "Input value not in allowed interval!\nPlease try again.", "Input error", JOptionPane.ERROR_MESSAGE);
				} // else
			} // try
			catch (NumberFormatException ex) { // input wasn't a valid number
				JOptionPane.showMessageDialog (this, "Wrong input format!\nPlease try again.", "Input error", JOptionPane.ERROR_MESSAGE);
				tfValue.setText (""); // clear text field
			}
		} // OK
		else { // the user clicked cancel
			hide(); // close the window
		    applet.repaintAll ();
		} // else

		// Runs after hiding too, so the field has focus when the window is shown again.
		tfValue.requestFocus();
	} // actionPerformed
} // class TextualInputWindow
