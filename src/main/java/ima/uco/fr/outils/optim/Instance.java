package ima.uco.fr.outils.optim;

/**
 * An instance of an optimisation problem.
 */
public interface Instance {
}
