/*
 * Builds one solution for ./tests/debug1.ini and prints it under the label Test9.java. It runs
 * RandomizedGI, which draws on an MRG32k3a generator and an NIFinder, inside
 * RoutingClusteringHeuristic with VRPSplit. The run starts from the route depot, node 17, depot.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;
import heuristics.RoutingClusteringHeuristic;

import java.util.Hashtable;

import dradeRex.VRPSplit;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test9 {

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
		// agree with the starting route.
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);



		ParamSet params = new ParamSet();
		// CANDIDATES is 3 here, whereas the other RandomizedGI tests in this package set it to 1.
		params.setParam(Parameters.IntParam.CANDIDATES, 3);
		RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());
		VRPSplit split = new VRPSplit();
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);


		// Clones of the route and both tables are passed; the casts are needed because
		// Hashtable.clone returns Object.
		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());

		System.out.println("Test9.java");
		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		

	}


}
