/*
 * Checks the Monte-Carlo simulation on tests/debug1.ini: the demand draws printed by Test2, the
 * planned and recourse costs Test3 prints for tests/debug1_solution.csv, and how VRPSDSimulator
 * averages distance violations. The last test loads the instance singleton itself, evaluates one
 * fixed route once to learn its planned distance and service, and then sets the vehicle's distance
 * limit from those. A second evaluation, from a fresh RouteEvaluation, then compares violation and
 * recourse statistics.
 */
package debugging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import melneLia.VRPSDSimulator;
import pririLia.CSVReader4VRPSCD;
import testsupport.Mains;
import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.RouteEvaluation;
import zenriDex.Solution;

/** Monte-Carlo evaluation of tests/debug1_solution.csv on tests/debug1.ini. */
public class SimulationTest {

	@Test
	public void test2DrawsPoissonDemandRealizations() throws Exception {
		String printed = Mains.run(Test2.class, "./tests/debug1.ini");
		// Customer 1 has Poisson demand of mean 12: 400 replications, printed twice.
		Matcher realization = Pattern.compile("^\\[1\\]\\[1\\]\\[\\d+\\]=(\\S+)$", Pattern.MULTILINE).matcher(printed);
		// Each match is one printed draw for customer 1, product 1, at some replication index.
		int draws = 0;
		double sum = 0;
		while (realization.find()) {
			draws++;
			sum += Double.parseDouble(realization.group(1));
		}
		assertEquals(800, draws);
		// The sample mean of the 800 draws must fall within 1 of the Poisson mean 12.
		assertEquals(12, sum / draws, 1);
	}

	@Test
	public void test3EvaluatesThePlannedCostAndRecourse() throws Exception {
		String printed = Mains.start(new File("."), Test3.class, "./tests/debug1.ini");
		Mains.run(TestXML.class, "./tests/debug1.ini", "debug1");
		double planned = 0;
		List<String> rows = Files.readAllLines(new File("tests/debug1_solution.csv").toPath());
		// Consecutive CSV rows with the same first field lie on one route, so the arc between
		// their nodes is added; for rows 1,0 then 1,13 the sum gains distance(0,13). Row 0 serves
		// only as a predecessor.
		for (int r = 1; r < rows.size(); r++) {
			String[] previous = rows.get(r - 1).split(","), row = rows.get(r).split(",");
			if (previous[0].equals(row[0])) {
				planned += Mains.distance(Integer.parseInt(previous[1]), Integer.parseInt(row[1]));
			}
		}
		Matcher cost = Pattern.compile("Planned cost: (\\S+)\nRecourse cost: (\\S+)\n").matcher(printed);
		assertTrue(printed, cost.find());
		assertEquals(planned, Double.parseDouble(cost.group(1)), 1e-6);
		// Stochastic demand on this solution must cost some recourse, so zero would fail.
		assertTrue(Double.parseDouble(cost.group(2)) > 0);
	}

	@Test
	public void distanceViolationsAreAveragedOverAllReplications() {
		CSVReader4VRPSCD.instance("./tests/debug1.ini");
		Instance.instance().setInsertions();
		Route route = new Route();
		// A single route from the depot through customers 13, 3, 10 and 7 and back, enough to
		// exceed capacity in some replications.
		for (int node : new int[] {0, 13, 3, 10, 7, 0}) {
			route.addNode(Instance.instance().getNode(node));
		}
		Solution solution = new Solution();
		solution.addRoute(route);
		VRPSDSimulator simulator = new VRPSDSimulator();
		// This first pass only supplies the route's planned DISTANCE and SERVICE metrics that set
		// the limit below.
		simulator.evaluateSolution(Instance.instance(), solution, 500, true);
		// With L the planned cost plus service, a replication violates L by its recourse alone.
		Instance.instance().getVehicleType(1).setDistanceConstraint(
				route.getEvaluation().getMetric(RouteEvaluation.DISTANCE) + route.getEvaluation().getMetric(RouteEvaluation.SERVICE));
		// A fresh evaluation keeps the first pass's metrics out of the second pass's statistics.
		route.setEvaluation(new RouteEvaluation());
		simulator.evaluateSolution(Instance.instance(), solution, 500, false);
		RouteEvaluation eval = route.getEvaluation();
		// Some replications but not all 500 must break the limit, so the averaging is tested on a
		// mix.
		assertTrue(eval.getMetric(RouteEvaluation.DIST_VIOLATIONS) > 0 && eval.getMetric(RouteEvaluation.DIST_VIOLATIONS) < 500);
		// Mean and variance match recourse only if replications with no violation count as zero in
		// the average, just as zero-recourse replications do.
		assertEquals(eval.getMetric(RouteEvaluation.RECOURSE_MEAN), eval.getMetric(RouteEvaluation.DIST_VIOLATION_MEAN), 1e-9);
		assertEquals(eval.getMetric(RouteEvaluation.RECOURSE_VAR), eval.getMetric(RouteEvaluation.DIST_VIOLATION_VAR), 1e-9);
	}
}
