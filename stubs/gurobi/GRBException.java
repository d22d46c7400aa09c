/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

public class GRBException extends Exception {
	private static final long serialVersionUID = 1L;
	private int errorCode;

	public GRBException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
