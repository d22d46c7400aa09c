/*
 * Builds a two-node starting route (node 0, held as the depot, then node 17) and runs the PilotNN
 * heuristic from it, using a VRPSD split and a distance comparator, then prints the resulting
 * solution. The file named by the first argument is loaded through CSVReader4VRPSCD before
 * Instance.instance() is read, since every later step takes its nodes from that instance.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompDistance;
import heuristics.IComparator;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.PilotNN;

import java.util.Hashtable;

import dradeRex.VRPSDSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test20 {

    public static void main(String args[]) {
            
        CSVReader4VRPSCD.instance(args[0]);
        Instance.instance().setInsertions();
        
        //initial route
        Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
        Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
        Node depot = Instance.instance().getNode(0);
        Node initNode = Instance.instance().getNode(17); 
        Route route = new Route();
        route.addNode(depot);
        route.addNode(initNode);
        
        // Keeps the two tables disjoint: the depot and node 17 leave nodesToRoute and enter
        // routedNodes under the same getKey values.
        nodesToRoute.remove(depot.getKey());
        nodesToRoute.remove(initNode.getKey());
        routedNodes.put(depot.getKey(), depot);
        routedNodes.put(initNode.getKey(), initNode);
        
        VRPSDSplit split = new VRPSDSplit();
        IComparator comparator = new EvalCompDistance();
        //configure the search method
        ParamSet params = new ParamSet();
        params.setParam(Parameters.IntParam.CANDIDATES, 3);
        PilotNN pilotNN = new PilotNN(params, split, comparator);
        // The heuristic receives copies; Hashtable.clone copies the table but not the Node
        // objects, so entries it adds or removes do not change nodesToRoute or routedNodes here.
        Solution s = pilotNN.run(route.clone(), (Hashtable<Integer, Node>)nodesToRoute.clone(), (Hashtable<Integer, Node>)routedNodes.clone());
        
        System.out.println("Test11.java");
        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);

    }

}
