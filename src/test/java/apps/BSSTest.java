/*
 * Runs each BSS main end to end in a folder of its own and checks the XML files it writes through
 * BssXml, each with the count 5, one per sampling heuristic. The expected file names repeat the
 * arguments: the sample count, then the RCL length of each of the five heuristics.
 */
package apps;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;

import testsupport.BssXml;
import testsupport.Mains;

/**
 * The BSS programs on tests/debug1.ini with the five sampling heuristics, each started in a
 * folder of its own under target/ that sees tests/ and holds the folder the program writes to.
 */
public class BSSTest {

	private static File folder(String name, String output) throws Exception {
		File folder = new File("target/" + name);
		if (folder.exists()) {
			// Paths are deleted deepest first, so each directory is already empty when its turn
			// comes.
			Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		new File(folder, output).mkdirs();
		// The link makes the relative path ./tests/debug1.ini resolve from inside the new folder.
		Files.createSymbolicLink(new File(folder, "tests").toPath(), new File("tests").getAbsoluteFile().toPath());
		return folder;
	}

	@Test
	public void bssWritesSolutionsAndMetricsUnderDebugging() throws Exception {
		File folder = folder("bss", "debugging");
		// Arguments: the ini file, 20 samples, RCL length 3 for each of the five heuristics, and
		// the instance name that ends the solutions file name.
		Mains.start(folder, BSS.class, "./tests/debug1.ini", "20", "3", "3", "3", "3", "3", "debug1");
		String config = "debugging/BSS({RNI(3).RNN(3).RFI(3).RBI(3).RCW(3)}.20)";
		BssXml.assertSolutions(new File(folder, config + "-debug1.xml"), 5);
		BssXml.assertExperiments(new File(folder, config + ".xml"), 5);
		BssXml.assertExperiments(new File(folder, "debugging/OPLT2011.xml"), 5);
	}

	@Test
	public void bss2WritesSolutionsAndMetricsUnderOutput() throws Exception {
		File folder = folder("bss2", "output");
		// BSS2 takes one more trailing argument than BSS, and its files go under output rather
		// than debugging.
		Mains.start(folder, BSS2.class, "./tests/debug1.ini", "20", "3", "3", "3", "3", "3", "debug1", "7");
		String config = "output/BSS2({RNI(3).RNN(3).RFI(3).RBI(3).RCW(3)}.20)";
		BssXml.assertSolutions(new File(folder, config + "-debug1.xml"), 5);
		BssXml.assertExperiments(new File(folder, config + ".xml"), 5);
		BssXml.assertExperiments(new File(folder, "output/OPLT2011.xml"), 5);
	}

	@Test
	public void bssWithFixedHeuristicsWritesItsSolutions() throws Exception {
		File folder = folder("bss-fixed", ".");
		// Without an instance name, a single solutions file is written in the working folder, with
		// the function names joined by commas.
		Mains.start(folder, BSS_RNI_RNN_RFI_RBI_RCW.class, "./tests/debug1.ini", "4", "3", "3", "3", "3", "3");
		BssXml.assertSolutions(new File(folder, "BSS({RNI(3),RNN(3),RFI(3),RBI(3),RCW(3)},4).xml"), 5);
	}
}
