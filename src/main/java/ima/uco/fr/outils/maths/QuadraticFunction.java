/*
 * Evaluates f(x) = a·x², so for a=3 and x=2 the result is 12.
 */
package ima.uco.fr.outils.maths;

/**
 * Quadratic mathematical function
 */
public class QuadraticFunction implements Function {

	private double a;
	
	public QuadraticFunction(double a){
		this.a = a;
	}
	
	@Override
	public double calc(double x) {
		return this.a*Math.pow(x, 2.0);
	}

}
