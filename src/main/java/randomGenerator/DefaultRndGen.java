package randomGenerator;

import java.util.Random;

/**
 * Wrapping class for the Java standard random generators
 * Warning: It does not return 0.0, 1.0
 */
public class DefaultRndGen implements RandomGenerator {
	private Random rndGen;

	/**
	 * Default constructor, create a default random generator without provided seed
	 */
	protected DefaultRndGen() {
		rndGen = new Random();
	}

	/**
	 * Create a default random generator with provided seed
	 * @param seed the seed for the generator
	 */
	protected DefaultRndGen(long seed) {
		rndGen = new Random(seed);
	}

	/**
	 * Generate a random real number between 0 and 1 (exclusive) the generated number can not be 0 nor 1
	 * @return the random number
	 */
@Override
	public double nextDouble() {
		double rnd;
		do{
			// Random.nextDouble returns values in [0,1), so only 0.0 is ever rejected.
			rnd = rndGen.nextDouble();
		}while(rnd == 0.0 || rnd == 1.0);
		return rnd;
	}

	@Override
	public int nextInt(int min, int max) {
		// The bounds are inclusive, so min 3 and max 5 give nextInt(3), which yields 3 to 5. This
		// needs max >= min, and max - min + 1 must not overflow.
		return min + rndGen.nextInt(max - min + 1);
	}
}
