package dradeRex;

import java.util.ArrayList;
import java.util.Iterator;

import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * This is the base class for all split procedures that rely on Bellman's Algorithm.
 * It implements an overall structure for these splits.
 * 
 * Carefully notice that every route returned has a depot at position 0, for example:
 * 
 * 0 - 1 - 2 -  3 - 4 -  5  -  6 -  0
 * 0   1   2    3   4    5     6    7
 *
 */
public abstract class BasicSplitProcedure implements ISplittingProcedure {
	/** labels of the dynamic programming procedure*/
	protected BellmanLabels labels;
	
	/** sequence used for the split*/
	protected ArrayList<Node> tspTourNodes;
	
	/** map of ids of the nodes associated with pos in sequence*/
	protected ArrayList<Integer> tspTourIds;
	
	
	@Override
	public Solution split(Route r) {
		//Remove the last element which is the depot and store in a map with id
		tspTourNodes = (ArrayList<Node>)r.getSequence().clone();
		// The closing depot is dropped, so position 0 is the only depot and positions 1..n are the
		// customers to split.
		tspTourNodes.remove(tspTourNodes.size()-1);
		buildTSPTourIds();
		// run
		run();
		//Retrieve solution
		return retrieveSol();
	}
	
	/** build the map of tso tour ids associated with nodes order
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

	/** Runs the dynamic programming procedure to split the giant tour*/
	protected  void run(){	
		// First initialize labels
		initializeLabels();
		initializeVariables();

		// Starts at 1 because position 0 is the depot. For each start i, the route i..j grows
		// until it turns infeasible or the tour ends.
		for(int i = 1; i < tspTourNodes.size(); i++) {
			int j = i;
			// Route accumulators restart for every start position.
			initializeVariables();
			// The loop test runs before node j is added. The second test below, after
			// updateVariables, decides whether route i..j may update labels.
			while(arcIsFeasible(i,j) && j < tspTourNodes.size()) {  
				updateVariables(i,j);
				if (arcIsFeasible(i,j)) {
					if(labelsAreToUpdate(i,j)) {
						updateLabels(i,j);
					}
				}
				j ++;
			}
		}
	}
	
	
	/** retrieve the solution by backtracking the optimal path for the split
	 * @return
	 */
	protected Solution retrieveSol(){
		Solution s = new Solution();
		// Backtracks from the last position. The route ending at pointer covers
		// P[pointer]+1..pointer. For example, with 6 customers, P[6]=3 and P[3]=0 give routes
		// 4..6, then 1..3.
		int pointer = tspTourNodes.size()-1;
		int predecessor =labels.P[pointer]+1;
		// Counts the customers still unplaced. The loop ends once positions 1..n are all in a
		// route.
		int nodesToRoute = tspTourNodes.size()-1;
		while(nodesToRoute>0){
			predecessor =labels.P[pointer]+1;
			Node node=tspTourNodes.get(0);
			Route newRoute=new Route();
			newRoute.addNode(node);
			for (int i=predecessor;i<=pointer;i++){
				newRoute.addNode(tspTourNodes.get(i));
				nodesToRoute--;
			}
			newRoute.addNode(tspTourNodes.get(0));
			setRouteAttributes(newRoute,predecessor,pointer);
			s.addRoute(newRoute);
			pointer=predecessor-1;
		}
		setSolutionAttributes(s);
		// Routes were collected from last to first, so they are reversed to follow the tour order.
		s.reverseRoutes();
		return s;
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods to be overriden by specific implementations of the split procedures
	////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/** construct and initialize the labels
	 * 
	 */
	protected abstract void initializeLabels();
	
	/** updates the labels
	 * @param i index of first node of route
	 * @param j index of last node of route
	 */
	protected abstract void updateLabels(int i, int j);
	
	
	/** @return true if labels should be updated with current variables and position, false otherwise.
	 * @param i index of first node of route
	 * @param j index of last node of route
	 */
	protected abstract boolean labelsAreToUpdate(int i, int j);


	/** initialize variables
	 * 
	 */
	protected abstract void initializeVariables();

	
	/** updates the variables with the node on position j 
	 * @param i index of first node of route
	 * @param j index of last node of route
	 */
	protected abstract void updateVariables(int i, int j);
	
	/** @return true is the sequence  i...j of nodes on TSP tour are feasible*/
	protected abstract boolean arcIsFeasible(int i, int j);

	/**
	 * Set the attributes of a route.
	 * @param route - the route 
	 * @param start - the index of the first node
	 * @param end - the index of the last node
	 */
	protected abstract void setRouteAttributes(Route route, int start, int end);
	
	
	/**
	 * Set the attributes of the solution s
	 * @param s
	 */
	protected abstract void setSolutionAttributes(Solution s);
}
