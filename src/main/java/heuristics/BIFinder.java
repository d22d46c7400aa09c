package heuristics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import zenriDex.Insertion;
import zenriDex.Neighbor;
import zenriDex.Node;
import zenriDex.Route;

/**
 * Best insertion: ranks the unrouted nodes by the cost of their cheapest insertion into the route
 * and returns the k-th cheapest (one-based).
 */
public class BIFinder extends InsertionFinder {

	@Override
	public Insertion findInsertion(Route r, Hashtable<Integer, Node> routedNodes, Hashtable<Integer, Node> nodesToRoute, int k) {
		ArrayList<Insertion> insertions = new ArrayList<Insertion>();
		for (Iterator<Node> it = nodesToRoute.values().iterator(); it.hasNext();) {
			insertions.add(findBestInsertion(r, it.next()));
		}
		Collections.sort(insertions);
		return insertions.get(k - 1);
	}

	// The distance-bound template below is not used: the ranking is by insertion cost.
	@Override
	protected double initializeBound() {
		return 0;
	}

	@Override
	protected double updateBound(double distanceToNeighbor, double bound) {
		return bound;
	}

	@Override
	protected Node selectNode(ArrayList<Neighbor> neighbors, int k) {
		return neighbors.get(k - 1).getNode();
	}
}
