/*
 * Splits the same fixed tour as Test22 (node 0, then 6, 4, 11, … 5, 18, then node 0 again) with
 * the plain VRPSDSplit, which takes no warehouse, so only the solution's attributes and routes are
 * printed. The file named by args[0] is loaded and setInsertions is called before any node is
 * fetched.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import dradeRex.VRPSDSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.Solution;

public class Test23 {

    public static void main(String args[]) {

        CSVReader4VRPSCD.instance(args[0]);
        Instance.instance().setInsertions();

        //initial route
        Route route = new Route();
        route.addNode(Instance.instance().getNode(0));
        route.addNode(Instance.instance().getNode(6));
        route.addNode(Instance.instance().getNode(4));
        route.addNode(Instance.instance().getNode(11));
        route.addNode(Instance.instance().getNode(14));
        route.addNode(Instance.instance().getNode(12));
        route.addNode(Instance.instance().getNode(3));
        route.addNode(Instance.instance().getNode(17));
        route.addNode(Instance.instance().getNode(16));
        route.addNode(Instance.instance().getNode(8));
        route.addNode(Instance.instance().getNode(10));
        route.addNode(Instance.instance().getNode(1));
        route.addNode(Instance.instance().getNode(2));
        route.addNode(Instance.instance().getNode(7));
        route.addNode(Instance.instance().getNode(9));
        route.addNode(Instance.instance().getNode(15));
        route.addNode(Instance.instance().getNode(13));
        route.addNode(Instance.instance().getNode(5));
        route.addNode(Instance.instance().getNode(18));
        // Node 0 appears at both ends, so the tour holds 20 entries for 18 other nodes.
        route.addNode(Instance.instance().getNode(0));
        
        VRPSDSplit split = new VRPSDSplit();
        
        Solution s = split.split(route);
        
        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);
        
    }

}
