/*
 * Runs five randomized route-building heuristics in turn on one loaded instance. Each is wrapped
 * in a SamplingMappingFunction that repeats it for the given iterations and feeds its routes
 * through a column-storing split into one shared warehouse. Each phase is timed with the
 * StatCollector singleton and reports cost as distance plus recourse. The phase solutions are then
 * sorted and the first gives the start point for a set partitioning solve over every stored
 * column. The chosen columns and all solutions are printed and written to an XML file named from
 * the arguments.
 */
package apps;

import pririLia.CSVReader4VRPSCD;

import gallaTia.XMLSolWriter;

import heuristics.BIFinder;
import heuristics.EvalCompExpectedDist;
import heuristics.FIFinder;
import heuristics.IComparator;
import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;
import heuristics.RandomizedNN;
import heuristics.RandomizedSavingsHeuristic;
import heuristics.SolEvalComparator;

import jCW.GeometricSavingsCalculator;
import jCW.IJCWRouteMerger;
import jCW.IJCWSavingsCalculator;
import jCW.TSPRouteMerger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import msh.SamplingMappingFunction;

import randomGenerator.IRndGenFactory;
import randomGenerator.RandomGenerator;
import randomGenerator.RandomGeneratorFactory;

import weldaRa.ColumnSelector;
import weldaRa.IColumn;
import weldaRa.ISetCoveringSolver;
import weldaRa.SolBuilder;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import weldaRa.VRPSetPartitioningSolver;

import dradeRex.ColumnStoringVRPSDSplit;

import statCollector.StatCollector;

import umontreal.iro.lecuyer.rng.MRG32k3a;
import umontreal.iro.lecuyer.rng.RandomStream;

import zenriDex.EMetric;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Samples routes with RNI, RNN, RFI, RBI and RCW, stores them as columns
 * and selects the final solution with a set partitioning solver.
 */
