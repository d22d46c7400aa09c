/*
 * Evaluates f(x) = a·x, a line through the origin with slope a.
 */
package ima.uco.fr.outils.maths;

/**
 * Linear mathematical function
 */
public class LinearFunction implements Function {

	private double a;
	
	public LinearFunction(double a){
		this.a = a;
	}
	
	@Override
	public double calc(double x) {
		return this.a*x;
	}

}
