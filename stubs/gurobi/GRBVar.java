/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

import com.google.ortools.linearsolver.MPVariable;

public class GRBVar {
	final MPVariable variable;
	private final GRBModel model;
	/** The warm-start value, NaN when none is given. */
	double start = Double.NaN;

	GRBVar(MPVariable variable, GRBModel model) {
		this.variable = variable;
		this.model = model;
	}

	/** X, the value in the solution found. */
	public double get(GRB.DoubleAttr attr) throws GRBException {
		model.checkSolution();
		return variable.solutionValue();
	}

	/** Start, the warm-start value. */
	public void set(GRB.DoubleAttr attr, double value) throws GRBException {
		start = value;
	}
}
