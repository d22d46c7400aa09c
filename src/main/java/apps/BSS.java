/*
 * Runs a two-phase vehicle routing experiment. First, five randomized construction heuristics each
 * run t sampling iterations through one split object built over a shared column warehouse. Then
 * the sampled solution ranked first warm-starts a set partitioning solver over every column in
 * that warehouse. CPU time, objective and route counts for both phases go to an XML experiment
 * builder, and solutions and metrics are written under ./debugging. Arguments: args[0] is the
 * instance file, args[1] the total iteration budget, args[2] to args[6] the candidate counts for
 * RNI, RNN, RFI, RBI and RCW, and args[7] an instance label.
 */
package apps;

import pririLia.CSVReader4VRPSCD;

import gallaTia.BSSXMLExperimentBuilder;
import gallaTia.XMLExperimentWriter;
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

import org.jdom.Element;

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
 * A testing application for VRP based on randomized sampling heuristics
 * followed by a set partitioning phase. Results are written to XML.
 * 
 */
public class BSS {

	/**
	 * Needs at least eight arguments, and args[1] to args[6] must parse as integers, otherwise
	 * Integer.valueOf throws NumberFormatException.
	 */
	public static void main(String[] args) {

		// The budget is split evenly over the five heuristics by integer division: "1000" gives t
		// = 200, "12" gives 2 (the remainder is dropped), and anything below 5 gives 0 iterations.
		int t = Integer.valueOf(args[1]) / 5;
		// Loads the instance before any Instance.instance() call, so this must stay first.
		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		RandomStream rnd = new MRG32k3a();

		// The factory seed is drawn from the SSJ stream in the inclusive range 0 to 1000. RNI,
		// RNN, RFI and RBI use rnd directly, while RCW uses the factory's central generator.
		RandomGeneratorFactory.setSeed(rnd.nextInt(0, 1000));

		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		RandomGenerator rndGen = factory.getCentralGenerator();

		/* Routing variables */
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		// Starts empty. Each run below receives shallow clones of both tables, so a heuristic's
		// removals do not leak into the next run.
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();

		/* global column warehouse */
		VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();
		// Five sampling functions, matching heuristic indices 0 to 4 set on the warehouse and the
		// five-entry samplingFunctions array.
		VRPColumn.setSamplingFunctions(5);

		/* split procedure */
		ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(
				columnWarehouse);

		/* comparators */
		IComparator comparator = new EvalCompExpectedDist();

		/* result variables */
		ArrayList<Solution> sols = new ArrayList<Solution>();

		BSSXMLExperimentBuilder builder = new BSSXMLExperimentBuilder();

		// Sums the timer readings of all five sampling runs into one phase-I figure.
		long cpuPhaseI = 0;

		String[] samplingFunctions = new String[5];

		/* RNI */
		columnWarehouse.setHeuristicIndex(0);
		// Label such as "RNI_3_200" for args[2] = "3" and t = 200, later used to group column and
		// solution stats by heuristic.
		samplingFunctions[0] = new StringBuilder("RNI_").append(args[2])
				.append("_").append(t).toString();
		// Candidate count for the heuristic itself; a separate ParamSet carries the iteration
		// count for the sampling wrapper.
		ParamSet params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,
				Integer.valueOf(args[2]));
		RandomizedGI giHeuristic = new RandomizedGI(params, rnd,
				new NIFinder());

		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, t);
		SamplingMappingFunction bss = new SamplingMappingFunction(params,
				giHeuristic, split, comparator);
		// Display name, e.g. "RNI(3,200)".
		bss.setName(new StringBuilder("RNI(").append(args[2]).append(",")
				.append(t).append(")").toString());

		StatCollector.instance().startTimer();
		// RNI starts from an empty route.
		Solution s = bss.run(new Route(), (Hashtable<Integer, Node>) nodesToRoute
				.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		// The total read after each stop is added, so cpuPhaseI accumulates across all five
		// heuristics.
		cpuPhaseI += StatCollector.instance().getTotalTime();

		/* RNN */
		columnWarehouse.setHeuristicIndex(1);
		samplingFunctions[1] = new StringBuilder("RNN_").append(args[3])
				.append("_").append(t).toString();
		// RNN needs a route already holding the depot, node 0.
		Route r = new Route();
		Node depot = Instance.instance().getNode(0);
		r.addNode(depot);
		// Changes the shared pools themselves, not clones, so RFI, RBI and RCW later also start
		// with the depot moved to routedNodes.
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,
				Integer.valueOf(args[3]));
		RandomizedNN nnHeuristic = new RandomizedNN(params, rnd);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, t);
		bss = new SamplingMappingFunction(params, nnHeuristic, split,
				comparator);
		bss.setName(new StringBuilder("RNN(").append(args[3]).append(",")
				.append(t).append(")").toString());

		StatCollector.instance().startTimer();
		s = bss.run(r, (Hashtable<Integer, Node>) nodesToRoute.clone(),
				(Hashtable<Integer, Node>) routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		cpuPhaseI += StatCollector.instance().getTotalTime();

		/* RFI */
		columnWarehouse.setHeuristicIndex(2);
		samplingFunctions[2] = new StringBuilder("RFI_").append(args[4])
				.append("_").append(t).toString();
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,
				Integer.valueOf(args[4]));
		giHeuristic = new RandomizedGI(params, rnd, new FIFinder(
				FIFinder.Strategy.MAX_MIN));

		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, t);
		bss = new SamplingMappingFunction(params, giHeuristic, split,
				comparator);
		bss.setName(new StringBuilder("RFI(").append(args[4]).append(",")
				.append(t).append(")").toString());

		StatCollector.instance().startTimer();
		s = bss.run(new Route(), (Hashtable<Integer, Node>) nodesToRoute
				.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		cpuPhaseI += StatCollector.instance().getTotalTime();

		/* RBI */
		columnWarehouse.setHeuristicIndex(3);
		samplingFunctions[3] = new StringBuilder("RBI_").append(args[5])
				.append("_").append(t).toString();
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,
				Integer.valueOf(args[5]));
		giHeuristic = new RandomizedGI(params, rnd, new BIFinder());

		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, t);
		bss = new SamplingMappingFunction(params, giHeuristic, split,
				comparator);
		bss.setName(new StringBuilder("RBI(").append(args[5]).append(",")
				.append(t).append(")").toString());

		StatCollector.instance().startTimer();
		s = bss.run(new Route(), (Hashtable<Integer, Node>) nodesToRoute
				.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		cpuPhaseI += StatCollector.instance().getTotalTime();

		/* RCW */
		columnWarehouse.setHeuristicIndex(4);
		samplingFunctions[4] = new StringBuilder("RCW_").append(args[6])
				.append("_").append(t).toString();
		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES,
				Integer.valueOf(args[6]));
		// RCW builds routes from geometric savings merged as TSP routes, drawing randomness from
		// rndGen.
		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
		IJCWRouteMerger rm = new TSPRouteMerger();
		RandomizedSavingsHeuristic rcw = new RandomizedSavingsHeuristic(params,
				sc, rm, rndGen);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.ITERATIONS, t);
		bss = new SamplingMappingFunction(params, rcw, split, comparator);
		bss.setName(new StringBuilder("RCW(").append(args[6]).append(",")
				.append(t).append(")").toString());

		StatCollector.instance().startTimer();
		s = bss.run(new Route(), (Hashtable<Integer, Node>) nodesToRoute
				.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
		sols.add(s);
		StatCollector.instance().stopTimer();
		cpuPhaseI += StatCollector.instance().getTotalTime();

		/* sort results based on solution quality */
		Collections.sort(sols, new SolEvalComparator(comparator));

		// construction stats
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.sampling, cpuPhaseI);
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.sampling, getOF(sols
				.get(0)));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.sampling, sols.get(
				0).getNumberOfRoutes());
		// Total counts columns created through VRPColumn. Nonrepeated counts those the warehouse
		// holds, so the gap reflects duplicates.
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.total,
				VRPColumn.getColumnCounter());
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.nonrepeated,
				columnWarehouse.getColumnCounter());

		/* set covering solver */
		ISetCoveringSolver hc = new VRPSetPartitioningSolver(1, Instance
				.instance().getN() - 1);

		// Maps the top sampled solution's routes back to warehouse columns to give the solver a
		// starting incumbent.
		ArrayList<IColumn> initialSolution = ColumnSelector.getColumns(sols
				.get(0), columnWarehouse);
		hc.warmUp(initialSolution);
		// Copies the warehouse's collection into a list for the solver.
		ArrayList<IColumn> columns = new ArrayList<IColumn>();
		Collection<IColumn> cols = columnWarehouse.getColumns();
		Iterator<IColumn> it = cols.iterator();
		while (it.hasNext()) {
			columns.add(it.next());
		}

		StatCollector.instance().startTimer();
		// The cast requires solve to return an ArrayList at runtime; otherwise it throws
		// ClassCastException.
		columns = (ArrayList<IColumn>) hc.solve(columns);
		StatCollector.instance().stopTimer();

		// Phase II time covers only the solve call, not the warm-up or the column copy.
		long cpuPhaseII = StatCollector.instance().getTotalTime();
		Solution s2 = SolBuilder.buildSol(columns);

		// Appended after sorting, so the set partitioning solution is always last in sols and
		// unranked.
		sols.add(s2);

		// set covering stats
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.setCovering, cpuPhaseII);
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.setCovering, getOF(s2));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.setCovering, s2
				.getNumberOfRoutes());

		/* results on XML */
		flushSolsToXML("./debugging/" + buildConfigString(args) + "-" + args[7]
				+ ".xml", sols);

		builder.setInstance(args[7]);
		builder.setConfig(buildConfigString(args));
		builder.setColumStats(columnWarehouse, samplingFunctions);
		builder.setSolStats(samplingFunctions, columns);

		// The same experiment element goes to a per-configuration file and then to a shared file.
		flushMetricsToXML("./debugging/" + buildConfigString(args) + ".xml",
				builder.getExperiment());
		flushMetricsToXML2("./debugging/OPLT2011.xml", builder.getExperiment());
	}

	private static void flushMetricsToXML(String outputFileName,
			Element experiment) {

		XMLExperimentWriter writer = new XMLExperimentWriter();
		writer.printExperiment(experiment, outputFileName, true);
	}

	private static void flushMetricsToXML2(String outputFileName,
			Element experiment) {

		XMLExperimentWriter writer = new XMLExperimentWriter();
		// A JDOM element can have only one parent, so detaching frees it from any parent left by
		// the previous write before it is printed again.
		experiment.detach();
		writer.printExperiment(experiment, outputFileName, true);
	}

	/**
	 * Objective is distance plus recourse from the stored evaluation, e.g. 850.0 + 42.5 = 892.5. A
	 * missing evaluation or metric causes a NullPointerException.
	 */
	private static double getOF(Solution sol) {

		double of = 0;
		of += ((Double) ((Evaluation) sol
				.getAttribute(ESolutionAttribute.EVALUATION))
				.getMetric(EMetric.DISTANCE)).doubleValue();
		of += ((Double) ((Evaluation) sol
				.getAttribute(ESolutionAttribute.EVALUATION))
				.getMetric(EMetric.RECOURSE)).doubleValue();
		return of;
	}

	public static void flushSolsToXML(String fileName, ArrayList<Solution> sols) {

		XMLSolWriter solWriter;
		Iterator<Solution> it = sols.iterator();
		while (it.hasNext()) {
			// A new writer is opened for each solution with the same file name, so the solutions
			// are written in list order.
			solWriter = new XMLSolWriter(fileName, true);
			solWriter.printSolution(it.next());
		}
	}

	/**
	 * Traced with args[1] = "1000" and every candidate count "3", this gives
	 * "BSS({RNI(3).RNN(3).RFI(3).RBI(3).RCW(3)}.1000)". It uses the raw budget, not t.
	 */
	public static String buildConfigString(String[] args) {

		String config = null;
		config = "BSS({";
		config += new StringBuilder("RNI(").append(args[2]).append(").")
				.toString();
		config += new StringBuilder("RNN(").append(args[3]).append(").")
				.toString();
		config += new StringBuilder("RFI(").append(args[4]).append(").")
				.toString();
		config += new StringBuilder("RBI(").append(args[5]).append(").")
				.toString();
		config += new StringBuilder("RCW(").append(args[6]).append(")}.")
				.toString();
		config += new StringBuilder(args[1]).append(")").toString();

		return config;
	}
}
