package jCW;

import zenriDex.Instance;
import zenriDex.Route;

/**
 * Interface that represents the Route Merge rule related to the Clarke and Wright Algorithm
 *
 */
public interface IJCWRouteMerger {

	/**
	 * @param r_i   representative route of the tail node of the Savings object
	 * @param r_j   representative route of the head node of the Savings object
	 * @param s     Savings to be acted upon
	 * @param inst  Instance object to be acted upon
	 * @return	    Route resulting from merging two routes according to the Savings Object between their representative routes 
	 */
	public Route merge(Route r_i, Route r_j, Savings s, Instance inst);
}
