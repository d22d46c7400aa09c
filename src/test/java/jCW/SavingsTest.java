/*
 * Runs the savings mains on tests/debug1.ini. For the two capacity-bound ones it checks
 * feasibility and recomputes each printed route's DISTANCE and LOAD. It also checks that the
 * unconstrained one yields a single tour, and that Test27's split of a randomized savings tour is
 * feasible.
 */
package jCW;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import debugging.Test27;
import testsupport.Mains;

/** Clarke and Wright savings on tests/debug1.ini. */
public class SavingsTest {

	/** Each printed route's DISTANCE is its length, and its LOAD the sum of its expected demands. */
	private static void assertRouteAttributes(String printed) {
		List<List<Integer>> routes = Mains.routes(printed);
		List<Double> distances = Mains.values(printed, "DISTANCE");
		List<Double> loads = Mains.values(printed, "LOAD");
		// Expected demand of each node, indexed by node id; the depot, 0, has none.
		double[] lambda = {0, 12, 6, 8, 10, 6, 12, 5, 8, 12, 6, 5, 7, 9, 5, 12, 5, 4, 7};
		for (int r = 0; r < routes.size(); r++) {
			double length = 0;
			double load = 0;
			// Starting at 1 counts each arc once, and the load of the first node, the depot, is
			// skipped; the closing depot adds 0.
			for (int i = 1; i < routes.get(r).size(); i++) {
				length += Mains.distance(routes.get(r).get(i - 1), routes.get(r).get(i));
				load += lambda[routes.get(r).get(i)];
			}
			assertEquals(length, distances.get(r), 1e-6);
			assertEquals(load, loads.get(r), 1e-6);
		}
	}

	@Test
	public void dbTest1MergesTheTopSavingsWithinCapacity() throws Exception {
		String printed = Mains.run(DBTest1.class, "./tests/debug1.ini");
		Mains.assertFeasibleOnDebug1(printed);
		assertRouteAttributes(printed);
	}

	@Test
	public void dbTest2MergesRandomTopSavingsWithinCapacity() throws Exception {
		String printed = Mains.run(DBTest2.class, "./tests/debug1.ini");
		Mains.assertFeasibleOnDebug1(printed);
		assertRouteAttributes(printed);
	}

	@Test
	public void dbTest3WithoutConstraintsBuildsOneTour() throws Exception {
		// With no constraints, all 18 customers end up on one route.
		List<List<Integer>> routes = Mains.routes(Mains.run(DBTest3.class, "./tests/debug1.ini"));
		assertEquals(1, routes.size());
		Mains.assertServesEachCustomerOnce(routes, 18);
	}

	@Test
	public void test27SplitsTheRandomizedSavingsTour() throws Exception {
		Mains.assertFeasibleOnDebug1(Mains.run(Test27.class, "./tests/debug1.ini"));
	}
}
