package zenriDex;

/**
 * Each getRealization() call draws a new sample, so repeated calls can differ.
 */
public interface IStochasticDemand extends IDemand{
	
	/** Gets the realization of demand */
	public double getRealization();	
	
	/** Gets the expected value of demand */
    public double getExpectedValue();
    
    /** Gets the variance of demand */
    public double getVariance();
    
    /** Gets the std deviation of demand */
    public double getStdDeviation();

}
