package msh;

import heuristics.EComparisonResult;
import heuristics.IComparator;
import heuristics.IRoutingProcedure;
import heuristics.ParamSet;
import heuristics.ParametricHeuristic;
import heuristics.RoutingClusteringHeuristic;
import heuristics.Parameters.IntParam;

import java.util.Hashtable;

import dradeRex.ISplittingProcedure;

import zenriDex.ESolutionAttribute;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Samples ITERATIONS route-first/cluster-second solutions: a tour by the routing procedure, then
 * its split. Each iteration works on copies of the route and tables it is given.
 */
public class SamplingMappingFunction extends ParametricHeuristic {
	private RoutingClusteringHeuristic heuristic;
	private IComparator comparator;

	public SamplingMappingFunction(ParamSet params, IRoutingProcedure routingProcedure, ISplittingProcedure splittingProcedure, IComparator comparator) {
		super(params);
		this.heuristic = new RoutingClusteringHeuristic(routingProcedure, splittingProcedure);
		this.comparator = comparator;
	}

	/**
	 * Returns the best split solution by the comparator; a later one replaces it only when BETTER.
	 */
	public Solution run(Route initialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		Solution best = null;
		for (int it = 0; it < paramSet.getParam(IntParam.ITERATIONS); it++) {
			Solution s = heuristic.run(initialRoute, nodesToRoute, routedNodes);
			if (best == null || comparator.compare(s.getAttribute(ESolutionAttribute.EVALUATION),
					best.getAttribute(ESolutionAttribute.EVALUATION)) == EComparisonResult.BETTER) {
				best = s;
			}
		}
		return best;
	}
}
