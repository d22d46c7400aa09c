package cyraTro;

/**
 * This interface describes the behavior of the classes whose responsibility is to calculate densities,
 * c.d.f.s and inverse c.d.f.s
 *
 */
public interface IProbCalculator {
	/**
	 * The implementations read positional Double arguments in the order mean, variance, x.
	 * Arguments of another type fail at the cast.
	 */
	public double cdf(Object... args);
}
