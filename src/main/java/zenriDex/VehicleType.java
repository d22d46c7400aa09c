/*
 * Describes one vehicle type by its numeric key, fleet size K, distance limit L and per-product
 * capacities Q, plus an EVehicleAttribute map. The fields and the map are filled separately: the
 * setters below change only the fields, and the map's K, L and Q defaults are never updated by
 * them.
 */
package zenriDex;

import java.util.HashMap;
import java.util.Iterator;

import utilities.IntConstants;

public class VehicleType {

	private int type;
	private HashMap<EVehicleAttribute, Object> attributes 	= null;
	private int K 										= Integer.MAX_VALUE;			// Number of vehicles of this type
	private HashMap<Integer, Double> Q 							= new HashMap<Integer, Double>();	// Vehicle capacity
	/**
	 * Starts at positive infinity, while the attribute map's L default is Double.MAX_VALUE.
	 */
	private double L 										= Double.POSITIVE_INFINITY;		// Distance limit
	
	public VehicleType(int type)
	{
		this.type = type;
		this.setAttDefaultValues();
	}

	public void setCapacity(int productId, double Q) {
		this.Q.put(productId, Q);
	}
	
	public double getMaximumDistance() {
		return this.L;
	}

	public boolean setDistanceConstraint(double l) {
		this.L = l;
		return true;
	}

	public void setNumberOfVehicles(int k) {
		this.K = k;
	}

	public double getCapacity(int productId) {
		// For a product never passed to setCapacity, the map returns null and unboxing it throws
		// NullPointerException.
		return this.Q.get(productId);
	}
	
	public int getNumberOfVehicles() {
		return this.K;
	}
	
	public void print(int verboseLevel) 
	{
		System.out.print("Type: " + this.type + " K: " + this.K + " L: " + this.L );
		// The line ends only here, so below MID_VERBOSE the printed text has no line break.
		if (verboseLevel >= IntConstants.MID_VERBOSE) System.out.println(" M: " + this.Q.size());

		if (verboseLevel >= IntConstants.HIGH_VERBOSE)
		{
			Iterator<Integer> it = this.Q.keySet().iterator();
			while (it.hasNext())
			{
				int productId = it.next();
				System.out.println("\t(p=" + productId + "):" + this.Q.get(productId));
			}
		}
	}


	public Integer getKey()
	{
		return this.type;
	}

	public void setAttribute(EVehicleAttribute att, Object value) {
		if (this.attributes == null) this.attributes = new HashMap<EVehicleAttribute, Object>();
		this.attributes.put(att, value);
	}

	public Object getAttribute(EVehicleAttribute att) {return this.attributes.get(att);}

    public void setAttDefaultValues()
    {
		this.attributes = new HashMap<EVehicleAttribute, Object>();
		this.attributes.put(EVehicleAttribute.K, new Integer(Integer.MAX_VALUE));
		this.attributes.put(EVehicleAttribute.L, new Double(Double.MAX_VALUE));
		this.attributes.put(EVehicleAttribute.Q, new HashMap<Integer, Double>());
    }
}
