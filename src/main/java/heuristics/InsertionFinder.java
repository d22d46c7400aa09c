/*
 * Picks the next node and where to insert it. For each unrouted node, subclasses fold that node's
 * distances to every routed node into a single bound. selectNode then picks the k-th Neighbor by
 * that bound. findBestInsertion places the chosen node at its cheapest gap in the route.
 */
package heuristics;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import zenriDex.EArcAttribute;
import zenriDex.Insertion;
import zenriDex.Instance;
import zenriDex.Neighbor;
import zenriDex.Node;
import zenriDex.Route;

public abstract class InsertionFinder {

	public Insertion findInsertion(Route r, Hashtable<Integer, Node> routedNodes, Hashtable<Integer, Node> nodesToRoute, int k) {
		ArrayList<Neighbor> neighbors = new ArrayList<Neighbor>();
		double bound;

		for(Iterator<Node> it = nodesToRoute.values().iterator();it.hasNext();) {
			// The bound is reset for each unrouted node, so it reflects only that node's own
			// distances.
			bound = initializeBound();
			Node notRoutedNode = it.next();
			for(Iterator<Node> it2 = routedNodes.values().iterator();it2.hasNext();) {
				Node routedNode = it2.next();
				bound = updateBound((Double)Instance.instance().getArc(notRoutedNode, routedNode).getAttribute(EArcAttribute.DISTANCE), bound);
			}
			neighbors.add(new Neighbor(notRoutedNode, bound));
		}
		Node node = selectNode(neighbors, k);
		return findBestInsertion(r, node);
	}
	protected abstract double updateBound(double distanceToNeighbor, double bound) ;
	protected abstract double initializeBound() ;
	protected abstract Node selectNode(ArrayList<Neighbor> neighbors, int k) ;
	
	protected Insertion findBestInsertion(Route r, Node node) {
		double bestCost = Double.MAX_VALUE;
		Insertion bestInsertion = null;
		// Position i means between nodes i-1 and i. The detour cost is
		// d(tail,node)+d(node,head)-d(tail,head); for example, 3+4-5=2. A route with fewer than
		// two nodes gives null.
		for(int i=1;i<r.getSize();i++) {
			Node tailNode = r.getNode(i-1);
			Node headNode = r.getNode(i);
			double cost = (Double)Instance.instance().getArc(tailNode, node).getAttribute(EArcAttribute.DISTANCE);
			cost += (Double)Instance.instance().getArc(node, headNode).getAttribute(EArcAttribute.DISTANCE);
			cost -= (Double)Instance.instance().getArc(tailNode, headNode).getAttribute(EArcAttribute.DISTANCE);
			// The strict comparison keeps the earliest position when costs tie.
			if(cost < bestCost) {				
				bestInsertion = new Insertion(node, cost);
				bestInsertion.setPosition(i);
				bestCost = cost;
			}
		}		
		return bestInsertion;
	}
}
