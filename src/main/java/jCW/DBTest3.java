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
 * <br/> - Constraints (no constraint at all).
 * <br/> - A Geometric Savings Calculator: d(i,0) + d(j,0) - d(i,j).
 * <br/> - A random selection of a savings from the K top savings in the list.
 * <br/> - A Savings Merge Rule for the Distance Constrained VRP.
 *
 */
public class DBTest3 {
	/**
	 * No constraint is added. Merges are limited only by the same-route and extreme-node checks,
	 * so route load is unbounded.
	 */
	public static void main(String[] args){
		// load data		
		CSVReader4VRPSCD.instance(args[0]);
		// define random generator
		RandomGeneratorFactory.setSeed(2L);
		// Seed 2 is fixed before the factory and generator are obtained, keeping this call order.
		IRndGenFactory factory = RandomGeneratorFactory.getFactory();
		// This generator drives RandomSelector's pick among the top 10 savings.
		RandomGenerator rndGen = factory.getCentralGenerator();
		// define constraint checker
		JCWConstraintChecker cc = new JCWConstraintChecker();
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
		System.out.println("-----------------");	
		// Plot the route(s)
		RoutePlotterConsoleWriter cr = new RoutePlotterConsoleWriter();
		// Plots the solution built with no capacity limit, for comparison with the other tests.
		cr.printSolution(sol);
	}
}
