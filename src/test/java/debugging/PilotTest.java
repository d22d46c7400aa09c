/*
 * Runs each pilot main class, some with no arguments and some given the tests/debug1.ini settings
 * path, and checks the text each returns with Mains.assertFeasibleOnDebug1.
 */
package debugging;

import org.junit.Test;

import testsupport.Mains;

/** Pilot methods on tests/debug1.ini. */
public class PilotTest {

	@Test
	public void pilotGIWithEachFinder() throws Exception {
		for (Class<?> main : new Class<?>[] {Test12.class, Test15.class, Test16.class, Test17.class}) {
			Mains.assertFeasibleOnDebug1(Mains.run(main));
		}
	}

	@Test
	public void pilotNNFromAnOpenRoute() throws Exception {
		// These three mains are handed the settings path; the four above are run with no argument
		// at all.
		for (Class<?> main : new Class<?>[] {IOCTest.class, Test11.class, Test20.class}) {
			Mains.assertFeasibleOnDebug1(Mains.run(main, "./tests/debug1.ini"));
		}
	}
}
