package msh;

import com.Ostermiller.util.CSVParser;

import pririLia.CSVReader4VRPSCD;

import gallaTia.BSSXMLExperimentBuilder;
import gallaTia.BSSXMLExperimentBuilder.ColumnTag;
import gallaTia.BSSXMLExperimentBuilder.PhaseTag;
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

import dradeRex.ColumStoringVRPSDSplit2;

import statCollector.StatCollector;

import zenriDex.EMetric;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Some experiments on the impact of demand running out scenarios
 *
 */
public class BSSNoDemandConstraint {

	public static void main(String [] args){


		//initialization of different mapping functions
		int T = Integer.valueOf(args[1]);
		// Called before any Instance query, so the data from args[0] is loaded first.
		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		Hashtable <Integer, Node> nodesToRoute = Instance.instance().getNodes();
		Hashtable <Integer, Node> routedNodes = new Hashtable<Integer, Node>();

		Route r = new Route();
		Node depot = Instance.instance().getNode(0);
		r.addNode(depot);
		// The depot starts as routed. It is taken out of the unrouted table and kept in
		// routedNodes and in r.
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);

		VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();

		//1: column-storing split algorithm definition - 
		//variant handling a warehouse of identical columns
		//that means: columns defined by the same set of customers 
		//(only to be included once into a set-covering formulation)
		ColumStoringVRPSDSplit2 split = new ColumStoringVRPSDSplit2(columnWarehouse);

		//2: selection of the evaluation criterium
		IComparator comparator = new EvalCompExpectedDist();
		ArrayList <Solution> sols = new ArrayList<Solution>();

		BSSXMLExperimentBuilder builder = new BSSXMLExperimentBuilder();

		//Phase I: selection of good columns (sampling phase)
		long cpuPhaseI = 0;

		//3: Definition of mapping functions for sampling
		SamplingMappingFunctionFactory factory = new SamplingMappingFunctionFactory(Long.valueOf(args[2]),split,comparator);
		ArrayList<SamplingMappingFunction> functions = getSamplingFunctions(args[4],factory);
		String [] samplingFunctions = getSamplingFunctionsNames(functions);
		int nbSamplingFunctions = functions.size();
		// Set before any sampling run, with the count of loaded functions.
		VRPColumn.setSamplingFunctions(nbSamplingFunctions);
		int t = 0;

		SolEvalComparator comp = new SolEvalComparator(comparator);
		
		StatCollector.instance().startTimer();
		// t counts single runs, not passes, and is only tested between full passes. So with n
		// functions each one runs ceil(T/n) times: T=10 with 3 functions gives 4 passes and 12
		// runs. getSamplingFunctions throws on a file without functions, so t always grows.
		while(t<T){
			for(int f = 0; f < functions.size(); f++){
				// Set before the run, so the warehouse holds index f while this function runs.
				columnWarehouse.setHeuristicIndex(f);
				// RNN functions start from the depot route, the others from an empty route
				Solution s;
				if (!isRNN(functions.get(f))) {
					// Each run gets fresh copies of both tables, so one run's routing does not
					// shrink the next run's customer set. The copies are shallow, so the Node
					// objects are shared.
					s = functions.get(f).run(new Route(),
							(Hashtable<Integer, Node>) nodesToRoute.clone(),
							(Hashtable<Integer, Node>) routedNodes.clone());
				} else {
					// Every RNN run receives this same Route r, not a copy of it.
					s = functions.get(f).run(r,
							(Hashtable<Integer, Node>) nodesToRoute.clone(),
							(Hashtable<Integer, Node>) routedNodes.clone());
				}
				// The first pass fills sols in order, so sols.get(f) holds the best solution found
				// so far by function f. Later passes replace it only when comp ranks the new one
				// strictly lower.
				if (sols.size()<nbSamplingFunctions) sols.add(s);
				else{//quality comparison
					if (comp.compare(s, sols.get(f))<0){
						sols.set(f,s);
					}
				}
				t++;
			}
		}
		StatCollector.instance().stopTimer();
		cpuPhaseI = StatCollector.instance().getTotalTime();
		// sort asc by objective function
		Collections.sort(sols, new SolEvalComparator(comparator));

