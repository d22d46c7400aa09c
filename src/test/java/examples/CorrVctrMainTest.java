/*
 * Runs CorrVctrMain and checks its output: 20 sampled x,y pairs, a target and achieved rho, then
 * the 20 re-paired values. The re-pairing must keep the x order, reuse exactly the sampled ys, and
 * have the Pearson correlation reported. A second case runs the main where no out folder exists
 * and expects the solver's log-file error.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import testsupport.Mains;

public class CorrVctrMainTest {

	@Test
	public void pairsTheSamplesToTheTargetRho() throws Exception {
		// The main writes under out; the second test shows what happens when it is missing.
		new File("out").mkdirs();
		String[] lines = Mains.run(CorrVctrMain.class).split("\n");
		assertEquals("Target rho: 0.8", lines[20]);
		double achieved = Double.parseDouble(lines[21].substring("Achieved rho: ".length()));
		assertEquals(0.8, achieved, 0.001);
		// The 20 pairs use each sampled x and each sampled y once, and correlate as reported.
		List<String> xs = new ArrayList<String>();
		List<String> ys = new ArrayList<String>();
		List<String> pairedXs = new ArrayList<String>();
		List<String> pairedYs = new ArrayList<String>();
		double[][] pairs = new double[2][20];
		for (int i = 0; i < 20; i++) {
			xs.add(lines[i].split(",")[0]);
			ys.add(lines[i].split(",")[1]);
			String[] pair = lines[23 + i].split(",");
			pairedXs.add(pair[0]);
			pairedYs.add(pair[1]);
			pairs[0][i] = Double.parseDouble(pair[0]);
			pairs[1][i] = Double.parseDouble(pair[1]);
		}
		assertEquals(xs, pairedXs);
		String[] sortedYs = ys.toArray(new String[0]);
		String[] sortedPairedYs = pairedYs.toArray(new String[0]);
		// Sorting both lists compares the ys as multisets, so a y may move but not change or
		// repeat.
		Arrays.sort(sortedYs);
		Arrays.sort(sortedPairedYs);
		assertEquals(Arrays.asList(sortedYs), Arrays.asList(sortedPairedYs));
		// Recomputing rho from the printed pairs ties the reported value to the actual pairing.
		assertEquals(achieved, pearson(pairs[0], pairs[1]), 1e-9);
	}

	@Test
	public void withoutTheOutFolderTheCorrelatorFailsWithItsCause() throws Exception {
		File dir = new File("target/noOut");
		dir.mkdirs();
		String printed = Mains.start(1, dir, CorrVctrMain.class);
		assertTrue(printed, printed.contains("Caused by: gurobi.GRBException: Cannot write the log file"));
	}

	/**
	 * Two passes: the first accumulates each mean, the second the centred cross and square sums.
	 * For x = 1,2,3 and y = 2,4,6 the result is 1. A constant input gives 0/0, that is NaN.
	 */
	private static double pearson(double[] x, double[] y) {
		double xBar = 0, yBar = 0;
		for (int i = 0; i < x.length; i++) {
			xBar += x[i] / x.length;
			yBar += y[i] / y.length;
		}
		double xy = 0, xx = 0, yy = 0;
		for (int i = 0; i < x.length; i++) {
			xy += (x[i] - xBar) * (y[i] - yBar);
			xx += (x[i] - xBar) * (x[i] - xBar);
			yy += (y[i] - yBar) * (y[i] - yBar);
		}
		return xy / Math.sqrt(xx * yy);
	}
}
