/*
 * Extends the multi-product split with stochastic demand: every route extension also adds an
 * expected recourse cost for capacity failures. That cost counts against the distance limit and is
 * kept in its own per-label array. Label comparisons use distance plus recourse, while route and
 * solution evaluations report the two as separate metrics. Load variances are summed per product
 * like loads, so a route's variance is a prefix difference.
 */
package dradeRex;

import cyraTro.IProbCalculator;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Route;
import zenriDex.Solution;

public class MCVRPSDSplit extends MCVRPSplit{

	double[][] variances;
	double recourse;
	/**
	 * Initialized after the superclass constructor has run getInstanceParameters, so getDemands
	 * has by then had the chance to record the demand distribution this calculator depends on.
	 */
	IProbCalculator probCalc=MCVRPModelFacade.getProbCalculator();
	
	@Override
	protected void getInstanceParameters(){
		super.getInstanceParameters();
		this.variances=MCVRPModelFacade.getVariances();
	}
	
	@Override
	protected void initializeLabels(){
		super.initializeLabels();
		
		((MCVRPSDLabels)this.labels).failProb[0]=1;
		
		for (int i=1; i<tspTourIds.size();i++)
		{
			for (int p=1; p<=P; p++)
				((MCVRPSDLabels)this.labels).loadVariance[i][p-1]=((MCVRPSDLabels)this.labels).loadVariance[i-1][p-1]+variances[tspTourIds.get(i)][p-1];
		}
	}
	
	@Override
	protected void construcLabels(){
		this.labels=new MCVRPSDLabels(tspTourIds.size(),P);
	}
	
	@Override
	protected void initializeVariables(){
		super.initializeVariables();
		this.recourse=0;
	}
	
	@Override
	protected boolean arcIsFeasible(int startNode, int endNode){
		// The base check adds the capacity of each product.
		if (distance + dropTime  +recourse<= L && super.arcIsFeasible(startNode, endNode))
			return true;
		return false;
	}


	@Override
	protected void updateVariables(int startNode, int endNode){
		// recourse sums the calcRecourse value of every extension step since initializeVariables,
		// not just the newest customer.
		super.updateVariables(startNode, endNode);
		recourse+=calcRecourse(startNode,endNode);
	}
	
	private double calcRecourse(int startNode,int endNode){
		double failureProbability=0;
		double recourseCost=0;

		double term1=0;
		double term2=0;

		// One customer fails with probability 1 minus the product over products of the cdf at
		// capacity Q[p] for its expected load and variance; cdf values 0.9 and 0.8 give 1 - 0.72 =
		// 0.28.
		if (startNode==endNode){
			term1=1;
			term2=1;
			for (int p=1; p<=P;p++){
				double arg1=((MCVRPSDLabels)labels).load[endNode][p-1]-((MCVRPSDLabels)labels).load[startNode-1][p-1];
				double arg2=(((MCVRPSDLabels)labels).loadVariance[endNode][p-1]-((MCVRPSDLabels)labels).loadVariance[startNode-1][p-1]);
				double arg3=Q[p-1];
				term2*=probCalc.cdf(arg1, arg2, arg3);
			}	
		
			failureProbability+=(term1-term2);
		}
		else{
			term1=1;
			term2=1;
			for (int p=1; p<=P;p++){
				double arg1=((MCVRPSDLabels)labels).load[endNode][p-1]-((MCVRPSDLabels)labels).load[startNode-1][p-1];
				double arg2=(((MCVRPSDLabels)labels).loadVariance[endNode][p-1]-((MCVRPSDLabels)labels).loadVariance[startNode-1][p-1]);
				double arg3=Q[p-1];
				term2*=probCalc.cdf(arg1, arg2, arg3);
			}	
		
			failureProbability=(1-term2);
			
			// For each cut point l, adds the cdf product over customers after l up to endNode-1
			// minus the one up to endNode, weighted by the failProb an earlier call stored for
			// label l.
			for (int l=startNode+1; l<endNode-1;l++){
				term1=1;
				term2=1;	
				for (int p=1; p<=P;p++){
					double arg1=((MCVRPSDLabels)labels).load[endNode-1][p-1]-((MCVRPSDLabels)labels).load[l][p-1];
					double arg2=(((MCVRPSDLabels)labels).loadVariance[endNode-1][p-1]-((MCVRPSDLabels)labels).loadVariance[l][p-1]);
					double arg3=Q[p-1];
					term1*=probCalc.cdf(arg1, arg2, arg3);
					arg1=((MCVRPSDLabels)labels).load[endNode][p-1]-((MCVRPSDLabels)labels).load[l][p-1];
					arg2=(((MCVRPSDLabels)labels).loadVariance[endNode][p-1]-((MCVRPSDLabels)labels).loadVariance[l][p-1]);
					term2*=probCalc.cdf(arg1, arg2, arg3);
				}			
			
				failureProbability+=(term1-term2)*((MCVRPSDLabels)labels).failProb[l];
			}
		}

		// Each failure is charged a round trip between endNode's customer and node 0, so
		// probability 0.1 and distance 25 cost 2·0.1·25 = 5; failProb[endNode] is stored for later
		// calls to read as l.
		recourseCost=2*failureProbability*distanceMatrix[tspTourIds.get(endNode)][0];
		((MCVRPSDLabels)labels).failProb[endNode]=failureProbability;
		return recourseCost;
	}


