/*
 * Builds prefix labels over tour positions for load, service time and load variance. For each
 * candidate route over positions i..j, it accumulates distance, drop time and an expected recourse
 * cost, and checks the route against the limits. For position j it keeps the predecessor with the
 * least distance plus recourse. Route and solution attributes are then read back as differences of
 * these prefix labels. updateVariables must run for consecutive j from the same i, because
 * distance and recourse are extended from customer j-1.
 */
package dradeRex;

import cyraTro.IProbCalculator;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Split procedure for the VRP with stochastic demands, where a route's expected load may reach
 * twice the vehicle capacity and the expected failures are charged as recourse cost.
 */
public class VRPSDSplit2 extends VRPSplit //basic split
								implements ISplittingProcedure{
		
	//parameters of the instance
	double[] variances; // load variances -> instance parameter
			
	//variables associated to the current route
	double recourse; //recourse of current route
	
	//probability calculator
	IProbCalculator probCalc = ZenriDexFacade.getProbCalculator();
	
	//Initialization methods
	protected void getInstanceParameters(){
		super.getInstanceParameters();
		// This is called from the superclass constructor before this class's field initializers
		// run, so the assignment survives only because variances has no initializer.
		variances = ZenriDexFacade.getVariances();
	}
	protected void initializeLabels(){	
		// After the inherited load and service-time prefixes, loadVariance is filled cumulatively,
		// so a segment's variance is the difference of two entries.
		super.initializeLabels();
		
		//failure probability initialization		
		((VRPSDLabels) labels).failProb[0] = 1;		
		
		//cumulative variance initialization
		for ( int i = 1; i < tspTourIds.size(); i++ )
			((VRPSDLabels) labels).loadVariance[i] = ((VRPSDLabels) labels).loadVariance[i-1] + variances[tspTourIds.get(i)];			
	}	
	protected void construcLabels(){
		labels = new VRPSDLabels(tspTourIds.size());
	}
	protected void initializeVariables(){		
		super.initializeVariables();
		// Cleared along with distance, drop time and load, so a new route starts with no recourse.
		recourse = 0;
	}
	
	//Input methods
	protected boolean arcIsFeasible ( int i, int j ){
		// Recourse is added to distance and drop time before the comparison with L.
		if ( distance + dropTime + recourse <= L && load <= 2*Q )
			return true;
		else
			return false;
	}
	protected void updateVariables( int i, int j ){
		super.updateVariables(i, j);
		// This adds the expected failure cost at customer j, so recourse totals the whole segment
		// i..j.
		recourse += calcRecourse ( i, j );
	}	
	private double calcRecourse ( int i, int j ){
		double failureProbability = 0, recourseCost = 0,
		       term1 = 0, term2 = 0;
		
		if ( i != j ){
			// For f = 1..j-i, the term is the cdf at threshold f·Q for the segment up to j-1,
			// minus the cdf for the segment up to j; with j-i = 3, the thresholds are Q, 2Q and
			// 3Q.
			for ( int f = 1; f <= j-i; f++ ){
				double arg1 = ((VRPSDLabels) labels).load[j-1] - 
								((VRPSDLabels) labels).load[i-1];
				double arg2 = ((VRPSDLabels) labels).loadVariance[j-1] - 
							   ((VRPSDLabels) labels).loadVariance[i-1];
				double arg3 = Q*f;
				term1 = probCalc.cdf(arg1, arg2, arg3);
				arg1 = ((VRPSDLabels) labels).load[j] - 
				       ((VRPSDLabels) labels).load[i-1];
				arg2 = ((VRPSDLabels) labels).loadVariance[j] - 
					   ((VRPSDLabels) labels).loadVariance[i-1];
				term2 = probCalc.cdf(arg1, arg2, arg3);
				failureProbability += term1 - term2;
			}
		}
		else{
			// With only customer j, the probability is 1 - cdf at Q; a cdf of 0.8 gives 0.2.
			term1 = 1;
			double arg1 = ((VRPSDLabels) labels).load[j] - 
                       	  ((VRPSDLabels) labels).load[i-1];
			double arg2 = ((VRPSDLabels) labels).loadVariance[j] - 
					  	  ((VRPSDLabels) labels).loadVariance[i-1];
			double arg3 = Q;
			
			term2 = probCalc.cdf(arg1, arg2, arg3);
			failureProbability += term1 - term2;
		}
		// This is a round trip from customer j to matrix index 0; probability 0.2 and distance 10
		// give 2·0.2·10 = 4.0.
		recourseCost = 2 * failureProbability * distanceMatrix[tspTourIds.get(j)][0];
		return recourseCost;				
	}	
	protected boolean labelsAreToUpdate( int i, int j ){		
		// Costs are compared as distance plus recourse, because V excludes recourse; equal costs
		// leave the label unchanged.
		if ( labels.V[i-1] + ((VRPSDLabels) labels).recourse[i-1] + 
			 distance + recourse < 
			 labels.V[j] + ((VRPSDLabels) labels).recourse[j] )		
			return true;
		else
			return false;
	}
	protected void updateLabels( int i, int j ){
		// super stores V[j] and P[j]; adding recourse[i-1] keeps recourse cumulative along the
		// chosen split.
		super.updateLabels(i, j);
		//recourse update
		((VRPSDLabels) labels).recourse[j] = ((VRPSDLabels) labels).recourse[i-1] + recourse;		
	}
	
	//Output methods
	protected void setSolutionAttributes( Solution s ){
		Evaluation eval = new Evaluation();

		// The last tour position carries the totals of the best split.
		eval.setMetric(EMetric.DISTANCE, labels.V[tspTourNodes.size()-1] );
		eval.setMetric(EMetric.RECOURSE, ((VRPSDLabels) labels).recourse[tspTourNodes.size()-1] );
		
		s.setAttribute( ESolutionAttribute.EVALUATION, eval );
	}
	/**
	 * Each route value is the prefix label at endLabel minus the one at startLabel-1, so
	 * startLabel must be at least 1.
	 */
	protected void setRouteAttributes( Route r, int startLabel, int endLabel ){
		double load = ((CDVRPLabels) labels).load[endLabel]-
				  ((CDVRPLabels) labels).load[startLabel-1];
		r.setAttribute( ERouteAttribute.LOAD, load );

		double service = ((CDVRPLabels) labels).serviceTime[endLabel]-
					 ((CDVRPLabels) labels).serviceTime[startLabel-1];
		r.setAttribute( ERouteAttribute.SERVICE_TIME, service );

		Evaluation eval = new Evaluation();
		
		double distance = labels.V[endLabel] - labels.V[startLabel-1];
		eval.setMetric( EMetric.DISTANCE, new Double(distance) );

		double recourse = ((VRPSDLabels) labels).recourse[endLabel] - 
						  ((VRPSDLabels) labels).recourse[startLabel-1];
		eval.setMetric( EMetric.RECOURSE, new Double(recourse) );
		
		r.setAttribute( ERouteAttribute.EVALUATION, eval );
	}
}
