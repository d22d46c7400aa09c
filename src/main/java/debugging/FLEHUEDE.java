/*
 * Builds one fixed giant tour by hand, splits it into routes and prints the result. The instance
 * is read from a fixed config path and then fetched as a singleton. The tour is assembled node by
 * node on a Route, and a clone of it is given to VRPSplit, whose Solution is printed. No search
 * takes place; the visiting order is written out in the code.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import dradeRex.VRPSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class FLEHUEDE 
{
    public static void main(String args[])
    {
        Instance instance;
        // The path is relative, so the program has to start in the directory above tests; the
        // reader's return value is not used, only the call.
        CSVReader4VRPSCD.instance("./tests/debug1.ini");
        instance = Instance.instance();
        instance.setInsertions();

        Node depot;
        Node current;
        Route route = new Route();

        // Node 0 opens the tour here and is appended again at the end, so the route starts and
        // ends at the depot.
        depot = instance.getNode(0);
        route.addNode(depot);

        // Nodes 1 to 18 each appear exactly once between the two depot visits, in the order below;
        // a missing or repeated key changes the tour the split receives.
        current = instance.getNode(16);
        route.addNode(current);

        current = instance.getNode(13);
        route.addNode(current);

        current = instance.getNode(7);
        route.addNode(current);


        current = instance.getNode(11);
        route.addNode(current);

        current = instance.getNode(6);
        route.addNode(current);

        current = instance.getNode(1);
        route.addNode(current);


        current = instance.getNode(15);
        route.addNode(current);

        current = instance.getNode(12);
        route.addNode(current);

        current = instance.getNode(2);
        route.addNode(current);


        current = instance.getNode(9);
        route.addNode(current);

        current = instance.getNode(4);
        route.addNode(current);

        current = instance.getNode(3);
        route.addNode(current);


        current = instance.getNode(8);
        route.addNode(current);

        current = instance.getNode(14);
        route.addNode(current);

        current = instance.getNode(5);
        route.addNode(current);


        current = instance.getNode(17);
        route.addNode(current);

        current = instance.getNode(18);
        route.addNode(current);

        current = instance.getNode(10);
        route.addNode(current);


        route.addNode(depot);

        VRPSplit split = new VRPSplit();
        Solution s = split.split(route.clone());
        // The printed label is a fixed string and is not derived from this class.
        System.out.println("Test9.java");
        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);

    }
}
