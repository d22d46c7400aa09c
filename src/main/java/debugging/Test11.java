/*
 * Runs PilotNN from an open route holding the depot and node 17, then prints the solution. The
 * config path is taken from the first argument. Both placed nodes move from the to-route table
 * into the routed table, and clones of the route and both tables go to PilotNN with a VRPSplit and
 * a distance comparator.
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
 *
 */

public class Test11 
{
 	public static void main(String args[])
 	{
        Instance instance;
    	
    	// A missing argument makes args[0] throw ArrayIndexOutOfBoundsException.
    	CSVReader4VRPSCD.instance(args[0]);
    	instance = Instance.instance();
    	instance.setInsertions();
    	
    	Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
    	Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();

		Node depot;
		Node initNode;
		Route route = new Route();

		// Select first Node for the route
		// depot
		depot = instance.getNode(0);
		// initial node
		initNode = instance.getNode(17);
		
		route.addNode(depot);
		// Nothing closes the route with a second depot, unlike Test10 and Test12.
		route.addNode(initNode);
		
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);
		
		VRPSplit split = new VRPSplit();
		
		IComparator comparator = new EvalCompDistance();

		ParamSet params = new ParamSet();
				
		// PilotNN is given three candidates through this set.
		params.setParam(Parameters.IntParam.CANDIDATES, 3);
		
		PilotNN pilotNN = new PilotNN(params, split, comparator);
				
		Solution s = pilotNN.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		
		System.out.println("Test11.java");
	    s.printAttributes();
	    s.printRoutes(IntConstants.LOW_VERBOSE);
 	}
}
