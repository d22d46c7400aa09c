/*
 * Runs set-covering mains and checks the columns they print after the heuristic-concentration
 * heading. The selected columns must reach all 18 customers, and their total cost must not exceed
 * the split solution's distance plus recourse printed in the same output.
 */
package debugging;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import testsupport.Mains;

public class SetCoveringTest {

	/** The covering serves every customer and costs no more than the split solution printed. */
	private static void assertCovering(String printed) {
		// The split's cost, distance plus recourse, bounds the covering's.
		double split = Mains.values(printed, "DISTANCE").get(0) + Mains.values(printed, "RECOURSE").get(0);
		// The heading is 36 characters with its newline, so the text after it is one selected
		// column per line, tab-separated: the column cost first, then, from the third field on,
		// the customer ids it serves.
		String[] selected = printed.substring(printed.indexOf("***** Heuristic concentration *****\n") + 36).split("\n");
		double covering = 0;
		List<Integer> served = new ArrayList<Integer>();
		for (String column : selected) {
			String[] fields = column.split("\t");
			covering += Double.parseDouble(fields[0]);
			for (int f = 2; f < fields.length; f++) {
				served.add(Integer.valueOf(fields[f]));
			}
		}
		// A covering may visit a customer twice, so only presence is checked, for ids 1 to 18.
		for (int customer = 1; customer <= 18; customer++) {
			assertTrue(served + " serves " + customer, served.contains(customer));
		}
		// The 1e-6 slack absorbs rounding in the printed figures.
		assertTrue(covering + " > " + split, covering <= split + 1e-6);
	}

	@Test
	public void test25CoversTheCustomersWithTheColumnsOfAFixedTour() throws Exception {
		assertCovering(Mains.run(Test25.class, "./tests/debug1.ini"));
	}

	@Test
	public void samplingThenCovering() throws Exception {
		assertCovering(Mains.run(Test26.class));
		assertCovering(Mains.run(Test29.class, "./tests/debug1.ini"));
	}
}
