/*
 * Times a 10000-iteration SamplingMappingFunction run that starts from the route depot, node 17,
 * depot, and prints the solution and the elapsed milliseconds. RandomizedGI uses an FIFinder with
 * the MAX strategy, an MRG32k3a stream and three candidates. It is passed in with a VRPSplit and a
 * distance comparator. The sampler gets clones of the route and of both node tables.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompDistance;
import heuristics.FIFinder;
import heuristics.IComparator;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;

import java.util.Hashtable;

import msh.SamplingMappingFunction;

import dradeRex.VRPSplit;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/***
 * Class for testing RandomizedGI.
 * 
 *
 */

public class Test18 
{
 	public static void main(String args[])
 	{
        // The clock starts before the instance is read, so the printed time includes loading, the
        // search and printing the solution.
        long t = System.currentTimeMillis();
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
		route.addNode(depot);
		
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);
		
		ParamSet params = new  ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, 3);

		// The generator is built with its default constructor, and no seed is set here.
		RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new FIFinder(FIFinder.Strategy.MAX));
		
		VRPSplit split = new VRPSplit();
		
		IComparator comparator = new EvalCompDistance();

		// The fresh set carries only ITERATIONS, so the sampler never sees the CANDIDATES value
		// given to RandomizedGI.
		params = new ParamSet();
		
		// At ten times Test10's 1000 iterations, this run is the longest of the sampling tests.
		params.setParam(Parameters.IntParam.ITERATIONS, 10000);
		
		SamplingMappingFunction grasp = new SamplingMappingFunction(params, giHeuristic, split, comparator);
		
		Solution s = grasp.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		
	    s.printAttributes();
	    s.printRoutes(IntConstants.LOW_VERBOSE);
		// The difference of two currentTimeMillis readings is in milliseconds.
		System.out.println("t:" + (System.currentTimeMillis() - t));	
 	}
}
