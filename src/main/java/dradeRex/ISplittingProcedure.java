package dradeRex;

import zenriDex.Route;
import zenriDex.Solution;

/**
 * Contract for turning one giant tour into a solution of routes.
 */
public interface ISplittingProcedure {
	
	/**Splits a route according to the procedure's specific requirements.
	 * 
	 * @param r a giant tour route
	 * @return a solution composed of the split route.
	 */
	public Solution split(Route r);

	
}
