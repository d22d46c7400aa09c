/*
 * Runs the two phases of a multi-space sampling experiment and returns their results as an XML
 * element. It builds an open route holding only the depot, plus tables of routed and unrouted
 * nodes, then reads the sampling functions from a CSV file. The functions run round-robin, each on
 * fresh clones of those tables, while the split stores each route it cuts as a column in its
 * warehouse. After each function's best solution is kept, a set-partitioning solver chooses among
 * the stored columns. The builder receives the timings, objective values, route counts and column
 * statistics of both phases.
 */
package msh;

import com.Ostermiller.util.CSVParser;

import gallaTia.BSSXMLExperimentBuilder;

import heuristics.IComparator;
import heuristics.SolEvalComparator;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import org.jdom.Element;

import weldaRa.ColumnSelector;
import weldaRa.IColumn;
import weldaRa.ISetCoveringSolver;
import weldaRa.SolBuilder;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import weldaRa.VRPSetPartitioningSolver;

import dradeRex.ArcEvaluator;
import dradeRex.ColumnStoringGenericSplit;

import statCollector.StatCollector;

import zenriDex.EMetric;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Multi-space sampling heuristic over any arc evaluator: msh.BSS's sampling and set-partitioning
 * phases with the generic column-storing split, whose solutions carry DISTANCE only.
 */
public class MSH {

