package obdeRix;

/*
 * Interface for the report of the evaluation of a constraint.
 */
public interface IConstraintEvaluationReport {

}
