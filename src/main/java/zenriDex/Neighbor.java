package zenriDex;

/**
 * Class that implements idea of a neighbor of a node.
 * 
 */

public class Neighbor implements Comparable<Neighbor>{
	/**
	 * Stores the neighbor (node)
	 */
	private Node node;
	/**
	 * Distance to neighbor
	 */
	private double distanceToNeighbor;
	
	
	public Neighbor(Node neighbor, double distanceToNeighbor) {
		super();
		this.node = neighbor;
		this.distanceToNeighbor = distanceToNeighbor;
	}


	public void print() { 
		// Needs a non-null node.
		System.out.println("Node: "+this.node.getId()+"\t Distance: "+this.distanceToNeighbor);
		
	}
	
	/**
	 * Getter for neighbor node
	 * @return Neighbor node
	 */
	public Node getNode() {
		return this.node;	
	}


	@Override
	public int compareTo(Neighbor otherNeighbor) {
		// Ascending by distance. Equal distances compare as 0, and Collections.sort is stable, so
		// ties keep insertion order. A NaN distance compares equal to everything.
		return (this.distanceToNeighbor< otherNeighbor.getDistanceToNeighbor() ? -1 : (this.distanceToNeighbor > otherNeighbor.getDistanceToNeighbor() ? 1 : 0));
	}	
	
	/**
	 * Getter for distance to Neighbor. Used for comparation.
	 * @return Distance to neighbor
	 */		
	public double getDistanceToNeighbor() {
		return this.distanceToNeighbor;
	}	
}
