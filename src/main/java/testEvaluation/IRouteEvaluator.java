package testEvaluation;

import java.util.HashMap;

import zenriDex.ERouteAttribute;
import zenriDex.Instance;
import zenriDex.Route;

/**
 * Interface that represents a route evaluator.
 * 
 */
public interface IRouteEvaluator {

	/**
	 * Evaluates a route and returns its attributes.
	 * @param route Route to evaluate
	 * @param instance Instance the route belongs to
	 */
	public HashMap<ERouteAttribute, Object> evalRoute(Route route, Instance instance);
}
