package jCW;

import java.util.ArrayList;
import java.util.Collections;

import randomGenerator.RandomGenerator;

/**
 * Randomly choose a Savings object from the K top Savings objects from the savings list.
 * <br/>
 * <br/>
 * Unless sorting is requested, the Savings list is assumed to be sorted in decreasing order.
 *
 */
public class RandomSelector implements IJCWSavingsSelector {
	
	private boolean sort = false;
	/**
	 * With K = 1 only the top savings can be drawn. The constructor replaces it.
	 */
	private int K = 1;
	private RandomGenerator rndGen;
	
	public RandomSelector(RandomGenerator rndGen, int K){
		this.rndGen = rndGen;
		this.K  = K;
	}
	
	@Override
	public Savings selectSavings(ArrayList<Savings> savingsList) {
		// The caller's list is sorted in place, so its order changes for every later user.
		if (sort){
			// The Collections gives an increase order of savings (worst -> best)
			Collections.sort(savingsList);
			// We must reverse the list of savings (best -> worst) to act upon it
			Collections.reverse(savingsList);
		}
		// The upper bound is min(size-1, K-1): K = 10 with 4 savings limits the draw to indices 0
		// to 3.
		int index = rndGen.nextInt(0, Math.min(savingsList.size()-1, K-1));
		return savingsList.get(index);
	}
	
	@Override
	public void savingsAreSorted(boolean sort) {
		this.sort = sort;
	}

	public void setK(int K) {
		this.K = K;
	}
}
