package jCW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import dradeRex.ZenriDexFacade;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.Evaluation;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * Parallel savings method of Clarke and Wright, assembled from a route merger, a constraint
 * checker, a savings calculator and a savings selector.
 */
public class ClarkeAndWright {
	private IJCWRouteMerger routeMerger;
	private JCWConstraintChecker constraintChecker;
	private IJCWSavingsCalculator savingsCalculator;
	private IJCWSavingsSelector savingsSelector;

	/**
	 * STATIC, the only savings calculation, computes the savings once, from the initial routes.
	 */
	public ClarkeAndWright(JCWSavingsHeuristic.ESavingsCalculation savingsCalculation, IJCWRouteMerger routeMerger,
			JCWConstraintChecker constraintChecker, IJCWSavingsCalculator savingsCalculator, IJCWSavingsSelector savingsSelector) {
		this.routeMerger = routeMerger;
		this.constraintChecker = constraintChecker;
		this.savingsCalculator = savingsCalculator;
		this.savingsSelector = savingsSelector;
	}

	/**
	 * Starts from one route [depot, i, depot] per customer and merges the routes of each selected
	 * savings, tail route first, when the constraints allow it, until no savings is left.
	 */
	public Solution run(Instance instance) {
		Solution solution = new Solution();
		HashMap<Node, Route> routeOfNode = new HashMap<Node, Route>();
		Node depot = instance.getNode(0);
		double[] demands = ZenriDexFacade.getDemands();
		double[] serviceTimes = ZenriDexFacade.getServiceTimes();
		for (Iterator<Node> it = instance.getNodeIterator(); it.hasNext();) {
			Node customer = it.next();
			if (customer.isDepot()) {
				continue;
			}
			Route r = new Route();
			r.addNode(depot);
			r.addNode(customer);
			r.addNode(depot);
			r.setAttribute(ERouteAttribute.LOAD, new Double(demands[customer.getId()]));
			Evaluation eval = new Evaluation();
			eval.setMetric(EMetric.DISTANCE, new Double(instance.getArc(depot, customer).getDistance() + instance.getArc(customer, depot).getDistance()));
			r.setAttribute(ERouteAttribute.EVALUATION, eval);
			r.setAttribute(ERouteAttribute.SERVICE_TIME, new Double(serviceTimes[customer.getId()]));
			r.setAttribute(ERouteAttribute.VEHICLE_TYPE, new Integer(1));
			solution.addRoute(r);
			routeOfNode.put(customer, r);
		}
		ArrayList<Savings> savingsList = savingsCalculator.calculateSavings(solution, instance);
		while (!savingsList.isEmpty()) {
			Savings savings = savingsSelector.selectSavings(savingsList);
			savingsList.remove(savings);
			Route r_i = routeOfNode.get(savings.getTailNode());
			Route r_j = routeOfNode.get(savings.getHeadNode());
			if (constraintChecker.checkConstraints(r_i, r_j, savings, instance)) {
				Route r = routeMerger.merge(r_i, r_j, savings, instance);
				solution.removeRoute(r_i);
				solution.removeRoute(r_j);
				solution.addRoute(r);
				for (int i = 1; i < r.getSize() - 1; i++) {
					routeOfNode.put(r.getNode(i), r);
				}
			}
		}
		return solution;
	}
}
