package zenriDex;

/** 
 * Class that holds particular performance of a single node
 * 
 *	Possible inputs:
 *		- DEMAND: average demand of the node
 *		- NUM_OF_FAILURES:  amount of failures in all replications  
 *		- REPLICATIONS: amount of replications 
 */
 
public class NodeEvaluation implements IEvaluation{
	
	/**
	 * Name list of particular metrics
	 */
	private static final int METRICS= 5;
	public static final int REPLICATIONS=0;
	public static final int NUM_OF_FAILURES=1;
	public static final int AVG_DEMAND=2;
	public static final int AVG_SERVICE=3;
	public static final int AVG_LOAD=4;

	private double metrics[];

/**
 * Constructor. Initializes metric list.
 */
public NodeEvaluation() {
	// The array holds METRICS entries, one for each key above. Any other key throws
	// ArrayIndexOutOfBoundsException.
	metrics= new double[NodeEvaluation.METRICS];
}

	@Override
	public void setMetric(int key, double value) {
		// Overwrites the previous value at that position. There is no accumulation.
		this.metrics[key]=value;

	}

	/**
	 * Gets the corresponding metric
	 * @return metric value
	 */		
	@Override
	public double getMetric(int metric) {
		return this.metrics[metric];
	}
	
	/**
	 * Prints metrics for evaluated Node.
	 */
	public void print(int verboseLevel) {
		// Prints in index order, replications, failures, then the averages, each followed by a tab.
		for(int metric=0; metric<NodeEvaluation.METRICS;metric++) {
			System.out.print(this.metrics[metric]+"\t");
		}
		System.out.print("\n");		
	}
}
