/*
 * Builds one solution for the configuration file at a fixed relative path and prints it twice: as
 * attributes and routes, then through RoutePlotterConsoleWriter. A starting route of depot, node
 * 17, depot is prepared together with matching nodesToRoute and routedNodes tables. RandomizedGI
 * with an NIFinder then feeds MCVRPSDSplit inside RoutingClusteringHeuristic.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import gallaTia.RoutePlotterConsoleWriter;

import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;
import heuristics.RoutingClusteringHeuristic;

import java.util.Hashtable;

import dradeRex.MCVRPSDSplit;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test30 {

	public static void main(String[] args) {

		// The path is resolved against the working directory, so the program must be started from
		// a folder whose parent holds configFiles.
		String filename = "../configFiles/MSH4MCVRPSD/MCVRPSD001.C50.P3.LS.T10.ini";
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
		// Node 0 and node 17 leave nodesToRoute and enter routedNodes, so both tables agree with
		// the route just built.
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);


		ParamSet params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, 1);
		RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());

		MCVRPSDSplit split = new MCVRPSDSplit();
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);


		// The run gets clones of the route and both tables; the casts are needed because
		// Hashtable.clone returns Object.
		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());

		System.out.println("Test30.java");
		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		
		RoutePlotterConsoleWriter solWriter = new RoutePlotterConsoleWriter();
		solWriter.printSolution(s);
		

	}


}
