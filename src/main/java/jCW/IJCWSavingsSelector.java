package jCW;

import java.util.ArrayList;

/**
 * Interface that represents the Savings Selection rule related to the Clarke and Wright Algorithm
 *
 */
public interface IJCWSavingsSelector {

	/**
	 * @param savingsList Savings list to be acted upon
	 * @return Selected Savings object from the list according to the criterion
	 */
	public Savings selectSavings(ArrayList<Savings> savingsList);
	
	/**
	 * @param sort whether the Savings list is to be sorted before a selection
	 */
	public void savingsAreSorted(boolean sort);
	
}
