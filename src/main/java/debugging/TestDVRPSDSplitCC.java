/*
 * Builds one solution for ./tests/debug1.ini with RandomizedGI and an NIFinder inside
 * RoutingClusteringHeuristic, using DVRPSDSplitCC as the split, and prints it. The split is
 * configured with 0.1 and with a maximum route size computed from the loaded instance. That
 * calculation therefore has to come after the instance is read at the top of main.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;
import heuristics.RoutingClusteringHeuristic;

import java.util.Hashtable;

import dradeRex.DVRPSDSplitCC;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.MaxRouteSizeCalculator;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class TestDVRPSDSplitCC {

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
		// Both route nodes leave nodesToRoute and enter routedNodes, so the tables passed to run
		// agree with the starting route of depot, node 17, depot.
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);



		ParamSet params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, 1);
		RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());

		MaxRouteSizeCalculator max = new MaxRouteSizeCalculator();
		// Computed from Instance.instance(), so it reflects whatever data the reader loaded from
		// debug1.ini above.
		int maxRouteSize = max.calcMaxRouteSize(Instance.instance());
		
		DVRPSDSplitCC split= new DVRPSDSplitCC(0.1, maxRouteSize);
		
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);
		

		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());

		// The printed label is the same one that TestDVRPSDSplitDR prints.
		System.out.println("TestDVRPSDSplit.java");
		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		

	}


}
