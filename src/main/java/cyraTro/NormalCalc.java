package cyraTro;

import umontreal.iro.lecuyer.probdist.NormalDist;

/**
 * This class uses the Normal Distribution Calculation tools of the umontreal probdist library in order to
 * calculate the c.d.f. of the normal distribution.
 */
public class NormalCalc implements IProbCalculator {

	@Override
	public double cdf(Object... args) {
		// The variance is turned into a standard deviation, so a variance of 4 gives a sigma of 2.
		// Boxed Integers fail the Double cast.
		return NormalDist.cdf((Double)args[0], Math.sqrt((Double)args[1]), (Double)args[2]);
		/**
		 * args[0] must define the mean (0 for the stdNormalDist), args[1] must define the variance (1 for the stdNormalDist)
		 * and each object included must be a double, args[2] must define the x to be calculate in the c.d.f.
		 */
	}

}
