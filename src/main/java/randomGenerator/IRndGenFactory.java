package randomGenerator;

/** 
 * This class encapsulates the different approaches to generate initializer seeds for various threads.
 * All generator types should extend this abstract class in order to be able to use it within 
 * thread classes.
 *
 */
public abstract class IRndGenFactory {
	/**
	 * This stays null until initCentralGenerator runs. In DefaultRndGenFactory every generator
	 * from newRndGen is seeded from it, so one central seed fixes all their seeds.
	 */
	protected RandomGenerator centralGenerator = null;
	
	/**
	 *	Getter of the central random generator. If you want the central generator to be
	 *	not null, call 'initCentralGenerator' before
	 * 
	 *	@return the central generator
	 */	
	public RandomGenerator getCentralGenerator(){
		return centralGenerator;
	}
	
	/**
	 *	Create a new random generator.
	 */
	public abstract RandomGenerator newRndGen();
	/**
	 *	Initialize the randomGenerator
	 * @param seed is the seed for the central random generator (not the individual ones)
	 */
	protected abstract void initCentralGenerator(long seed);
}
