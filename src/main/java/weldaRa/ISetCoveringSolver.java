package weldaRa;

import java.util.Collection;

/**
 * Interface of the objects that solve the Set covering problem.
 *
 */
public interface ISetCoveringSolver {
	/**
	 * Solve a set covering problem with the given columns.
	 * 
	 * @param columns are the columns that will used
	 * @return a collection of columns that solves the problem
	 */
	public Collection<IColumn> solve(Collection<IColumn> columns);
	
	/**
	 * Give a Mip start to the solver
	 */
	public void warmUp(Collection<IColumn> columns);
	/**
	 * @return the value of the objective function for the latest solution
	 */
	public double getOF();
}
