/*
 * Solves a routing instance in two phases and writes the results as XML. In the sampling phase
 * every mapping function read from a CSV file runs in turn until a run budget is spent; the
 * factory hands each one a split object built over the shared column warehouse cw, and the best
 * solution of each function is kept. In the optimization phase a set-partitioning solver, warmed
 * up with the columns of the best sampled solution, chooses among all warehouse columns, and the
 * chosen columns become a final solution. CPU time, objective value and route count of both phases
 * go into one experiment element written to two metric files, the solutions go to a third file and
 * the final routes are printed.
 */
package msh;

import com.Ostermiller.util.CSVParser;

import pririLia.CSVReader4VRPSCD;

import gallaTia.BSSXMLExperimentBuilder;
import gallaTia.BSSXMLExperimentBuilder.ColumnTag;
import gallaTia.BSSXMLExperimentBuilder.PhaseTag;
import gallaTia.RoutePlotterConsoleWriter;
import gallaTia.XMLExperimentWriter;
import gallaTia.XMLSolWriter;

import heuristics.EvalCompExpectedDist;
import heuristics.IComparator;
import heuristics.SolEvalComparator;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import org.jdom.Element;

import weldaRa.ColumnSelector;
import weldaRa.IColumn;
import weldaRa.ISetCoveringSolver;
import weldaRa.SolBuilder;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import weldaRa.VRPSetPartitioningSolver;

import dradeRex.ColumnStoringMCVRPSDSplit;

import statCollector.StatCollector;

