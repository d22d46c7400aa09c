package melneLia;

import correlator.BivariateCorrelator;

import java.util.Iterator;

import utilities.IntConstants;

import zenriDex.DemandCorrelation;
import zenriDex.ENodeAttribute;
import zenriDex.IEvaluation;
import zenriDex.IStochasticDemand;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.NodeEvaluation;
import zenriDex.Route;
import zenriDex.RouteEvaluation;
import zenriDex.Solution;

/**
 * Monte Carlo simulator for the VRP with stochastic demands.
 */
public class VRPSDSimulator implements SVRPSimulator{
	

	/** Array of realizations. [client][product][replication] */
	double[][][] realizations=null;
	
	//DataStructures
	
	/** The instance. */
	private Instance instance;
	
	/** The replications. */
	private int replications;
	
	
	@Override
	public boolean evaluateSolution(Instance instance, Solution sol,int replications,boolean newRealizations) {
		this.instance=instance;
		this.replications=replications;
		//genRealizations and sort them using Iman Conover
		if (newRealizations){
			this.genRealizations();
			this.correlateRealizations();
	
		}else if(this.realizations==null){
			this.genRealizations();
			this.correlateRealizations();
					
		}
		//for new solution to be evaluated realizations are the same
		this.evaluateSolution(sol);

		//printRealizations
		this.printRealizations();
		
		return false;
	}
	
	/**
	 * Gen realizations.
	 */
	private void genRealizations(){
		// Node 0 is the depot. Client i is stored at index i-1 and product p+1 at index p. Every
		// client demand must implement IStochasticDemand or the cast fails.
		int N=instance.getN()-1;
		int P=instance.getP();

		//Allocate memory for realizations
		this.realizations=new double[N][P][replications];
		
		//Generate realizations for each client per product and replication
		for (int i=1;i<=N;i++){
			for(int p=0;p<P;p++){
				for(int k=0;k<replications;k++){
					
					this.realizations[i-1][p][k]=((IStochasticDemand)this.instance.getNode(i).getDemand(p+1)).getRealization();
				}
			}
		}
	}

	/**
	 * Correlate realizations. Using Iman Conover MLCE. Also correlates realizations of a same key client and different products.
	 */
	private void correlateRealizations(){
		
		//Create the bivariate matrices for each pair of correlated random variables and invoke
		// to the iman conover module
		
		// Correlating realizations
		for (int i=1;i<=this.realizations.length;i++){
			for(int p_i=0;p_i<this.realizations[i-1].length;p_i++){
				for(int j=1;j<=this.realizations.length;j++){
					for(int p_j=0;p_j<this.realizations[j-1].length;p_j++){
						// Clients are passed 1-based and products 0-based. Each correlated pair
						// replaces both vectors, so later pairs work on vectors already reordered
						// by earlier ones.
						if (DemandCorrelation.getCorrelation(i, p_i, j, p_j)!=null){
							BivariateCorrelator correlator1=new BivariateCorrelator(this.realizations[i-1][p_i],this.realizations[j-1][p_j],DemandCorrelation.getCorrelation(i, p_i, j, p_j).getTarget());
							correlator1.run();
							this.realizations[i-1][p_i]=correlator1.getX();
							this.realizations[j-1][p_j]=correlator1.getY();
						}
					}
				}
			}
		}
		
	}

	
	/* (non-Javadoc)
	 * @see melneLia.SVRPSimulator#printRealizations()
	 */
	@Override
	public void printRealizations(){
		
		for(int i=0;i<this.realizations.length;i++){
			for(int p=0;p<this.realizations[i].length;p++){
				for(int k=0;k<this.realizations[i][p].length;k++){
					System.out.println("["+(i+1)+"]["+(p+1)+"]["+k+"]="+this.realizations[i][p][k]);
				}
			}
		}
	}
	

	/**
	 * Evaluates the costs associated with a solution. This method is capable of evaluating a complete solution at once.
	 * the method over writes the planned cost, recourse cost and recourse variance of sol
	 *
	 * @param sol the solution to be evaluated
	 */
	private void evaluateSolution(Solution sol){
		//declare solution metrics
		double plannedCostSol=0.0;
		double meanRecourseSol=0.0;
		double varRecourseSol=0.0;
		
		//Retrieve the Route iterator
		Iterator<Route> it=sol.getRoutesIterator();
		
		//For each route
		while (it.hasNext()){
			
			//Get next route
			Route currentRoute=it.next();
			
			//evaluateRoute
			RouteEvaluation currentRouteEval=this.evaluateRoute(currentRoute);
			
			///store evaluation
			currentRoute.setEvaluation(currentRouteEval);
			
			//update metrics
			meanRecourseSol+=currentRouteEval.getMetric(RouteEvaluation.RECOURSE_MEAN);
			varRecourseSol+=currentRouteEval.getMetric(RouteEvaluation.RECOURSE_VAR);
			plannedCostSol+=currentRouteEval.getMetric(RouteEvaluation.DISTANCE);
			
		}
		
		//Store evaluation of the solution
		sol.setPlannedCost(plannedCostSol);
		sol.setRecourseCost(meanRecourseSol);
		sol.setRecourseVar(varRecourseSol);
		
	}
	