	/**
	 * Arguments: 1 number of samples, 2 seed, 3 instance name, 4 mapping-function file; the
	 * instance args[0] must be loaded already. With warmStart, set partitioning starts from the
	 * best sampled solution.
	 *
	 * @return the experiment element, with no parent
	 */
	@SuppressWarnings("unchecked")
	public static Element run(String[] args, ArcEvaluator arcEvaluator, IComparator comparator, boolean warmStart) {
		// T counts runs over all functions, but the inner loop always finishes a whole round
		// before t is tested again, so the real count rounds up to a multiple of the function
		// count: T=20 with 3 functions gives 7 rounds, 21 runs.
		int T = Integer.valueOf(args[1]);
		// Must run before sampling, because NNFinder walks the neighbour lists this fills in
		// ascending order of distance.
		Instance.instance().setInsertions();
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
		// The open route [depot], with the depot moved from the unrouted table to the routed one,
		// is the state NN extends from its last node.
		Route r = new Route();
		Node depot = Instance.instance().getNode(0);
		r.addNode(depot);
		nodesToRoute.remove(depot.getKey());
		routedNodes.put(depot.getKey(), depot);

		ColumnStoringGenericSplit split = new ColumnStoringGenericSplit(arcEvaluator);
		VRPColumnWarehouse columnWarehouse = (VRPColumnWarehouse) split.getColumns();
		SamplingMappingFunctionFactory factory = new SamplingMappingFunctionFactory(Long.valueOf(args[2]), split, comparator);
		ArrayList<SamplingMappingFunction> functions = new ArrayList<SamplingMappingFunction>();
		try {
			// Lines "name,RCL length,iterations"; a bad line stops the program.
			CSVParser parser = new CSVParser(new FileInputStream(args[4]));
			// With the Ostermiller parser, a line starting with any of #, ; or ! is skipped as a
			// comment.
			parser.setCommentStart("#;!");
			for (String[] line = parser.getLine(); line != null; line = parser.getLine()) {
				functions.add(factory.build(line[0], Integer.valueOf(line[1]), Integer.valueOf(line[2])));
			}
			parser.close();
			// This throw is caught just below, so an empty file, a short line and a bad number all
			// reach the caller as one IllegalArgumentException naming the file.
			if (functions.isEmpty())
				throw new IllegalArgumentException("No mapping function");
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read the mapping functions of " + args[4], e);
		}
		String[] samplingFunctions = new String[functions.size()];
		// Names are joined by dots and closed at the end with the run count, e.g. RNI(3,10) and
		// RNN(3,10) with T=20 give MSH({RNI(3,10).RNN(3,10)}.20).
		String config = "MSH({";
		for (int f = 0; f < functions.size(); f++) {
			samplingFunctions[f] = functions.get(f).getName();
			config += samplingFunctions[f] + ((f < functions.size() - 1) ? "." : "");
		}
		// The number of functions is set on VRPColumn before sampling, that is, before the split
		// stores any column.
		VRPColumn.setSamplingFunctions(functions.size());

		// Sampling: each function in turn keeps its best solution, until T runs are done.
		SolEvalComparator solComparator = new SolEvalComparator(comparator);
		ArrayList<Solution> sols = new ArrayList<Solution>();
		StatCollector.instance().startTimer();
		for (int t = 0; t < T;) {
			for (int f = 0; f < functions.size(); f++, t++) {
				// The warehouse is given the index of the running function before the split stores
				// that run's columns.
				columnWarehouse.setHeuristicIndex(f);
				// Only functions whose name contains RNN get the shared [depot] route; the others
				// get an empty route, which RandomizedGI seeds itself.
				Route initialRoute = functions.get(f).getName().contains("RNN") ? r : new Route();
				// Clones are passed because the routing procedures move nodes from one table to
				// the other, and every run must start from the same two tables.
				Solution s = functions.get(f).run(initialRoute, (Hashtable<Integer, Node>) nodesToRoute.clone(),
						(Hashtable<Integer, Node>) routedNodes.clone());
				// The first round fills sols in function order, so later index f always holds
				// function f's best; a replacement needs a strictly better comparison.
				if (sols.size() < functions.size()) {
					sols.add(s);
				} else if (solComparator.compare(s, sols.get(f)) < 0) {
					sols.set(f, s);
				}
			}
		}
		StatCollector.instance().stopTimer();
		// Ascending order by the comparator puts the best solution first, and that first solution
		// is both reported and used for the warm start.
		Collections.sort(sols, solComparator);
		BSSXMLExperimentBuilder builder = new BSSXMLExperimentBuilder();
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.sampling, StatCollector.instance().getTotalTime());
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.sampling, getOF(sols.get(0)));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.sampling, sols.get(0).getNumberOfRoutes());
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.total, VRPColumn.getColumnCounter());
		builder.setColumTag(BSSXMLExperimentBuilder.ColumnTag.nonrepeated, columnWarehouse.getColumnCounter());

		// Set partitioning over every stored column.
		ISetCoveringSolver hc = new VRPSetPartitioningSolver(1, Instance.instance().getN() - 1);
		if (warmStart) {
			hc.warmUp(ColumnSelector.getColumns(sols.get(0), columnWarehouse));
		}
		StatCollector.instance().startTimer();
		// The solver gets its own list copy of the warehouse's columns.
		ArrayList<IColumn> columns = (ArrayList<IColumn>) hc.solve(new ArrayList<IColumn>(columnWarehouse.getColumns()));
		StatCollector.instance().stopTimer();
		Solution s2 = SolBuilder.buildSol(columns);
		builder.setCPU(BSSXMLExperimentBuilder.PhaseTag.setCovering, StatCollector.instance().getTotalTime());
		builder.setOF(BSSXMLExperimentBuilder.PhaseTag.setCovering, getOF(s2));
		builder.setRoutes(BSSXMLExperimentBuilder.PhaseTag.setCovering, s2.getNumberOfRoutes());

		builder.setInstance(args[3]);
		builder.setConfig(config + "}." + T + ")");
		builder.setSeed(args[2]);
		builder.setColumStats(columnWarehouse, samplingFunctions);
		builder.setSolStats(samplingFunctions, columns);
		return builder.getExperiment();
	}

	/**
	 * The solution must carry an EVALUATION attribute with a DISTANCE metric, or the cast fails.
	 */
	private static double getOF(Solution sol) {
		return (Double) ((Evaluation) sol.getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
	}
}
