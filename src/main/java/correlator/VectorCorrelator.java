package correlator;

/**
 * Interface for vector correlations. It takes the distributions of two arrays
 * and returns an array with two arrays coupled using the target correlation
 * coefficient.
 */
public interface VectorCorrelator { 
    /**
     * Returns two rows: the x values, then their paired y values.
     */
    public double[][] run();    
    /**
     * Correlation of the returned pairing.
     */
    public double getAchievedRho();
}
