package randomGenerator;

/**
 * Static access to one random generator factory, of the configured class
 * (DefaultRndGenFactory unless set), created on the first getFactory() call with its central
 * generator started.
 */
public class RandomGeneratorFactory {
	private static String factoryClassName = "randomGenerator.DefaultRndGenFactory";
	private static Long seed = null;
	private static IRndGenFactory factory = null;

	/** Seeds the central generator; it must come before the first getFactory() call. */
	public static void setSeed(long seed) {
		RandomGeneratorFactory.seed = seed;
	}

	/** Names the factory class; it must come before the first getFactory() call. */
	public static void setRndGenFactory(String className) {
		factoryClassName = className;
	}

	/**
	 * Without a seed set, the central generator starts from the clock, like an unseeded generator.
	 */
	public static IRndGenFactory getFactory() {
		if (factory == null) {
			try {
				factory = (IRndGenFactory) Class.forName(factoryClassName).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create the random generator factory " + factoryClassName, e);
			}
			factory.initCentralGenerator((seed != null) ? seed : System.nanoTime());
		}
		return factory;
	}
}
