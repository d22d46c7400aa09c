/*
 * Runs the sampling heuristic for 1000 iterations with a randomized savings heuristic (3
 * candidates, geometric savings, TSP route merging, seed 1) as the inner heuristic. It pairs this
 * with an expected-distance comparator and the column-storing VRPSD split, starting from an empty
 * route with all nodes unrouted. It reports the CPU time, the returned solution and the warehouse
 * columns.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompExpectedDist;
import heuristics.IComparator;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedSavingsHeuristic;

import jCW.GeometricSavingsCalculator;
import jCW.IJCWRouteMerger;
import jCW.IJCWSavingsCalculator;
import jCW.TSPRouteMerger;

import java.util.Hashtable;

import msh.SamplingMappingFunction;

import randomGenerator.IRndGenFactory;
import randomGenerator.RandomGenerator;
import randomGenerator.RandomGeneratorFactory;

import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;

import dradeRex.ColumnStoringVRPSDSplit;

import statCollector.StatCollector;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test28 {

        public static void main(String args[]) {

		CSVReader4VRPSCD.instance(args[0]);
		RandomGeneratorFactory.setSeed(1L);
        	IRndGenFactory factory = RandomGeneratorFactory.getFactory();
	        RandomGenerator rndGen = factory.getCentralGenerator();
		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
		IJCWRouteMerger rm = new TSPRouteMerger();
		// Two separate ParamSets are kept: savingsParams carries CANDIDATES for rcw and params
		// carries ITERATIONS for the sampling function, so setting one does not alter the other.
		ParamSet savingsParams = new ParamSet();
        	savingsParams.setParam(Parameters.IntParam.CANDIDATES, 3);
        	RandomizedSavingsHeuristic rcw = new RandomizedSavingsHeuristic(savingsParams,
                        sc,
                        rm,
			rndGen);

        //initial route
        Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
        // Nothing is preset, unlike Test21 and Test24: the route is empty and routedNodes starts
        // empty, so building routes from every node is left to rcw.
        Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
        Route route = new Route();
	
	VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();
	VRPColumn.setSamplingFunctions(1);
	ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
	IComparator comparator = new EvalCompExpectedDist();
	ParamSet params = new ParamSet();
	params.setParam(Parameters.IntParam.ITERATIONS, 1000);
	SamplingMappingFunction grasp = new SamplingMappingFunction(params, rcw, split, comparator);

	StatCollector.instance().startTimer();
	// Copies go to run, as in the other sampling tests, and the timer covers only this call, not
	// the setup above.
	Solution s = grasp.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
	StatCollector.instance().stopTimer();

	System.out.println("***** Execution Report *****");
        System.out.println("TOTAL_CPU\t" + StatCollector.instance().getTotalTime());

        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);

	columnWarehouse.printColumns();


        }

}