	/**
	 * Evaluate a Route.
	 *
	 * @param route the route to be evaluated
	 * @return the Route evaluation attached to the route.
	 */
	private RouteEvaluation evaluateRoute(Route route){
	
		System.out.println("Start evaluation for route: "+route.getId());
		route.printInfo(IntConstants.HIGH_VERBOSE);
		route.printSequence(IntConstants.HIGH_VERBOSE);

		// Needs at least one client and one replication.
		int P=this.realizations[0].length;
		double vehicleCapacity;
		
		// The limits of vehicle type 1 apply to every route.
		double L=this.instance.getVehicleType(1).getMaximumDistance();
		
		//Retrieve the route evaluation object created for this route.
		RouteEvaluation eval=route.getEvaluation();
		
		//Evaluate planned costs and service time of the route
		calcPlannedAndService(route, eval);
		double plannedCostRoute=eval.getMetric(RouteEvaluation.DISTANCE);
		double serviceTime=eval.getMetric(RouteEvaluation.SERVICE);	
		
		//Loop over replications
		int s=0;
		//Replications
		int S=this.realizations[0][0].length;
		System.out.println("Replications: "+S);


		// REPLICATIONS holds the number of replications done so far. The failure rate is divided by
		// it, and the running means use the same s+1 count.
		for (;s<S;s++){

			//Set the current realization in the route evaluation object
			eval.setMetric(RouteEvaluation.REPLICATIONS,s+1);
			System.out.println("\t s:"+s);
			
			//Reset load at beginning of replication
			double[] load=new double[P]; 
			
			//Reset Penalty at beginning of the replication
			double recourse=0.0;
			
			//Recourse failures on each replication
			double failures=0.0;
			
			//Indicator for routed tips
			boolean failureOccurred=false;

			//For each visited node
			Iterator<Node> it=route.getSequenceIterator();
			while (it.hasNext()){
				Node visitedNode=it.next();
	
				//evaluate the node
				NodeEvaluation currentNodeEvaluation=eval.getNodeEvaluation(visitedNode.getKey());
				currentNodeEvaluation.setMetric(NodeEvaluation.REPLICATIONS,s+1);

				//just consider clients
				if(!visitedNode.isDepot()){
					
					int visitedNodeId=visitedNode.getId();
					
					System.out.println("\t\t node:"+visitedNodeId);
					
					int maxFails=0;

				
					for(int p=0;p<P;p++){
					
					//Check for failure in the process
					if (failureOccurred){
						// After a failure at the previous client the vehicle left the depot
						// restocked. Any carried leftover becomes its starting load; otherwise it
						// starts empty.
						if (load[p]<0){
							//set load as the remaining demand that has to be routed to return the vehicle
							load[p]=(-1)*load[p];
						}else{
							load[p]=0;
						}
					}
					
					vehicleCapacity=this.instance.getVehicleType(1).getCapacity(p+1);

					//Compare current demand of product p at visitedNode to Ck-l
					System.out.println("\t\t\t p: "+(p+1)+" Q_p: "+vehicleCapacity+" q_p_s: "+this.realizations[visitedNodeId-1][p][s]+" K_p: "+load[p]);

					// Demand equal to the remaining capacity is served without a failure.
					if(this.realizations[visitedNodeId-1][p][s]<=vehicleCapacity-load[p]){
						load[p]+=this.realizations[visitedNodeId-1][p][s];
					}
					//Vehicle fails trying to serve the client
					else{
						
						System.out.println("\t\t\t\t FAILURE PRODUCT "+(p+1));
						//instead of add one failure find the ceil(remainingDemands/vehicleCapacity) and add that number to the current failureOccurred
						double remainingDemand=Math.abs(this.realizations[visitedNodeId-1][p][s]-(vehicleCapacity-load[p]));
						int failsProductP=(int)Math.ceil(remainingDemand/vehicleCapacity);

						
						//accumulated maxFails on the number of required tips
						if (failsProductP>maxFails){
							maxFails=failsProductP;
						}

						//store the leftover demand as a negative load
						load[p]=(-1)*((remainingDemand)-(vehicleCapacity*Math.floor(remainingDemand/vehicleCapacity)));
						
						System.out.print("\t\t\t\t tips: "+failsProductP+" load after: "+load[p]);
					}
				
					}
					
					//if you required tips, set failures and recourse
					if (maxFails>0){
						failures+=maxFails;
						// Each trip is a round trip from the client to the depot (key 0) and back.
						// Example: 4 each way and 2 trips add 16.
						recourse+=(this.instance.getArc(visitedNodeId+",0").getDistance()+this.instance.getArc("0,"+visitedNodeId).getDistance())*maxFails;
						System.out.println(" penalty: "+recourse);
	
						failureOccurred=true;
						
						//update current node evaluation remembering that each vehicle can require multiple tips
						currentNodeEvaluation.setMetric(NodeEvaluation.NUM_OF_FAILURES,currentNodeEvaluation.getMetric(NodeEvaluation.NUM_OF_FAILURES)+1);
						System.out.println(" s: "+(s+1)+" Pr(v_i):"+currentNodeEvaluation.getMetric(NodeEvaluation.NUM_OF_FAILURES)/currentNodeEvaluation.getMetric(NodeEvaluation.REPLICATIONS));
					
					}else{
						// A restock only affects the next client, so the flag clears after a
						// client served without trips.
						failureOccurred=false;
					}
					
				}
			}

			//update failures and recourse means and variances
			//recourse
			updateMeansAndVars(recourse, (s+1), eval, RouteEvaluation.RECOURSE_MEAN, RouteEvaluation.RECOURSE_VAR);

			//failures
			updateMeansAndVars(failures, (s+1), eval, RouteEvaluation.FAILURES_MEAN, RouteEvaluation.FAILURES_VAR);

			//update feasibility indicator p(a ̃(R)+d ̃(R)+Tp)≤T)
			// Violation mean and variance over all replications, a feasible one violating by 0
			if (plannedCostRoute+recourse+serviceTime>L){
				//this replication was not feasible
				eval.setMetric(RouteEvaluation.DIST_VIOLATIONS,eval.getMetric(RouteEvaluation.DIST_VIOLATIONS)+1);
				updateMeansAndVars(((plannedCostRoute+recourse+serviceTime)-L),(s+1),
						eval,RouteEvaluation.DIST_VIOLATION_MEAN,RouteEvaluation.DIST_VIOLATION_VAR);
			}else{
				updateMeansAndVars(0,(s+1),eval,RouteEvaluation.DIST_VIOLATION_MEAN,RouteEvaluation.DIST_VIOLATION_VAR);
			}
		}

		//Calculate unbiased variances
		eval.setMetric(RouteEvaluation.RECOURSE_VAR, eval.getMetric(RouteEvaluation.RECOURSE_VAR)/(double)(S-1));
		eval.setMetric(RouteEvaluation.FAILURES_VAR, eval.getMetric(RouteEvaluation.FAILURES_VAR)/(double)(S-1));
		eval.setMetric(RouteEvaluation.DIST_VIOLATION_VAR, eval.getMetric(RouteEvaluation.DIST_VIOLATION_VAR)/(double)(S-1));
		
		//Return the evaluation object
		return eval;
	}


	
/**
 * Updates mean and variances of observations.
 *
 * @param observation the observation
 * @param replication the replication
 * @param eval the eval
 * @param meanIndex the metric index of the mean
 * @param varIndex the metric index of the variance
 */
private void updateMeansAndVars(double observation,double replication,IEvaluation eval, int meanIndex,int varIndex){
	
	// Welford update: delta uses the old mean and the square term uses the new one, so the
	// variance index holds a sum of squares until divided. A varIndex of Integer.MAX_VALUE skips
	// it. Example: observations 2 then 4 give mean 3 and sum 2.
	double delta=observation-eval.getMetric(meanIndex);
	eval.setMetric(meanIndex, eval.getMetric(meanIndex)+  (delta/replication));
	if(varIndex!=Integer.MAX_VALUE){
		eval.setMetric(varIndex, eval.getMetric(varIndex) + (delta*(observation-eval.getMetric(meanIndex))));
	}	
}

/**
 * Calculates the planned distance and service time of a route.
 *
 * @param route the route
 * @param eval the eval
 * @see {@link RouteEvaluation}
 */
private void calcPlannedAndService(Route route,RouteEvaluation eval){
	
	double distance=0.0;
	double service=0.0;
	
	//Add depot service time
	service+=(Double)route.getNode(0).getAttribute(ENodeAttribute.SERVICE_TIME);
	
	// Adds the service time of node 0 and every later node. Distance covers only consecutive
	// pairs, so a return leg counts only if the sequence ends at a depot. SERVICE_TIME must be a
	// non-null Double.
	for (int i=1;i<route.getSize();i++){

		//accumulate service time
		service+=(Double)route.getNode(i).getAttribute(ENodeAttribute.SERVICE_TIME);
		
		//accumulate distance
		String arcKey=route.getNode(i-1).getKey()+","+route.getNode(i).getKey();
		distance+=this.instance.getArc(arcKey).getDistance();

	}
	eval.setMetric(RouteEvaluation.DISTANCE,distance);
	eval.setMetric(RouteEvaluation.SERVICE,service);
	
	}
}
