package heuristics;

import java.util.Hashtable;

import zenriDex.Neighbor;
import zenriDex.Node;

/**
 * Finds near neighbours from a node's neighbour list, which Instance.setInsertions() fills in
 * ascending order of distance.
 */
public class NNFinder {

	/**
	 * Returns the k-th (one-based) nearest neighbour of from that is not in routedNodes. A k larger
	 * than the number of such neighbours throws IndexOutOfBoundsException.
	 */
	public static Neighbor findNN(Node from, Hashtable<Integer, Node> routedNodes, int k) {
		int found = 0;
		for (int i = 0;; i++) {
			Neighbor neighbor = from.getNeighbor(i);
			if (!routedNodes.containsKey(neighbor.getNode().getKey()) && ++found == k) {
				return neighbor;
			}
		}
	}
}
