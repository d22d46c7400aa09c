package jCW;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import zenriDex.EArcAttribute;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Simple savings calculator: s(i,j) = d(i,0) + d(j,0) - d(i,j) between extreme nodes of the routes
 *
 */
public class GeometricSavingsCalculator implements IJCWSavingsCalculator {

	@Override
	public ArrayList<Savings> calculateSavings(Solution solution, Instance instance) {
		ArrayList<Savings> savingsList = new ArrayList<Savings>();
		ArrayList<Node> extremeNodes = getExtremeNodes(solution);
		for (int i = 0; i < extremeNodes.size(); i++) {			
			// The loop stops at j == i rather than skipping it, so only j < i pairs are produced,
			// with i as tail.
			for (int j = 0; (j < extremeNodes.size()) && (j != i); j++) {
				// Node 0 is the depot. With d_i0 = 5, d_j0 = 4 and d_ij = 3, the savings is 6.
				double d_i0 = (double) instance.getArc(instance.getNode(Integer.valueOf(0)), extremeNodes.get(i)).getAttribute(EArcAttribute.DISTANCE);	
				double d_j0 = (double) instance.getArc(instance.getNode(Integer.valueOf(0)), extremeNodes.get(j)).getAttribute(EArcAttribute.DISTANCE);
				double d_ij = (double) instance.getArc(extremeNodes.get(i), extremeNodes.get(j)).getAttribute(EArcAttribute.DISTANCE);
				savingsList.add(new Savings(extremeNodes.get(i),extremeNodes.get(j),d_i0+d_j0-d_ij));
			}
		}
		// The Collections gives an increase order of savings (worst -> best)
		Collections.sort(savingsList);
		// We must reverse the list of savings (best -> worst) to act upon it
		Collections.reverse(savingsList);
		// Best first, which TopOfTheListSelector and RandomSelector expect when sorting is off.
		return(savingsList);				
	}

	protected ArrayList<Node> getExtremeNodes(Solution solution) {
		ArrayList<Node> extremeNodes = new ArrayList<Node>();
		Iterator<Route> it = solution.getRoutesIterator();
		while(it.hasNext()){
			Route r = it.next();
			// Index 1 is the first customer. A one-customer route, of size 3, contributes that
			// node once.
			extremeNodes.add(r.getNode(1)); 
			// Size above 3 means at least two customers, so the last one is a second extreme.
			if (r.getSize() > 3) {
				extremeNodes.add(r.getNode(r.getSize()-2));
			}
		}
		return extremeNodes;
	}

}
