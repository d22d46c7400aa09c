/*
 * Checks that SolEvalComparator orders solutions by their EVALUATION attribute using
 * EvalCompDistance, and that it throws when the metric is missing.
 */
package heuristics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import zenriDex.EMetric;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Solution;

public class SolEvalComparatorTest {

	/**
	 * Wraps one DISTANCE value in an Evaluation; a null distance builds the malformed solution
	 * used below.
	 */
	private static Solution solution(Double distance) {
		Evaluation eval = new Evaluation();
		eval.setMetric(EMetric.DISTANCE, distance);
		Solution s = new Solution();
		s.setAttribute(ESolutionAttribute.EVALUATION, eval);
		return s;
	}

	@Test
	public void sortsTheBetterSolutionFirst() {
		List<Solution> sols = new ArrayList<Solution>();
		sols.add(solution(30.0));
		sols.add(solution(10.0));
		sols.add(solution(20.0));
		// Ascending distance puts 10.0 first and 30.0 last.
		Collections.sort(sols, new SolEvalComparator(new EvalCompDistance()));
		assertEquals(10.0, (Double) ((Evaluation) sols.get(0).getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE), 0);
		assertEquals(30.0, (Double) ((Evaluation) sols.get(2).getAttribute(ESolutionAttribute.EVALUATION)).getMetric(EMetric.DISTANCE), 0);
	}

	@Test(expected = IllegalStateException.class)
	public void refusesSolutionsWithoutTheMetric() {
		// The second solution's DISTANCE is null, which must raise IllegalStateException rather
		// than compare.
		new SolEvalComparator(new EvalCompDistance()).compare(solution(10.0), solution(null));
	}
}
