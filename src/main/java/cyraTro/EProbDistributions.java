package cyraTro;

/**
 * This enumeration calls the different probability distributions available in the code. It is meant to
 * be used along with the ProbCalcFactory class.
 *
 */
public enum EProbDistributions {
	/**
	 * Each constant needs a case in ProbCalcFactory.getCalculator, or that method returns null for
	 * it.
	 */
	POISSON, NORMAL;
}
