/*
 * Abstract constraint: subclasses test any object through evaluate, and getEvaluation returns the
 * stored report, initially null.
 */
package obdeRix;

public abstract class IConstraint {
	private IConstraintEvaluationReport constraintEvaluation=null;
	
	/**
	 * @return the constraintEvaluation
	 */
	public IConstraintEvaluationReport getEvaluation() {
		return constraintEvaluation;
	}

	public abstract boolean evaluate(Object o);

	
}
