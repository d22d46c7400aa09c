/*
 * Follows the same pipeline as Test21: the closed route depot–17–depot, a randomized insertion
 * heuristic, an expected-distance comparator and 1000 sampling iterations. It differs in using 6
 * candidates and a column-storing VRPSD split whose warehouse is printed after the solution. Data
 * come from the fixed path ./tests/debug1.ini.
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

import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;

import dradeRex.ColumnStoringVRPSDSplit;

import statCollector.StatCollector;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test24 {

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
        route.addNode(depot);

        //Update node structures
        nodesToRoute.remove(depot.getKey());
        nodesToRoute.remove(initNode.getKey());
        routedNodes.put(depot.getKey(), depot);
        routedNodes.put(initNode.getKey(), initNode);

	ParamSet params = new ParamSet();
        // CANDIDATES is 6 here against 3 in Test21; this set belongs to giHeuristic only, because
        // params is later reassigned to a new ParamSet.
        params.setParam(Parameters.IntParam.CANDIDATES, 6);
        RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());
	
        // The warehouse is created here and handed to the split; keeping this local reference is
        // what lets its columns be printed once the run ends.
        VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();
        // Set on the class before the split is built, as in Test22.
        VRPColumn.setSamplingFunctions(1);
        ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
        IComparator comparator = new EvalCompExpectedDist();
        params = new ParamSet();
        params.setParam(Parameters.IntParam.ITERATIONS, 1000);
        
	SamplingMappingFunction grasp = new SamplingMappingFunction(params, giHeuristic, split, comparator);
        
        // Only the sampling run is timed; printing the routes and columns happens after stopTimer
        // and is excluded from TOTAL_CPU.
        StatCollector.instance().startTimer();
        Solution s = grasp.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
        StatCollector.instance().stopTimer();
        
        System.out.println("***** Execution Report *****");
        System.out.println("TOTAL_CPU\t" + StatCollector.instance().getTotalTime());

        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);
        
        columnWarehouse.printColumns();


    }

}
