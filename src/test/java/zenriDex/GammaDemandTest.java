/*
 * Checks that 20000 draws with parameters 2.0 and 3.0 match the stated mean and variance, within
 * loose tolerances.
 */
package zenriDex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GammaDemandTest {

	@Test
	public void drawsMatchTheStatedMeanAndVariance() {
		GammaDemand demand = new GammaDemand();
		demand.setParameters(new ArrayList<Double>(Arrays.asList(2.0, 3.0)));
		int draws = 20000;
		double sum = 0, squares = 0;
		for (int d = 0; d < draws; d++) {
			double draw = demand.getRealization();
			sum += draw;
			squares += draw * draw;
		}
		double mean = sum / draws;
		assertEquals(demand.getExpectedValue(), mean, 0.2);
		// The sample variance is the mean of the squares minus the squared mean.
		assertEquals(demand.getVariance(), squares / draws - mean * mean, 1.5);
	}
}
