package jCW;

import java.util.Collections;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;

/**
 * Default Merge class that is responsible of merging two routes according to the chosen savings
 * This class does not set any attribute for a route
 * Subclasses must set the route attributes according to the problem criteria
 *
 */
public abstract class DefaultRouteMerger implements IJCWRouteMerger {
	
	@Override
	public Route merge(Route r_i, Route r_j, Savings savings, Instance instance) {
		Node depot = instance.getNode(0);
		Route r = new Route();
		// Copies r_i's customers only, dropping the depot at index 0 and at size-1.
		for (int i = 1; i < r_i.getSize()-1; i++) {
			r.addNode(r_i.getNode(i));
		}
		// When the tail node is first, the copy is reversed so the tail ends last and joins r_j's
		// head.
		if (r_i.getNodeIndex(savings.getTailNode()) == 1){
			Collections.reverse(r.getSequence());
		}
		int pivot = r_j.getNodeIndex(savings.getHeadNode());
		int nodesToTransfer = r_j.getSize() - 2;
		// Walks r_j from the head: forward when the head is first, otherwise backward. For r_j =
		// [0,5,6,0] with head 6, it adds 6 then 5.
		for (int index = 0; Math.abs(index)-nodesToTransfer != 0; ) {
			r.addNode(r_j.getNode(pivot+index));
			index = (pivot == 1)?index+1:index-1;
		}
		// The depot is put back on both ends only after all customers are placed.
		r.insertNode(0, depot);
		r.addNode(depot);
		// This class sets no attributes; subclasses fill them from both input routes.
		setRouteAttributes(r_i, r_j, r, savings, instance);
		return(r);
	}
	
	protected abstract void setRouteAttributes(Route r_i, Route r_j, Route r, Savings savings,Instance instance);

}
