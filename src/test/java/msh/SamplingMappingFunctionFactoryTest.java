/*
 * Builds each named sampling function from SamplingMappingFunctionFactory with parameters 3 and 2,
 * runs it on tests/debug1.ini, and checks that its solution serves all 18 customers. The route,
 * node tables and depot-only route passed in must be unchanged after each run. Duplicate names
 * gain a suffix, and unknown names are refused.
 */
package msh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import heuristics.EvalCompExpectedDist;

import java.util.Hashtable;
import java.util.Iterator;

import org.junit.Test;

import dradeRex.ColumnStoringVRPSDSplit;
import pririLia.CSVReader4VRPSCD;
import weldaRa.VRPColumn;
import weldaRa.VRPColumnWarehouse;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;

public class SamplingMappingFunctionFactoryTest {

	@Test
	public void eachFunctionSamplesFromCopiesOfTheRouteAndTables() {
		CSVReader4VRPSCD.instance("./tests/debug1.ini");
		Instance.instance().setInsertions();
		// The column sampling setting is fixed before the factory and functions are built.
		VRPColumn.setSamplingFunctions(1);
		SamplingMappingFunctionFactory factory = new SamplingMappingFunctionFactory(7,
				new ColumnStoringVRPSDSplit(new VRPColumnWarehouse()), new EvalCompExpectedDist());
		Hashtable<Integer, Node> nodesToRoute = Instance.instance().getNodes();
		Hashtable<Integer, Node> routedNodes = new Hashtable<Integer, Node>();
		// Moving the depot to the routed table leaves the 18 customers to route.
		Node depot = nodesToRoute.remove(0);
		routedNodes.put(0, depot);
		Route depotOnly = new Route();
		depotOnly.addNode(depot);
		for (String name : new String[] {"RNI", "RNN", "RFI", "RBI", "RCW"}) {
			SamplingMappingFunction function = factory.build(name, 3, 2);
			assertEquals(name + "(3,2)", function.getName());
			// RNN starts from a route holding the depot; the others start from an empty route.
			Solution s = function.run(name.equals("RNN") ? depotOnly : new Route(), nodesToRoute, routedNodes);
			int customers = 0;
			for (Iterator<Route> it = s.getRoutesIterator(); it.hasNext();) {
				customers += it.next().getSize() - 2;
			}
			assertEquals(name, 18, customers);
			// Unchanged inputs after every run let each function start from the same state as the
			// first.
			assertEquals(1, depotOnly.getSize());
			assertEquals(18, nodesToRoute.size());
			assertEquals(1, routedNodes.size());
		}
		// Names key the statistics: a second RNI(3,2) gets a suffix.
		assertEquals("RNI(3,2)#2", factory.build("RNI", 3, 2).getName());
		try {
			factory.build("XYZ", 3, 2);
			// Reaching this line means build accepted XYZ, so the assertion fails on purpose.
			assertTrue("an unknown name is refused", false);
		} catch (IllegalArgumentException e) {
			// The refusal names the unknown function.
			assertTrue(e.getMessage().contains("XYZ"));
		}
	}
}
