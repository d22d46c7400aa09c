package examples;

import pririLia.CSVReader4VRPSCD;

import heuristics.FIFinder;
import heuristics.GI;

import java.util.Hashtable;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;

public class TSPInsertionHeuristics {

	public static void main(String[] args) {	
		
		//Read Instance file
		CSVReader4VRPSCD.instance(args[0]);	
		// Must run after the reader has loaded the instance, because it works on
		// Instance.instance().
		Instance.instance().setInsertions();
		
		//Create not routed Nodes List with customers nodes
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		//Create routed nodes list with the depot
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
		//Create initial route
		Route route = new Route();
		//Add Depot Node
		Node depot = Instance.instance().getNode(0);
		route.addNode(depot);
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);
		//Add initial node
		Node initNode = Instance.instance().getNode(3);
		route.addNode(initNode);
		nodesToRoute.remove(initNode.getKey());
		routedNodes.put(initNode.getKey(), initNode);
		//Add Depot Node
		route.addNode(depot);
		//Create Heuristic Object
		GI giHeuristic = new GI(new FIFinder(FIFinder.Strategy.MAX));

		// GI empties nodesToRoute and returns the same route object, extended.
		Route s = giHeuristic.run(route,  nodesToRoute, routedNodes);
		s.printSequence(IntConstants.LOW_VERBOSE);
	}

}