public class BSS_RNI_RNN_RFI_RBI_RCW
{
	//args: instance file, iterations, RNI candidates, RNN candidates, RFI candidates, RBI candidates, RCW candidates
	public static void main(String[] args)
	{
		// Fills the Instance singleton from the file in args[0]; every later Instance.instance()
		// call reads this data, so it has to run first.
		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		// prepare the random stream and generator
		RandomStream rnd = new MRG32k3a();
		// The factory seed is drawn from the MRG32k3a stream in the range 0 to 1000. rndGen is
		// used only by the RCW phase; the other heuristics draw from rnd directly.
		RandomGeneratorFactory.setSeed(rnd.nextInt(0,1000));
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		RandomGenerator rndGen = factory.getCentralGenerator();
		// prepare the initial data structures
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		// routedNodes starts empty. Each phase gets shallow clones of both tables, so one
		// heuristic's adds and removes never reach the next, although the Node objects are shared.
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
		// 0. prepare the column generation machinery
		VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();
		// Five sampling functions, one for each heuristic index 0 to 4 set on the warehouse below.
		VRPColumn.setSamplingFunctions(5);
		// All five phases share this split and warehouse, so columns from every heuristic end up
		// in one pool.
		ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
		IComparator comparator = new EvalCompExpectedDist();
		// Holds one solution per phase, plus the final one appended at the end.
		ArrayList<Solution> sols = new ArrayList<Solution>();
		// 1. RNI: Build a randomized nearest insertion.
		columnWarehouse.setHeuristicIndex(0);
		ParamSet params = new ParamSet();
		// Integer.valueOf throws NumberFormatException on a non-numeric argument, and fewer than
		// seven arguments throws ArrayIndexOutOfBoundsException.
		params.setParam(Parameters.IntParam.CANDIDATES,Integer.valueOf(args[2]));
		RandomizedGI giHeuristic = new RandomizedGI(params, rnd, new NIFinder());
		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS,Integer.valueOf(args[1]));
		// params was replaced just above: the first ParamSet holds the heuristic's candidate
		// count, and this one holds the sampling iteration count.
		SamplingMappingFunction bss = new SamplingMappingFunction(params, giHeuristic, split, comparator);
		bss.setName("RNI("+args[2]+","+args[1]+")");
		StatCollector.instance().startTimer();
		Solution s = bss.run(new Route(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		giHeuristic = null;
		bss = null;
		System.out.println("***** Phase I Execution Report *****");
		// Read right after stopTimer; the overall report later adds this to the other phase times
		// and the HC time.
		long phaseITime = StatCollector.instance().getTotalTime();
		System.out.println("TOTAL_CPU\t" + phaseITime);
		// The phase cost adds the DISTANCE and RECOURSE metrics of the evaluation, e.g. 1200.5 +
		// 35.2 prints 1235.7.
		double phaseICost = (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		phaseICost += (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		System.out.println("TOTAL_COST\t" + phaseICost);
		// 2. RNN: Build a randomized Nearest neighbor.
		columnWarehouse.setHeuristicIndex(1);
		// Only RNN starts from a route that already holds the depot, node 0.
		Route r = new Route();
		Node depot = Instance.instance().getNode(0);
		r.addNode(depot);
		// These edits are made to the master tables, not to clones, so RFI, RBI and RCW also
		// receive tables with the depot moved to routedNodes.
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,Integer.valueOf(args[3]));
		RandomizedNN nnHeuristic = new RandomizedNN(params,rnd);
		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS,Integer.valueOf(args[1]));
		bss = new SamplingMappingFunction(params, nnHeuristic, split, comparator);
		bss.setName("RNN("+args[3]+","+args[1]+")");
		StatCollector.instance().startTimer();
		s = bss.run(r, (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		nnHeuristic = null;
		bss = null;
		System.out.println("***** Phase II Execution Report *****");
		long phaseIITime = StatCollector.instance().getTotalTime();
		System.out.println("TOTAL_CPU\t" + phaseIITime);
		double phaseIICost = (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		phaseIICost += (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		System.out.println("TOTAL_COST\t" + phaseIICost);
		// 3. RFI: Build a randomized farthest insertion.
		columnWarehouse.setHeuristicIndex(2);
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,Integer.valueOf(args[4]));
		// Farthest insertion uses the MAX_MIN strategy of FIFinder.
		giHeuristic = new RandomizedGI(params, rnd, new FIFinder(FIFinder.Strategy.MAX_MIN));
		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS,Integer.valueOf(args[1]));
		bss = new SamplingMappingFunction(params, giHeuristic, split, comparator);
		bss.setName("RFI("+args[4]+","+args[1]+")");
		StatCollector.instance().startTimer();
		s = bss.run(new Route(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		giHeuristic = null;
		bss = null;
		System.out.println("***** Phase III Execution Report *****");
		long phaseIIITime = StatCollector.instance().getTotalTime();
		System.out.println("TOTAL_CPU\t" + phaseIIITime);
		double phaseIIICost = (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		phaseIIICost += (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		System.out.println("TOTAL_COST\t" + phaseIIICost);
		// 4. RBI: Build a randomized best insertion.
		columnWarehouse.setHeuristicIndex(3);
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,Integer.valueOf(args[5]));
		giHeuristic = new RandomizedGI(params, rnd, new BIFinder());
		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS,Integer.valueOf(args[1]));
		bss = new SamplingMappingFunction(params, giHeuristic, split, comparator);
		bss.setName("RBI("+args[5]+","+args[1]+")");
		StatCollector.instance().startTimer();
		s = bss.run(new Route(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		giHeuristic = null;
		bss = null;
		System.out.println("***** Phase IV Execution Report *****");
		long phaseIVTime = StatCollector.instance().getTotalTime();
		System.out.println("TOTAL_CPU\t" + phaseIVTime);
		double phaseIVCost = (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		phaseIVCost += (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		System.out.println("TOTAL_COST\t" + phaseIVCost);
	// 5. RCW: A randomized Clarke & Wright heuristic
		columnWarehouse.setHeuristicIndex(4);
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,Integer.valueOf(args[6]));

		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
		IJCWRouteMerger rm = new TSPRouteMerger();
		// Clarke and Wright savings use geometric savings and a TSP route merger, and take rndGen
		// where the other heuristics take rnd.
		RandomizedSavingsHeuristic rcw = new RandomizedSavingsHeuristic(params,sc,rm,rndGen);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS,Integer.valueOf(args[1]));
		bss = new SamplingMappingFunction(params, rcw, split, comparator);
		bss.setName("RCW("+args[6]+","+args[1]+")");
		StatCollector.instance().startTimer();
		s = bss.run(new Route(), (Hashtable<Integer,Node>)nodesToRoute.clone(), (Hashtable<Integer,Node>)routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		giHeuristic = null;
		bss = null;
		System.out.println("***** Phase V Execution Report *****");
		long phaseVTime = StatCollector.instance().getTotalTime();
		System.out.println("TOTAL_CPU\t" + phaseVTime);
		double phaseVCost = (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		phaseVCost += (Double)((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		System.out.println("TOTAL_COST\t" + phaseVCost);
		// Copies every warehouse column into sol, the list the set partitioning solver chooses
		// from.
		ArrayList<IColumn> sol = new ArrayList<IColumn>();
		Collection<IColumn> cols = columnWarehouse.getColumns();
		Iterator<IColumn> it = cols.iterator();
		while(it.hasNext())
			sol.add(it.next());
		// Sorting is in place, so sols is no longer in phase order, and this order is the order
		// later written to XML.
		Collections.sort(sols, new SolEvalComparator(comparator));
		// ColumnSelector maps the first sorted solution's routes to warehouse columns, giving the
		// solver its start point.
		ArrayList<IColumn> initialSolution =  ColumnSelector.getColumns(sols.get(0), columnWarehouse);
		System.out.println("***** Column warehouse report *****");
		// The VRPColumn counter counts every column created, while the warehouse counter counts
		// distinct stored ones; the gap is the number of repeats.
		System.out.println("TOTAL_COLUMNS\t" + VRPColumn.getColumnCounter());
		System.out.println("NON_REPEATED\t" + columnWarehouse.getColumnCounter());
		ISetCoveringSolver hc = new VRPSetPartitioningSolver(1,Instance.instance().getN()-1);
		// Warm-up runs before startTimer, so its time is not in hcTime.
		hc.warmUp(initialSolution);
		StatCollector.instance().startTimer();
		// The result replaces sol; the cast requires the solver to return an ArrayList.
		sol = (ArrayList<IColumn>)hc.solve(sol);
		StatCollector.instance().stopTimer();
		System.out.println("***** HC Execution Report *****");
		long hcTime = StatCollector.instance().getTotalTime();
		System.out.println("TOTAL_CPU\t"  + hcTime);
		it = sol.iterator();
		// The HC cost is the sum of the COST attribute of the chosen columns.
		double hcCost = 0.0;
		while(it.hasNext())
			hcCost += (Double)((VRPColumn)it.next()).getAttribute(IColumn.ColumnAttribute.COST);
		System.out.println("TOTAL_COST\t"  + hcCost);
		System.out.println("***** Column attributes *****");
		it = sol.iterator();
		while(it.hasNext())
		{
			System.out.println(it.next());
		}
		System.out.println("***** Overall *****");
		// Adds the HC time to the five phase times.
		System.out.println("TOTAL_CPU\t"  + (hcTime + phaseITime + phaseIITime + phaseIIITime + phaseIVTime + phaseVTime));
		System.out.println("TOTAL_COST\t"  + hcCost);
		// The set partitioning result is rebuilt as a Solution and appended after the sort, so it
		// is always last in the file.
		sols.add(SolBuilder.buildSol(sol));
		flushSolsToXML(buildConfigString(args) + ".xml", sols);
	}
	
	/**
	 * Writes each solution with its own XMLSolWriter on the same file name, each built with true
	 * as the second argument.
	 */
	public static void flushSolsToXML(String fileName, ArrayList<Solution> sols)
	{
		Iterator<Solution> it = sols.iterator();
		XMLSolWriter solWriter;
		while(it.hasNext())
		{
			solWriter = new XMLSolWriter(fileName, true);
			solWriter.printSolution(it.next());
		}
	}
	
	/**
	 * Encodes the candidate counts and iteration count; for example, iterations 100 and candidates
	 * 3, 3, 2, 4, 5 give "BSS({RNI(3),RNN(3),RFI(2),RBI(4),RCW(5)},100)".
	 */
	public static String buildConfigString(String[] args)
	{
		String config = null;
		config = "BSS({";
		config += "RNI(" + args[2] + "),";
		config += "RNN(" + args[3] + "),";
		config += "RFI(" + args[4] + "),";
		config += "RBI(" + args[5] + "),";
		config += "RCW(" + args[6] + ")},";
		config += args[1] + ")";
		return(config);
	}
}
