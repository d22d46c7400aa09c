package zenriDex;

/**
 * Metrics are addressed by int position. Valid positions depend on the implementing class.
 */
public interface IEvaluation {
	
	/**
	 * Sets a metric a the key indicated
	 * @param key Position of the metric in evaluation array
	 * @param value Value which key is going to hold
	*/
	public void setMetric(int key, double value);
	
	
	/**
	 * Gets the corresponding metric
	 * @return metric value
	 */	
	public double getMetric(int metric);
}
