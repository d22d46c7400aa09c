package obdeRix;

import java.util.ArrayList;

/*
 * Abstract solChecker class definition. 
 */
public abstract class ISolChecker {
	/** constraints. */
	ArrayList<IConstraint> constraints=null;
	
	/** internal reports of solution checks. */
	ArrayList<IConstraintEvaluationReport> reports=null;
	
	/**
	 * Both lists start empty rather than null, so subclasses can add to them directly.
	 */
	public ISolChecker(){
		this.constraints=new ArrayList<IConstraint>();
		this.reports=new ArrayList<IConstraintEvaluationReport>();
	}

}
