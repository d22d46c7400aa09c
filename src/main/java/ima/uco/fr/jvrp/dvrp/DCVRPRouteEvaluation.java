/*
 * Holds the totals that one evaluator call produces for a route and exposes them through
 * ArcEvaluation. The evaluators read distance, service time and load back from it to extend the
 * route by one customer.
 */
package ima.uco.fr.jvrp.dvrp;

import dradeRex.ArcEvaluation;

public class DCVRPRouteEvaluation implements ArcEvaluation {
	/**
	 * Also returned as the arc cost; DCVRPArcEvaluator treats Double.MAX_VALUE here as a request
	 * to recompute from scratch.
	 */
	private double distance;
	private double serviceTime;
	private double load;
	/**
	 * Fixed at construction; no setter touches these two flags, so changing totals through the
	 * setters does not recompute them.
	 */
	private boolean feasible;
	private boolean extendible;

	
	public DCVRPRouteEvaluation(double distance, double serviceTime, double load,
			boolean feasible, boolean extendible) {
		this.distance = distance;
		this.serviceTime = serviceTime;
		this.load = load;
		this.feasible = feasible;
		this.extendible = extendible;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(double serviceTime) {
		this.serviceTime = serviceTime;
	}

	public double getLoad() {
		return load;
	}

	public void setLoad(double load) {
		this.load = load;
	}

	@Override
	public boolean arcIsFeasible() {
		return feasible;
	}

	@Override
	public double getArcCost() {
		return distance;
	}

	@Override
	public String toString(){
		StringBuilder string = new StringBuilder();
		
		string.append("\n");

		string.append("DISTANCE \t"+distance);
		string.append("\nSERVICE \t"+serviceTime);
		string.append("\nLOAD \t"+load);
		
		return string.toString();
	}

	@Override
	public boolean arcIsExtendible() {
		return extendible;
	}	
}
