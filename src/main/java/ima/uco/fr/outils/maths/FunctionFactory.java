/*
 * Declares a lookup that returns a Function for a given name.
 */
package ima.uco.fr.outils.maths;

public interface FunctionFactory {
	
	public Function getFunction(String functionName);
}
