package ima.uco.fr.knapsack;

import ima.uco.fr.outils.optim.Solution;

/**
 * This interface is to be implemented by any
 * solver that solves a Knapsack Problem instance
 * 
 *
 */
public interface KnapsackSolver {
	/**
	 * Solves a Knapsack Problem instance. 
	 * The particularities of the considered 
	 * Knapsack Problem would be given in the
	 * constructor of each class.
	 * 
	 * @return An instance of class Solution 
	 * containing the result of the solving process
	 */
	Solution solve();
}
