/*
 * Solves a four-item knapsack with GurobiKnapsackSolver and checks the optimal value and chosen
 * items.
 */
package ima.uco.fr.knapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GurobiKnapsackSolverTest {

	@Test
	public void fillsTheKnapsackWithTheMostValue() {
		// Capacity 5: items 0 and 1 (weights 2+3, values 3+4) beat any single item.
		BasicKnapsackSolution solution = (BasicKnapsackSolution) new GurobiKnapsackSolver(
				new double[] {2, 3, 4, 5}, new double[] {3, 4, 5, 6}, 5).solve();
		// The best single item that fits, item 3, is worth only 6, and items 0 and 2 weigh 6, over
		// the capacity.
		assertEquals(7, solution.getValue(), 1e-9);
		assertTrue(solution.isIn(0));
		assertTrue(solution.isIn(1));
		assertFalse(solution.isIn(2));
		assertFalse(solution.isIn(3));
	}
}
