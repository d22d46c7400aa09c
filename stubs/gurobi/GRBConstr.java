/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

import com.google.ortools.linearsolver.MPConstraint;

public class GRBConstr {
	final MPConstraint constraint;

	GRBConstr(MPConstraint constraint) {
		this.constraint = constraint;
	}
}
