/*
 * Extends VRPSDLabels with a pvl array sized like the other labels.
 */
package dradeRex;

public class DVRPSDLabels extends VRPSDLabels {
	double pvl[];
	
	public DVRPSDLabels(int size) {
		super(size);
		pvl = new double[size];
	}
}
