/*
 * Runs a sampling-based route construction on the instance named by args[0], then solves again
 * over the routes it produced. A randomized savings heuristic, given the factory's central
 * generator, feeds SamplingMappingFunction, whose split records the columns it builds in
 * columnWarehouse. The timed run prints its solution. Then the stored columns go to a set covering
 * solver and the columns it returns are printed. The warehouse is the state the two phases share,
 * so the set covering step must follow the run.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import msh.SamplingMappingFunction;

import randomGenerator.IRndGenFactory;
import randomGenerator.RandomGenerator;
import randomGenerator.RandomGeneratorFactory;

import weldaRa.IColumn;
import weldaRa.ISetCoveringSolver;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import weldaRa.VRPSetCoveringSolver;

import dradeRex.ColumnStoringVRPSDSplit;

import statCollector.StatCollector;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test29 {

	public static void main(String[] args) {
		
		
		String filename = args[0];
		CSVReader4VRPSCD.instance(filename);


		// Instantiation of the Random generator
		long seed = 1;
		RandomGeneratorFactory.setSeed(seed);
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		RandomGenerator rndGen = factory.getCentralGenerator();

		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();	
		IJCWRouteMerger rm = new TSPRouteMerger();	
		
		ParamSet params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, 5);
		RandomizedSavingsHeuristic rcw = new RandomizedSavingsHeuristic(params, sc, rm, rndGen);
		
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes(); 
		Hashtable<Integer, Node> routedNodes = new  Hashtable<Integer, Node>();
		Route route = new Route();

		VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse(); 
		VRPColumn.setSamplingFunctions(1);
		// The split holds columnWarehouse, and the columns it records during grasp.run are what
		// the second phase reads back from that same object.
		ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);

		IComparator comparator = new EvalCompExpectedDist();
		
		// A fresh ParamSet keeps ITERATIONS out of the set already given to rcw, which therefore
		// carries only CANDIDATES.
		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, 3000);
		SamplingMappingFunction grasp = new SamplingMappingFunction(params, rcw, split, comparator);

		
		// Only the run sits between startTimer and stopTimer, so TOTAL_CPU leaves out reading the
		// file and the set covering phase.
		StatCollector.instance().startTimer();
		// Nothing is put in routedNodes and the route is empty, so the run starts from every node
		// that getNodes returned. Clones are passed so that entries removed during the run leave
		// these tables as built.
		Solution s = grasp.run(route.clone(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());
		
		StatCollector.instance().stopTimer();
		
		
		System.out.println("***** Execution Report *****");
		System.out.println("TOTAL_CPU\t" + StatCollector.instance().getTotalTime());
		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);
		
		
		// Apply heuristic concentration
		
		// Collect the columns stored by the split procedure
		ArrayList<IColumn> sol = new ArrayList<IColumn>();
		Collection<IColumn> cols = columnWarehouse.getColumns(); 
		for(Iterator<IColumn> it = cols.iterator(); it.hasNext();)
		   sol.add(it.next());
		
		// Solve the set covering problem over the collected columns
		ISetCoveringSolver hc = new VRPSetCoveringSolver(1, (Instance.instance().getN() - 1));
		sol = (ArrayList<IColumn>)hc.solve(sol);
		
		// Display the solution of the heuristic concentration matheuristic
		System.out.println("***** Heuristic concentration *****");
		for(Iterator<IColumn> it = sol.iterator(); it.hasNext();)
			System.out.println(it.next());
		
	}

}