import zenriDex.EMetric;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class MSH4MCVRPSD {


	/**
	 * args[0] is handed to CSVReader4VRPSCD.instance, args[1] is the run budget T, args[2] the
	 * seed given to the factory and to the solution file name, args[3] the instance label, args[4]
	 * the mapping-function CSV and args[5] the prefix of every output path.
	 */
	public static void main(String[] args) {


		int T = Integer.valueOf(args[1]);

		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		Hashtable<Integer,Node> nodesToRoute = Instance.instance().getNodes();
		Hashtable<Integer,Node> routedNodes = new Hashtable<Integer,Node>();
		Route r = new Route();

		// Node 0 starts route r and moves from nodesToRoute to routedNodes, so every sampling run
		// begins with it in the routed set.
		Node n = Instance.instance().getNode(0);
		r.addNode(n);
		nodesToRoute.remove(n.getKey());
		routedNodes.put(n.getKey(), n);

		VRPColumnWarehouse cw = new VRPColumnWarehouse();
		ColumnStoringMCVRPSDSplit	csmcvrpSplit = new ColumnStoringMCVRPSDSplit(cw);
		IComparator				comp = new EvalCompExpectedDist();
		ArrayList<Solution> sols = new ArrayList<Solution>();
		BSSXMLExperimentBuilder metricsBuilder = new BSSXMLExperimentBuilder();
		long	cpuPhaseI =0;

		//1.- Sampling phase

		SamplingMappingFunctionFactory smff =new SamplingMappingFunctionFactory(Long.valueOf(args[2]),csmcvrpSplit, comp);

		ArrayList<SamplingMappingFunction> samplingFunctions;

		samplingFunctions = getSamplingFunctions(args[4], smff);

		String[] samplingFunctionsNames = getSamplingFunctionsNames(samplingFunctions);

		int alphas= samplingFunctions.size();

		// While sols holds fewer than one entry per function, each new solution is appended, so
		// the first pass puts function f's solution in slot f.
		int alienx = alphas;

		VRPColumn.setSamplingFunctions(alphas);
		int t=0;


		SolEvalComparator solComparator = new SolEvalComparator(comp);

		StatCollector.instance().startTimer();

		// t counts single runs but is only checked between passes. With T=10 and 3 functions the
		// passes end at t=3, 6, 9 and 12, so 12 runs are made.
		while(t<T){

			for (int f=0; f<samplingFunctions.size();f++){

				// The warehouse holds index f while function f runs, which matches position f in
				// samplingFunctionsNames.
				cw.setHeuristicIndex(f);

				Solution s;

				// Functions whose name contains RNN start from route r, the others from an empty
				// route. Both get clones of the node tables, so each run starts from the same
				// routed and unrouted sets.
				if(isRNN(samplingFunctions.get(f))){
					s = samplingFunctions.get(f).run(r, (Hashtable<Integer,Node>) nodesToRoute.clone(), (Hashtable<Integer,Node>) routedNodes.clone());
				}else{
					s = samplingFunctions.get(f).run(new Route(), (Hashtable<Integer,Node>) nodesToRoute.clone(), (Hashtable<Integer,Node>) routedNodes.clone());
				}

				// Keep the best solution found by each sampling function
				if(sols.size()<alienx){
					sols.add(s);
				}else{
					// Only a strictly better solution replaces the kept one; on a tie the earlier
					// solution stays.
					if(solComparator.compare(s, sols.get(f))<0){
						sols.set(f, s);
					}
				}

				t++;

			}

		}

		StatCollector.instance().stopTimer();

		cpuPhaseI = StatCollector.instance().getTotalTime();

		// After sorting, slot 0 holds the best sampled solution, which feeds the phase-one metrics
		// and the warm start, and slots no longer match function indexes.
		Collections.sort(sols, new SolEvalComparator(comp));

		metricsBuilder.setCPU(PhaseTag.sampling, cpuPhaseI);
		metricsBuilder.setOF(PhaseTag.sampling, getOF(sols.get(0)));
		metricsBuilder.setRoutes(PhaseTag.sampling, sols.get(0).getNumberOfRoutes());
		metricsBuilder.setColumTag(ColumnTag.total, VRPColumn.getColumnCounter());
		metricsBuilder.setColumTag(ColumnTag.nonrepeated, cw.getColumnCounter());

		//2.-Optimization phase

		ISetCoveringSolver hc = new VRPSetPartitioningSolver(1, Instance.instance().getN()-1);

		// The columns of the best sampled solution serve as the solver's starting solution.
		ArrayList<IColumn> initialSolution = ColumnSelector.getColumns(sols.get(0), cw);

		hc.warmUp(initialSolution);

		ArrayList<IColumn> columns = new ArrayList<IColumn>();
		Collection<IColumn> cols = cw.getColumns();

		Iterator<IColumn> it = cols.iterator();

		while(it.hasNext()){
			columns.add(it.next());
		}

		StatCollector.instance().startTimer();

		// The cast needs solve to return an ArrayList; any other collection throws
		// ClassCastException.
		columns = (ArrayList<IColumn>) hc.solve(columns);

		StatCollector.instance().stopTimer();

		long cpuPhaseII = StatCollector.instance().getTotalTime();

		Solution s = SolBuilder.buildSol(columns);

		// Added after the sort, the set-partitioning solution is last in sols and is written after
		// the sampled ones.
		sols.add(s);

		metricsBuilder.setCPU(PhaseTag.setCovering, cpuPhaseII);
		metricsBuilder.setOF(PhaseTag.setCovering, getOF(s));
		metricsBuilder.setRoutes(PhaseTag.setCovering, s.getNumberOfRoutes());

		// This name includes the seed and the instance label; the metrics file name below has
		// neither.
		flushSolsToXML(args[5]+buildConfigString(samplingFunctions, T, Long.valueOf(args[2]))+"-"+args[3]+".xml", sols);
		
		metricsBuilder.setInstance(args[3]);
		metricsBuilder.setConfig(buildConfigString(samplingFunctions, T));
		metricsBuilder.setSeed(args[2]);
		
		metricsBuilder.setColumStats(cw, samplingFunctionsNames);
		metricsBuilder.setSolStats(samplingFunctionsNames,columns);
		
		flushMetricsToXML(args[5]+buildConfigString(samplingFunctions, T)+".xml", metricsBuilder.getExperiment());
		// The same experiment also goes to a fixed-name file under the output prefix.
		flushMetricsToXML2(args[5]+"Goodson2011.xml", metricsBuilder.getExperiment());
		
		RoutePlotterConsoleWriter pw = new RoutePlotterConsoleWriter();
		System.out.println("Solution");
		pw.printSolution(s);

	}

	private static boolean isRNN(SamplingMappingFunction samplingMappingFunction) {

		if(samplingMappingFunction.getName().contains("RNN")){
			return true;
		}else {
			return false;
		}

	}


	/**
	 * Names keep list order, so entry f names the function run under heuristic index f.
	 */
	private static String[] getSamplingFunctionsNames(
			ArrayList<SamplingMappingFunction> samplingFunctions) {

		String[] samplingFunctionsNames = new String[samplingFunctions.size()];

		for(int f=0;f<samplingFunctions.size();f++){
			samplingFunctionsNames[f] = samplingFunctions.get(f).getName();
		}

		return samplingFunctionsNames;
	}

	/**
	 * Each CSV line is name,int,int; lines starting with #, ; or ! are skipped. Any error stops the
	 * program, which cannot sample without its functions.
	 */
	private static ArrayList<SamplingMappingFunction> getSamplingFunctions(String file, SamplingMappingFunctionFactory smff) {
		ArrayList<SamplingMappingFunction> smfs = new ArrayList<SamplingMappingFunction>();

		try {
			File plainTxt = new File(file);
			CSVParser parser;
			parser = new CSVParser(new FileInputStream(plainTxt));
			parser.setCommentStart("#;!");        
			parser.setEscapes("nrtf", "\n\r\t\f");
			boolean moreLines = true;
			String[] line;

			while(moreLines){
				line = parser.getLine();
				if(line==null){
					moreLines=false;
				}else{
					// Fields 1 and 2 go through Integer.valueOf; a non-numeric field or a line
					// with fewer than three fields throws, and the catch below rewraps it.
					smfs.add(smff.build(line[0], Integer.valueOf(line[1]), Integer.valueOf(line[2])));
				}
			}
			parser.close();
			// This exception is itself caught below and rewrapped with the file name.
			if (smfs.isEmpty())
				throw new IllegalArgumentException("No mapping function");

		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read the mapping functions of " + file, e);
		}

		return smfs;

	}

	private static void flushMetricsToXML(String outputFileName, Element experiment) {
		XMLExperimentWriter xmlEw = new XMLExperimentWriter();
		xmlEw.printExperiment(experiment, outputFileName,true);
	}

	private static void flushMetricsToXML2(String outputFileName,
			Element experiment) {
		XMLExperimentWriter xmlEw = new XMLExperimentWriter();
		// detach removes the element from any JDOM parent, so it can be placed in another
		// document.
		experiment.detach();
		xmlEw.printExperiment(experiment, outputFileName,true);
	}

	/**
	 * Sums the DISTANCE and RECOURSE metrics of the solution's evaluation, e.g. 120.5 + 4.5 =
	 * 125.0.
	 */
	private static double getOF(Solution sol){
		double of = 0;

		of+= (Double) ((Evaluation) sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		of+= (Double) ((Evaluation) sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);

		return of;
	}

	/**
	 * A new writer is built for each solution, all with the same file name and flag.
	 */
	public static void flushSolsToXML(String fileName, ArrayList<Solution> sols) {
		Iterator<Solution> it = sols.iterator();
		while (it.hasNext()){
			XMLSolWriter xmlSolW = new XMLSolWriter(fileName, true);
			xmlSolW.printSolution(it.next());
		}
	}

	/**
	 * With functions A and B and T=500 this gives BSS2({A.B}.500); names are joined with dots,
	 * with none after the last.
	 */
	private static String buildConfigString(ArrayList<SamplingMappingFunction> samplingFunctions, int T) {

		String config = null;
		config = "BSS2({";
		int top = samplingFunctions.size()-1;
		for(int f=0;f<=top;f++){
			config+=samplingFunctions.get(f).getName()+((f!=top)?".":"");
		}
		config+="}."+T+")";

		return config;


	}

	/**
	 * Same format with the seed added, e.g. BSS2({A.B}.500.7) for seed 7.
	 */
	private static String buildConfigString(ArrayList<SamplingMappingFunction> samplingFunctions, int t, long seed) {
		String config = null;
		config = "BSS2({";
		int top = samplingFunctions.size()-1;
		for(int f=0;f<=top;f++){
			config+=samplingFunctions.get(f).getName()+((f!=top)?".":"");
		}
		config+="}."+t+"."+seed+")";

		return config;
	}


}
