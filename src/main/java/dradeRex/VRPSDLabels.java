/*
 * Extends CDVRPLabels with n-entry arrays of failure probability, recourse and load variance.
 */
package dradeRex;

public class VRPSDLabels extends CDVRPLabels{
	double[] failProb;
	double[] recourse;
	double[] loadVariance;
		
	public VRPSDLabels(int n) {
		super(n);
		this.failProb=new double[n];
		this.recourse=new double[n];
		this.loadVariance=new double[n];
	}
}
