package debugging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import testsupport.Mains;

/** Route-first/cluster-second constructions on tests/debug1.ini: Q is 30. */
public class ConstructionTest {

	private static void assertFeasibleSolution(String printed) {
		Mains.assertServesEachCustomerOnce(Mains.routes(printed), 18);
		for (double load : Mains.values(printed, "LOAD")) {
			assertTrue(printed, load <= 30);
		}
	}

	@Test
	public void test8BuildsWithGIAndNIFinder() throws Exception {
		assertFeasibleSolution(Mains.run(Test8.class));
	}

	@Test
	public void test12BuildsWithPilotGI() throws Exception {
		assertFeasibleSolution(Mains.run(Test12.class));
	}
}
