/*
 * Extends MCVRPLabels with per-label failure probability and recourse, plus load variance per
 * label and product.
 */
package dradeRex;

public class MCVRPSDLabels  extends MCVRPLabels{

	double[] failProb;
	double[] recourse;
	double[][] loadVariance;
	public MCVRPSDLabels(int n, int p) {
		super(n,p);
		this.failProb=new double[n];
		this.recourse=new double[n];
		this.loadVariance=new double[n][p];
	}

}
