package randomGenerator;

/** 
 * Factory of DefaultRndGen generators whose seeds are drawn from a central generator.
 *
 */
public class DefaultRndGenFactory extends IRndGenFactory{

	protected DefaultRndGenFactory() {
		super();
	}

	/**
	 *	Creates a new random number generator using the (non-synchronized) central generator.
	 */
	@Override
	public RandomGenerator newRndGen() {
		// The upper bound is MAX_VALUE-1 because the range 0..MAX_VALUE would make max-min+1
		// overflow to a negative. This throws NullPointerException if initCentralGenerator has not
		// run.
		return new DefaultRndGen(centralGenerator.nextInt(0, Integer.MAX_VALUE-1));
	}

	/**
	 *	Initialize the randomGenerator
	 * @param seed is the seed for the central random generator (not the individual ones)
	 */
	@Override
	public void initCentralGenerator(long seed) {
		// Initialization happens once; a second call throws instead of reseeding.
		if(centralGenerator != null)
			throw new IllegalStateException("The central generator is already intialized");
		centralGenerator = new DefaultRndGen(seed);
	}
}
