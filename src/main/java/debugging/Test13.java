/*
 * Runs RoutingClusteringHeuristic, built from GI and VRPSplit, on the closed route depot, node 17,
 * depot, and prints the solution. GI inserts nodes through an FIFinder using the MIN_MAX strategy.
 * No parameter set or comparator is involved. Clones of the route and of both tables are handed
 * over, so the tables built here stay unchanged.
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

/***
 * Class for testing GI + split.
 * 
 *
 */

public class Test13 
{
 	public static void main(String args[])
 	{
        Instance instance;
    	
    	CSVReader4VRPSCD.instance("./tests/debug1.ini");
    	instance = Instance.instance();
    	instance.setInsertions();
    	
    	Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
    	Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();

		Node depot;
		Node initNode;
		Route route = new Route();

		// Select first Node for the route
		// Depot
		depot = instance.getNode(0);
		// Initial node
		initNode = instance.getNode(17);
		
		route.addNode(depot);
		route.addNode(initNode);
		// The depot is appended again to close the route; the tables list it once.
		route.addNode(depot);
		
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);
		
		// MIN_MAX is the only setting that differs from Test14.
		GI giHeuristic = new GI(new FIFinder(FIFinder.Strategy.MIN_MAX));
		
		VRPSplit split = new VRPSplit();
		
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);
		
		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		
		s.printAttributes();
	    s.printRoutes(IntConstants.LOW_VERBOSE);
 	}
}
