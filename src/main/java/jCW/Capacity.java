package jCW;

import java.util.HashMap;

import zenriDex.ERouteAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.Instance;
import zenriDex.Route;

/**
 * Capacity constraint: the load of the merged route must not exceed the vehicle capacity
 *
 */
public class Capacity implements IJCWConstraint {

	@Override
	public boolean checkConstraint(Route r_i, Route r_j, Savings savings, Instance instance) {
		double load_i = (double) r_i.getAttribute(ERouteAttribute.LOAD);
		double load_j = (double) r_j.getAttribute(ERouteAttribute.LOAD);
		// Capacity always comes from vehicle type 1, key 1, the same type DCVRPRouteMerger stamps
		// on merged routes.
		double Q = (double) ((HashMap<Integer,Double>) instance.getVehicleType(1).getAttribute(EVehicleAttribute.Q)).get(1);
		// Equality passes: loads 4 and 6 with Q = 10 are accepted.
		if (load_i + load_j <= Q){
			return true;
		}else{
			return false;
		}
	}

}
