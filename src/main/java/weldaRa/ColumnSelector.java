package weldaRa;

import java.util.ArrayList;
import java.util.Iterator;

import zenriDex.Route;
import zenriDex.Solution;

/**
 * Object that selects the columns of a solution
 * 
 */
public class ColumnSelector {
	/**
	 *  Look up in the warehouse the column of each route of the solution
	 * 
	 *  @return  the columns of the solution
	 */
  public static ArrayList<IColumn> getColumns(Solution s, IColumnWarehouse columnWarehouse) {
  	// There is one entry per route, in route iteration order. Columns must be stored under the
  	// route's getHashString key, and lookup results are not checked.
  	ArrayList<IColumn> columns = new ArrayList<IColumn>();
  	
  	Iterator<Route> it = s.getRoutesIterator();
  	while(it.hasNext()){
  		columns.add(columnWarehouse.getColumn(it.next().getHashString()));
  	}

  	return columns;
  }
}
