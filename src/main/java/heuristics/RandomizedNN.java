package heuristics;

import heuristics.Parameters.IntParam;

import java.util.Hashtable;

import umontreal.iro.lecuyer.rng.RandomStream;

import zenriDex.Node;
import zenriDex.Route;

/**
 * Nearest neighbour that appends the k-th nearest node, k drawn uniformly from 1..CANDIDATES
 * (at most the number of nodes left).
 */
public class RandomizedNN extends RandomizedHeuristic implements IRoutingProcedure {
	private NN nnHeuristic = new NN() {
		protected int nextCandidate(int nodesLeft) {
			return rndGen.nextInt(1, Math.min(paramSet.getParam(IntParam.CANDIDATES), nodesLeft));
		}
	};

	public RandomizedNN(ParamSet params, RandomStream rndGen) {
		super(params, rndGen);
	}

	public Route run(Route partialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		return nnHeuristic.run(partialRoute, nodesToRoute, routedNodes);
	}
}
