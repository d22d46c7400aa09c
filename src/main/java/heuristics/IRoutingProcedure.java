/*
 * Contract for extending a partial route with the nodes still unrouted.
 */
package heuristics;

import java.util.Hashtable;

import zenriDex.Node;
import zenriDex.Route;

public interface IRoutingProcedure {
	public Route run(Route partialRoute, Hashtable<Integer, Node> nodesToRoute, Hashtable<Integer, Node> routedNodes);
}
