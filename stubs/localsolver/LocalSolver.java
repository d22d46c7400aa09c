/*
 * Stand-in for LocalSolver (package localsolver), a licensed solver that cannot run here. Only
 * the members this project calls; the linear model is handed on to OR-Tools (MPSolver with SCIP).
 */
package localsolver;

import java.util.HashMap;

import com.google.ortools.Loader;
import com.google.ortools.linearsolver.MPConstraint;
import com.google.ortools.linearsolver.MPSolver;
import com.google.ortools.linearsolver.MPVariable;

/**
 * Solves a model whose objective and constraints are linear: sums and products of a constant with
 * an expression, over boolean decisions. Each constraint is an Eq of a linear expression and a
 * constant.
 */
public class LocalSolver {
	static {
		Loader.loadNativeLibraries();
	}

	private final LSModel model = new LSModel();

	public LSModel getModel() {
		return model;
	}

	public void solve() {
		MPSolver solver = MPSolver.createSolver("SCIP");
		HashMap<LSExpression, MPVariable> variables = new HashMap<LSExpression, MPVariable>();
		for (LSExpression decision : model.decisions) {
			variables.put(decision, solver.makeBoolVar(""));
		}
		HashMap<MPVariable, Double> terms = new HashMap<MPVariable, Double>();
		double constant = linearize(model.objective, 1, variables, terms);
		for (MPVariable variable : terms.keySet()) {
			solver.objective().setCoefficient(variable, terms.get(variable));
		}
		solver.objective().setOffset(constant);
		solver.objective().setMinimization();
		for (LSExpression eq : model.constraints) {
			terms.clear();
			// left - right = 0
			constant = linearize(eq.operands.get(0), 1, variables, terms) + linearize(eq.operands.get(1), -1, variables, terms);
			MPConstraint constraint = solver.makeConstraint(-constant, -constant);
			for (MPVariable variable : terms.keySet()) {
				constraint.setCoefficient(variable, terms.get(variable));
			}
		}
		solver.solve();
		for (LSExpression decision : model.decisions) {
			decision.value = Math.round(variables.get(decision).solutionValue());
		}
	}

	/** Adds factor times the operand to terms and returns its constant part. */
	private static double linearize(Object operand, double factor, HashMap<LSExpression, MPVariable> variables,
			HashMap<MPVariable, Double> terms) {
		if (!(operand instanceof LSExpression)) {
			return factor * (Long) operand;
		}
		LSExpression expression = (LSExpression) operand;
		if (expression.operator == LSOperator.Bool) {
			MPVariable variable = variables.get(expression);
			terms.put(variable, terms.getOrDefault(variable, 0.0) + factor);
			return 0;
		}
		if (expression.operator == LSOperator.Prod) {
			// A constant times an expression.
			return linearize(expression.operands.get(1), factor * (Long) expression.operands.get(0), variables, terms);
		}
		double constant = 0;
		for (Object sumOperand : expression.operands) {
			constant += linearize(sumOperand, factor, variables, terms);
		}
		return constant;
	}
}
