/*
 * Runs debugging mains on tests/debug1.ini and checks their printed output against distances
 * recomputed with Mains.distance. The checks cover feasibility, nearest-neighbour order, and the
 * first node each insertion finder inserts into [0,17,0]. They also check that randomized GI with
 * one candidate reproduces GI's tour under each split, and that each customer is served once.
 */
package debugging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import examples.TSPInsertionHeuristics;
import ima.uco.fr.jvrp.split.debug.TestColumnStoringGenericSplit;
import testsupport.Mains;

/** Route-first/cluster-second constructions on tests/debug1.ini. */
public class ConstructionTest {
	/**
	 * Only the first match is read: it names the node inserted into the starting route.
	 */
	private static final Pattern FIRST_INSERTION = Pattern.compile("Insert node: (\\d+) into position");

	@Test
	public void test5AppendsTheNearestUnroutedNode() throws Exception {
		String printed = Mains.run(Test5.class);
		Mains.assertFeasibleOnDebug1(printed);
		List<Integer> tour = Mains.tour(printed);
		List<Integer> unrouted = new ArrayList<Integer>(tour);
		// last starts at the depot 0, and each tour node must be no farther from last than every
		// node still unrouted; the list still holds next itself, which passes trivially.
		int last = 0;
		for (int next : tour) {
			for (int other : unrouted) {
				assertTrue(next + " before " + other, Mains.distance(last, next) <= Mains.distance(last, other));
			}
			unrouted.remove(Integer.valueOf(next));
			last = next;
		}
	}

	/** The node GI inserts first into [0,17,0]; GI prints ids one-based. */
	private static int firstInsertion(String printed) {
		Matcher line = FIRST_INSERTION.matcher(printed);
		assertTrue(printed, line.find());
		// Subtracting one brings the id to the numbering that lowest() returns.
		return Integer.parseInt(line.group(1)) - 1;
	}

	/** A customer's score from its distances to 0 and to 17, and the distance from 0 to 17. */
	private interface Score {
		double of(double toDepot, double to17, double depotTo17);
	}

	/** The customer other than 17 that scores lowest. */
	private static int lowest(Score score) {
		// Customers 1 to 18, except 17, are scanned, and only a strictly lower score replaces the
		// best, so ties go to the smaller id.
		int best = -1;
		for (int n = 1; n <= 18; n++) {
			if (n != 17 && (best < 0 || score.of(Mains.distance(0, n), Mains.distance(n, 17), Mains.distance(0, 17))
					< score.of(Mains.distance(0, best), Mains.distance(best, 17), Mains.distance(0, 17)))) {
				best = n;
			}
		}
		return best;
	}

	@Test
	public void insertionFindersPickTheirNodeFirst() throws Exception {
		String nearest = Mains.run(Test8.class);
		Mains.assertFeasibleOnDebug1(nearest);
		// Nearest insertion: e.g. a customer 2 from 17 and 9 from 0 scores 2, beating one 3 from
		// 0.
		assertEquals(lowest((d0, d17, d) -> Math.min(d0, d17)), firstInsertion(nearest));
		// Farthest insertion, also without a strategy: the largest distance to the nearest routed node.
		assertEquals(lowest((d0, d17, d) -> -Math.min(d0, d17)), firstInsertion(Mains.run(Test14.class)));
		assertEquals(lowest((d0, d17, d) -> -Math.min(d0, d17)), firstInsertion(Mains.run(Test6.class)));
		// MIN_MAX: the smallest distance to the farther of 0 and 17.
		assertEquals(lowest((d0, d17, d) -> Math.max(d0, d17)), firstInsertion(Mains.run(Test13.class)));
		// Cost of splicing the node between 0 and 17, e.g. 4 + 5 - 6 = 3.
		assertEquals(lowest((d0, d17, d) -> d0 + d17 - d), firstInsertion(Mains.run(Test7.class)));
		for (Class<?> main : new Class<?>[] {Test6.class, Test7.class, Test13.class, Test14.class}) {
			Mains.assertFeasibleOnDebug1(Mains.run(main));
		}
	}

	@Test
	public void randomizedGIWithOneCandidateBuildsGIsTourForEachSplit() throws Exception {
		// Test8's tour is the reference each listed main must print unchanged.
		List<Integer> giTour = Mains.tour(Mains.run(Test8.class));
		for (Class<?> main : new Class<?>[] {Test19.class, TestDVRPSDSplitCC.class, TestDVRPSDSplitDR.class}) {
			String printed = Mains.run(main);
			Mains.assertFeasibleOnDebug1(printed);
			assertEquals(main.getName(), giTour, Mains.tour(printed));
		}
		Mains.assertFeasibleOnDebug1(Mains.run(Test9.class));
	}

	@Test
	public void tspInsertionPrintsATourOfEveryNode() throws Exception {
		String printed = Mains.run(TSPInsertionHeuristics.class, "./tests/debug1.ini");
		Mains.assertServesEachCustomerOnce(Mains.routes("***** Route Attributes ******\n" + printed), 18);
	}

	@Test
	public void genericSplitCutsAFarthestInsertionTour() throws Exception {
		Mains.assertFeasibleOnDebug1(Mains.run(TestColumnStoringGenericSplit.class));
	}

	@Test
	public void test30SplitsTheThreeProductInstance() throws Exception {
		// Test30 runs with tests/ as its working folder.
		String printed = Mains.start(new File("tests"), Test30.class);
		Mains.assertServesEachCustomerOnce(Mains.routes(printed), 18);
	}
}
