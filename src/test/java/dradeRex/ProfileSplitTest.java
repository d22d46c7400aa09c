package dradeRex;

import static org.junit.Assert.assertEquals;

import ima.uco.fr.outils.maths.LinearFunction;

import java.util.Iterator;

import org.junit.Test;

import pririLia.CSVReader4VRPSCD;
import utilities.MaxRouteSizeCalculator;
import zenriDex.Instance;
import zenriDex.Route;
import zenriDex.Solution;

public class ProfileSplitTest {

	@Test
	public void profileTreesHoldAFeasibleRouteOfMaxRouteSizeExtendedByOne() {
		CSVReader4VRPSCD.instance("./tests/debug1.ini");
		Instance.instance().setInsertions();
		int maxRouteSize = new MaxRouteSizeCalculator().calcMaxRouteSize(Instance.instance());
		// The six smallest expected demands, 4+5+5+5+5+6, fill Q = 30: here they are consecutive.
		assertEquals(6, maxRouteSize);
		Route tour = new Route();
		for (int node : new int[] {0, 17, 7, 11, 14, 16, 2, 1, 3, 4, 5, 6, 8, 9, 10, 12, 13, 15, 18, 0}) {
			tour.addNode(Instance.instance().getNode(node));
		}
		for (ISplittingProcedure split : new ISplittingProcedure[] {
				new DVRPSDSplitCC(1, maxRouteSize), new DVRPSDSplitDR(new LinearFunction(20.0), maxRouteSize)}) {
			int customers = 0;
			for (Iterator<Route> it = split.split(tour.clone()).getRoutesIterator(); it.hasNext();) {
				customers += it.next().getSize() - 2;
			}
			assertEquals(18, customers);
		}
	}
}
