package jCW;

import java.util.ArrayList;

import zenriDex.Instance;
import zenriDex.Solution;

/**
 * Interface that represents the Savings Calculation related to the Clarke and Wright Algorithm
 *
 */
public interface IJCWSavingsCalculator {

	/**
	 * @param solution The solution the acted upon
	 * @param instance the problem instance to be acted upon
	 * @return An ArrayList of the Savings objects
	 */
	public ArrayList<Savings> calculateSavings(Solution solution, Instance instance);
}
