package dradeRex;

/**
 * Per-position prefix sums of load per product and of service time.
 */
class MCVRPLabels extends BellmanLabels{

	protected double[][] load;
	protected double[] serviceTime;
	
	/**Contructor 
	 * 
	 * @param n the number of labels
	 * @param p the number of products
	 */
	public MCVRPLabels(int n, int p) {
		super(n);
		this.load=new double[n][p];
		this.serviceTime=new double[n];
	}

}
