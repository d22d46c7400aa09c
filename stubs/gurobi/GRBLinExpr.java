/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

import java.util.ArrayList;

/** A sum of coefficient times variable terms; a variable may appear in several terms. */
public class GRBLinExpr {
	final ArrayList<Double> coefficients = new ArrayList<Double>();
	final ArrayList<GRBVar> variables = new ArrayList<GRBVar>();

	public void addTerm(double coefficient, GRBVar variable) {
		coefficients.add(coefficient);
		variables.add(variable);
	}
}
