package zenriDex;

/**
 * Set of types of solution attributes (parameters)
 * 
 *	Possible inputs:
 *		- EVALUATION: attribute that saves evaluate of solution  
 *	
 */ 
public enum ESolutionAttribute {
	/**
	 * STAT_TAG keys the stat tag of a solution, kept alongside its evaluation.
	 */
	EVALUATION, STAT_TAG
	
}
