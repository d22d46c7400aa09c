/*
 * Runs SamplingMappingFunction once on the instance named by args[0] and prints the resulting
 * solution. It uses RandomizedNN with one candidate and an MRG32k3a generator, together with
 * VRPSplit and a distance comparator.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompDistance;
import heuristics.IComparator;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedNN;

import java.util.Hashtable;

import msh.SamplingMappingFunction;

import dradeRex.VRPSplit;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test4 {

	public static void main(String[] args) {

		String filename = args[0];
		CSVReader4VRPSCD.instance(filename);
		Instance.instance().setInsertions();

		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes(); 
		Hashtable<Integer, Node> routedNodes = new  Hashtable<Integer, Node>();

		// The starting route holds only node 0, and node 0 is also moved from nodesToRoute to
		// routedNodes. The other GI-based tests here start from depot, node 17, depot instead.
		Route route = new Route();
		route.addNode(Instance.instance().getNode(0));
		Node depot = Instance.instance().getNode(0);
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);

		ParamSet params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, 1);
		RandomizedNN nn = new RandomizedNN(params, new MRG32k3a());
		
		VRPSplit split = new VRPSplit();
		
		IComparator comparator = new EvalCompDistance();
		
		// A separate ParamSet carries ITERATIONS, so the set already held by nn keeps only
		// CANDIDATES.
		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, 1);
		SamplingMappingFunction grasp = new SamplingMappingFunction(params, nn, split, comparator);

		Solution s = grasp.run(route.clone(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());

		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		

	}


}