		// After the sort, index f no longer matches function f, and sols.get(0) is the best
		// sampled solution. With T at 0 or below no run happens, sols stays empty and this get
		// fails.
		builder.setCPU(PhaseTag.sampling, cpuPhaseI);
		builder.setOF(PhaseTag.sampling, getOF(sols.get(0)));
		builder.setRoutes(PhaseTag.sampling, sols.get(0).getNumberOfRoutes());

		// total counts every column created; nonrepeated counts only the distinct columns the
		// warehouse keeps.
		builder.setColumTag(ColumnTag.total, VRPColumn.getColumnCounter());
		builder.setColumTag(ColumnTag.nonrepeated, columnWarehouse.getColumnCounter());

		//Phase II: we formularize as set-covering problem using nonrepeated columns
		//definition of set-covering solver
		ISetCoveringSolver hc = new VRPSetPartitioningSolver(1, Instance.instance().getN()-1);

		ArrayList<IColumn> initialSolution = ColumnSelector.getColumns(sols.get(0), columnWarehouse);
		// The solver is seeded with the columns of the best sampled solution before solve is
		// called.
		hc.warmUp(initialSolution);

		ArrayList<IColumn> columns = new ArrayList<IColumn>();
		Collection<IColumn> cols = columnWarehouse.getColumns();
		Iterator <IColumn> it = cols.iterator();
		while(it.hasNext()) columns.add(it.next());


		StatCollector.instance().startTimer();
		// The solver's result must be an ArrayList or this cast fails.
		columns = (ArrayList<IColumn>)hc.solve(columns);
		StatCollector.instance().stopTimer();
		long cpuPhaseII = StatCollector.instance().getTotalTime();

		Solution s2 = SolBuilder.buildSol(columns);
		// Appended after the sort, so the written list is the per-function bests in ascending
		// order, followed by the set-covering solution.
		sols.add(s2);

		builder.setCPU(PhaseTag.setCovering, cpuPhaseII);
		builder.setOF(PhaseTag.setCovering, getOF(s2));
		builder.setRoutes(PhaseTag.setCovering, s2.getNumberOfRoutes());

		// args[5] is prefixed as it stands, so a directory needs its trailing separator. This name
		// carries the seed and args[3]; the metrics file names below do not.
		flushSolsToXML(args[5]+ buildConfigString(functions,T, Long.valueOf(args[2]))+"-"+args[3] +".xml",sols);

		builder.setInstance(args[3]);
		builder.setConfig(buildConfigString(functions,T));
		builder.setSeed(args[2]);

		builder.setColumStats(columnWarehouse,samplingFunctions);
		builder.setSolStats(samplingFunctions,columns);
		flushMetricsToXML(args[5]+buildConfigString(functions,T)+".xml", builder.getExperiment());
		
