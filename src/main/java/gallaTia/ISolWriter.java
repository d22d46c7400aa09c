/*
 * Declares the single operation through which a Solution is handed to an output writer.
 */
package gallaTia;

import zenriDex.Solution;

public interface ISolWriter {

	public void printSolution(Solution sol);
}
