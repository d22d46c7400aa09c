package jCW;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Deterministic selection of the top savings in the list.
 * Unless sorting is requested, the Savings list is assumed to be sorted in decreasing order.
 *
 */
public class TopOfTheListSelector implements IJCWSavingsSelector{
	
	/**
	 * False by default, so the list is trusted to arrive best-first, as GeometricSavingsCalculator
	 * returns it.
	 */
	private boolean sort = false;

	public TopOfTheListSelector(){
		
	}

	@Override
	public Savings selectSavings(ArrayList<Savings> savingsList) {
		if (sort){
			// The Collections gives an increase order of savings (worst -> best)
			Collections.sort(savingsList);
			// We must reverse the list of savings (best -> worst) to act upon it
			Collections.reverse(savingsList);
		}
		// Always index 0, and an empty list throws IndexOutOfBoundsException.
		return savingsList.get(0);
	}

	@Override
	public void savingsAreSorted(boolean sort) {
		this.sort = sort;
	}
}
