import org.opensourcephysics.numerics.ODE;

// the equations of a light orbit, which the applet's adaptive solver steps: getState and getRates
public interface GROrbitODE extends ODE {
} // GROrbitODE
