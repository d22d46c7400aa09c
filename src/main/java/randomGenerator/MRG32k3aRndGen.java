package randomGenerator;

import umontreal.iro.lecuyer.rng.MRG32k3a;

/**
 * Wrapping class for the MRG32k3a generator of the umontreal rng library
 */
public class MRG32k3aRndGen implements RandomGenerator {
	/**
	 * Unlike DefaultRndGen, nextDouble here has no rejection loop. Values come straight from this
	 * generator.
	 */
	private MRG32k3a rndGen = new MRG32k3a();

	/**
	 * Default constructor, create a default mrg32k3a generator
	 */
	protected MRG32k3aRndGen(){
	}

	// The seed is not used
	protected MRG32k3aRndGen(long seed){
	}

	/**
	 * Generate a random real number between 0 and 1 (exclusive) the generated number can not be 0 nor 1 
	 * @return the random number
	 */
	@Override
	public double nextDouble() {
		// Actually,the probability that the generated random double is equal to 0 or 1 is really near to 0 
		// So we could just call the 'nextDouble()' method
		return rndGen.nextDouble();
	}

	@Override
	public int nextInt(int min, int max) {
		return rndGen.nextInt(min,max);
	}
}
