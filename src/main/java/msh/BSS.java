package msh;

import com.Ostermiller.util.CSVParser;

import pririLia.CSVReader4VRPSCD;

import gallaTia.BSSXMLExperimentBuilder;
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

import dradeRex.ColumnStoringVRPSDSplit;

import statCollector.StatCollector;

import zenriDex.EMetric;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Class that executes the P-BSS which includes sampling and a set covering solver. 
 */
public class BSS {

	/**
	 * Main execution method.
	 *
	 * @param args the args
	 */
	public static void main(String[] args) {

		// Arguments: 0 instance file, 1 number of samples, 2 seed, 3 instance name, 4
		// mapping-function configuration file, 5 output path prefix.
		int T=Integer.valueOf(args[1]);//#Samples
		
		//Load the instance
		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		
		//Create the root node and the route for initialization
		Hashtable<Integer,Node> nodesToRoute=Instance.instance().getNodes();
		Hashtable<Integer,Node> routedNodes=new Hashtable<Integer,Node>(); 
		Route r=new Route();
		Node depot=Instance.instance().getNode(0);
		r.addNode(depot);
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(),depot);
		
		//Create the column warehouse
		VRPColumnWarehouse columnWarehouse=new VRPColumnWarehouse();
		
		//Create split
		ColumnStoringVRPSDSplit split=new ColumnStoringVRPSDSplit(columnWarehouse);
		
		IComparator evalComp=new EvalCompExpectedDist();
		
		//Current solutions
		ArrayList<Solution> sols=new ArrayList<Solution>();
		
		//Create xml writer
		BSSXMLExperimentBuilder builder=new BSSXMLExperimentBuilder();
		long cpuPhaseI=0;
		
		//Create Mapping Function Factory and generate mapping functions to be added to BSS
		SamplingMappingFunctionFactory factory=new SamplingMappingFunctionFactory(Long.valueOf(args[2]),split,evalComp);
		ArrayList<SamplingMappingFunction> functions=getSamplingFunctions(args[4],factory);
		
		//Take the name of the mapping functions for reporting purposes.
		String[] samplingFunctions=getSamplingFunctionsNames(functions);
		
		//Declare the number of functions to be used
		int nbSamplingFunctions=functions.size();
	
		//Initialize the Column IDs according to the number of functions;
		VRPColumn.setSamplingFunctions(nbSamplingFunctions);
		
		//Initialize counter for arrivals to mapping function barrier
		int t=0;
		
		//Initialize solution comparator
		SolEvalComparator comp=new SolEvalComparator(evalComp);
		
