/*
 * Ranks two Evaluation objects by expected cost, which is DISTANCE plus RECOURSE, and the lower
 * sum is BETTER.
 */
package heuristics;

import zenriDex.EMetric;
import zenriDex.Evaluation;

public class EvalCompExpectedDist implements IComparator {

	public EComparisonResult compare(Object o1, Object o2) {
		Evaluation e1 = (Evaluation)o1;
		Evaluation e2 = (Evaluation)o2;
		
		try {
			double eCost1 = (Double)e1.getMetric(EMetric.DISTANCE)+(Double)e1.getMetric(EMetric.RECOURSE);
			double eCost2 = (Double)e2.getMetric(EMetric.DISTANCE)+(Double)e2.getMetric(EMetric.RECOURSE);
			
			// For example, 10+2=12 against 11+0=11 falls through to WORSE. Any exception while
			// reading a metric gives INDETERMINATE.
			if(eCost1 < eCost2)
				return EComparisonResult.BETTER;
			if(eCost1 > eCost2)
				return EComparisonResult.WORSE;
			return EComparisonResult.EQUAL;
		} catch (Exception ex){
			return EComparisonResult.INDETERMINATE;
		}
		
	}

}
