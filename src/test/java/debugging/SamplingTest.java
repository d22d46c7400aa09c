/*
 * Runs randomized heuristics and a savings-based main on tests/debug1.ini and checks that each
 * printed solution is feasible. One case also compares two printed tours.
 */
package debugging;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import testsupport.Mains;

/** Multi-start sampling of a randomized heuristic and a split on tests/debug1.ini. */
public class SamplingTest {

	@Test
	public void test4WithOneCandidateBuildsTheNearestNeighbourTour() throws Exception {
		String printed = Mains.run(Test4.class, "./tests/debug1.ini");
		Mains.assertFeasibleOnDebug1(printed);
		// Test4's tour must equal, as parsed by Mains.tour, the tour that Test5 prints when run
		// with no arguments, so both give the same sequence.
		assertEquals(Mains.tour(Mains.run(Test5.class)), Mains.tour(printed));
	}

	@Test
	public void randomizedInsertionSampling() throws Exception {
		for (Class<?> main : new Class<?>[] {Test10.class, Test18.class, Test21.class, Test24.class}) {
			Mains.assertFeasibleOnDebug1(Mains.run(main));
		}
	}

	@Test
	public void test28SamplesRandomizedSavingsTours() throws Exception {
		Mains.assertFeasibleOnDebug1(Mains.run(Test28.class, "./tests/debug1.ini"));
	}
}
