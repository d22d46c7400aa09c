/*
 * Runs the column-storing sampling heuristic for 5000 iterations from the closed route
 * depot–17–depot. It then hands every column the warehouse holds after the run to
 * VRPSetCoveringSolver and prints the columns the solver returns. Unlike Test24, the warehouse
 * itself is not printed; the output is the CPU time, the solution and the selected columns. Data
 * come from ./tests/debug1.ini.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import heuristics.EvalCompExpectedDist;
import heuristics.IComparator;
import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.Parameters;
import heuristics.RandomizedGI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import msh.SamplingMappingFunction;

import weldaRa.IColumn;
import weldaRa.ISetCoveringSolver;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import weldaRa.VRPSetCoveringSolver;

import dradeRex.ColumnStoringVRPSDSplit;

import statCollector.StatCollector;

import umontreal.iro.lecuyer.rng.MRG32k3a;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class Test26 {

    public static void main(String args[]) {

	CSVReader4VRPSCD.instance("./tests/debug1.ini");
        Instance.instance().setInsertions();

        //Construct the structures for the initial solution
        Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
        Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
        Node depot = Instance.instance().getNode(0);
        Node initNode = Instance.instance().getNode(17);
        Route route = new Route();
        route.addNode(depot);
        route.addNode(initNode);
        route.addNode(depot);

        //Update node structures
        nodesToRoute.remove(depot.getKey());
        nodesToRoute.remove(initNode.getKey());
        routedNodes.put(depot.getKey(), depot);
        routedNodes.put(initNode.getKey(), initNode);

	ParamSet params = new ParamSet();
        params.setParam(Parameters.IntParam.CANDIDATES, 6);
        RandomizedGI giHeuristic = new RandomizedGI(params, new MRG32k3a(), new NIFinder());
	
        VRPColumnWarehouse columnWarehouse = new VRPColumnWarehouse();
        VRPColumn.setSamplingFunctions(1);
        ColumnStoringVRPSDSplit split = new ColumnStoringVRPSDSplit(columnWarehouse);
        IComparator comparator = new EvalCompExpectedDist();
        params = new ParamSet();
        // 5000 iterations is five times Test24's count; this set is separate from the CANDIDATES
        // set already held by giHeuristic.
        params.setParam(Parameters.IntParam.ITERATIONS, 5000);
        
	SamplingMappingFunction grasp = new SamplingMappingFunction(params, giHeuristic, split, comparator);
        
        StatCollector.instance().startTimer();
        Solution s = grasp.run(route.clone(), (Hashtable<Integer, Node>) nodesToRoute.clone(), (Hashtable<Integer, Node>) routedNodes.clone());
        StatCollector.instance().stopTimer();
        
        System.out.println("***** Execution Report *****");
        System.out.println("TOTAL_CPU\t" + StatCollector.instance().getTotalTime());

        s.printAttributes();
        s.printRoutes(IntConstants.LOW_VERBOSE);
        
        // Columns are collected only after grasp.run has returned and the timer has stopped, so
        // the copy reflects the warehouse at the end of the whole run and its cost is not in
        // TOTAL_CPU.
        ArrayList<IColumn> sol = new ArrayList<IColumn>();
        Collection<IColumn> cols = columnWarehouse.getColumns();
        Iterator<IColumn> it = cols.iterator();
        while(it.hasNext()) {
            sol.add(it.next());
        }
        
        // The second argument comes from the instance rather than a literal: with getN() returning
        // 19 (nodes 0 to 18), it is 18, the same value Test25 passes.
        ISetCoveringSolver hc = new VRPSetCoveringSolver(1, Instance.instance().getN()-1);
        // As in Test25, the cast needs solve to return an ArrayList; the selected columns replace
        // sol and are printed in the order the solver returns them.
        sol = (ArrayList<IColumn>) hc.solve(sol);
        
        System.out.println("***** Heuristic concentration *****");
        it = sol.iterator();
        while(it.hasNext()) {
            System.out.println(it.next());
        }


    }

}
