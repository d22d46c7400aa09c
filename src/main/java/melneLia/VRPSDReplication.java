package melneLia;

/**
 * The Class VRPSDReplication.
 */
public class VRPSDReplication {
	
	/** True if in this replication a solution was feasible. */
	boolean isFeasible=false;
	
	/** The planned cost. */
	double plannedCost=Double.MAX_VALUE;
	
	/** The recourse cost. */
	double recourseCost=Double.MAX_VALUE;
	
	/** The fails. */
	int failures=Integer.MAX_VALUE;
}
