/*
 * Runs RoutingClusteringHeuristic with RandomizedGI and a VRPSDSplit from the closed route depot,
 * node 17, depot, and prints the solution. RandomizedGI uses an NIFinder, an MRG32k3a stream and
 * one candidate. Unlike Test13 and Test14, the split step is VRPSDSplit rather than VRPSplit, and
 * no comparator is used. Each node placed on the route is moved from the to-route table into the
 * routed table before clones of them are handed over.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;
import heuristics.RoutingClusteringHeuristic;

import java.util.Hashtable;

import dradeRex.VRPSDSplit;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/***
 * Class for testing RandomizedGI of non-sequential heuristic.
 * 
 *
 */

public class Test19 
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
		// Initial Node
		initNode = instance.getNode(17);
		
		route.addNode(depot);
		route.addNode(initNode);
		// The depot is added again to close the route; the tables hold it once.
		route.addNode(depot);
		
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);
		
		ParamSet params = new  ParamSet();
		// CANDIDATES is 1 here, against 3 in Test10 and Test18.
		params.setParam(Parameters.IntParam.CANDIDATES, 1);

		RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());
		
		VRPSDSplit split = new VRPSDSplit();
		
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);
		
		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());		
		System.out.println("Test19.java");
	    s.printAttributes();
	    s.printRoutes(IntConstants.LOW_VERBOSE);
 	}
}
