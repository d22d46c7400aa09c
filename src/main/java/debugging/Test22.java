/*
 * Splits one fixed giant tour into a solution with the column-storing VRPSD split, then prints
 * both the solution and the columns the split left in the warehouse. The tour starts and ends at
 * node 0 and visits nodes 1 to 18 once each in a hand-picked order, so it relies on the instance
 * read from args[0] having nodes 0 to 18.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;

import dradeRex.ColumnStoringVRPSDSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.Solution;

public class Test22 {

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
        route.addNode(Instance.instance().getNode(0));
        
        VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();
        // This setting is made on the VRPColumn class, not on the warehouse, and it is done before
        // the split is built.
        VRPColumn.setSamplingFunctions(1);
        ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
        
        Solution s = split.split(route);
        
        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);
        // Printed after split returns, so the listing shows what the split stored while dividing
        // the tour.
        columnWarehouse.printColumns();
        
    }

}
