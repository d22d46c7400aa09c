/*
 * Runs PilotGI with an FIFinder using the MAX strategy from the closed route depot, node 17,
 * depot, and prints the solution. The placed nodes are moved from the to-route table into the
 * routed table. Clones of the route and both tables go to the pilot, which is built with a
 * VRPSplit, a distance comparator and three candidates.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompDistance;
import heuristics.FIFinder;
import heuristics.IComparator;
import heuristics.InsertionFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.PilotGI;

import java.util.Hashtable;

import dradeRex.VRPSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/***
 * Class for testing PilotFI.
 * 
 *
 */

public class Test15 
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
		// depot
		depot = instance.getNode(0);
		// initial node
		initNode = instance.getNode(17);
		
		route.addNode(depot);
		route.addNode(initNode);
		// The depot is added a second time to close the route, but the tables record it once.
		route.addNode(depot);
		
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);
		
		VRPSplit split = new VRPSplit();
		
		IComparator comparator = new EvalCompDistance();

		ParamSet params = new ParamSet();
				
		// The three candidates apply to the pilot; the finder takes no parameter set.
		params.setParam(Parameters.IntParam.CANDIDATES, 3);
		
		// Test16 and Test17 differ from this only in the strategy passed here and in the printed
		// label.
		InsertionFinder finder = new FIFinder(FIFinder.Strategy.MAX);
		
		PilotGI pilotFI = new PilotGI(params, split, comparator, finder);
				
		Solution s = pilotFI.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		
		System.out.println("Test15.java");
	    s.printAttributes();
	    s.printRoutes(IntConstants.LOW_VERBOSE);
 	}
}
