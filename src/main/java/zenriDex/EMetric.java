/*
 * Keys under which Evaluation stores a solution's metric values.
 */
package zenriDex;

/**
 * Type of metrics
 */
public enum EMetric {
	DISTANCE,DIST_VIOLATIONS,DIST_VIOLATION_MEAN,DIST_VIOLATION_VAR,FAILURES_MEAN,FAILURES_VAR,FEASIBLE,RECOURSE,RECOURSE_VAR,REPLICATIONS

}