		flushMetricsToXML2(args[5]+"OPLT2011.xml", builder.getExperiment());
	}

	/**
	 * Is mapping function a random nearest neighbor?
	 * @return a boolean flag
	 */
	private static boolean isRNN(SamplingMappingFunction samplingMappingFunction) {
		// A substring match: any name containing RNN counts.
		if (samplingMappingFunction.getName().contains("RNN")) {
			return true;
		}
		return false;
	}

	/**
	 * Static function which returns the String array of sampling functions
	 * @param functions: arraylist of SamplingMappingFunction 
	 * @return array of function names as Strings
	 */
	private static String [] getSamplingFunctionsNames(ArrayList<SamplingMappingFunction> functions){
		String [] samplingFunctions = new String[functions.size()];
		for(int f=0; f< functions.size(); f++){
			samplingFunctions[f] = functions.get(f).getName();
		}
		return samplingFunctions;
	}

	/**
	 * Static function which reads config file and returns the set of sampling functions
	 * as ArrayList of SamplingMappingFunction
	 * @param file: name of configuration file
	 * @param factory: factory building each sampling function
	 * @return list of sampling functions
	 */
	private static ArrayList<SamplingMappingFunction> getSamplingFunctions(String file, SamplingMappingFunctionFactory factory){
		ArrayList <SamplingMappingFunction> functions = new ArrayList<SamplingMappingFunction>();
		try{
			File f = new File(file);
			CSVParser parser = new CSVParser(new FileInputStream(f));
			// Lines starting with #, ; or ! are skipped as comments.
			parser.setCommentStart("#;!");
			parser.setEscapes("nrtf","\n\r\t\f");

			String[] line = null;
			boolean moreLines = true;
			while(moreLines){
				line = parser.getLine();				
				if(line != null){
					// Each line needs a name and two integer fields. A short or non-numeric line
					// throws, and reading stops there.
					functions.add(factory.build(line[0], Integer.valueOf(line[1]), Integer.valueOf(line[2])));
				}
				else moreLines = false;
			}
			parser.close();
			if (functions.isEmpty())
				throw new IllegalArgumentException("No mapping function");
		}
		catch(Exception e){
			// Read and parse errors stop the program, which cannot sample without its functions.
			throw new IllegalArgumentException("Cannot read the mapping functions of " + file, e);
		}
		return functions;
	}

	/**
	 * Static function which writes the metrics to XML file
	 * @param outputFileName: name of the output file
	 * @param experimento: jdom element containing the 
	 * 					data of this experiment
	 */
	private static void flushMetricsToXML(String outputFileName, Element experimento){

		XMLExperimentWriter writer =new XMLExperimentWriter();
		writer.printExperiment(experimento, outputFileName, true);
	}
	/**
	 * Writes the same experiment element a second time. A JDOM element can have only one parent,
	 * so detaching first frees it from any document the earlier write attached it to.
	 */
	private static void flushMetricsToXML2(String outputFileName, Element experimento){

		XMLExperimentWriter writer =new XMLExperimentWriter();
		experimento.detach();
		writer.printExperiment(experimento, outputFileName, true);
	}

	/**
	 * Static function which returns the objective function
	 * of a given solution
	 * @param s: solution
	 * @return obj. function
	 */
	private static double getOF(Solution s){
		// Distance plus recourse, e.g. 100.0 + 12.5 = 112.5. Both metrics must be present, since a
		// null fails on unboxing.
		double of = 0;
		of += (Double)(((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION))
				.getMetric(EMetric.DISTANCE));
		of +=(Double)(((Evaluation)s.getAttribute(ESolutionAttribute.EVALUATION))
				.getMetric(EMetric.RECOURSE));
		return of;
	}


	/**
	 * Static function which writes a set of solutions to XML file
	 * each solution is written as a different compliant XML solution file
	 * @param fileName: output file name
	 * @param sols: a list of solution objects
	 */
	public static void flushSolsToXML(String fileName,ArrayList<Solution> sols){

		Iterator<Solution> it = sols.iterator();

		while(it.hasNext()){
			XMLSolWriter solWriter =
				new XMLSolWriter(fileName, true);
			solWriter.printSolution(it.next());
		}
	}

	/**
	 * Builds the configuration string of the 
	 * current experiment (for XML serialization)
	 * @param functions: arraylist of different samples
	 * @param T: number of samples per function
	 * @return 'configuration' description of experiment
	 */
	private static String buildConfigString(
			ArrayList<SamplingMappingFunction> functions, int T){
		String config = null;
		config = "BSS2({";
		// Functions A and B with T=100 give BSS2({A.B}.100). With no functions, top is -1 and the
		// result is BSS2({}.100).
		int top = functions.size() - 1;
		for(int f = 0; f <= top; f++) config +=
			functions.get(f).getName() + (f!=top?".":"");
		config+= "}."+T+")";
		return config;
	}
	
	/**
	 * Builds the configuration string of the 
	 * current experiment (for XML serialization)
	 * @param functions: arraylist of different samples
	 * @param T: number of samples per function
	 * @param seed: random seed of the experiment
	 * @return 'configuration' description of experiment
	 */
	private static String buildConfigString(
			ArrayList<SamplingMappingFunction> functions, int T, long seed){
		String config = null;
		config = "BSS2({";
		// Same as above plus the seed: A, B, T=100 and seed 7 give BSS2({A.B}.100.7).
		int top = functions.size() - 1;
		for(int f = 0; f <= top; f++) config +=
			functions.get(f).getName() + (f!=top?".":"");
		config+= "}."+T+"."+seed+")";
		return config;
	}

}
