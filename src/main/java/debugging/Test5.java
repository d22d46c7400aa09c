/*
 * Builds one solution for ./tests/debug1.ini with RoutingClusteringHeuristic, pairing NN with
 * VRPSplit, and prints its attributes and routes. Neither NN nor the split is given parameters or
 * a random generator here.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.NN;
import heuristics.RoutingClusteringHeuristic;

import java.util.Hashtable;

import dradeRex.VRPSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test5 {

	public static void main(String[] args) {

		String filename = "./tests/debug1.ini";
		CSVReader4VRPSCD.instance(filename);
		Instance.instance().setInsertions();

		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes(); 
		Hashtable<Integer, Node> routedNodes = new  Hashtable<Integer, Node>();

		// The route starts with node 0 alone, and node 0 moves from nodesToRoute to routedNodes so
		// the tables match that route.
		Route route = new Route();
		route.addNode(Instance.instance().getNode(0));
		Node depot = Instance.instance().getNode(0);
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);

		NN nn = new NN();
		VRPSplit split = new VRPSplit();
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(nn, split);
		

		Solution s = heuristic.run(route.clone(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());

		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		

	}


}
