/*
 * Ranks two Evaluation objects by their DISTANCE metric, and the smaller distance is BETTER.
 */
package heuristics;

import zenriDex.EMetric;
import zenriDex.Evaluation;

public class EvalCompDistance implements IComparator {

	public EComparisonResult compare(Object o1, Object o2) {
		Evaluation e1 = (Evaluation)o1;
		Evaluation e2 = (Evaluation)o2;
		
		try {
			if((Double)e1.getMetric(EMetric.DISTANCE) < (Double)e2.getMetric(EMetric.DISTANCE))
				return EComparisonResult.BETTER;
			if((Double)e1.getMetric(EMetric.DISTANCE) > (Double)e2.getMetric(EMetric.DISTANCE))
				return EComparisonResult.WORSE;
			return EComparisonResult.EQUAL;
		} catch (Exception ex){
			// Any exception raised while reading or unboxing either metric is reported here
			// instead of propagating.
			return EComparisonResult.INDETERMINATE;
		}
		
	}

}
