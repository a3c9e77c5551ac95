/*
 * Does the host's part by hand: init, then start, then pack, so the frame takes the preferred
 * sizes of the 400-pixel orbit plot and the east column.
 */
import javax.swing.JFrame;

// The start. An applet's host isn't to be had, so this does the host's part: a frame holding the
// applet, which is initialised, started and shown; closing the frame exits.
public class GRorbitsMain {
	public static void main (String[] args) {
		GRorbits applet = new GRorbits ();
		JFrame frame = new JFrame ("Light orbits around a spinning black hole");
		frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
		frame.getContentPane ().add (applet);
		applet.init ();
		applet.start ();
		frame.pack ();
		frame.setVisible (true);
	} // main
} // GRorbitsMain
