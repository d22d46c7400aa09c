package debugging;

import randomGenerator.IRndGenFactory;
import randomGenerator.RandomGenerator;
import randomGenerator.RandomGeneratorFactory;

public class TestRndGenArchitecture {

	public static void main(String[] args) {

		
		// The factory class is named by its fully qualified name and must be set before getFactory
		// is called.
		RandomGeneratorFactory.setRndGenFactory("randomGenerator.DefaultRndGenFactory");
		
		// Every generator has a toString() method that can be used to have an idea of the internal state of 
		// the generator
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		RandomGenerator myGen = factory.getCentralGenerator();
		// The bound i <= 20 gives 21 draws, all from the one central generator.
		for(int i = 0; i <= 20; i++) 
			System.out.println(myGen.toString() + ":" + myGen.nextDouble());
		

		System.out.println("--");
		// A new generator is created by the factory on every iteration
		for(int i = 0; i <= 20; i++) {
			// Each pass asks the factory for a new generator, so each line shows a first draw.
			RandomGenerator rnd = factory.newRndGen();
			System.out.println(rnd.toString() + ":" + rnd.nextDouble());
		}
		

	}

}
