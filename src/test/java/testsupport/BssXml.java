/*
 * Reads back the solution and experiment XML files the BSS programs write, via JDOM, and asserts
 * their invariants. A solution's cost is its DISTANCE plus any RECOURSE.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/** Reads back the XML files that the BSS programs write on tests/debug1.ini. */
public final class BssXml {

	/**
	 * Only static helpers, so no instance is made.
	 */
	private BssXml() {
	}

	public static Element root(File file) throws Exception {
		return new SAXBuilder().build(file).getRootElement();
	}

	private static double cost(Element solution) {
		Element eval = solution.getChild("ATTRIBUTES").getChild("EVALUATION");
		String recourse = eval.getChildText("RECOURSE");
		// getChildText returns null for an absent child, so a solution without RECOURSE costs its
		// DISTANCE alone.
		return Double.parseDouble(eval.getChildText("DISTANCE")) + ((recourse == null) ? 0 : Double.parseDouble(recourse));
	}

	/**
	 * The set-partitioning solution, written last, serves each customer once and costs no more
	 * than the best sampled solution, written first.
	 */
	public static void assertSolutions(File file, int samplingFunctions) throws Exception {
		List<Element> solutions = root(file).getChildren("SOLUTION");
		// One SOLUTION per sampling function, then one more, at index samplingFunctions, for set
		// partitioning.
		assertEquals(samplingFunctions + 1, solutions.size());
		Element setPartitioning = solutions.get(samplingFunctions);
		List<List<Integer>> routes = new ArrayList<List<Integer>>();
		for (Object route : setPartitioning.getChild("ROUTES").getChildren("ROUTE")) {
			List<Integer> nodes = new ArrayList<Integer>();
			// Each ROUTE lists its nodes as NODE elements under SEQUENCE, read in order by their
			// id attribute.
			for (Object node : ((Element) route).getChild("SEQUENCE").getChildren("NODE")) {
				nodes.add(Integer.valueOf(((Element) node).getAttributeValue("id")));
			}
			routes.add(nodes);
		}
		Mains.assertServesEachCustomerOnce(routes, 18);
		assertTrue(cost(setPartitioning) <= cost(solutions.get(0)) + 1e-6);
	}

	/** Each experiment's set-partitioning objective is no more than its sampling objective. */
	public static void assertExperiments(File file, int samplingFunctions) throws Exception {
		List<Element> experiments = root(file).getChildren("experiment");
		// An empty file would otherwise pass with no check made.
		assertTrue(experiments.size() > 0);
		for (Element experiment : experiments) {
			double sampling = Double.parseDouble(experiment.getChild("sampling").getChildText("of"));
			// The setCovering element holds the set-partitioning objective.
			double setPartitioning = Double.parseDouble(experiment.getChild("setCovering").getChildText("of"));
			assertTrue(setPartitioning + " > " + sampling, setPartitioning <= sampling + 1e-6);
			// Each experiment lists one function element per sampling function.
			assertEquals(samplingFunctions, experiment.getChild("columns").getChildren("function").size());
		}
	}
}
