/*
 * Builds one solution for ./tests/debug1.ini and prints its attributes and routes. It runs GI with
 * an FIFinder, built with a null argument, inside RoutingClusteringHeuristic together with
 * VRPSplit. The heuristic starts from the route depot, node 17, depot.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.FIFinder;
import heuristics.GI;
import heuristics.RoutingClusteringHeuristic;

import java.util.Hashtable;

import dradeRex.VRPSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test6 {

	public static void main(String[] args) {

		String filename = "./tests/debug1.ini";
		CSVReader4VRPSCD.instance(filename);
		Instance.instance().setInsertions();

		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes(); 
		Hashtable<Integer, Node> routedNodes = new  Hashtable<Integer, Node>();

		// Select initial node
		Node depot = Instance.instance().getNode(0);
		Node initNode = Instance.instance().getNode(17);
		Route route = new Route();
		route.addNode(depot);
		route.addNode(initNode);
		route.addNode(depot);
		// Both route nodes are removed from nodesToRoute and put in routedNodes, so the three
		// inputs given to run describe the same partial route.
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);

		
		
		GI giHeuristic = new GI(new FIFinder(null)); 
		VRPSplit split = new VRPSplit();
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);
		

		// Clones of the route and of both tables are passed; the casts are needed because
		// Hashtable.clone returns Object.
		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());

		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		

	}


}
