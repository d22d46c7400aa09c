/*
 * Builds a solution from scratch with a randomized savings heuristic (3 candidates, geometric
 * savings, DCVRP route merging). That heuristic is wrapped with a VRPSplit in
 * RoutingClusteringHeuristic, and the result is printed as text and then as a console plot. The
 * route and routedNodes start empty, so every node returned by getNodes is left for the heuristic
 * to route.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import gallaTia.RoutePlotterConsoleWriter;

import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedSavingsHeuristic;
import heuristics.RoutingClusteringHeuristic;

import jCW.DCVRPRouteMerger;
import jCW.GeometricSavingsCalculator;
import jCW.IJCWRouteMerger;
import jCW.IJCWSavingsCalculator;

import java.util.Hashtable;

import randomGenerator.IRndGenFactory;
import randomGenerator.RandomGenerator;
import randomGenerator.RandomGeneratorFactory;

import dradeRex.VRPSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test27 {
    
    public static void main(String args[]) {
        
        CSVReader4VRPSCD.instance(args[0]);
        // A fixed seed of 1 is set before the factory is requested and its central generator
        // taken; that generator is the only random source passed to the heuristic.
        RandomGeneratorFactory.setSeed(1L);
        IRndGenFactory factory = RandomGeneratorFactory.getFactory();
        RandomGenerator rndGen = factory.getCentralGenerator();
        IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
        IJCWRouteMerger rm = new DCVRPRouteMerger();
        ParamSet params = new ParamSet();
        params.setParam(Parameters.IntParam.CANDIDATES, 3);
        RandomizedSavingsHeuristic rcw = new RandomizedSavingsHeuristic(params, 
                sc,
                rm,
                rndGen);
        VRPSplit split = new VRPSplit();
        
        Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
        Hashtable<Integer, Node> routedNodes = new Hashtable<>();
        Route route = new Route();
        RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(rcw, split);
        // The originals are passed rather than clones, so any changes the heuristic makes to these
        // tables or to the route remain visible in main.
        Solution s = heuristic.run(route, nodesToRoute, routedNodes);
        System.out.println("Test27.java");
        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);
        System.out.println("---");
        
        // The "---" line above separates the text summary from the plot output.
        RoutePlotterConsoleWriter cw = new RoutePlotterConsoleWriter();
        cw.printSolution(s);
        
    }

}
