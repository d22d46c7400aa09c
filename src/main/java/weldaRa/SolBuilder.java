package weldaRa;

import java.util.ArrayList;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Object that builds a solution from columns
 *
 */
public class SolBuilder {

	/**
	 *  Construct a solution with generated columns
	 * @param columns are the columns that will build the solution
	 * @return  the solution
	 */
	public static Solution buildSol(ArrayList<IColumn> columns) {
		// Each column becomes a route with node 0 at both ends. An empty list yields a solution
		// with no routes and distance 0.
		Solution sol = new Solution();
		double totalCost = 0;
		
		for(int i = 0; i<columns.size(); i++){
			IColumn col = columns.get(i);
			Route r = new Route();
			//Add the depot node
			r.addNode(Instance.instance().getNode(0));
			for(int j = 0; j<col.getSequence().size(); j++){
				r.addNode(Instance.instance().getNode(col.getSequence().get(j)));
			}
			//Add the depot node
			r.addNode(Instance.instance().getNode(0));
			// Set route evaluation attributes
			Evaluation eval = new Evaluation();
			// The column cost becomes the route distance. COST must be a Double, or the cast in
			// the total below fails.
			eval.setMetric(EMetric.DISTANCE, col.getAttribute(IColumn.ColumnAttribute.COST));
			// Give a 0 to the recourse metric
			eval.setMetric(EMetric.RECOURSE, new Double(0));
			r.setAttribute(ERouteAttribute.EVALUATION, eval);
			
			// The solution distance is the sum of the column costs, so 10.5 + 7.0 gives 17.5.
			totalCost += (Double) col.getAttribute(IColumn.ColumnAttribute.COST);
			sol.addRoute(r);
		}

		//Set the Solution evaluation attributes
		Evaluation eval = new Evaluation();
		eval.setMetric(EMetric.DISTANCE, new Double(totalCost));
		// Give a 0 to the recourse metric
		eval.setMetric(EMetric.RECOURSE, new Double(0));
		sol.setAttribute(ESolutionAttribute.EVALUATION, eval);
		
		return sol;
	}
}
