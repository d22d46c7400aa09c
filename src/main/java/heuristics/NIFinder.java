/*
 * Takes each unrouted node's smallest distance to any routed node as its bound. It then picks the
 * k-th entry after sorting by Neighbor's natural order.
 */
package heuristics;

import java.util.ArrayList;
import java.util.Collections;

import zenriDex.Neighbor;
import zenriDex.Node;

public class NIFinder extends InsertionFinder {

	@Override
	protected double initializeBound() {
		return Double.MAX_VALUE;
	}
	@Override
	protected double updateBound(double distanceToNeighbor, double bound) {
		if(distanceToNeighbor < bound) return distanceToNeighbor; else return bound;
	}
	@Override
	protected Node selectNode(ArrayList<Neighbor> neighbors, int k) {
		Collections.sort(neighbors);
		// k is 1-based. A k larger than the list size makes ArrayList.get throw.
		return neighbors.get(k-1).getNode();
	}

}
