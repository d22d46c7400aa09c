/*
 * Splits a fixed giant tour of the 18 customers of tests/debug1.ini with several splitting
 * procedures and checks that each split serves every customer and respects a route-size bound. The
 * two profile splits take that bound from MaxRouteSizeCalculator or from a smaller fixed value;
 * the two multi-product splits are checked against the capacity of 30 instead. Every split gets
 * its own clone of the tour.
 */
package dradeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ima.uco.fr.outils.maths.LinearFunction;

import java.util.Iterator;

import org.junit.Test;

import pririLia.CSVReader4VRPSCD;
import utilities.MaxRouteSizeCalculator;
import zenriDex.ERouteAttribute;
import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.Solution;

public class ProfileSplitTest {

	/** A giant tour of the 18 customers of tests/debug1.ini. */
	private static Route tour() {
		// Loads the instance singleton that the nodes below are read from.
		CSVReader4VRPSCD.instance("./tests/debug1.ini");
		Instance.instance().setInsertions();
		Route tour = new Route();
		// Depot 0 opens and closes the tour; each customer 1 to 18 appears once in between.
		for (int node : new int[] {0, 17, 7, 11, 14, 16, 2, 1, 3, 4, 5, 6, 8, 9, 10, 12, 13, 15, 18, 0}) {
			tour.addNode(Instance.instance().getNode(node));
		}
		return tour;
	}

	/** Asserts that the routes serve the 18 customers, each route at most maxCustomers of them. */
	private static void assertSplit(Solution solution, int maxCustomers) {
		int customers = 0;
		for (Iterator<Route> it = solution.getRoutesIterator(); it.hasNext();) {
			// Subtracting 2 drops the depot at each end of the route.
			int routeCustomers = it.next().getSize() - 2;
			assertTrue(routeCustomers <= maxCustomers);
			customers += routeCustomers;
		}
		// With no route above the bound, a total of 18 shows that no customer was dropped.
		assertEquals(18, customers);
	}

	@Test
	public void profileTreesHoldAFeasibleRouteOfMaxRouteSizeExtendedByOne() {
		Route tour = tour();
		int maxRouteSize = new MaxRouteSizeCalculator().calcMaxRouteSize(Instance.instance());
		// The six smallest expected demands, 4+5+5+5+5+6, fill Q = 30: here they are consecutive.
		assertEquals(6, maxRouteSize);
		for (ISplittingProcedure split : new ISplittingProcedure[] {
				new DVRPSDSplitCC(1, maxRouteSize), new DVRPSDSplitDR(new LinearFunction(20.0), maxRouteSize)}) {
			// Splitting a clone keeps the shared tour intact for the next procedure.
			assertSplit(split.split(tour.clone()), maxRouteSize);
		}
	}

	@Test
	public void routesWithinCapacityStayWithinASmallerMaxRouteSize() {
		Route tour = tour();
		// A bound of 3 forces at least six routes for 18 customers.
		for (ISplittingProcedure split : new ISplittingProcedure[] {
				new DVRPSDSplitCC(1, 3), new DVRPSDSplitDR(new LinearFunction(20.0), 3)}) {
			assertSplit(split.split(tour.clone()), 3);
		}
	}

	@Test
	public void multiProductSplitsKeepEachLoadWithinCapacity() {
		Route tour = tour();
		// L = 300 alone would let routes carry far more than Q = 30.
		for (ISplittingProcedure split : new ISplittingProcedure[] {new MCVRPSplit(), new MCVRPSDSplit()}) {
			Solution solution = split.split(tour.clone());
			// A bound of 18 leaves route size free, so only the load check below binds.
			assertSplit(solution, 18);
			for (Iterator<Route> it = solution.getRoutesIterator(); it.hasNext();) {
				// LOAD is a per-product array; index 0 holds the single product of this instance.
				assertTrue(((double[]) it.next().getAttribute(ERouteAttribute.LOAD))[0] <= 30);
			}
		}
	}
}