	@Override
	protected boolean labelsAreToUpdate(int startNode, int endNode){
		// V holds only distance, so recourse prefixes are added on both sides to compare total
		// expected cost.
		if(labels.V[startNode-1]+((MCVRPSDLabels)labels).recourse[startNode-1]+distance+recourse<labels.V[endNode]+((MCVRPSDLabels)labels).recourse[endNode])
			return true;
		return false;
	}
	

	@Override
	protected void updateLabels(int startNode, int endNode){
	    super.updateLabels(startNode, endNode);
	    ((MCVRPSDLabels)labels).recourse[endNode]=((MCVRPSDLabels)labels).recourse[startNode-1]+recourse;
		
	}
	
	@Override
	protected void setSolutionAttributes(Solution s)
	{
		Evaluation eval=new Evaluation();
		eval.setMetric(EMetric.DISTANCE, this.labels.V[this.tspTourNodes.size()-1]);
		eval.setMetric(EMetric.RECOURSE,((MCVRPSDLabels)this.labels).recourse[this.tspTourNodes.size()-1]);
		s.setAttribute(ESolutionAttribute.EVALUATION, eval);
	}

	@Override
	protected void setRouteAttributes(Route r, int startLabel, int endLabel)
	{

		double[] load = new double[P];
		for (int p=1; p<=P;p++)
			load[p-1]=((MCVRPLabels)labels).load[endLabel][p-1]-((MCVRPLabels)labels).load[startLabel-1][p-1];
		r.setAttribute(ERouteAttribute.LOAD, load);
		
		double service=((MCVRPLabels)labels).serviceTime[endLabel]-((MCVRPLabels)labels).serviceTime[startLabel-1];
		r.setAttribute(ERouteAttribute.SERVICE_TIME, service);
		
		Evaluation eval=new Evaluation();
		
		// V and recourse accumulate along the predecessor chain, so the difference with label
		// startLabel-1 isolates this route when that label is its predecessor.
		double distance=labels.V[endLabel]-labels.V[startLabel-1];
		eval.setMetric(EMetric.DISTANCE, new Double(distance));

		double recourse=((MCVRPSDLabels)labels).recourse[endLabel]-((MCVRPSDLabels)labels).recourse[startLabel-1];
		eval.setMetric(EMetric.RECOURSE, new Double(recourse));
		r.setAttribute(ERouteAttribute.EVALUATION, eval);
	}
}
