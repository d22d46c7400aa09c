package ima.uco.fr.outils.maths;

/**
 * Interface that represents a mathematical function
 */
public interface Function {
	
	/**
	 * Calculates a function value from the variable argument
	 * @param x variable argument to be passed
	 * @return the function value at x
	 */
	public double calc(double x);
}
