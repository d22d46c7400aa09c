/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

/** Constants: variable types, constraint senses, model senses and statuses, attributes. */
public class GRB {
	public static final char BINARY = 'B';
	public static final char CONTINUOUS = 'C';
	public static final char INTEGER = 'I';

	public static final char EQUAL = '=';
	public static final char GREATER_EQUAL = '>';

	public static final int MINIMIZE = 1;
	public static final int MAXIMIZE = -1;

	public static final int OPTIMAL = 2;

	public static class Status {
		public static final int OPTIMAL = 2;
		public static final int INFEASIBLE = 3;
	}

	public enum DoubleParam {
		MIPGapAbs
	}

	public enum IntAttr {
		Status, ModelSense
	}

	public enum StringAttr {
		ModelName
	}

	public enum DoubleAttr {
		X, Start, ObjVal
	}
}
