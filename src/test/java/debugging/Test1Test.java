/*
 * Runs Test1 from the tests folder on the three-product MCVRPSD settings and checks the printed
 * instance summary, its routes and the three log files it leaves in target.
 */
package debugging;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import testsupport.Mains;

public class Test1Test {

	@Test
	public void printsTheThreeProductInstanceAndWritesTheLogBooks() throws Exception {
		// Deleting old logs first means the existence checks below prove that this run wrote them.
		for (String log : new String[] {"data", "exceptions", "debug"}) {
			new File("target/MCVRPSD001_" + log + ".log").delete();
		}
		// The working directory is tests, so the config path climbs one level.
		String printed = Mains.start(new File("tests"), Test1.class,
				"../configFiles/MSH4MCVRPSD/MCVRPSD001.C50.P3.LS.T10.ini");
		assertTrue(printed, printed.contains("Nodes: 19 products: 3"));
		assertTrue(printed, printed.contains("\t(p=3):20.0"));
		// The correlation row 1,2,1,3 is what getCorrelation(1,1,1,2) reads.
		assertTrue(printed, printed.contains("Type: 5 Target: 0.5"));
		// The printed routes must visit each of the 18 customers exactly once.
		Mains.assertServesEachCustomerOnce(Mains.routes(printed), 18);
		for (String log : new String[] {"data", "exceptions", "debug"}) {
			assertTrue(log, new File("target/MCVRPSD001_" + log + ".log").exists());
		}
	}
}
