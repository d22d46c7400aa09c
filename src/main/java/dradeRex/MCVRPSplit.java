/*
 * Splits a giant tour into routes by shortest-path labelling, where each route must respect one
 * capacity per product and a distance-plus-service limit. Instance data comes from
 * MCVRPModelFacade at construction. While a route is grown to endNode, updateVariables extends its
 * running totals, arcIsFeasible tests them, and updateLabels keeps the cheaper predecessor.
 */
package dradeRex;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Route;
import zenriDex.Solution;

public class MCVRPSplit extends BasicSplitProcedure implements ISplittingProcedure{

	protected double[][] distanceMatrix;
	protected double[][] demands;
	protected double[] serviceTimes;
	protected double[] Q;
	protected double L;
	/**
	 * -1 marks that getInstanceParameters has not run; the constructor body overwrites it after
	 * this initializer, and initializeVariables throws while it remains.
	 */
	protected int P=-1;
	
	
	double distance;
	double dropTime;
	double[] load;

	
	public MCVRPSplit(){
		this.getInstanceParameters();
	}
	
	@Override
	protected void updateLabels(int startNode, int endNode){
	    // V holds the best distance found to label endNode, and P records startNode-1 as the label
	    // that route leaves from.
	    this.labels.V[endNode]=this.labels.V[startNode-1]+distance;
	    this.labels.P[endNode]=startNode-1;
	}
	
	/**
	 * Resets the running totals of the route being grown; load is reallocated because its length P
	 * comes from the instance.
	 */
	protected void initializeVariables(){
		distance=0;
		dropTime=0;
		if(P==-1)
			throw new IllegalStateException();
		load=new double[P];
	}
	
	@Override
	protected void updateVariables(int startNode, int endNode){
			
		dropTime+=serviceTimes[tspTourIds.get(endNode)];
		for (int p=1;p<=P;p++)
			this.load[p-1]+=this.demands[tspTourIds.get(endNode)][p-1];
		
		// With 0 meaning tspTourIds.get(0), one customer a costs d(0,a)+d(a,0); extending to b
		// drops a→0 and adds a→b and b→0, so 8 - 4 + 3 + 5 = 12 when d(a,0)=4, d(a,b)=3, d(b,0)=5.
		if (startNode==endNode)
			distance=distanceMatrix[tspTourIds.get(0)][tspTourIds.get(endNode)]+distanceMatrix[tspTourIds.get(endNode)][tspTourIds.get(0)];
		else
			distance=distance-distanceMatrix[tspTourIds.get(endNode-1)][tspTourIds.get(0)]
	    		+distanceMatrix[tspTourIds.get(endNode-1)][tspTourIds.get(endNode)]
	    		+distanceMatrix[tspTourIds.get(endNode)][tspTourIds.get(0)];
	}
	

	@Override
	protected boolean arcIsFeasible(int startNode, int endNode){
		// Every product's load must stay within its capacity.
		for (int p=1;p<=P;p++)
			if (load[p-1] > Q[p-1])
				return false;
		if (distance + dropTime <= L)
			return true;
		return false;
	}


	@Override
	protected boolean labelsAreToUpdate(int startNode, int endNode){
		if(labels.V[startNode-1]+distance<labels.V[endNode])
			return true;
		return false;
	}
	

	@Override
	protected void setRouteAttributes(Route r, int startLabel, int endLabel)
	{

		double[] load = new double[P];
		for (int p=1; p<=P; p++) 
			load[p-1]=((MCVRPLabels)labels).load[endLabel][p-1]-((MCVRPLabels)labels).load[startLabel-1][p-1];
		r.setAttribute(ERouteAttribute.LOAD, load);

		double service=((MCVRPLabels)labels).serviceTime[endLabel]-((MCVRPLabels)labels).serviceTime[startLabel-1];
		r.setAttribute(ERouteAttribute.SERVICE_TIME, service);

		double distance=labels.V[endLabel]-labels.V[startLabel-1];
		Evaluation eval=new Evaluation();
		eval.setMetric(EMetric.DISTANCE, new Double(distance));
		r.setAttribute(ERouteAttribute.EVALUATION, eval);
	}

	@Override
	protected void setSolutionAttributes(Solution s)
	{
		Evaluation eval=new Evaluation();
		eval.setMetric(EMetric.DISTANCE, this.labels.V[this.tspTourNodes.size()-1]);
		s.setAttribute(ESolutionAttribute.EVALUATION, eval);
	}
	
	@Override
	protected void initializeLabels(){
		construcLabels();

		// Index 0 stays zero, so load[j]-load[i-1] gives the total over customers i..j for any
		// route.
		for (int i=1; i<this.tspTourIds.size();i++)
		{
			for (int p=1;p<=P;p++)
				((MCVRPLabels)this.labels).load[i][p-1]=((MCVRPLabels)this.labels).load[i-1][p-1]+demands[tspTourIds.get(i)][p-1];
			
			((MCVRPLabels)this.labels).serviceTime[i]=((MCVRPLabels)this.labels).serviceTime[i-1]+serviceTimes[tspTourIds.get(i)];
		}
	}
	
	protected void construcLabels(){
		this.labels=new MCVRPLabels(tspTourIds.size(),P);
	}
	
	protected void getInstanceParameters(){
		this.distanceMatrix=MCVRPModelFacade.getDistanceMatrix();
		this.demands=MCVRPModelFacade.getDemands();
		this.serviceTimes=MCVRPModelFacade.getServiceTimes();
		this.Q=MCVRPModelFacade.getCapacityConstraint();
		this.L=MCVRPModelFacade.getDistanceConstraint();
		this.P=MCVRPModelFacade.getNbProducts();
	}
}
