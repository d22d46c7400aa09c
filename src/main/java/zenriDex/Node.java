package zenriDex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import utilities.IntConstants;

/**
 * Class that represents vertex (node) with its type and demand.
 * 
 */
public class Node{
	/**
	 * Filled by setParamDefaultValues() in every constructor. The DEMAND entry here is a map
	 * separate from the demands field.
	 */
	private HashMap<ENodeAttribute, Object> atts=null;
	/**
	 * Read and written by getDemand/setDemand. It is not linked to the DEMAND attribute map, so
	 * each store must be filled on its own.
	 */
	private HashMap<Integer,IDemand> demands=null;
	/*identifier*/
	private int id;
	/*type (depot, customer, etc)*/
	private ENodeType type;
	
	
    /**
     * Null until the first setNeighbor(). Before that, getNeighbor(), sortNeighbors() and
     * HIGH_VERBOSE printing throw NullPointerException.
     */
    private ArrayList<Neighbor> neighbors=null;
	
    /** coordinates (vision of problem) */
	private double cx,cy;
	
	
	/**
	 * Getter for x-coordinate
	 * @return x-position of node
	 */
	public double getCx() {
		return cx;
	}
	
	
	/**
	 * Getter for y-coordinate
	 * @return y-position of node
	 */	
	public double getCy() {
		return cy;
	}
	
	/** 
	 * Constructor that takes id and type of node (isDepot).
	 * id number uses matrix enumeration (0 to n) 
	 * @param id node identifier  
	 * @param isDepot indicates if node is a depot or not
	 * @param cX
	 * @param cY
	 */
	@Deprecated
	public Node(int id, boolean isDepot,double cX, double cY) {
		// Coordinates are set only by the constructors that take them. Otherwise they stay 0.
		this.id = id;
		this.cx=cX;
		this.cy=cY;
		this.demands=new HashMap<Integer,IDemand>();
		this.setParamDefaultValues();
		if(isDepot) {
			this.type=ENodeType.DEPOT;
		}
		else {
			this.type=ENodeType.CUSTOMER;
		}
		
	}
	
	/** Constructor that takes only id and depot flag. Saves default values */	
	@Deprecated
	public Node(int id, boolean isDepot) {
		this.id = id;

		this.demands=new HashMap<Integer,IDemand>();
		this.setParamDefaultValues();
		if(isDepot) {
			this.type=ENodeType.DEPOT;
		}
		else {
			this.type=ENodeType.CUSTOMER;
		}
		
	}	
	
	/** Constructor that sets id and type */	
	public Node(int id, ENodeType type) {
		this.id = id;
		this.type=type;

		this.demands=new HashMap<Integer,IDemand>();
		this.setParamDefaultValues();
	}		
	
	/** Constructor that sets id, type and coordinates */
	public Node(int id, ENodeType type, double cX, double cY) {
		this.id = id;
		this.type=type;
		this.cx=cX;
		this.cy=cY;		

		this.demands=new HashMap<Integer,IDemand>();
		this.setParamDefaultValues();
	}		
	
	/**
	 * Gets the demand for a given product
	 * @return Demand
	 */
	public IDemand getDemand(int productId) {
		return this.demands.get(productId);
	}

	/**
	 * Sets the demand for a given product
	 */
	public void setDemand(int productId, IDemand demand) {
		if (demands==null) {
			demands=new HashMap<Integer,IDemand>();
		}
			this.demands.put(productId,demand);	
		
	}
	
	/**
	 * Checks whether node is of type depot or customer 
	 * @return true if Node is a depot, false if not
	 */
	public boolean isDepot() {
		
		// Only DEPOT gives true. CUSTOMER and TRANSFER_POINT give false.
		if (this.type== ENodeType.DEPOT) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Getter for id of Node
	 * @return Id
	 */
	public int getId() {
		return this.id;
	}	
	
	/**
	 * Prints customer information.
	 *
	 */
	public void print(int verboseLevel) {
		System.out.print("Id: "+this.id);
		
		// At MID_VERBOSE and above, println ends the id line before the demands are listed.
		if(verboseLevel>=IntConstants.MID_VERBOSE) {
			System.out.println(" Type: "+this.type+" Dem.: "+ demands.size());
		}
		
		
		if(verboseLevel>=IntConstants.MID_VERBOSE) {	
			Iterator<Integer> it= this.demands.keySet().iterator();
			while(it.hasNext()) {
				int productId= it.next();
				IDemand demand=this.demands.get(productId);
				System.out.print("\t");
				demand.print();
			}
		}
		
		if(verboseLevel>=IntConstants.HIGH_VERBOSE) {
			System.out.print("\t Neighbors: ");
			for (int i=0; i<this.neighbors.size();i++){
				System.out.print(this.neighbors.get(i).getNode().getId()+"\t");
			}
		}
		
		System.out.println("");
	}
	

	/**
	 * The key equals the id. Instance uses it as the map key, so ids must be unique per instance.
	 */
	public Integer getKey() {
		return this.id;
	}
	
	public Iterator<IDemand> getDemandIterator() {
		return this.demands.values().iterator();
	}
	
	public void setNeighbor(Neighbor neighbor) {
		if (neighbors==null) {
			neighbors=new ArrayList<Neighbor>();
		}
		
		this.neighbors.add(neighbor);
		// Sorted after every add, so the list is always ascending by distance. Adding n neighbors
		// costs n sorts.
		Collections.sort(neighbors);
	}
	
	public Neighbor getNeighbor(int index) {
		return neighbors.get(index);
	}

	public void sortNeighbors() {
		Collections.sort(neighbors);
	}
	
	public void setAttribute(ENodeAttribute att, Object value) {
		atts.put(att, value);
	}	
	
	public Object getAttribute(ENodeAttribute att) {
		return atts.get(att);
	}

	/**
	 * Replaces the whole attribute map, so calling it again discards every attribute set earlier.
	 */
	public void setParamDefaultValues() {
		// Initializes hashmap		
		atts = new HashMap<ENodeAttribute, Object>();

		atts.put(ENodeAttribute.DEMAND, new HashMap<Integer, Object>());	
		// SERVICE_TIME defaults to 0.0. DEMAND defaults to an empty map keyed by product.
		atts.put(ENodeAttribute.SERVICE_TIME, new Double(0));

		
	}	
	
	
	public ENodeType getType() {
		return this.type;
	}
	

	public String toString() {
	    return String.valueOf(this.id);
	}	
	
}
