package zenriDex;

import java.util.HashMap;

/**
 * Class that stores remaining capacity after traveling a single arc
 * 
 */


public class Load {
	
	// Atribute to store remaining load by product (key, value)
	private  HashMap<Integer, Double> loads=new HashMap<Integer, Double>();
	
	/** Returns the remaining load of corresponding product */
	public  Double getLoad(int p) {
		// Returns null for a product never set.
		return this.loads.get(p);
	}

	/** Setter for remaining load of product */
	public void setLoad(int p,double load) {
		// Setting the same product again overwrites it.
		this.loads.put(p,load);
		
	}
}
