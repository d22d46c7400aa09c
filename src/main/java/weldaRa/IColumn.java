package weldaRa;

import java.util.ArrayList;

/**
 * Interface of the objects that can be inputs for set covering solvers.
 *
 */
public interface IColumn {
	/**
	 * Callers cast getAttribute results: COST to Double, and VISITED_CUSTOMERS to int, which is
	 * the sequence length without depots.
	 */
	public enum ColumnAttribute{COST, VISITED_CUSTOMERS, FREQUENCY}
	/**
	 * Obtain desired attribute
	 * 
	 * @param att is the desired attribute
	 */
	public Object getAttribute(ColumnAttribute att);
	/**
	 * Returns the sequence of customers of this column. The first and last nodes (Depot nodes) are not included.
	 * 
	 * @return the route sequence
	 */
	public ArrayList<Integer> getSequence();
}
