/*
 * Checks what TestRndGenArchitecture prints, 43 lines of draws strictly between 0 and 1 with "--"
 * separators. It also checks that RandomGeneratorFactory, once seeded, returns the same factory on
 * each call, and that its central generator's draws match a DefaultRndGen built with the same
 * seed.
 */
package randomGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import debugging.TestRndGenArchitecture;
import testsupport.Mains;

public class RandomGeneratorFactoryTest {

	@Test
	public void testRndGenArchitectureDrawsFromTheCentralAndNewGenerators() throws Exception {
		String printed = Mains.start(new File("."), TestRndGenArchitecture.class);
		String[] lines = printed.split("\n");
		assertEquals(43, lines.length);
		for (String line : lines) {
			if (!line.equals("--")) {
				// Each draw follows the line's last colon.
				double draw = Double.parseDouble(line.substring(line.lastIndexOf(':') + 1));
				assertTrue(line, draw > 0 && draw < 1);
			}
		}
	}

	@Test
	public void theSeededCentralGeneratorIsStartedOnce() {
		// The seed is set before the factory is fetched, so the central generator starts from it.
		RandomGeneratorFactory.setSeed(2L);
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		assertSame(factory, RandomGeneratorFactory.getFactory());
		RandomGenerator seeded = new DefaultRndGen(2L);
		for (int draw = 0; draw < 5; draw++) {
			// Matching five nextInt(0, 1000) draws in turn against a fresh generator seeded with 2
			// shows that nothing drew from the central one first.
			assertEquals(seeded.nextInt(0, 1000), factory.getCentralGenerator().nextInt(0, 1000));
		}
	}
}
