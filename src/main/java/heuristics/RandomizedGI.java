package heuristics;

import heuristics.Parameters.IntParam;

import java.util.Hashtable;

import umontreal.iro.lecuyer.rng.RandomStream;

import zenriDex.Insertion;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;

/**
 * Generic insertion that takes the k-th candidate of the finder, k drawn uniformly from
 * 1..CANDIDATES (at most the number of nodes left); CANDIDATES 1 makes it deterministic.
 */
public class RandomizedGI extends RandomizedHeuristic implements IRoutingProcedure {
	private InsertionFinder finder;

	public RandomizedGI(ParamSet params, RandomStream rndGen, InsertionFinder finder) {
		super(params, rndGen);
		this.finder = finder;
	}

	/**
	 * Inserts nodes until nodesToRoute is empty. Modifies and returns partialRoute, and changes
	 * both tables. A route of fewer than two nodes is first made the tour depot, k-th nearest
	 * neighbour of the depot, depot.
	 */
	public Route run(Route partialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		if (partialRoute.getSize() < 2) {
			Node depot = Instance.instance().getNode(0);
			if (partialRoute.getSize() == 0) {
				partialRoute.addNode(depot);
			}
			nodesToRoute.remove(depot.getKey());
			routedNodes.put(depot.getKey(), depot);
			Node seed = NNFinder.findNN(depot, routedNodes, nextCandidate(nodesToRoute.size())).getNode();
			partialRoute.addNode(seed);
			partialRoute.addNode(depot);
			routedNodes.put(seed.getKey(), nodesToRoute.remove(seed.getKey()));
		}
		while (nodesToRoute.size() > 0) {
			Insertion insertion = finder.findInsertion(partialRoute, routedNodes, nodesToRoute, nextCandidate(nodesToRoute.size()));
			partialRoute.insertNode(insertion.getPosition(), insertion.getNode());
			routedNodes.put(insertion.getNode().getKey(), nodesToRoute.remove(insertion.getNode().getKey()));
		}
		return partialRoute;
	}

	private int nextCandidate(int nodesLeft) {
		return rndGen.nextInt(1, Math.min(paramSet.getParam(IntParam.CANDIDATES), nodesLeft));
	}
}
