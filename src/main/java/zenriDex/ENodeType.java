package zenriDex;

/** 
 * Enumarate that holds types of node.
 * 
 * Possible inputs:
 * 	- DEPOT
 * 	- CUSTOMER
 * 	- TRANSFER_POINT
 *
 */

public enum ENodeType {
	/**
	 * Only DEPOT makes Node.isDepot() true. Transfer points count as non-depots.
	 */
	DEPOT,CUSTOMER,TRANSFER_POINT
	
}
