/*
 * Pilot method over nearest-neighbor extension. At each step, up to CANDIDATES nodes ranked by
 * NNFinder from the master route's last node are each appended to a copy of the master. Each copy
 * is completed with NN, split into a Solution and compared. The winner's node is committed and the
 * loop continues until no node is unrouted, changing the caller's tables.
 */
package heuristics;

import heuristics.Parameters.IntParam;

import java.util.Hashtable;

import dradeRex.ISplittingProcedure;

import zenriDex.ESolutionAttribute;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class PilotNN extends ParametricHeuristic {
	private ISplittingProcedure clusteringProcedure;
	private IComparator comparator;
	private NN nnHeuristic;

	public PilotNN(ParamSet params, ISplittingProcedure clusteringProcedure, IComparator comparator) {
		super(params);
		this.clusteringProcedure = clusteringProcedure;
		this.comparator = comparator;
		this.nnHeuristic = new NN();
	}

	@SuppressWarnings("unchecked")
	public Solution run(Route initialRoute,	Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes) {
		Route masterSolution = initialRoute.clone();
		Route bestPilotSolution = null;
		Solution bestSolution = null;
		Node bestMove = null;
		
		//Pilot solution construction
		while(nodesToRoute.size()>0) {
			// K is the smaller of CANDIDATES and the nodes left. For example, CANDIDATES=5 with 2
			// nodes left tries k=1 and k=2.
			int K = Math.min(paramSet.getParam(IntParam.CANDIDATES), nodesToRoute.size());
			// The anchor is read once per step because the master changes only after all K trials.
			Node lastNode = masterSolution.getNode(masterSolution.getSize()-1);
			for(int k=1; k<=K; k++) {
				Route pilotSolution = masterSolution.clone();

				Node nn = NNFinder.findNN(lastNode, routedNodes, k).getNode();
				// Shallow copies let each trial and the NN completion move nodes without touching
				// the real tables.
				Hashtable<Integer, Node> nodesToRouteAux = (Hashtable<Integer, Node>)nodesToRoute.clone();
				Hashtable<Integer, Node> routedNodesAux =  (Hashtable<Integer, Node>)routedNodes.clone();
				pilotSolution.addNode(nn);
				int nnKey = nn.getKey();
				routedNodesAux.put(nnKey, nodesToRouteAux.remove(nnKey));
				//Complete the k-th pilot solution
				Route TSPTour = nnHeuristic.run(pilotSolution.clone(), nodesToRouteAux, routedNodesAux);
				//Split the TSP Tour obtained
				Solution s = clusteringProcedure.split(TSPTour);

				// The first trial seeds the best, and later trials win only on BETTER, so ties
				// keep the smaller k.
				if(k==1) {
					bestSolution = s;
					bestPilotSolution = pilotSolution;
					bestMove = nn; 					 
				} else {
					if(comparator.compare(s.getAttribute(ESolutionAttribute.EVALUATION), bestSolution.getAttribute(ESolutionAttribute.EVALUATION)) == EComparisonResult.BETTER) { 
						bestSolution = s;
						bestPilotSolution = pilotSolution;
						bestMove = nn;
					}
				}
			}
			// Committing the best appended node grows the master by one and shrinks nodesToRoute,
			// which makes the loop advance.
			masterSolution = bestPilotSolution;
			int bestMoveKey = bestMove.getKey();     
			routedNodes.put(bestMoveKey, nodesToRoute.remove(bestMoveKey));
		}
		// This is the split of the best tour found in the last step, or null if there was nothing
		// to route.
		return bestSolution;
	}
}
