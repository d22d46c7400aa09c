/*
 * Contract for building a rank-k pilot route and then completing one.
 */
package heuristics;

import zenriDex.Route;

public interface IPilotMethod {
	public Route getPilotSolution(int k);
	public Route completePilotSolution(Route pilotSolution);
}
