/*
 * Pilot method over greedy insertion. At each step it tries up to CANDIDATES ranked insertions
 * into copies of the master route. It completes each trial with GI, splits the resulting tour, and
 * compares the Solution evaluations. The best trial's single insertion is then committed to the
 * master, and the step repeats until no nodes remain. The caller's nodesToRoute and routedNodes
 * are changed as nodes are committed.
 */
package heuristics;

import heuristics.Parameters.IntParam;

import java.util.Hashtable;

import dradeRex.ISplittingProcedure;

import utilities.IntConstants;

import zenriDex.ESolutionAttribute;
import zenriDex.Insertion;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class PilotGI extends ParametricHeuristic {
	private ISplittingProcedure clusteringProcedure;
	private InsertionFinder finder;
	private IComparator comparator;
	GI giHeuristic;

	public PilotGI(ParamSet params, 
			ISplittingProcedure clusteringProcedure, IComparator comparator, InsertionFinder finder) {
		super(params);
		this.clusteringProcedure = clusteringProcedure;
		this.comparator = comparator;
		this.finder = finder;
		this.giHeuristic = new GI(this.finder);
	}

	@SuppressWarnings("unchecked")
	public Solution run(Route initialRoute,	Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		Route masterSolution = initialRoute.clone();
		Route bestPilotSolution = null;
		Solution bestSolution = null;
		Insertion bestMove = null;
		
		//Pilot solution construction
		while(nodesToRoute.size()>0) {
			System.out.println("Master Solution:");
			masterSolution.printSequence(IntConstants.LOW_VERBOSE);
			System.out.println("--- t ---");
			// The number of nodes left caps K. With CANDIDATES=3 and 2 unrouted nodes, k runs
			// 1..2, so findInsertion never asks for a rank beyond its neighbor list.
			int K = Math.min(paramSet.getParam(IntParam.CANDIDATES), nodesToRoute.size());
			for(int k=1; k<=K; k++) {
				// Each candidate starts from its own clone of the master route.
				Route pilotSolution = masterSolution.clone();
				//Select the k-th node
				Insertion insertion = finder.findInsertion(pilotSolution, routedNodes, nodesToRoute, k);
				//Insert k-th node into the pilot solution
				Hashtable<Integer, Node> nodesToRouteAux = (Hashtable<Integer, Node>)nodesToRoute.clone();
				// These are shallow Hashtable copies. The trial and GI can move nodes between them
				// while the real tables stay unchanged until the best move is committed.
				Hashtable<Integer, Node> routedNodesAux =  (Hashtable<Integer, Node>)routedNodes.clone();
				pilotSolution.insertNode(insertion.getPosition(), insertion.getNode());
				int nodeKey = insertion.getNode().getKey();
				routedNodesAux.put(nodeKey, nodesToRouteAux.remove(nodeKey));
				
				System.out.println("PilotSolution "+k);
				pilotSolution.printSequence(IntConstants.LOW_VERBOSE);
				//Complete the k-th pilot solution
				Route TSPTour = giHeuristic.run(pilotSolution.clone(), nodesToRouteAux, routedNodesAux);
				System.out.println("TSP Tour");
				TSPTour.printSequence(IntConstants.LOW_VERBOSE); 
				//Split the TSP Tour obtained
				Solution s = clusteringProcedure.split(TSPTour);
				
				// The first candidate seeds the best. Later ones replace it only on BETTER, so
				// EQUAL or INDETERMINATE keep the lower-k choice.
				if(k==1) {
					bestSolution = s;
					bestPilotSolution = pilotSolution;
					bestMove = insertion;
				} else {
					//Compare with the best solution
					if(comparator.compare(s.getAttribute(ESolutionAttribute.EVALUATION), bestSolution.getAttribute(ESolutionAttribute.EVALUATION)) == EComparisonResult.BETTER) {
						bestSolution = s;
						bestPilotSolution = pilotSolution;
						bestMove = insertion;
					}
				}
			}
			// The chosen pilot route, one node longer, becomes the master. Moving its node into
			// routedNodes shrinks the loop and makes the next findInsertion measure against it.
			masterSolution = bestPilotSolution;
			int bestMoveKey = bestMove.getNode().getKey();
			routedNodes.put(bestMoveKey, nodesToRoute.remove(bestMoveKey));
		}
		// The returned value is the split of the best tour from the final step; it is null if
		// nodesToRoute was empty on entry.
		return bestSolution;
	}
}
