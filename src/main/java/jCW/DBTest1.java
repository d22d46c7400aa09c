package jCW;

import pririLia.CSVReader4VRPSCD;

import gallaTia.RoutePlotterConsoleWriter;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Solution;

/**
 * Testing the Clarke & Wright architecture with a special choice of: <br/>
 * <br/> - Constraints (only the Capacity constraint).
 * <br/> - A Geometric Savings Calculator: d(i,0) + d(j,0) - d(i,j).
 * <br/> - A deterministic selection of a savings from the savings list.
 * <br/> - A Savings Merge Rule for the Distance Constrained VRP.
 *
 */
public class DBTest1 {
	/**
	 * Reads the CSV file named by args[0], so running without an argument throws before any work.
	 */
	public static void main(String[] args){
		// load data		
		CSVReader4VRPSCD.instance(args[0]);
		// define constraint checker
		JCWConstraintChecker cc = new JCWConstraintChecker();
		// Capacity is the only added rule. The checker itself always rejects same-route pairs and
		// non-extreme nodes.
		cc.addConstraint(new Capacity());			
		// define savings calculator
		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
		// define savings selector
		IJCWSavingsSelector ss = new TopOfTheListSelector();
		// define merge rule
		IJCWRouteMerger rm = new DCVRPRouteMerger();
		// define Clarke & Wright
		ClarkeAndWright cwh = new ClarkeAndWright(JCWSavingsHeuristic.ESavingsCalculation.STATIC,rm,cc,sc,ss);
		// Obtain a solution
		Solution sol = cwh.run(Instance.instance());
		// Print the route(s)
		sol.printRoutes(IntConstants.LOW_VERBOSE);
		System.out.println("-----------------");	
		// Plot the route(s)
		RoutePlotterConsoleWriter cr = new RoutePlotterConsoleWriter();
		// Plots the same solution whose routes were just printed, as a visual check of the merges.
		cr.printSolution(sol);
	}
}
