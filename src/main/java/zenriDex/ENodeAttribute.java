package zenriDex;

/**
 * Enumerate that hold types of node atributes (parameters)
 * 
 */
public enum ENodeAttribute {
	/**
	 * New nodes get DEMAND and SERVICE_TIME defaults. TW has no default.
	 */
	DEMAND,SERVICE_TIME, TW

}
