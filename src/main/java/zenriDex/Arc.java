package zenriDex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Directed arc between two nodes, keyed "tailKey,headKey". The distance is held as the DISTANCE
 * attribute, so getDistance() and getAttribute(DISTANCE) read the same value.
 */
public class Arc {
	private Node tailNode;
	private Node headNode;
	private HashMap<EArcAttribute, Object> attributes = new HashMap<EArcAttribute, Object>();
	/** Candidate insertions into this arc, ascending by cost once sortInsertions() has run. */
	private ArrayList<Insertion> insertions = new ArrayList<Insertion>();

	public Arc(Node tailNode, Node headNode) {
		this.tailNode = tailNode;
		this.headNode = headNode;
	}

	public Arc(Node tailNode, Node headNode, double distance) {
		this(tailNode, headNode);
		this.setAttribute(EArcAttribute.DISTANCE, new Double(distance));
	}

	public static String getKey(Node tailNode, Node headNode) {
		return tailNode.getKey() + "," + headNode.getKey();
	}

	public String getKey() {
		return Arc.getKey(this.tailNode, this.headNode);
	}

	public Node getTailNode() {
		return this.tailNode;
	}

	public Node getHeadNode() {
		return this.headNode;
	}

	public double getDistance() {
		return (Double) this.attributes.get(EArcAttribute.DISTANCE);
	}

	public void setAttribute(EArcAttribute att, Object value) {
		this.attributes.put(att, value);
	}

	public Object getAttribute(EArcAttribute att) {
		return this.attributes.get(att);
	}

	public void setInsertion(Insertion insertion) {
		this.insertions.add(insertion);
	}

	public void sortInsertions() {
		Collections.sort(this.insertions);
	}

	public String toString() {
		return "(" + this.getKey() + "):" + this.attributes.get(EArcAttribute.DISTANCE);
	}
}
