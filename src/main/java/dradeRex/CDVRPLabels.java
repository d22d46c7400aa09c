/*
 * Adds per-position load and serviceTime arrays, sized like V and P, initially all zero.
 */
package dradeRex;

/** labels for splitting procedure*/
class CDVRPLabels extends BellmanLabels {
		
		protected double[] load;
		
		protected double[] serviceTime;
		
		public CDVRPLabels(int size) {
			super(size);
			load = new double[size];
			serviceTime = new double[size];
		}
}
