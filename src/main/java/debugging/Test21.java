/*
 * Runs a sampling heuristic for 1000 iterations over a randomized insertion heuristic (3
 * candidates), an expected-distance comparator and a VRPSD split, starting from the closed route
 * depot–17–depot. It then reports the CPU time and the solution. Data come from the fixed path
 * ./tests/debug1.ini, so any command-line argument is ignored.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompExpectedDist;
import heuristics.IComparator;
import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;

import java.util.Hashtable;

import msh.SamplingMappingFunction;

import dradeRex.VRPSDSplit;

import statCollector.StatCollector;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test21 {

    public static void main(String args[]) {

	CSVReader4VRPSCD.instance("./tests/debug1.ini");
        Instance.instance().setInsertions();

        //Construct the structures for the initial solution
        Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
        Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
        Node depot = Instance.instance().getNode(0);
        Node initNode = Instance.instance().getNode(17);
        Route route = new Route();
        route.addNode(depot);
        route.addNode(initNode);
        // The depot is added a second time to close the route, but it goes into routedNodes only
        // once, since that table is keyed by node key.
        route.addNode(depot);

        //Update node structures
        nodesToRoute.remove(depot.getKey());
        nodesToRoute.remove(initNode.getKey());
        routedNodes.put(depot.getKey(), depot);
        routedNodes.put(initNode.getKey(), initNode);
	
	//Build the necessary structures
	ParamSet params = new ParamSet();
        params.setParam(Parameters.IntParam.CANDIDATES, 3);
        RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());
	
        VRPSDSplit split = new VRPSDSplit();
        IComparator comparator = new EvalCompExpectedDist();
        // A fresh ParamSet is made rather than calling setParam on the first one, so the set
        // already given to giHeuristic keeps only its CANDIDATES value.
        params = new ParamSet();
        params.setParam(Parameters.IntParam.ITERATIONS, 1000);
        
	SamplingMappingFunction grasp = new SamplingMappingFunction(params, giHeuristic, split, comparator);

        // The timer brackets only grasp.run, so TOTAL_CPU excludes loading and setup; getTotalTime
        // is read after stopTimer.
        StatCollector.instance().startTimer();
        Solution s = grasp.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
        StatCollector.instance().stopTimer();

        System.out.println("***** Execution Report *****");
        System.out.println("TOTAL_CPU\t" + StatCollector.instance().getTotalTime());

        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);


    }

}
