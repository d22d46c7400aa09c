package zenriDex;

/**
 * Set of types of vehicle atributes (parameters)
 * 
 * Possible inputs:
 * 		- K: maximum number of vehicles 
 * 		- L: maximum time of service of route for each vehicle  
 * 		- Q: maximum demand of vehicle 
 *
 */
public enum EVehicleAttribute {
	/**
	 * Q is read as a map from product id to capacity. Route sizing uses product 1.
	 */
	K, L, Q
	
}
