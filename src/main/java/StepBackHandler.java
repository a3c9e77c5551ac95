import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StepBackHandler implements ActionListener {
	GRorbits applet;

	public StepBackHandler (GRorbits applet) {
		this.applet=applet;
	} // StepBackHandler constructor
	
	// reverse the step size, take one step, then restore the step size
	public void actionPerformed(ActionEvent e) {
		// Negating twice restores the original step size. If makeOneSingleStep throws, the step
		// stays reversed and later forward steps run backward.
		applet.odeAdaptiveSolver.setStepSize (-applet.odeAdaptiveSolver.getStepSize());
		applet.makeOneSingleStep ();
		applet.odeAdaptiveSolver.setStepSize (-applet.odeAdaptiveSolver.getStepSize());
	}

} // StepBackHandler
