package randomGenerator;

/**
 * Interface of the random generators
 */
public interface RandomGenerator {
	/**
	 * Return a random number between the two values (inclusive)
	 * @param min is the lower bound of the interval
	 * @param max is the upper bound of the interval
	 */
	public int nextInt(int min, int max);

	/**
	 * Generate a random real number between 0 and 1 (exclusive) the generated number can not be 0 nor 1
	 * @return the random number
	 */
	public double nextDouble();
}
