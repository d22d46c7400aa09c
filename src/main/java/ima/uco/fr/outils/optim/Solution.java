package ima.uco.fr.outils.optim;

/**
 * A solution of an optimisation problem.
 */
public interface Solution {
}
