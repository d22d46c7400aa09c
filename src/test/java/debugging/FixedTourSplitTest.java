package debugging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import testsupport.Mains;

/** Splits of a fixed giant tour on tests/debug1.ini: Q is 30. */
public class FixedTourSplitTest {

	private static void assertFeasibleSplit(String printed) {
		Mains.assertFeasibleOnDebug1(printed);
		// The solution's distance, printed first, is the sum of its routes' distances.
		List<Double> distances = Mains.values(printed, "DISTANCE");
		double routes = 0;
		for (double distance : distances.subList(1, distances.size())) {
			routes += distance;
		}
		assertEquals(distances.get(0), routes, 1e-6);
	}

	@Test
	public void flehuedeSplitsWithVRPSplit() throws Exception {
		assertFeasibleSplit(Mains.run(FLEHUEDE.class));
	}

	@Test
	public void test22StoresTheColumnsOfTheSplit() throws Exception {
		String printed = Mains.run(Test22.class, "./tests/debug1.ini");
		assertFeasibleSplit(printed);
		String columns = printed.substring(printed.indexOf("***** Generated Columns *****"));
		// Every route of the split is a stored column: cost, frequency 1, then its customers.
		for (List<Integer> route : Mains.routes(printed)) {
			String customers = route.subList(1, route.size() - 1).toString().replaceAll("[\\[\\]]", "").replace(", ", "\t");
			assertTrue(customers, columns.matches("(?s).*\n[0-9.E-]+\t1\t" + customers + "\n.*"));
		}
	}

	@Test
	public void test23SplitsWithRecourse() throws Exception {
		String printed = Mains.run(Test23.class, "./tests/debug1.ini");
		assertFeasibleSplit(printed);
		assertTrue(Mains.values(printed, "RECOURSE").get(0) > 0);
	}
}
