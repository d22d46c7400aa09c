package ima.uco.fr.jvrp.dvrp;

import heuristics.EvalCompDistance;

/**
 * Compares Evaluations by DISTANCE, the one metric that the generic split sets.
 */
public class DCVRPEvalComparator extends EvalCompDistance {
}
