package dradeRex;

import java.util.ArrayList;

/**
 * Called for each growing arc. The previous evaluation is passed so the implementation can extend
 * it instead of recomputing the whole arc.
 */
public interface ArcEvaluator {
	/**
	 * @param arc - the sequence of nodes from TSP tour in that arc. 
	 * @param extendedArc - the result of evaluation of the arc minus the last node (Necessary for example to check 
	 *  										extendibility considering (i-1,j) and (i,j).
	 *  										If the arc has only one node it should be null)
	 * @return The result of the evaluation
	 */
	public ArcEvaluation evaluateArc(ArrayList<Integer> arc, ArcEvaluation extendedArc);
}
