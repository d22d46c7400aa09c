/*
 * Route-first, cluster-second construction: the routing procedure builds one tour, and the
 * splitting procedure turns that tour into a Solution.
 */
package heuristics;

import java.util.Hashtable;

import dradeRex.ISplittingProcedure;

import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class RoutingClusteringHeuristic extends NonParametricHeuristic {
	IRoutingProcedure routingProcedure;
	ISplittingProcedure clusteringProcedure;
	
	public RoutingClusteringHeuristic(IRoutingProcedure routingProcedure, ISplittingProcedure clusteringProcedure) {
		this.routingProcedure = routingProcedure;
		this.clusteringProcedure = clusteringProcedure;
	}
	
	/**
	 * The route and both tables are cloned before run, so the caller's tables keep their contents
	 * even though procedures like GI empty nodesToRoute.
	 */
	@SuppressWarnings("unchecked")
	public Solution run(Route initialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		//TSP Tour construction
		Route r = routingProcedure.run(initialRoute.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		//Splitting procedure execution
		Solution s = clusteringProcedure.split(r);
		return s;
	}
	
}
