/*
 * Stand-in for LocalSolver (package localsolver), a licensed solver that cannot run here. Only
 * the members this project calls; the linear model is handed on to OR-Tools (MPSolver with SCIP).
 */
package localsolver;

import java.util.ArrayList;

/**
 * An expression: a boolean decision, or an operator over operands that are expressions or long
 * constants.
 */
public class LSExpression {
	final LSOperator operator;
	final ArrayList<Object> operands = new ArrayList<Object>();
	long value;

	LSExpression(LSOperator operator) {
		this.operator = operator;
	}

	public void addOperand(LSExpression operand) {
		operands.add(operand);
	}

	/** The value of a boolean decision in the last solution. */
	public long getValue() {
		return value;
	}
}
