/*
 * Checks that both set-partitioning solvers, given the same six priced columns over customers 1 to
 * 3, pick columns that serve each customer exactly once at cost 7. Each test also checks that the
 * solver's reported objective matches those columns.
 */
package weldaRa;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Three customers: partitioning costs 7 ({1,2}+{3} or {2,3}+{1}), covering would cost 4. */
public class SetPartitioningSolversTest {

	private static VRPColumn column(double cost, Integer... customers) {
		VRPColumn column = new VRPColumn();
		column.setCost(cost);
		column.setSequence(new ArrayList<Integer>(Arrays.asList(customers)));
		return column;
	}

	private static ArrayList<IColumn> columns() {
		return new ArrayList<IColumn>(Arrays.asList(column(5, 1), column(5, 2), column(5, 3), column(2, 1, 2),
				column(2, 2, 3), column(10, 1, 3)));
	}

	/**
	 * Sorting before comparing means a customer served twice, as in the cheaper covering, gives
	 * [1, 2, 2, 3] and fails.
	 */
	private static void assertPartitionOfCost7(Collection<IColumn> selected) {
		List<Integer> served = new ArrayList<Integer>();
		double cost = 0;
		for (IColumn column : selected) {
			served.addAll(column.getSequence());
			cost += (Double) column.getAttribute(IColumn.ColumnAttribute.COST);
		}
		Collections.sort(served);
		assertEquals(Arrays.asList(1, 2, 3), served);
		assertEquals(7, cost, 1e-9);
	}

	@Test
	public void gurobiModelFromAWarmStart() {
		VRPSetPartitioningSolver solver = new VRPSetPartitioningSolver(1, 3);
		// The three single-customer columns form a feasible partition of cost 15, so the solve
		// must improve on this warm start to reach 7.
		solver.warmUp(Arrays.asList((IColumn) column(5, 1), column(5, 2), column(5, 3)));
		assertPartitionOfCost7(solver.solve(columns()));
		assertEquals(7, solver.getOF(), 1e-9);
	}

	@Test
	public void localSolverModel() {
		VRPSetPartitioningSolverLS solver = new VRPSetPartitioningSolverLS(3);
		assertPartitionOfCost7(solver.solve(columns()));
		assertEquals(7, solver.getOF(), 1e-9);
	}
}
