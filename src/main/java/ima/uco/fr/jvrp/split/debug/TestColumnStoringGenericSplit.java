/*
 * Debug driver that runs RoutingClusteringHeuristic on a fixed test instance, starting from a
 * single trip depot-17-depot. It splits the nodes into those still to route and those already
 * routed. It combines a GI insertion heuristic using FIFinder's MAX_MIN strategy with a
 * ColumnStoringGenericSplit driven by DCVRPArcEvaluator. Finally it prints the resulting
 * solution's attributes and routes.
 */
package ima.uco.fr.jvrp.split.debug;

import pririLia.CSVReader4VRPSCD;

import heuristics.FIFinder;
import heuristics.GI;
import heuristics.RoutingClusteringHeuristic;

import ima.uco.fr.jvrp.dvrp.DCVRPArcEvaluator;

import java.util.Hashtable;

import weldaRa.VRPColumn;

import dradeRex.ColumnStoringGenericSplit;
import dradeRex.ZenriDexFacade;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class TestColumnStoringGenericSplit {
	public static void main (String args[]){

		// The instance must be loaded before the Instance and ZenriDexFacade calls below.
		CSVReader4VRPSCD.instance("./tests/debug1.ini");

		Instance.instance().setInsertions();
		// The table returned here is edited below by removing the depot and node 17.
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
						
		// ************************
		// Creating a trip from 17...
		// ************************
		Node depot = Instance.instance().getNode(0);
		// Node 17 seeds the first trip; the depot is added at both ends so the route is closed.
		Node initNode = Instance.instance().getNode(17);
		
		Route route = new Route();
		route.addNode(depot);
		route.addNode(initNode);
		route.addNode(depot);

		// The depot and node 17 move from the to-route table to the routed table, so the two
		// tables do not share them.
		nodesToRoute.remove(depot.getKey());
		nodesToRoute.remove(initNode.getKey());
		
		routedNodes.put(depot.getKey(), depot);
		routedNodes.put(initNode.getKey(), initNode);
		
		// ****************************
		// Creating the basic heuristic
		// ****************************
		GI giHeuristic = new GI(new FIFinder(FIFinder.Strategy.MAX_MIN));
		
		// ********************************
		// Creating the column storing split
		// ********************************
		DCVRPArcEvaluator arcEvaluator = new DCVRPArcEvaluator(
				ZenriDexFacade.getDistanceMatrix(), 
				ZenriDexFacade.getDemands(), 
				ZenriDexFacade.getServiceTimes(), 
				ZenriDexFacade.getCapacityConstraint(), 
				ZenriDexFacade.getDistanceConstraint()
		);

		// ********************************
		// Setting the column sampling functions
		// ********************************
		VRPColumn.setSamplingFunctions(1);
		
		// The split uses the same evaluator, so its capacity and distance limits come from the
		// loaded instance.
		ColumnStoringGenericSplit split = new ColumnStoringGenericSplit(arcEvaluator);
		
		// *******************************
		// Running the heuristic
		// *******************************
		RoutingClusteringHeuristic heuristic = new RoutingClusteringHeuristic(giHeuristic, split);		
		// Hashtable.clone hands the heuristic shallow copies of both tables, so the tables built
		// here keep their entries whatever the run does to its copies. The casts are needed
		// because clone returns Object.
		Solution s = heuristic.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
		
		s.printAttributes();
		s.printRoutes(IntConstants.LOW_VERBOSE);		
	}
}
