/*
 * Lazily created singleton holding the problem data: nodes keyed by id, arcs keyed by Arc.getKey,
 * vehicle types keyed by their key, and the product count. Nodes and arcs must be loaded before
 * setInsertions, which walks every arc to fill node neighbor lists and arc insertion candidates.
 * destroySingleton drops the shared object so the next instance() call starts empty.
 */
package zenriDex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Singleton that holds RPV instance information
 * 
 */
public class Instance {
	private static Instance instance=null;
	//Contiene los datos de los vendedores (depot=0)

	private HashMap<Integer,Node> nodes;
	private int p;
	private HashMap<String,Arc> arcs;
	private HashMap<Integer, VehicleType> vehicles;	
	private double distanceMatrix[][];

	public static Instance instance(){

		if (Instance.instance==null) {			
			Instance.instance=new Instance();
		}

		return Instance.instance;
	}
	
	private Instance(){
		nodes=new HashMap<Integer,Node>();
		// Product count defaults to 1 until setP is called.
		p=1;
		arcs=new HashMap<String, Arc>();
		vehicles=new HashMap<Integer, VehicleType>();
		distanceMatrix=null;
	}
	
	/**
	 * Gets a node from the instance
	 * @param key Node identifier
	 * @return node
	 */
	public Node getNode(Integer key){
		
		return this.nodes.get(key);
	}

	/**
	 * Nodes print in HashMap order, not by id.
	 */
	public void printNodeList(int verboseLevel){
		
		Iterator<Node> it=this.nodes.values().iterator();		
		while(it.hasNext()){
			
			it.next().print(verboseLevel);
		}
		
		
	}
	
	/**
	 * Counts every node, depot included; callers loop over ids 1 to getN()-1.
	 */
	public int getN(){		
		return this.nodes.size();
	}		
	
	public int getP() {
		return this.p;
		
	}	
	
	
    /**
     * A node whose key is already present replaces the stored one.
     */
    public void setNode(Node node) {	    	
    	this.nodes.put(node.getKey(), node);
    }	
    
    public void setArc(Arc arc) {	    	
    	this.arcs.put(arc.getKey(),arc);
    }
    
    public Arc getArc(Node tailNode, Node headNode) {	    	
    	return this.arcs.get(Arc.getKey(tailNode, headNode));
    }    
    
    public Arc getArc(String key) {	    	
    	return this.arcs.get(key);
    }
    
    public double[][] getDistanceMatrix() {
    	if (this.distanceMatrix==null) {
    		this.distanceMatrix=buildDistanceMatrix();  
    	}
    	
    	return this.distanceMatrix;
    	
    }   

    private double[][] buildDistanceMatrix() {
    	//TODO write distance matrix algorithm
	    	
    	return null;
    }
    
    public void printArcList(int verboseLevel){
    	
		Iterator<Arc> it= arcs.values().iterator();
		while (it.hasNext()){
			Arc myArc=it.next();
				System.out.print("("+myArc.getKey()+")");				
				System.out.println(":"+myArc.getDistance());
			
		}			
		    	
    }    
    
    /**
     * For each arc (i,j) it adds j as a neighbor of i at the arc's distance, then records, for
     * each other node k, the cost d(i,k)+d(k,j)-d(i,j). For example, 4+5-6 gives 3. An arc must
     * exist for each ordered pair used, or getArc returns null. A second call adds each neighbor
     * again.
     */
    public void setInsertions() {
    	
    	Collection<Arc> arcs= this.arcs.values();
    	Iterator<Arc> it= arcs.iterator();
    	
    	while(it.hasNext()) {
    		Arc currentArc=it.next();
    		Node tailNode,headNode;
    		tailNode=currentArc.getTailNode();
    		headNode=currentArc.getHeadNode();
    		tailNode.setNeighbor(new Neighbor(headNode,currentArc.getDistance()));
    		Node nodeToInsert;
    		
    		// Starting at 1 keeps node 0, the depot, out of the insertion candidates.
    		for(int i=1; i<nodes.size();i++) {
    			nodeToInsert= getNode(i);
    			
    			//Checks if node is (i,j)
    			if(!(nodeToInsert.getId()==tailNode.getId()||nodeToInsert.getId()==headNode.getId())) {
    				
    	    //Basic/original insertion
    				double cost=getArc(tailNode,nodeToInsert).getDistance();
    				cost+=getArc(nodeToInsert,headNode).getDistance();
    				cost-=currentArc.getDistance();
    				
    				currentArc.setInsertion(new Insertion(nodeToInsert,cost));
    				
    			}    					
    		} 
    		
    		currentArc.sortInsertions();
    		
    	}//End of while
    	
    }
 
    
    public void printVehicleList(int verboseLevel){
    	
    	Iterator<VehicleType> it= vehicles.values().iterator();		
		while(it.hasNext()){
			
			it.next().print(verboseLevel);
		}		
    	
    }    	
    
    public void setVehicleType(VehicleType vehicleType) {	    	
    	this.vehicles.put(vehicleType.getKey(), vehicleType);
    }	    
    
    public VehicleType getVehicleType(Integer key) {	    	
    	return this.vehicles.get(key);
    }
	
	public void setP(int products) {	    	
    	this.p=products;
    }	   
    
	public Iterator<Node> getNodeIterator() {	    	
    	return this.nodes.values().iterator();
    }	   
	

	/**
	 * Returns a new table, so adding or removing entries leaves the instance unchanged, but the
	 * Node objects in it are the same ones the instance holds.
	 */
	public Hashtable<Integer,Node> getNodes(){
		Hashtable<Integer,Node> nodeList = new Hashtable<Integer,Node>();
	    Iterator<Node> it = nodes.values().iterator();
		while(it.hasNext()){
			Node node= it.next();
			nodeList.put(node.getKey(), node);
		}
		return nodeList;
	}    
	
	/**
	 * Destroys the instance.
	 * @return true if the instance was destroyed, false otherwise
	 */
	public static boolean destroySingleton() {
		// References obtained earlier still point to the old data; only later instance() calls see
		// a new, empty object.
		try {
			Instance.instance=null;
			System.gc();					
			return true;
		}
		catch (Exception e){
			return false;
		}
		
	}
	
	public Iterator<Arc> getArcIterator() {
		return arcs.values().iterator();
	}
	
	public Iterator<VehicleType> getVehicleIterator() {
		return vehicles.values().iterator();
	}    
    
}
