package zenriDex;

/**
 * A node to insert and the cost of inserting it. Position i means insert before index i of the
 * route, that is between nodes i-1 and i.
 */
public class Insertion implements Comparable<Insertion> {
	private Node node;
	private double cost;
	private int position;

	public Insertion(Node node, double cost) {
		this.node = node;
		this.cost = cost;
	}

	public Node getNode() {
		return this.node;
	}

	public int getPosition() {
		return this.position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public int compareTo(Insertion otherInsertion) {
		// Ascending by cost.
		return Double.compare(this.cost, otherInsertion.cost);
	}
}
