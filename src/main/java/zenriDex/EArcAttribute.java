package zenriDex;

/**
 * Enumerate that hold types of arc atributes (parameters)
 * 
 */
public enum EArcAttribute {
	/**
	 * Arc parameter keys. Distance and travel time are kept as separate values.
	 */
	DISTANCE,TRAVEL_TIME
	
}
