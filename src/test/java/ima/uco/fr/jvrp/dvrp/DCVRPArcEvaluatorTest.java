/*
 * Checks DCVRPArcEvaluator on eleven nodes one unit apart with demand 5 each. An arc holding one
 * customer fits capacity, and extending it by customer 2 exceeds it, whichever customer comes
 * first.
 */
package ima.uco.fr.jvrp.dvrp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import dradeRex.ArcEvaluation;

public class DCVRPArcEvaluatorTest {

	@Test
	public void aRouteOverCapacityIsInfeasibleWhateverItsFirstCustomer() {
		// Eleven nodes one apart, each customer with demand 5; Q = 8 and L = 100.
		double[][] distances = new double[11][11];
		for (double[] row : distances) {
			Arrays.fill(row, 1);
		}
		double[] demands = new double[11];
		Arrays.fill(demands, 5);
		DCVRPArcEvaluator evaluator = new DCVRPArcEvaluator(distances, demands, new double[11], 8, 100);
		for (int first : new int[] {1, 10}) {
			// One customer loads 5 of the 8 allowed, so the arc is feasible.
			ArcEvaluation one = evaluator.evaluateArc(new ArrayList<Integer>(Arrays.asList(first)), null);
			assertTrue(one.arcIsFeasible());
			// Extending by customer 2 loads 10 against Q = 8, so the arc is neither feasible nor
			// extendible even though distance, 2 against L = 100, is far from binding.
			ArcEvaluation two = evaluator.evaluateArc(new ArrayList<Integer>(Arrays.asList(first, 2)), one);
			assertFalse(two.arcIsFeasible());
			assertFalse(two.arcIsExtendible());
		}
	}
}
