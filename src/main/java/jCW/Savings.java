package jCW;

import zenriDex.Node;

/**
 * Represents a savings: s(i,j) = d(i,0) + d(j,0) - d(i,j) s.t. i is the tail node and j is the head node of the savings
 */
public class Savings implements Comparable<Savings>{
	
	private Node tailNode, headNode;
	private double savings;
	
	public Savings(Node tailNode, Node headNode, double savings){
		this.tailNode = tailNode;
		this.headNode = headNode;
		this.savings = savings;
	}
	
	public double getSavings(){
		return this.savings;
	}
	
	public Node getTailNode(){
		return tailNode;
	}
	
	public Node getHeadNode(){
		return headNode;
	}

	@Override
	public int compareTo(Savings savings) {
		if (this.savings < savings.savings){
			return -1;
		}else if (this.savings == savings.savings){
			return 0;
		}else{
			return 1;
		}
	}
	
	/**
	 * Produces text such as "(3,7):12.5", with tail id, head id and value.
	 */
	public String print(){
		return new StringBuilder("(").append(tailNode.getId()).append(",").append(headNode.getId()).append("):").append(savings).toString();
	}
}
