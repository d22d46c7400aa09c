/*
 * Runs a two-phase experiment on a vehicle routing instance read from a CSV file. In the sampling
 * phase, five randomized construction heuristics (RNI, RNN, RFI, RBI, RCW) take turns. Each is
 * wrapped in a SamplingMappingFunction whose split is bound to one VRPColumnWarehouse, and the
 * best solution found by each heuristic is kept. A set-partitioning solver then selects among the
 * warehouse's columns, warm-started with the columns of the best sampled solution. Timings,
 * objective values, route counts and column statistics, together with all solutions, are written
 * to XML under ./output.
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

public class BSS2 {
	
	/**
	 * Expects nine arguments (indexes 0 to 8). The instance singleton must be loaded and its
	 * insertions set before any heuristic runs, and set covering reads the warehouse only after
	 * sampling has filled it.
	 */
	public static void main(String[] args){
		// Arguments: instance file, T, candidate list sizes for RNI, RNN, RFI, RBI and RCW, instance name, seed.
		int T = Integer.valueOf(args[1]);
		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		
		// Both random sources derive from args[8]: the MRG32k3a package seed comes from it, and
		// the factory seed below is one draw from the resulting stream.
		MRG32k3a.setPackageSeed(getSeedVector(Long.valueOf(args[8])));
		RandomStream rnd = new MRG32k3a();
		// SSJ's nextInt(0, 1000) includes both ends, so the factory seed lies in 0..1000; rndGen,
		// used only by RCW, therefore also follows args[8].
		RandomGeneratorFactory.setSeed(rnd.nextInt(0, 1000));
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		RandomGenerator rndGen = factory.getCentralGenerator();

		// List of nodes free to be inserted:
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		// The depot is moved from the free set to the routed set, and r starts with the depot; r
		// is handed only to the RNN function.
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
		Route r = new Route();
		Node depot = Instance.instance().getNode(0);
		r.addNode(depot);
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);
		
		VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();

		// Set up MSH parameters:
		VRPColumn.setSamplingFunctions(5);
		// Every function shares this split, so all columns it produces land in the same warehouse
		// that set covering later reads.
		ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
		IComparator comparator = new EvalCompExpectedDist();
		
		ArrayList<Solution> sols = new ArrayList<Solution>();
		
		BSSXMLExperimentBuilder builder = new BSSXMLExperimentBuilder();
		long cpuPhaseI = 0;
		String[] samplingFunctions = new String[5];
		ArrayList<SamplingMappingFunction> functions = new ArrayList<SamplingMappingFunction>();
		// Stat labels such as "RNI_3_200" for args[2]=3 and T=1000; their order must match the
		// order of the functions, since the builder pairs them with warehouse data.
		samplingFunctions[0] = new StringBuilder("RNI_").append(args[2]).append("_").append(T/5).toString();
		samplingFunctions[1] = new StringBuilder("RNN_").append(args[3]).append("_").append(T/5).toString();
		samplingFunctions[2] = new StringBuilder("RFI_").append(args[4]).append("_").append(T/5).toString();
		samplingFunctions[3] = new StringBuilder("RBI_").append(args[5]).append("_").append(T/5).toString();
		samplingFunctions[4] = new StringBuilder("RCW_").append(args[6]).append("_").append(T/5).toString();

		// -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // 
		// 0. Sampling. 
		// -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // 

		ParamSet iterations = new ParamSet();
		iterations = new ParamSet();
		// All five functions share this ParamSet with a single iteration, so each step of t counts
		// one call to run.
		iterations.setParam(Parameters.IntParam.ITERATIONS, 1);

		// Helper objects:
		ParamSet params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, Integer.valueOf(args[2]));
		// rnd is shared by RNI, RNN, RFI and RBI, so their draws interleave in the order of the
		// loop below.
		RandomizedGI giHeuristic = new RandomizedGI(params, rnd, new NIFinder());
		SamplingMappingFunction bss = new SamplingMappingFunction(iterations, giHeuristic, split, comparator);
		bss.setName(new StringBuilder("RNI(").append(args[2]).append(",").append(T/5).append(")").toString());
		functions.add(bss);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, Integer.valueOf(args[3]));
		RandomizedNN nnHeuristic = new RandomizedNN(params, rnd);
		bss = new SamplingMappingFunction(iterations, nnHeuristic, split, comparator);
		bss.setName(new StringBuilder("RNN(").append(args[3]).append(",").append(T/5).append(")").toString());
		functions.add(bss);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, Integer.valueOf(args[4]));
		giHeuristic = new RandomizedGI(params, rnd, new FIFinder(FIFinder.Strategy.MAX_MIN));
		bss = new SamplingMappingFunction(iterations, giHeuristic, split, comparator);
		bss.setName(new StringBuilder("RFI(").append(args[4]).append(",").append(T/5).append(")").toString());
		functions.add(bss);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, Integer.valueOf(args[5]));
		giHeuristic = new RandomizedGI(params, rnd, new BIFinder());
		bss = new SamplingMappingFunction(iterations, giHeuristic, split, comparator);
		bss.setName(new StringBuilder("RBI(").append(args[5]).append(",").append(T/5).append(")").toString());
		functions.add(bss);

		params = new ParamSet();
		params.setParam(Parameters.IntParam.CANDIDATES, Integer.valueOf(args[6]));
		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
		IJCWRouteMerger rm = new TSPRouteMerger();
		// RCW draws from rndGen rather than rnd.
		RandomizedSavingsHeuristic rcw = new RandomizedSavingsHeuristic(params, sc, rm, rndGen);
		bss = new SamplingMappingFunction(iterations, rcw, split, comparator);
		bss.setName(new StringBuilder("RCW(").append(args[6]).append(",").append(T/5).append(")").toString());
		functions.add(bss);

		int t = 0;
		SolEvalComparator comp = new SolEvalComparator(comparator);
		StatCollector.instance().startTimer();
		// t grows once per heuristic call, but the inner loop always finishes all five calls: T=12
		// gives passes at t=0, 5 and 10, so 15 runs.
		while(t < T){
			for(int f=0; f<functions.size(); f++){
				// Sets the function index on the warehouse before the run in which the split
				// stores columns.
				columnWarehouse.setHeuristicIndex(f);
				Solution s;
				// Index 1 is RNN, which starts from route r holding the depot; the others get an
				// empty Route. Hashtable.clone is shallow, so each run gets fresh tables but
				// shares the Node objects.
				if(f != 1){
					 s = functions.get(f).run(new Route(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
				}else{
					s = functions.get(f).run(r, (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
				}
					// The first pass fills sols in function order, so sols[f] holds heuristic f's
					// best. Later runs replace it only if the comparator ranks them lower
					// (better). This relies on there being exactly five functions.
					if(sols.size()<5)
						sols.add(s);
					else if(comp.compare(s, sols.get(f)) < 0)
						sols.set(f, s);
				t++;
			}
		}
		StatCollector.instance().stopTimer();
		cpuPhaseI = StatCollector.instance().getTotalTime();
		// Sorting breaks the index-per-heuristic mapping; afterwards sols[0] is the best of the
		// five under the comparator.
		Collections.sort(sols, new SolEvalComparator(comparator));
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.sampling, cpuPhaseI);
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.sampling, getOF(sols.get(0)));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.sampling, sols.get(0).getNumberOfRoutes());
		// Records the global column counter of VRPColumn against the warehouse's own counter.
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.total, VRPColumn.getColumnCounter());
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.nonrepeated, columnWarehouse.getColumnCounter());
		
		// -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // 
		// I. Set covering
		// -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // 

		ISetCoveringSolver hc = new VRPSetPartitioningSolver(1, Instance.instance().getN()-1);
		// The columns matching the best sampled solution give the solver a feasible starting
		// point.
		ArrayList<IColumn> initialSolution = ColumnSelector.getColumns(sols.get(0), columnWarehouse);
		hc.warmUp(initialSolution);
    	
		ArrayList<IColumn> columns = new ArrayList<IColumn>();
		Collection<IColumn> cols = columnWarehouse.getColumns();
		Iterator<IColumn> it = cols.iterator();
		while(it.hasNext()){
			columns.add(it.next());
		}
		StatCollector.instance().startTimer();
		// The cast assumes the solver returns an ArrayList; any other Collection would throw
		// ClassCastException.
		columns = (ArrayList<IColumn>) hc.solve(columns);
		StatCollector.instance().stopTimer();
		long cpuPhaseII = StatCollector.instance().getTotalTime();
	  	Solution s2 = SolBuilder.buildSol(columns);
	  	// sols now holds six solutions: the five sorted sampling winners, then the set-covering
	  	// result.
	  	sols.add(s2);
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.setCovering, cpuPhaseII);
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.setCovering, getOF(s2));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.setCovering, s2.getNumberOfRoutes());
		// -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // -- // 

		// Print solution set to XML:
	  	flushSolsToXML(new StringBuilder("./output/").append(buildConfigString(args)).append("-").append(args[7]).append(".xml").toString(), sols);
	  	
	  	// Print metrics to XML:
		// Build experiment:
	 	builder.setInstance(args[7]);
		// The same config string names both output files, so runs that differ only in seed or
		// instance share ./output/<config>.xml.
		builder.setConfig(buildConfigString(args));
	 	builder.setSeed(args[8]);
	 	builder.setColumStats(columnWarehouse, samplingFunctions);
	 	builder.setSolStats(samplingFunctions, columns);

	 	flushMetricsToXML(new StringBuilder("./output/").append(buildConfigString(args)).append(".xml").toString(), builder.getExperiment());
	 	// The same element is written a second time to a fixed shared file.
	 	flushMetricsToXML2("./output/OPLT2011.xml", builder.getExperiment());
	}
	
	/**
	 * Builds six multiples of s: s=7 gives 7, 14, 21, 28, 35, 42. The values must satisfy
	 * MRG32k3a's seed range rules, and a large s overflows long.
	 */
	private static long[] getSeedVector(Long s){
		long[] seed = new long[6];
		seed[0] = s;
		seed[1] = s + seed[0];
		seed[2] = s + seed[1];
		seed[3] = s + seed[2];
		seed[4] = s + seed[3];
		seed[5] = s + seed[4];
		return seed;
	}

	private static void flushMetricsToXML(String outputFileName, Element experiment) {
		XMLExperimentWriter writer = new XMLExperimentWriter();
		writer.printExperiment(experiment, outputFileName, true);
	}
	private static void flushMetricsToXML2(String outputFileName, Element experiment) {
		XMLExperimentWriter writer = new XMLExperimentWriter();
		// A JDOM element can have only one parent; if the first write attached it to a document,
		// detaching it lets it be attached again.
		experiment.detach();
		writer.printExperiment(experiment, outputFileName, true);
	}

	/**
	 * Objective equals expected distance plus recourse cost: distance 100.5 and recourse 12.0 give
	 * 112.5. The unboxing casts throw if either metric is missing.
	 */
	private static double getOF(Solution sol) {
		double of = 0;
		of += (Double)((Evaluation)sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		of += (Double)((Evaluation)sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		return of;
	}

	/**
	 * A new writer is created for each solution, all pointing at the same file name.
	 */
	public static void flushSolsToXML(String fileName, ArrayList<Solution> sols){
		Iterator<Solution> it = sols.iterator();
	  	while(it.hasNext()){
	  		XMLSolWriter solWriter = new XMLSolWriter(fileName, true);
	  		solWriter.printSolution(it.next());
	  	}
	}

	/**
	 * For args[1]=1000 and args[2..6]=3,4,5,6,7, this yields
	 * "BSS2({RNI(3).RNN(4).RFI(5).RBI(6).RCW(7)}.1000)".
	 */
	public static String buildConfigString(String[] args) {
		String config = null;
		config = "BSS2({";
		config = new StringBuilder(config).append("RNI(").append(args[2]).append(").").toString();
		config = new StringBuilder(config).append("RNN(").append(args[3]).append(").").toString();
		config = new StringBuilder(config).append("RFI(").append(args[4]).append(").").toString();
		config = new StringBuilder(config).append("RBI(").append(args[5]).append(").").toString();
		config = new StringBuilder(config).append("RCW(").append(args[6]).append(")}.").toString();
		config = new StringBuilder(config).append(args[1]).append(")").toString();
		return config;
	}

}
