package jCW;

import pririLia.CSVReader4VRPSCD;

import gallaTia.RoutePlotterConsoleWriter;

import randomGenerator.IRndGenFactory;
import randomGenerator.RandomGenerator;
import randomGenerator.RandomGeneratorFactory;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Solution;

/**
 * Testing the Clarke & Wright architecture with a special choice of: <br/>
 * <br/> - Constraints (only the Capacity constraint).
 * <br/> - A Geometric Savings Calculator: d(i,0) + d(j,0) - d(i,j).
 * <br/> - A random selection of a savings from the K top savings in the list.
 * <br/> - A Savings Merge Rule for the Distance Constrained VRP.
 *
 */
public class DBTest2 {
	/**
	 * Same pipeline as DBTest1, except the selector draws randomly among the top 10 savings
	 * instead of always taking the first.
	 */
	public static void main(String[] args){
		// load data		
		CSVReader4VRPSCD.instance(args[0]);
		// define random generator
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		// No seed is set here, unlike DBTest3, so repeat runs on one file are not forced to match.
		RandomGenerator rndGen = factory.getCentralGenerator();
		// define constraint checker
		JCWConstraintChecker cc = new JCWConstraintChecker();
		// Capacity is again the only added rule, so the random choice only changes which feasible
		// merge happens.
		cc.addConstraint(new Capacity());			
		// define savings calculator
		IJCWSavingsCalculator sc = new GeometricSavingsCalculator();
		// define savings selector
		IJCWSavingsSelector ss = new RandomSelector(rndGen,10);
		// define merge rule
		IJCWRouteMerger rm = new DCVRPRouteMerger();
		// define Clarke & Wright
		ClarkeAndWright cwh = new ClarkeAndWright(JCWSavingsHeuristic.ESavingsCalculation.STATIC,rm,cc,sc,ss);
		// Obtain a solution
		Solution sol = cwh.run(Instance.instance());
		// Print the route(s)
		sol.printRoutes(IntConstants.LOW_VERBOSE);
		// Separates the route listing from the plot below it.
		System.out.println("-----------------");	
		// Plot the route(s)
		RoutePlotterConsoleWriter cr = new RoutePlotterConsoleWriter();
		cr.printSolution(sol);
	}
}
