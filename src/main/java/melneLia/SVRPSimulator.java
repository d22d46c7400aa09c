package melneLia;

import zenriDex.Instance;
import zenriDex.Solution;

/**
 * The Interface SVRPSimulator.
 */
public interface SVRPSimulator {
	
	/**
	 * Evaluate solution.
	 *
	 * @param instance the instance
	 * @param sol the sol
	 * @param replications the replications
	 * @param newRealizations the new realizations
	 * @return true, if successful
	 */
	boolean evaluateSolution(Instance instance,Solution sol,int replications,boolean newRealizations);
	
	/**
	 * Prints the realizations.
	 */
	public void printRealizations();
}
