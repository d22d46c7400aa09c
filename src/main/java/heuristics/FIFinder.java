package heuristics;

import java.util.ArrayList;
import java.util.Collections;

import zenriDex.Neighbor;
import zenriDex.Node;

/**
 * Insertion by a distance bound to the routed nodes. The strategy names which end of the ranking
 * is taken, then which bound: MAX_MIN takes the node whose nearest routed node is farthest
 * (farthest insertion, also used without a strategy), MIN_MAX the node whose farthest routed node
 * is nearest, and MAX the node whose farthest routed node is farthest.
 */
public class FIFinder extends InsertionFinder {
	public enum Strategy {
		MAX, MAX_MIN, MIN_MAX
	}

	private Strategy strategy;

	public FIFinder(Strategy strategy) {
		this.strategy = (strategy == null) ? Strategy.MAX_MIN : strategy;
	}

	@Override
	protected double initializeBound() {
		return (strategy == Strategy.MAX_MIN) ? Double.MAX_VALUE : 0;
	}

	@Override
	protected double updateBound(double distanceToNeighbor, double bound) {
		return (strategy == Strategy.MAX_MIN) ? Math.min(distanceToNeighbor, bound) : Math.max(distanceToNeighbor, bound);
	}

	@Override
	protected Node selectNode(ArrayList<Neighbor> neighbors, int k) {
		Collections.sort(neighbors);
		// k is one-based, counted from the top of the ranking (the largest bound for MAX and
		// MAX_MIN).
		return neighbors.get((strategy == Strategy.MIN_MAX) ? k - 1 : neighbors.size() - k).getNode();
	}
}
