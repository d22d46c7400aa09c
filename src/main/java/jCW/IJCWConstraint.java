package jCW;

import zenriDex.Instance;
import zenriDex.Route;

/**
 * Interface that represents Constraints related to Clarke and Wright Algorithm
 *
 */
public interface IJCWConstraint {
	
	/**
	 * True when merging r_i and r_j through this savings is allowed.
	 */
	public boolean checkConstraint(Route r_i, Route r_j, Savings savings,Instance instance);
}