		//Register CPU time start
		StatCollector.instance().startTimer();
		// t counts function runs, but it is checked only after a full round. Runs are therefore T
		// rounded up to a multiple of the function count: T 10 with 3 functions gives 12. The list
		// is never empty, as getSamplingFunctions throws on a file without functions.
		while (t<T ){ 

			//Call each function in turn
			for(int f=0;f<functions.size();f++){
				// Tags the columns stored by the split with the index of the function that
				// produced them.
				columnWarehouse.setHeuristicIndex(f);
				Solution s;
				if (isRNN(functions.get(f))==false){
					// Each run gets shallow copies of the node tables, so one run cannot remove
					// nodes for the next. RNN variants start from the depot-only route, the others
					// from an empty one.
					s=functions.get(f).run(
							new Route(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
				}else{
					s=functions.get(f).run(
							r, (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
				}
					//The solution child (s) includes splits!
					if (sols.size()<nbSamplingFunctions){
						sols.add(s);
					}else{
						if(comp.compare(s,sols.get(f))<0){
			    			sols.set(f,s);
			    		}
				}
				t+=1;
			}	
			}
		
		//Register CPU time finish	
		StatCollector.instance().stopTimer();
		cpuPhaseI=StatCollector.instance().getTotalTime();
		
		//Sort array of Solutions
		Collections.sort(sols, new SolEvalComparator(evalComp));

		//Store the CPU time in the builder element.
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.sampling,cpuPhaseI);
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.sampling,getOF(sols.get(0)));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.sampling,sols.get(0).getNumberOfRoutes());
		
		//Store column statistics in builder
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.total, VRPColumn.getColumnCounter());
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.nonrepeated, columnWarehouse.getColumnCounter());

		//Add best solution found as the initial feasible solution
		ISetCoveringSolver hc=new VRPSetPartitioningSolver(1,Instance.instance().getN()-1);

		// The columns of the best sampled solution warm-start the set covering solver.
		ArrayList<IColumn> initialSolution=ColumnSelector.getColumns(sols.get(0), columnWarehouse);
		
		hc.warmUp(initialSolution);
		ArrayList<IColumn> columns=new ArrayList<IColumn>();
		Collection<IColumn> cols=columnWarehouse.getColumns();
		Iterator<IColumn> it=cols.iterator();	
		while(it.hasNext()){
			columns.add(it.next());
		}
		
		//RUN Set Covering Solver
		StatCollector.instance().startTimer();
		columns=(ArrayList<IColumn>)hc.solve(columns);
		StatCollector.instance().stopTimer();		
		long cpuPhaseII=StatCollector.instance().getTotalTime();		
	
		Solution s2=SolBuilder.buildSol(columns);
		// The set covering solution is appended after the sort, so it is written last.
		sols.add(s2);
		
		//Store data of set covering in BSSXML file
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.setCovering,cpuPhaseII);
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.setCovering,getOF(s2));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.setCovering,s2.getNumberOfRoutes());
		
		//Store best solution of every sampling function and the overall best solution to disk
		flushSolsToXML(new StringBuilder(String.valueOf(args[5])).append(buildConfigString(functions,T,Long.valueOf(args[2]))).append("-").append(args[3]).append(".xml").toString(), sols);
		
		//Print out metrics to xml file
		builder.setInstance(args[3]);
		builder.setConfig(buildConfigString(functions,T));
		builder.setSeed(args[2]);
		builder.setColumStats(columnWarehouse,samplingFunctions);
		builder.setSolStats(samplingFunctions,columns);

		// Unlike the solution file, this name omits the seed and instance, so runs differing only
		// in those share it.
		String name=new StringBuilder(String.valueOf(args[5])).append(buildConfigString(functions,T)).append(".xml").toString();
		flushMetricsToXML(name,builder.getExperiment());
		flushMetricsToXML2(new StringBuilder(String.valueOf(args[5])).append("OPLT2011.xml").toString(), builder.getExperiment());
	}
	
	/**
	 * Checks if is mapping function is RNN variant.
	 *
	 * @param samplingMappingFunction the sampling mapping function
	 * @return true, if is RNN
	 */
	private static boolean isRNN(SamplingMappingFunction samplingMappingFunction){
		// Any name containing "RNN" anywhere counts.
		if (samplingMappingFunction.getName().contains("RNN")){
			return true;
		}	
		return false;
		
	}

	/**
	 * Gets the sampling functions names.
	 *
	 * @param functions the functions
	 * @return the sampling functions names
	 */
	private static String[] getSamplingFunctionsNames(
			ArrayList<SamplingMappingFunction> functions) {
		String[] samplingFunctions=new String[functions.size()];
		for (int f=0;f<functions.size();f++){
			samplingFunctions[f]=functions.get(f).getName();
		}
		return samplingFunctions;
	}

	/**
	 * Gets the configuration of BSS in terms of the mapping functions to be employed by BSS.
	 *
	 * @param file the file
	 * @param factory the factory
	 * @return the sampling functions
	 */
	private static ArrayList<SamplingMappingFunction> getSamplingFunctions(String file,SamplingMappingFunctionFactory factory) {
		ArrayList<SamplingMappingFunction> functions=new ArrayList<SamplingMappingFunction>();

		try{
			//Initialize parser to retrieve mappingFunction name, RCL length, phi
			File configFile=new File(file);

			CSVParser parser = new CSVParser (new FileInputStream(configFile));
			parser.setCommentStart("#;!");
			parser.setEscapes("nrtf", "\n\r\t\f");
			boolean moreLines=true;
			while (moreLines){
				String[] line=parser.getLine();
				if  (line==null){
					break;
				}
				// Each line holds a name and two integers; lines starting with #, ; or ! are
				// comments. Any error stops the program, which cannot sample without its functions.
				functions.add(factory.build(line[0],Integer.valueOf(line[1]),Integer.valueOf(line[2])));
			}
			parser.close();
			if (functions.isEmpty())
				throw new IllegalArgumentException("No mapping function");
		}catch (Exception e){
			throw new IllegalArgumentException("Cannot read the mapping functions of " + file, e);
		}
		return functions;
	}
	
	
	/**
	 * Flush metrics to XML.
	 *
	 * @param outputFileName the output file name
	 * @param experiment the experiment
	 */
	private static void flushMetricsToXML(String outputFileName,Element experiment){
		//write the experiment to disk in xml format
		XMLExperimentWriter writer=new XMLExperimentWriter();
		writer.printExperiment(experiment, outputFileName
				,true);
	}
	
	private static void flushMetricsToXML2(String outputFileName,Element experiment){
		//write the experiment to disk in xml format
		XMLExperimentWriter writer=new XMLExperimentWriter();
		// A JDOM element can belong to only one parent, so it is detached before being written
		// again.
		experiment.detach();
		writer.printExperiment(experiment, outputFileName
				,true);
	}
	
	
	
	/**
	 * Gets the oF.
	 *
	 * @param sol the sol
	 * @return the oF
	 */
	private static double getOF(Solution sol){
		double of=0.0;
		// The objective is distance plus recourse; both metrics must hold Double values.
		of+=(Double)((Evaluation)sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);	
		of+=(Double)((Evaluation)sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.RECOURSE);
		
		return of;
	}

	/**
	 * Flush sols to xml.
	 *
	 * @param fileName the file name
	 * @param sols the sols
	 */
	public static void flushSolsToXML(String fileName,ArrayList<Solution> sols){
		Iterator<Solution> it=sols.iterator();
		while (it.hasNext()){		
			XMLSolWriter solWriter=new XMLSolWriter(fileName,true);
			solWriter.printSolution(it.next());
		}
	}
	
	/**
	 * Builds the config string.
	 *
	 * @param functions the functions
	 * @param T the t
	 * @return the string
	 */
	private static String buildConfigString(ArrayList<SamplingMappingFunction> functions,int T) {
		String config=null;
		// Example: functions A and B with T 100 give "BSS2({A.B}.100)". The seeded version gives
		// "BSS2({A.B}.100.7)" for seed 7.
		config="BSS2({";
		int top=functions.size()-1;
		for (int f=0;f<=top;f++){
			config+=functions.get(f).getName()+((f!=top)? ".":"");
		}
		config+="}."+T+")";
		return config;
	}
	
	/**
	 * Builds the config string.
	 *
	 * @param functions the functions
	 * @param T the t
	 * @param seed the seed
	 * @return the string
	 */
	private static String buildConfigString(ArrayList<SamplingMappingFunction> functions,int T,long seed) {
		String config=null;
		config="BSS2({";
		int top=functions.size()-1;
		for (int f=0;f<=top;f++){
			config+=functions.get(f).getName()+((f!=top)? ".":"");
		}
		config+="}."+T+"."+seed+")";
		return config;
	}
}
