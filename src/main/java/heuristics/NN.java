package heuristics;

import java.util.Hashtable;

import zenriDex.Node;
import zenriDex.Route;

/**
 * Nearest neighbour: from an open route such as [depot], appends the nearest node not yet routed
 * until none is left, then closes the tour with the route's first node.
 */
public class NN extends NonParametricHeuristic implements IRoutingProcedure {

	public Route run(Route partialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		while (nodesToRoute.size() > 0) {
			Node lastNode = partialRoute.getNode(partialRoute.getSize() - 1);
			Node nn = NNFinder.findNN(lastNode, routedNodes, nextCandidate(nodesToRoute.size())).getNode();
			partialRoute.addNode(nn);
			routedNodes.put(nn.getKey(), nodesToRoute.remove(nn.getKey()));
		}
		partialRoute.addNode(partialRoute.getNode(0));
		return partialRoute;
	}

	/** The rank of the neighbour to append next; the nearest one here. */
	protected int nextCandidate(int nodesLeft) {
		return 1;
	}
}
