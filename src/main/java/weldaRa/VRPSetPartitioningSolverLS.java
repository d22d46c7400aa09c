/*
 * Picks columns so that each customer lies in exactly one chosen column, at minimum total cost,
 * using LocalSolver. solve gives each column a boolean selector and minimizes the sum of scaled
 * cost times selector. It adds one sum-equals-one constraint per customer, then reads back the
 * chosen columns. Their unscaled costs are stored in of, which getOF returns after the call.
 */
package weldaRa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import localsolver.LSExpression;
import localsolver.LSModel;
import localsolver.LSObjectiveDirection;
import localsolver.LSOperator;
import localsolver.LocalSolver;

public class VRPSetPartitioningSolverLS implements ISetCoveringSolver {
	
	
	int nbCustomers = 0;
	/** Cost of the columns selected by the last solve. */
	private double of = 0;
	
	/** Constructor */
	public VRPSetPartitioningSolverLS(int nbCustomers) {
		this.nbCustomers = nbCustomers;
	}

	public Collection<IColumn> solve(Collection<IColumn> columnSet) {
		
		LocalSolver solver = new LocalSolver();
		
		////////////////////////////////////////////////////////////////////////
		// model
		////////////////////////////////////////////////////////////////////////
		
		LSModel model = solver.getModel();
		// Selection of columns
		LSExpression[] selectors= new LSExpression[columnSet.size()];
		// Maps each selector index to its column, so the selected columns can be found again after
		// solving.
		HashMap<Integer, IColumn> columnDictionary = new HashMap<Integer, IColumn>();
		Iterator<IColumn> it = columnSet.iterator();
		LSExpression objective = model.createExpression(LSOperator.Sum);
		IColumn column;
		long transformedColumnCost;
		double columnCost;
		int index = 0;

		while (it.hasNext()) {
			column = it.next();
			columnDictionary.put(index, column);
		
			
			// Select or not the column
			selectors[index] = model.createExpression(LSOperator.Bool);
			//objective += cost * x
			columnCost = (Double)column.getAttribute(IColumn.ColumnAttribute.COST);
			// Scales the cost by 1E13 and truncates it to a long so the objective gets integer
			// coefficients; for example, cost 12.5 becomes 125000000000000.
			transformedColumnCost = (long) (1E13*columnCost);
			objective.addOperand(model.createExpression(LSOperator.Prod,transformedColumnCost, selectors[index]));
			index++;
		}
		
		model.addObjective(objective, LSObjectiveDirection.Minimize);
		
		// For each customer:
		LSExpression[] partitioningConstraints = new LSExpression[this.nbCustomers];
		Iterator<Integer> columnIndices = columnDictionary.keySet().iterator();
		while (columnIndices.hasNext()) {
			index = columnIndices.next();
			
			// Fetch customers served:
			ArrayList<Integer> sequence = columnDictionary.get(index).getSequence();
			for (int i = 0; i < sequence.size(); i++) {
				// If constraint does not exist: create
				LSExpression partitioningConstraint = partitioningConstraints[sequence.get(i)-1]; // First node =1, not 0
				if (partitioningConstraint ==null) {
					partitioningConstraint = model.createExpression(LSOperator.Sum);
					partitioningConstraints[sequence.get(i)-1] = partitioningConstraint;
				}
				// Add to partitioningConstraint the x of the column if relevant
				partitioningConstraint.addOperand(selectors[index]);
			
			}
		}
		
		for (int i = 0; i < partitioningConstraints.length; i++) {
			// Requiring each sum to equal 1 makes the chosen columns a partition of the customers.
			model.addConstraint(model.createExpression(LSOperator.Eq, partitioningConstraints[i], 1L));
		}
		
		model.close();
		
		
		////////////////////////////////////////////////////////////////////////
		// solve
		////////////////////////////////////////////////////////////////////////
		
		solver.solve();
		
		ArrayList<IColumn> selectedCols = new ArrayList<IColumn>();
		// Reset on every solve and summed from the original double costs, not the scaled ones.
		of = 0;
		for (index = 0; index < selectors.length; index++) {
			if (selectors[index].getValue() == 1) {
				selectedCols.add(columnDictionary.get(index));
				of += (Double) columnDictionary.get(index).getAttribute(IColumn.ColumnAttribute.COST);
			}
		}
		return selectedCols;
	}

	public void warmUp(Collection<IColumn> columnSet) {

	}

	public double getOF() {
		return of;
	}

}
