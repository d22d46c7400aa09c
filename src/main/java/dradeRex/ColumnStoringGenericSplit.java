package dradeRex;

import java.util.ArrayList;
import java.util.Iterator;

import weldaRa.ColumnGenerator;
import weldaRa.IColumnWarehouse;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * 
 * Extended arcs should be placed at the end of the sequence. (Ex: (2,3,4)+(5)) 

 *
 */
public class ColumnStoringGenericSplit implements ISplittingProcedure, ColumnGenerator {
	
	/** sequence used for the split*/
	protected ArrayList<Node> tspTourNodes;
	
	/** map of ids of the nodes associated with pos in sequence*/
	protected ArrayList<Integer> tspTourIds;

	/** Forward labels*/
	protected double[] V;
	
	/** Predecesor labels*/
	protected int[] P;

	/** stored evaluation of arcs associated with labels. If predecessor is set and then successor, it's reset.*/
	protected ArcEvaluation[] E;
	
	/** the methods that should be implemented to verify how the user evaluates an arc*/
	private ArcEvaluator arcEvaluator;
	
	/** Keeps track of the arcs evaluated during the split */
	private VRPColumnWarehouse cw;
	
	/**
	 * The warehouse is created once, so columns accumulate across every split run on this
	 * instance.
	 */
	public ColumnStoringGenericSplit(ArcEvaluator arcEvaluator) {
		this.arcEvaluator = arcEvaluator;
		cw = new VRPColumnWarehouse();
	}

	public Solution split(Route r) {
		//Remove the last element which is the depot and store in a map with id
		tspTourNodes = (ArrayList<Node>)r.getSequence().clone();
		tspTourNodes.remove(tspTourNodes.size()-1);
		buildTSPTourIds();
		// run
		run();
		//Retrieve solution
		return retrieveSol();
	}
	
	/** build the map of tsp tour ids associated with nodes order
	 * @return
	 */
	private ArrayList<Integer> buildTSPTourIds() {
		Iterator<Node> it = tspTourNodes.iterator();
		tspTourIds = new ArrayList<Integer>();
		while (it.hasNext()) {
			tspTourIds.add(it.next().getId());
		}
		return tspTourIds;
	}
	
	
	/** Runs the dynamic programming procedure to split the giant tour, storing feasible columns along the way*/
	protected  void run(){	
		// First initialize labels
		int size = tspTourIds.size();
		V = new double[size];
		P = new int[size];
		E = new ArcEvaluation[size];
		V[0] = 0;
		// Each position starts with predecessor i-1 and the evaluation of its single-customer
		// route. This fallback is used if no route ever improves V[i].
		for (int i = 1; i < V.length; i++) {
			V[i] = Double.MAX_VALUE;
			ArrayList<Integer> r = new ArrayList<Integer>();
			r.add(tspTourIds.get(i));
			ArcEvaluation e = arcEvaluator.evaluateArc(r, null);
			E[i] = e;
			P[i] = i-1;
		}
		
		for(int i = 1; i < tspTourNodes.size(); i++) {

			ArrayList<Integer> columnSequence = new ArrayList<Integer>();
			// Initial capacity for up to size ids and size-1 commas. The builder grows if ids have
			// several digits.
			StringBuilder columnKey = new StringBuilder(size + size - 1); //needs to store a string with tour IDs and commas
			ArcEvaluation e = null;
			int j = i;
			
			// e is null on the first step, so i == j is tested first. After that, the previous
			// evaluation decides whether to keep extending.
			while(i == j || (e.arcIsExtendible() && j < tspTourNodes.size())) { //Might be worth considering infeasible columns to still keep generating (where feasible arcs are added)
				columnSequence = new ArrayList<Integer>(columnSequence); 
				columnSequence.add(tspTourIds.get(j));
				columnKey.append(String.valueOf(tspTourIds.get(j))); //Concatenate str of customer id for future references
				
				// Passing the evaluation of route i..j-1 lets the evaluator build on it.
				e = arcEvaluator.evaluateArc(columnSequence, e);
				
				if (e.arcIsFeasible()) {
					
					//Store the new column:
					VRPColumn newColumn = new VRPColumn();
					newColumn.setSequence((ArrayList<Integer>) columnSequence.clone());
					newColumn.setCost(e.getArcCost());
					
					cw.storeColumn(columnKey.toString(), newColumn);
					
					// Bellman relaxation: route i..j placed after the best split of 1..i-1. For
					// example, i=3, j=4, V[2]=10, cost 5 and old V[4]=20 give V[4]=15 and P[4]=2.
					if(V[i-1] + e.getArcCost() < V[j]) { //If it's better than before, store it as the best arc
						V[j] = V[i-1] + e.getArcCost();
						P[j] = i-1;
						E[j] = e;
					}
				}
				
				j ++;
				columnKey.append(",");
			}
		}
	}
	
	/** retrieve the solution by backtracking the optimal path for the split
	 * @return
	 */
	protected Solution retrieveSol(){
		Solution s = new Solution();
		int pointer = tspTourNodes.size()-1;
		int predecessor =P[pointer]+1;
		int nodesToRoute = tspTourNodes.size()-1;
		while(nodesToRoute>0){
			predecessor =P[pointer]+1;
			Node node=tspTourNodes.get(0);
			Route newRoute=new Route();
			newRoute.addNode(node);
			for (int i=predecessor;i<=pointer;i++){
				newRoute.addNode(tspTourNodes.get(i));
				nodesToRoute--;
			}
			newRoute.addNode(tspTourNodes.get(0));
			// E[pointer] holds the evaluation of the chosen route ending at pointer.
			newRoute.setAttribute(ERouteAttribute.EVALUATION, E[pointer]);
			s.addRoute(newRoute);
			pointer=predecessor-1;
		}
		Evaluation eval = new Evaluation();
		// V at the last position is the total cost of the best split.
		eval.setMetric(EMetric.DISTANCE, V[tspTourNodes.size()-1]);
		s.setAttribute(ESolutionAttribute.EVALUATION, eval);
		// Routes were built from last to first, so they are reversed into tour order.
		s.reverseRoutes();
		return s;
	}


	public IColumnWarehouse getColumns() {
		return cw;
	}
}
