/*
 * Fills in the merged route's attributes once the base merger has built its node sequence. Load
 * and service time are summed, distance is the two route lengths minus the savings, and vehicle
 * type is fixed to 1.
 */
package jCW;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Route;

/**
 * Merge two routes by the parallel savings technique for the Distance Constrained VRP
 *
 */
public class DCVRPRouteMerger extends DefaultRouteMerger  {

	@Override
	protected void setRouteAttributes(Route r_i, Route r_j, Route r, Savings savings, Instance instance) {
		double q_i = (double) r_i.getAttribute(ERouteAttribute.LOAD);
		double q_j = (double) r_j.getAttribute(ERouteAttribute.LOAD);
		r.setAttribute(ERouteAttribute.LOAD, new Double(q_i+q_j));		
		Evaluation eval = new Evaluation();
		double l_i  = (double) ((Evaluation)r_i.getAttribute(ERouteAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		double l_j  = (double) ((Evaluation)r_j.getAttribute(ERouteAttribute.EVALUATION)).getMetric(EMetric.DISTANCE);
		// Joining the two end nodes drops two depot arcs and adds one link, so lengths 10 and 12
		// with savings 5 give 17.
		eval.setMetric(EMetric.DISTANCE,l_i+l_j-savings.getSavings());
		r.setAttribute(ERouteAttribute.EVALUATION, eval);		
		double s_i = (double) r_i.getAttribute(ERouteAttribute.SERVICE_TIME);
		double s_j = (double) r_j.getAttribute(ERouteAttribute.SERVICE_TIME);
		r.setAttribute(ERouteAttribute.SERVICE_TIME, new Double(s_i+s_j));
		r.setAttribute(ERouteAttribute.VEHICLE_TYPE, new Integer(1));
	}

}
