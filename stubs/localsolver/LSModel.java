/*
 * Stand-in for LocalSolver (package localsolver), a licensed solver that cannot run here. Only
 * the members this project calls; the linear model is handed on to OR-Tools (MPSolver with SCIP).
 */
package localsolver;

import java.util.ArrayList;

/** Holds the expressions, the objective and the constraints until the model is solved. */
public class LSModel {
	final ArrayList<LSExpression> decisions = new ArrayList<LSExpression>();
	final ArrayList<LSExpression> constraints = new ArrayList<LSExpression>();
	LSExpression objective;

	/** Operands are expressions or long constants. */
	public LSExpression createExpression(LSOperator operator, Object... operands) {
		LSExpression expression = new LSExpression(operator);
		for (Object operand : operands) {
			expression.operands.add(operand);
		}
		if (operator == LSOperator.Bool) {
			decisions.add(expression);
		}
		return expression;
	}

	public void addObjective(LSExpression expression, LSObjectiveDirection direction) {
		objective = expression;
	}

	public void addConstraint(LSExpression expression) {
		constraints.add(expression);
	}

	public void close() {
	}
}
