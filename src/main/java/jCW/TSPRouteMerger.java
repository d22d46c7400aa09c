package jCW;

import zenriDex.Instance;
import zenriDex.Route;

/**
 * Merge two routes by the parallel savings technique for the TSP
 *
 */
public class TSPRouteMerger extends DefaultRouteMerger {

	/**
	 * Sets nothing, so merged routes carry no load, distance or vehicle type.
	 */
	@Override
	protected void setRouteAttributes(Route r_i, Route r_j, Route r, Savings s, Instance instance) {
		
	}

}
