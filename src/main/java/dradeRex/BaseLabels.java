/*
 * Split labels: V is 0 at index 0 and Double.MAX_VALUE elsewhere; P starts zeroed.
 */
package dradeRex;

class BaseLabels {
	protected double[] V;
	protected int[] P;
	
	public BaseLabels(int size) {
		V = new double[size];
		P = new int[size];
		init();
	}
	
	private void init() {
		V[0] = 0;
		for (int i = 1; i < V.length; i++) {
			V[i] = Double.MAX_VALUE;
			P[i] = 0;
		}
	}
}
