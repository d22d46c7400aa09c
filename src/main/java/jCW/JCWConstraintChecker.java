package jCW;

import java.util.ArrayList;
import java.util.Iterator;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;

/**
 * Input JCW Constraints and check them for the Clarke and Wright algorithm
 *
 */
public class JCWConstraintChecker {
	
	private ArrayList<IJCWConstraint> constraints;
	
	public JCWConstraintChecker(){
		constraints = new ArrayList<IJCWConstraint>();		
	}

	public void addConstraint(IJCWConstraint constraint){
		constraints.add(constraint);
	}
	
	/**
	 * r_i must be the route holding the tail node and r_j the one holding the head node.
	 */
	public boolean checkConstraints(Route r_i, Route r_j, Savings savings,Instance instance){
		// If both the nodes are members of the same route, merge is not possible
		if (r_i == r_j)
			return(false);
		// Mandatory Check : both nodes must be extreme nodes if not, merge is not possible
		Node i= savings.getTailNode(), j = savings.getHeadNode();
		// Extremes are compared by object identity, not by node id.
		if (this.isExtreme(r_i, i) && this.isExtreme(r_j, j)){
			Iterator<IJCWConstraint> it = constraints.iterator();
			boolean check = true;
			// Stops at the first failing constraint. With none added, any extreme pair from
			// distinct routes passes.
			while(it.hasNext() && check){
				IJCWConstraint constraint = it.next();
				check = check && constraint.checkConstraint(r_i, r_j, savings,instance);				
			}
			return(check);				
		}else{
			return(false);
		}
	}
	
	private boolean isExtreme(Route r, Node i){
		// Positions 1 and size-2 are the first and last customers, with the depot at both ends.
		if ((r.getNode(1) == i) || (r.getNode(r.getSize()-2) == i)){
			return(true);
		}else{
			return(false);
		}
	}
}
