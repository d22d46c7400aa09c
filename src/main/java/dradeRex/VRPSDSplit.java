/*
 * Splits a giant tour into routes by dynamic programming and adds an expected recourse cost for
 * demand overflows on each route. Prefix arrays of load and load variance let calcRecourse price
 * any segment by subtracting two entries. updateVariables adds that price to the running recourse,
 * arcIsFeasible counts it toward L, and updateLabels stores it beside V. For one start i, the
 * calls must come for j = i, i+1, … in order, because distance and recourse are extended from the
 * previous customer.
 */
package dradeRex;

import cyraTro.IProbCalculator;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Route;
import zenriDex.Solution;

public class VRPSDSplit extends VRPSplit //basic split
								implements ISplittingProcedure{
		
	//parameters of the instance
	double[] variances; // load variances -> instance parameter
			
	//variables associated to the current route
	double recourse; //recourse of current route
	
	//probability calculator
	IProbCalculator probCalc = ZenriDexFacade.getProbCalculator();
	
	//Initalization methods
	protected void getInstanceParameters(){
		super.getInstanceParameters();
		// This runs inside the superclass constructor, before this class's field initializers run,
		// so variances keeps this value only while it has no initializer of its own.
		variances = ZenriDexFacade.getVariances();
	}
	protected void initializeLabels(){	
		// After the base labels are filled, loadVariance becomes a prefix sum, so positions i..j
		// have variance loadVariance[j] - loadVariance[i-1].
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
		recourse = 0;
	}
	
	//Input methods
	protected boolean arcIsFeasible ( int i, int j ){		
		// Expected recourse counts toward the duration limit, while capacity applies to expected
		// load.
		if ( distance + dropTime + recourse <= L && load <= Q  )
			return true;
		else
			return false;
	}
	protected void updateVariables( int i, int j ){		
		super.updateVariables(i, j);
		recourse += calcRecourse ( i, j );
	}	
	protected double calcRecourse ( int i, int j ){
		double failureProbability = 0, recourseCost = 0,
		       term1 = 0, term2 = 0;		
		if ( i != j ){			
			// Each f adds the cdf at threshold f·Q for the segment ending at j-1, minus the cdf
			// for the segment ending at j; with j-i = 2, the thresholds are Q and 2Q.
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
			// A single-customer route gives 1 - cdf(demand, variance, Q), which is 0.1 when cdf
			// returns 0.9.
			term1 = 1;
			double arg1 = ((VRPSDLabels) labels).load[j] - 
                       	  ((VRPSDLabels) labels).load[i-1];
			double arg2 = ((VRPSDLabels) labels).loadVariance[j] - 
					  	  ((VRPSDLabels) labels).loadVariance[i-1];
			double arg3 = Q;
			
			term2 = probCalc.cdf(arg1, arg2, arg3);
			failureProbability += term1 - term2;
		}
		// Each failure is priced as a round trip between customer j and matrix index 0:
		// probability 0.1 and distance 5 give 2·0.1·5 = 1.0.
		recourseCost = 2 * failureProbability * distanceMatrix[tspTourIds.get(j)][0];
		return recourseCost;				
	}	
	protected boolean labelsAreToUpdate( int i, int j ){
		// V holds distance only, so both sides add recourse; on a tie the existing label is kept.
		if ( labels.V[i-1] + ((VRPSDLabels) labels).recourse[i-1] + 
			distance + recourse < labels.V[j] + ((VRPSDLabels) labels).recourse[j] )
			return true;
		else
			return false;
	}
	protected void updateLabels( int i, int j ){
		// super sets V[j] and P[j]; recourse[j] then stays a prefix total, like V.
		super.updateLabels(i, j);
		//recourse update
		((VRPSDLabels) labels).recourse[j] = ((VRPSDLabels) labels).recourse[i-1] + recourse;		
	}
	
	//Output methods
	protected void setSolutionAttributes( Solution s ){
		Evaluation eval = new Evaluation();

		eval.setMetric(EMetric.DISTANCE, labels.V[tspTourNodes.size()-1] );
		eval.setMetric(EMetric.RECOURSE, ((VRPSDLabels) labels).recourse[tspTourNodes.size()-1] );
		
		s.setAttribute( ESolutionAttribute.EVALUATION, eval );
	}
	/**
	 * startLabel must be at least 1, because each value is the difference between the prefix
	 * labels at endLabel and startLabel-1.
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
