/*
 * Loads instances from the CSV settings in tests/debug1.ini and from tests/sample.xml and checks
 * what lands in the Instance singleton: node and product counts, arc distances in both directions,
 * capacities and limits. It also checks what TestXML prints. Tests that need a fresh instance
 * destroy the singletons first, since otherwise an earlier load would remain.
 */
package pririLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.Test;

import debugging.TestXML;
import testsupport.Mains;
import zenriDex.EArcAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.Instance;
import zenriDex.PoissonDemand;

public class InstanceLoadingTest {

	@Test
	public void testXMLPrintsTheLoadedCSVInstance() throws Exception {
		String printed = Mains.run(TestXML.class, "./tests/debug1.ini", "debug1");
		// Customer 1's Poisson demand prints its lambda, 12.
		assertTrue(printed, printed.contains("Yo soy Poisson y my Lambda es: 12.0"));
		// 19 nodes, every ordered pair of distinct nodes: both directions of each CSV row.
		assertEquals(19 * 18, printed.split("\n\\(\\d+,\\d+\\):").length - 1);
		// The value 30.0 must appear on a line of its own, indented by two tabs.
		assertTrue(printed, printed.contains("\n\t\t30.0\n"));
	}

	@Test
	public void csvReaderStoresEachDistanceBothWays() throws Exception {
		// Running TestXML loads the CSV instance into the singleton read below.
		Mains.run(TestXML.class, "./tests/debug1.ini", "debug1");
		Instance instance = Instance.instance();
		assertEquals(19, instance.getN());
		// 19 nodes including the depot, and a single product.
		assertEquals(1, instance.getP());
		// The simulator looks arcs up by key; the heuristics read the DISTANCE attribute.
		assertEquals(instance.getArc("5,0").getDistance(), instance.getArc("0,5").getDistance(), 0);
		assertEquals(instance.getArc("5,0").getDistance(),
				(Double) instance.getArc(instance.getNode(5), instance.getNode(0)).getAttribute(EArcAttribute.DISTANCE), 0);
		// The maximum route distance read from the settings is 300.
		assertEquals(300.0, instance.getVehicleType(1).getMaximumDistance(), 0);
	}

	@Test
	public void missingSettingsFileLeavesTheInstanceEmpty() {
		// Both the reader and instance singletons are dropped so the missing file is really read.
		CSVReader4VRPSCD.killSingleton();
		Instance.destroySingleton();
		CSVReader4VRPSCD.instance("./tests/no-such-file.ini");
		// A missing settings file leaves an empty instance with no vehicle type instead of
		// throwing.
		assertEquals(0, Instance.instance().getN());
		assertNull(Instance.instance().getVehicleType(1));
	}

	@Test
	public void xmlReaderMainParsesTheSampleWithoutComplaint() throws Exception {
		// Parsing the sample must print nothing, warnings included.
		assertEquals("", Mains.start(new File("."), XMLReader.class, "tests/sample.xml"));
	}

	@Test
	public void xmlReaderLoadsNodesArcsAndVehicleType() {
		Instance.destroySingleton();
		new XMLReader("tests/sample.xml").createVRPInstance();
		Instance instance = Instance.instance();
		assertEquals(5, instance.getN());
		assertTrue(instance.getNode(0).isDepot());
		assertEquals(12.0, ((PoissonDemand) instance.getNode(1).getDemand(1)).getExpectedValue(), 0);
		// The arc from 1 to 4 and its reverse both carry 27.9.
		assertEquals(27.9, instance.getArc(instance.getNode(1), instance.getNode(4)).getDistance(), 0);
		assertEquals(27.9, instance.getArc(instance.getNode(4), instance.getNode(1)).getDistance(), 0);
		// Capacity Q is a map from product number to capacity.
		HashMap<Integer, Double> capacities = (HashMap<Integer, Double>) instance.getVehicleType(1).getAttribute(EVehicleAttribute.Q);
		assertEquals(30.0, capacities.get(1), 0);
		assertEquals(300.0, (Double) instance.getVehicleType(1).getAttribute(EVehicleAttribute.L), 0);
		assertEquals(300.0, instance.getVehicleType(1).getMaximumDistance(), 0);
		assertEquals(3, instance.getVehicleType(1).getNumberOfVehicles());
	}

	@Test
	public void xmlReaderKeepsTheCapacityOfEachProduct() throws Exception {
		// The replacement adds a second Product element of capacity 25 right after the first.
		String twoProducts = new String(Files.readAllBytes(Paths.get("tests/sample.xml"))).replace(
				"<Product capacity=\"30\" product=\"product_1\"/>",
				"<Product capacity=\"30\" product=\"product_1\"/><Product capacity=\"25\" product=\"product_2\"/>");
		Files.write(Paths.get("target/two-products.xml"), twoProducts.getBytes());
		Instance.destroySingleton();
		new XMLReader("target/two-products.xml").createVRPInstance();
		HashMap<Integer, Double> capacities = (HashMap<Integer, Double>) Instance.instance().getVehicleType(1).getAttribute(EVehicleAttribute.Q);
		assertEquals(30.0, capacities.get(1), 0);
		assertEquals(25.0, capacities.get(2), 0);
		// getCapacity(1) must give product 1's 30, not the last product read.
		assertEquals(30.0, Instance.instance().getVehicleType(1).getCapacity(1), 0);
	}
}
