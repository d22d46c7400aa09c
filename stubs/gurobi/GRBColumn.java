/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

import java.util.ArrayList;

/** The coefficients of a new variable in existing constraints. */
public class GRBColumn {
	final ArrayList<Double> coefficients = new ArrayList<Double>();
	final ArrayList<GRBConstr> constraints = new ArrayList<GRBConstr>();

	public void addTerm(double coefficient, GRBConstr constraint) {
		coefficients.add(coefficient);
		constraints.add(constraint);
	}
}
