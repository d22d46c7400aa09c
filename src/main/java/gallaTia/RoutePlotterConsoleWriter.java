/*
 * Prints every route of a solution to standard output, one line per node, as the route id and the
 * node id separated by a comma.
 */
package gallaTia;

import java.util.Iterator;

import zenriDex.Route;
import zenriDex.Solution;

public class RoutePlotterConsoleWriter implements ISolWriter {

	public void printSolution(Solution sol) {
		Route r;
		for( Iterator<Route> it = sol.getRoutesIterator(); it.hasNext(); ){
			r = it.next();
			// Position i walks the route's node sequence from index 0, so a route with no nodes
			// prints nothing.
			for (int i = 0; i < r.getSize(); i++)
				System.out.println( String.valueOf(r.getId()) + "," +  r.getNode(i).getId() );
		}
	}

}
