/*
 * Computes the same distance, service time, load, feasibility and extendibility as
 * DCVRPArcEvaluator, with node 0 as the depot at both ends of the route. It differs only in when
 * it recomputes: a full pass runs just when no evaluation is given. Any non-null evaluation,
 * whatever its distance, is extended by the last customer.
 */
package ima.uco.fr.jvrp.dvrp;

import java.util.ArrayList;

import dradeRex.ArcEvaluation;
import dradeRex.ArcEvaluator;

public class DCVRPArcEvaluatorOld implements ArcEvaluator {
	private double[][] distanceMatrix;
	private double[] demands;
	private double[] serviceTimes;
	private double Q;
	private double L;
	
	public DCVRPArcEvaluatorOld(double[][] distanceMatrix, double[] demands,
			double[] serviceTimes, double Q, double L) {
		this.distanceMatrix = distanceMatrix;
		this.demands = demands;
		this.serviceTimes = serviceTimes;
		this.Q = Q;
		this.L = L;
	}

	@Override
	public ArcEvaluation evaluateArc(ArrayList<Integer> route,
			ArcEvaluation evaluation) {
		double distance = 0;
		double serviceTime = 0;
		double load = 0;
		
		int j = route.get(route.size()-1);		// customer being added
		
		// Full pass over every leg: depot to first stop, stop to stop, last stop back to the
		// depot, summing demands and service times along the way.
		if( evaluation == null){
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
			// Replaces the previous return leg i->0 with i->j->0, so the route list must hold at
			// least two stops here.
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
		// Same test as feasible, except that service time and the return leg are left out.
		boolean extendible = (load <= Q && distance-distanceMatrix[route.get(route.size()-1)][0] <= L);
		
		return new DCVRPRouteEvaluation(distance, serviceTime, load, feasible, extendible);
	}
	
}
