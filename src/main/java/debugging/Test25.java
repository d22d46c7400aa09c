/*
 * Splits the fixed 18-node tour with the column-storing split, then passes every column in the
 * warehouse to VRPSetCoveringSolver and prints the columns it returns under "Heuristic
 * concentration". The steps run in order: load, split, copy the columns, solve, print. The solver
 * sees only columns stored by this single split.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import weldaRa.IColumn;
import weldaRa.ISetCoveringSolver;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import weldaRa.VRPSetCoveringSolver;

import dradeRex.ColumnStoringVRPSDSplit;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.Solution;

public class Test25 {
    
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
        VRPColumn.setSamplingFunctions(1);
        ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
        
        Solution s = split.split(route);
        
        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);
        columnWarehouse.printColumns();
        
        // Copies the warehouse columns one by one into a new ArrayList; the solver then works on
        // this list, not on the collection returned by getColumns.
        ArrayList<IColumn> sol = new ArrayList<IColumn>();
        Collection<IColumn> cols = columnWarehouse.getColumns();
        Iterator<IColumn> it = cols.iterator();
        while(it.hasNext()) {
            sol.add(it.next());
        }
        
        // 18 matches the count of non-depot nodes in the tour above (nodes 1 to 18); Test26 passes
        // Instance.instance().getN()-1 in this place instead.
        ISetCoveringSolver hc = new VRPSetCoveringSolver(1, 18);
        // The cast requires solve to return an ArrayList; any other Collection type would throw
        // ClassCastException here. The returned list replaces sol, and the iterator variable is
        // reused to print it.
        sol = (ArrayList<IColumn>) hc.solve(sol);
        
        System.out.println("***** Heuristic concentration *****");
        it = sol.iterator();
        while(it.hasNext()) {
            System.out.println(it.next());
        }
    }
}
