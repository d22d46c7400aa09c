package zenriDex;

/**
 * Set of types of route attributes (parameters)
 * 
 *	Possible inputs:
 *		- LOAD: Attributes that saves routes remaining load after visiting each node.  
 *		- NODE_EVAL: attribute that saves particular evaluations for each node on route.	
 *		- SERVICE_TIME: total serving time of route	
 *		- VEHICLE_TYPE: attribute that saves type of vehicle that will execute route
 *		- EVALUATION: attribute that saves evaluate of route in the particular solution schema (HashMap)
 */ 
public enum ERouteAttribute {
	/**
	 * Keys of the map an IRouteEvaluator returns. Each attribute appears at most once per route
	 * map.
	 */
	EVALUATION, LOAD, NODE_EVAL, SERVICE_TIME, VEHICLE_TYPE
	
}
