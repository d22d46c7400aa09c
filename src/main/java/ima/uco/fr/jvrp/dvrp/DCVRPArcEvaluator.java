/*
 * Computes the distance, service time and load of a route that starts and ends at node 0, and
 * tests them against capacity Q and limit L. Given the evaluation of the route without its last
 * customer, it updates the totals in constant time instead of walking the whole route. A null
 * evaluation, or one whose distance is Double.MAX_VALUE, forces a full recomputation.
 */
package ima.uco.fr.jvrp.dvrp;

import java.util.ArrayList;

import dradeRex.ArcEvaluation;
import dradeRex.ArcEvaluator;

public class DCVRPArcEvaluator implements ArcEvaluator {
	private double[][] distanceMatrix;
	private double[] demands;
	private double[] serviceTimes;
	private double Q;
	private double L;
	
	public DCVRPArcEvaluator(double[][] distanceMatrix, double[] demands,
			double[] serviceTimes, double Q, double L) {
		this.distanceMatrix = distanceMatrix;
		this.demands = demands;
		this.serviceTimes = serviceTimes;
		this.Q = Q;
		this.L = L;
	}

	@Override
	public ArcEvaluation evaluateArc(ArrayList<Integer> route, ArcEvaluation evaluation) {
		double distance = 0;
		double serviceTime = 0;
		double load = 0;
		
		int j = route.get(route.size()-1);		// customer being added
		
		// Full pass: depot to first stop, each consecutive leg, then last stop back to the depot.
		// Index 0 of the matrix stands for the depot, which the route list itself does not
		// contain.
		if( evaluation == null ||((DCVRPRouteEvaluation) evaluation).getDistance() == Double.MAX_VALUE ){
			distance = distanceMatrix[0][route.get(0)];
			load += demands[route.get(0)];
			serviceTime += serviceTimes[route.get(0)];
			
			for(int i=1; i < route.size(); i++){
				distance += distanceMatrix[route.get(i-1)][route.get(i)];
				load += demands[route.get(i)];	
				serviceTime += serviceTimes[route.get(i)];
			}
			
			distance += distanceMatrix[route.get(route.size()-1)][0];
			
		}else{
			// This branch needs at least two entries. Example for route [3,5,8]: the previous
			// distance d(0,3)+d(3,5)+d(5,0) loses d(5,0) and gains d(5,8)+d(8,0).
			int i = route.get(route.size()-2);  	// last customer already covered by "evaluation"
			distance = ((DCVRPRouteEvaluation) evaluation).getDistance();
			distance -= distanceMatrix[i][0];
			distance += distanceMatrix[i][j];
			distance += distanceMatrix[j][0];
			
			serviceTime = ((DCVRPRouteEvaluation) evaluation).getServiceTime();
			serviceTime += serviceTimes[j];

			load = ((DCVRPRouteEvaluation) evaluation).getLoad();
			load += demands[j];
		}
		
		boolean feasible   = (load <= Q && distance + serviceTime<= L);
		// Extendible leaves out the service time and the return leg to the depot. When those are
		// non-negative, this is a looser test than feasible, so a route can stay extendible after
		// it stops being feasible.
		boolean extendible = (load <= Q && distance-distanceMatrix[route.get(route.size()-1)][0] <= L);
		
		return new DCVRPRouteEvaluation(distance, serviceTime, load, feasible, extendible);
	}

}
