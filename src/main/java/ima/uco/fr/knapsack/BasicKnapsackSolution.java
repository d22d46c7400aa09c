package ima.uco.fr.knapsack;

import ima.uco.fr.outils.optim.Solution;

/**
 * This class is the most basic implementation of the class Solution
 * for the Knapsack Problem 
 *
 */
public class BasicKnapsackSolution implements Solution {
	/**
	 * Indexed by object number. Every entry starts false, so no object is selected.
	 */
	private boolean[] selectedObjects;
	/**
	 * Set only through setValue, and never derived from the selection. It stays 0 until set.
	 */
	double knapsackValue;
	
	public BasicKnapsackSolution(int nbObjects){
		selectedObjects = new boolean[nbObjects];
	}
	
	/**
	 * object must be in [0, nbObjects), or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void addObject(int object){
		selectedObjects[object] = true;
	}

	public void dropObject(int object){
		selectedObjects[object] = false;
	}
	
	public boolean isIn(int object){
		return selectedObjects[object];
	}
	
	@Override
	public BasicKnapsackSolution clone() {
		return null;
	}

	public void setValue(double value) {
		knapsackValue = value;
	}

	public double getValue() {
		return knapsackValue;
	}
}
