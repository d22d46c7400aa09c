/*
 * Runs the MSH programs, each with settings, T = 20, seed 7, instance name, function file and
 * output prefix. It checks the solution and experiment XML files they write through BssXml. Each
 * run first empties its own folder under target/msh. After three runs, the JVM's open descriptors
 * are listed to check that none point into that tree. A last case checks that a missing or
 * function-less function file ends each program with IllegalArgumentException.
 */
package msh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ima.uco.fr.jvrp.dvrp.MSH4DCVRP;
import testsupport.BssXml;
import testsupport.Mains;

/** The MSH programs on tests/debug1.ini with tests/functions.csv: five functions, T = 20, seed 7. */
public class MSHTest {
	/**
	 * File names are this prefix followed by ".7)-debug1.xml" or ").xml", which close the open
	 * parenthesis.
	 */
	private static final String CONFIG = "BSS2({RNI(3,2).RNN(3,2).RFI(3,2).RBI(3,2).RCW(3,2)}.20";

	/** An empty folder under target/ for the program's output. */
	private static String prefix(String name) {
		// Plain files are deleted, so a rerun cannot pass on an earlier run's output; subfolders
		// are left in place.
		File folder = new File("target/msh/" + name);
		File[] old = folder.listFiles();
		for (int f = 0; old != null && f < old.length; f++) {
			old[f].delete();
		}
		folder.mkdirs();
		return folder.getPath() + "/";
	}

	/** The files under target/msh that this JVM still holds open. */
	private static List<Path> openFiles() throws Exception {
		// Resolving the real path lets it match the resolved targets of /proc/self/fd links, a
		// Linux-only listing.
		Path folder = new File("target/msh").toPath().toRealPath();
		List<Path> open = new ArrayList<Path>();
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				try {
					if (Files.readSymbolicLink(descriptor).startsWith(folder)) {
						open.add(Files.readSymbolicLink(descriptor));
					}
				} catch (IOException closedMeanwhile) {
				}
			}
		}
		return open;
	}

	private static void assertResults(String prefix, String metrics) throws Exception {
		// Five sampling functions are expected, one per entry of tests/functions.csv.
		BssXml.assertSolutions(new File(prefix + CONFIG + ".7)-debug1.xml"), 5);
		BssXml.assertExperiments(new File(prefix + CONFIG + ").xml"), 5);
		BssXml.assertExperiments(new File(prefix + metrics), 5);
	}

	@Test
	public void bssAndItsVariantsWriteSolutionsAndMetrics() throws Exception {
		String prefix = prefix("bss");
		Mains.run(BSS.class, "./tests/debug1.ini", "20", "7", "debug1", "tests/functions.csv", prefix);
		assertResults(prefix, "OPLT2011.xml");
		prefix = prefix("noDemandConstraint");
		Mains.run(BSSNoDemandConstraint.class, "./tests/debug1.ini", "20", "7", "debug1", "tests/functions.csv", prefix);
		assertResults(prefix, "OPLT2011.xml");
		prefix = prefix("dvrpstt");
		Mains.run(MSH4DVRPSTT.class, "./tests/debug1.ini", "20", "7", "debug1", "tests/functions.csv", prefix);
		assertResults(prefix, "Goodson2011.xml");
		// The solution and experiment writers close what they write.
		assertEquals(new ArrayList<Path>(), openFiles());
	}

	@Test
	public void msh4mcvrpsdRunsOnTheThreeProductInstance() throws Exception {
		String prefix = prefix("mcvrpsd");
		// From the tests folder, the config, the function file and the output prefix are resolved
		// relative to that folder.
		Mains.start(new File("tests"), MSH4MCVRPSD.class, "../configFiles/MSH4MCVRPSD/MCVRPSD001.C50.P3.LS.T10.ini",
				"20", "7", "debug1", "functions.csv", "../" + prefix);
		assertResults(prefix, "Goodson2011.xml");
	}

	@Test
	public void msh4dcvrpAppendsItsExperimentToTheResultsFile() throws Exception {
		// The results file is created holding an empty root, so the experiment must be appended to
		// an existing document.
		String results = prefix("dcvrp") + "results.xml";
		try (FileWriter writer = new FileWriter(results)) {
			writer.write("<results/>");
		}
		Mains.run(MSH4DCVRP.class, "./tests/debug1.ini", "20", "7", "debug1", "tests/functions.csv", results);
		BssXml.assertExperiments(new File(results), 5);
	}

	/**
	 * The timeout stops a run that hangs instead of failing on the bad function file.
	 */
	@Test(timeout = 60000)
	public void aMissingOrEmptyFunctionFileStopsTheProgram() throws Exception {
		// A file of comments alone holds no function.
		for (String functions : new String[] {"tests/no-such-file.csv", "tests/debug1_correlations.csv"}) {
			for (Class<?> main : new Class<?>[] {BSS.class, BSSNoDemandConstraint.class, MSH4DVRPSTT.class,
					MSH4MCVRPSD.class, MSH4DCVRP.class}) {
				try {
					Mains.run(main, "./tests/debug1.ini", "20", "7", "debug1", functions, prefix("missing"));
					// Reaching this line means the program returned normally, which fails the
					// test.
					fail(main.getName());
				} catch (InvocationTargetException e) {
					// The reflective call wraps what main threw, so the cause must be exactly
					// IllegalArgumentException.
					assertEquals(IllegalArgumentException.class, e.getCause().getClass());
				}
			}
		}
	}
}
