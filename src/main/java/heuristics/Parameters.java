/*
 * Groups the enum keys that ParamSet uses for integer and double settings.
 */
package heuristics;

public class Parameters {
	public enum IntParam {
		MAX_CPU, ITERATIONS, RESTARTS, TRIES, IT_NO_IMPROV, CANDIDATES
	}
	public enum DoubleParam {
		GAP, GAP_ABS
	}
}
