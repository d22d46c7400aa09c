/*
 * Scales x by the slope of the first segment whose bound is at least x, or returns NaN beyond
 * every bound.
 */
package ima.uco.fr.outils.maths;

public class PiecewiseLinearFunction implements Function {

	private double[] b;
	private double[] a;
	
	public PiecewiseLinearFunction(double[] b, double[] a){
		if (b.length != a.length){
			throw new IllegalStateException("The lenght of bounds and penalties is not equal");
		}
		this.b = b;
		this.a = a;
	}
	
	@Override
	public double calc(double x) {
		double f = Double.NaN;
		for (int i = 0; i < b.length; i++) {
			// The first matching bound wins, so b={1,3}, a={2,5}, x=2 gives 2·5=10.
			if (x <= b[i]){
				f = x*a[i];
				break;
			}
		}
		return f;
	}

}
