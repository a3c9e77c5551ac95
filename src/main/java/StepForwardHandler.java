/*
 * Listener that, on each action event, calls the applet's makeOneSingleStep once, leaving the
 * solver's step size and direction unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StepForwardHandler implements ActionListener {
  
	GRorbits applet;

	public StepForwardHandler(GRorbits applet) {
		this.applet=applet;
	} // StepForwardHandler constructor
	
	public void actionPerformed(ActionEvent e) {
		applet.makeOneSingleStep ();
	}

} // StepForwardHandler
