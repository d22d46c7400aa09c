/*
 * Builds a complete route greedily. Each pass asks the finder for its top-ranked (k=1) node and
 * that node's cheapest position, then inserts it. The loop ends when nodesToRoute is empty, and it
 * changes all three arguments in place.
 */
package heuristics;

import java.util.Hashtable;

import zenriDex.Insertion;
import zenriDex.Node;
import zenriDex.Route;

public class GI extends NonParametricHeuristic implements IRoutingProcedure {
	InsertionFinder finder = null;
	
	public GI(InsertionFinder finder) {
		this.finder = finder;
	}
	
	public Route run(Route partialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		while(nodesToRoute.size()>0) {
			Insertion insertion = finder.findInsertion(partialRoute, routedNodes, nodesToRoute, 1);
			partialRoute.insertNode(insertion.getPosition(), insertion.getNode());
			System.out.println("Insert node: "+(insertion.getNode().getId()+1)+" into position: "+ insertion.getPosition());
			// Moving the key between the tables is what shrinks nodesToRoute; without it the loop
			// would never end.
			routedNodes.put(insertion.getNode().getKey(), nodesToRoute.remove(insertion.getNode().getKey()));
		}
		return partialRoute;
	}
}
