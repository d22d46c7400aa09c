/*
 * Runs PilotNN from a partial route and prints the solution it returns. The config path is the
 * first command-line argument. The depot and node 8 are put on the route and moved from the
 * to-route table into the routed table. Clones of the route and of both tables go to PilotNN,
 * which is built with a VRPSplit and a distance comparator.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompDistance;
import heuristics.IComparator;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.PilotNN;

import java.util.Hashtable;

import dradeRex.VRPSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/***
 * Class for testing PilotNN.
 * 
 */

public class IOCTest 
{
 	public static void main(String args[])
 	{
        Instance instance;
    	
    	// Started without an argument, args[0] throws ArrayIndexOutOfBoundsException before
    	// anything is read.
    	CSVReader4VRPSCD.instance(args[0]);
    	instance = Instance.instance();
    	instance.setInsertions();
    	
    	Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
    	Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
    	
		Route route = new Route();
		
		Node depot;
		Node initNode;
				
		// Select first Node for the route
		// depot
		depot = instance.getNode(0);
		route.addNode(depot);

		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);
        
		initNode = instance.getNode(8);
		// No closing depot is added, so the route handed over ends at node 8.
		route.addNode(initNode);

		nodesToRoute.remove(initNode.getKey());											
		routedNodes.put(initNode.getKey(), initNode);
		
		VRPSplit split = new VRPSplit();

		IComparator comparator = new EvalCompDistance();
        
    	ParamSet params = new ParamSet();
		
		params.setParam(Parameters.IntParam.CANDIDATES, 2);
		
		PilotNN pilotNN = new PilotNN(params, split, comparator);
				
		// Hashtable.clone gives shallow copies, so the heuristic gets its own tables but shares
		// the Node objects with them.
		Solution s = pilotNN.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		
		System.out.println("TestIOC.java");
	    s.printAttributes();
	    s.printRoutes(IntConstants.LOW_VERBOSE);
 	}
}
