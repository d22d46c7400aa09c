/*
 * Wraps a Clarke and Wright savings construction whose saving choice is randomized. The
 * constructor wires a STATIC savings calculation, the given savings calculator and route merger, a
 * new constraint checker, and a RandomSelector built from the generator and CANDIDATES. run
 * executes that construction on the shared Instance and returns one route.
 */
package heuristics;

import heuristics.Parameters.IntParam;
import jCW.ClarkeAndWright;
import jCW.IJCWRouteMerger;
import jCW.IJCWSavingsCalculator;
import jCW.IJCWSavingsSelector;
import jCW.JCWConstraintChecker;
import jCW.JCWSavingsHeuristic;
import jCW.RandomSelector;

import java.util.Hashtable;

import randomGenerator.RandomGenerator;

import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;

public class RandomizedSavingsHeuristic extends ParametricHeuristic implements IRoutingProcedure {
    private ClarkeAndWright cwh;
    
    /**
     * Randomized Savings Heuristic constructor
     * @param params - algorithm parameters 
     * @param savingsCalculator - savings calculation method
     * @param routeMerger - arc selection strategy 
     */
    public RandomizedSavingsHeuristic(ParamSet params,	IJCWSavingsCalculator savingsCalculator, IJCWRouteMerger routeMerger, RandomGenerator rndGen) {
		super(params);
		JCWConstraintChecker cc = new JCWConstraintChecker();
		// CANDIDATES is read once here, so changing the ParamSet afterwards does not reach this
		// selector.
		IJCWSavingsSelector ss = new RandomSelector(rndGen,
				params.getParam(IntParam.CANDIDATES));
		cwh = new ClarkeAndWright(JCWSavingsHeuristic.ESavingsCalculation.STATIC, routeMerger,
				cc, savingsCalculator, ss);
	}

	/* (non-Javadoc)
	 * @see heuristics.IRoutingProcedure#run(zenriDex.Route, java.util.Hashtable, java.util.Hashtable)
	 */
	public Route run(Route partialRoute, Hashtable<Integer, Node> nodesToRoute,
			Hashtable<Integer, Node> routedNodes) {
		// Each call starts a fresh construction on Instance.instance() and returns the first route
		// that the solution's route iterator yields.
		return cwh.run(Instance.instance()).getRoutesIterator().next();
	}
}
