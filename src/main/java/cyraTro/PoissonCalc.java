package cyraTro;

import umontreal.iro.lecuyer.probdist.PoissonDist;

/**
 *
 * This class uses the Poisson Distribution Calculation tools of the umontreal probdist library in order to
 * calculate the c.d.f. of the poisson distribution.
 */
public class PoissonCalc implements IProbCalculator {

	@Override
	public double cdf(Object... args) {
		// x is truncated, so 3.7 becomes 3. At least three arguments are needed even though
		// args[1] is ignored.
		return PoissonDist.cdf((Double)args[0], ((Double)args[2]).intValue());
		// args[0] must represent the mean, args[1] (not used) must contain the variance and args[2] the x value must be an int.
	}

}
