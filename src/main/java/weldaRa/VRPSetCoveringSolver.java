/*
 * Solves a set covering model with Gurobi over candidate route columns. It builds one ≥ 1 row per
 * customer and one 0–1 integer variable per column, costed by the column's COST. solve creates the
 * rows, adds the given columns in iteration order, then adds any columns registered through warmUp
 * with a start value of 1. It then optimizes and maps each variable back to a column by its
 * position. The environment is created once in the constructor and shared by every model, and
 * warmUp state accumulates across calls.
 */
package weldaRa;

import gurobi.GRB;
import gurobi.GRBColumn;
import gurobi.GRBConstr;
import gurobi.GRBEnv;
import gurobi.GRBException;
import gurobi.GRBLinExpr;
import gurobi.GRBModel;
import gurobi.GRBVar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
* Class that describes the behavior the set covering solver in the VRP context. Inherits from ISetCoveringSolver.
*
*/
public class VRPSetCoveringSolver implements ISetCoveringSolver {
	/**
	 * If creation fails, the error is printed and the constructor throws.
	 */
	public GRBEnv env;
	/**
	 * Number of customer rows. Customer ids in column sequences must lie in 1..numCusVRP, since id
	 * n maps to row n-1.
	 */
	public int numCusVRP;
	//Threshold over which a variable is considered selected
	final double eps = 0.0001;
	public boolean mipStartFlag;
	/**
	 * Columns added as a MIP start on every solve after warmUp. Neither this list nor mipStartFlag
	 * is cleared by any shown method.
	 */
	public ArrayList<IColumn> startColumns; 
	
	public VRPSetCoveringSolver(int outputLevel, int numCus) {
		numCusVRP = numCus;
		try {
			env = new GRBEnv("SetCovering.log");
		} catch (GRBException e) {
			System.out.println("Heuristic_Concentration> Problem creating the environment");
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		mipStartFlag = false;
		startColumns = new ArrayList<IColumn>();
	}

	/**
* Build the gurobi model with the columns (and the warm up columns, if any) and solve it
*@return the selected columns
*/
	@Override
	public Collection<IColumn> solve(Collection<IColumn> columnSet) {
		ArrayList<IColumn> selectedCols = new ArrayList<IColumn>();
		GRBColumn col;
		double sol;
		GRBModel model = null;
		try {
			model = new GRBModel(env);
		} catch (GRBException e1) {
			System.out.println("Heuristic_Concentration> Error creating the Gurobi Model");
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}
		//Add Constraints
		for (int i = 0; i < numCusVRP; i++) {
			GRBLinExpr expr = new GRBLinExpr();
			String str = new String("c" + i);
			try {
				model.addConstr(expr, GRB.GREATER_EQUAL, 1.0, str);
			} catch (GRBException e) {
				System.out.println("Heuristic_Concentration> Error while adding constraint "+i+" to the Model");
				e.printStackTrace();
			}
		}
		try {
			model.update();
		} catch (GRBException e) {
			System.out.println("Heuristic_Concentration> Error while updating the model");
			e.printStackTrace();
		}
		col = new GRBColumn();

		Iterator<IColumn> it = columnSet.iterator();
		GRBConstr cons;
		IColumn HCCol;
		int k=0;
		while(it.hasNext()){
			col = new GRBColumn();
			HCCol = it.next();
			String str = new String("x_"+k);
			int numCusRoute = (int)HCCol.getAttribute(IColumn.ColumnAttribute.VISITED_CUSTOMERS);
			// Each visited customer gets coefficient 1 in its row; for example, sequence [3, 5]
			// puts the variable in rows c2 and c4.
			for(int i = 0; i<numCusRoute; i++){
				cons = model.getConstrs()[HCCol.getSequence().get(i)-1];
				col.addTerm(1, cons);
			}
			try {
				model.addVar(0.0, 1.0, ((Double)HCCol.getAttribute(IColumn.ColumnAttribute.COST)).doubleValue(), GRB.INTEGER, col, str);
			} catch (GRBException e) {
				System.out.println("Heuristic_Concentration> Error while adding variable  "+k+" to the Model");
				e.printStackTrace();
			}
			k++;
		}
		
		try {
			model.update();
		} catch (GRBException e) {
			System.out.println("Heuristic_Concentration> Error while updating the model");
			e.printStackTrace();
		}
		
		if(mipStartFlag){
			//Add routes from initial solution
			columnSet.addAll(startColumns);
			Iterator<IColumn> it2 = startColumns.iterator();
			IColumn feasSolCol;
			GRBVar x;
			while(it2.hasNext()){
				feasSolCol = it2.next();
				col = new GRBColumn();
				String str = new String("x_"+k);
				int numCusRoute = (int)feasSolCol.getAttribute(IColumn.ColumnAttribute.VISITED_CUSTOMERS);
				for(int i = 0; i<numCusRoute; i++){
					cons = model.getConstrs()[feasSolCol.getSequence().get(i)-1];
					col.addTerm(1, cons);
				}
				try {
					x = model.addVar(0.0, 1.0, ((Double)feasSolCol.getAttribute(IColumn.ColumnAttribute.COST)).doubleValue(), GRB.INTEGER, col, str);
					// The update must come first, because a variable's Start attribute can only be
					// set once the variable is in the model.
					model.update();
					x.set(GRB.DoubleAttr.Start, 1.0);
				} catch (GRBException e) {
					System.out.println("Heuristic_Concentration> Error while adding variable  "+k+" to the Model");
					System.out.println(e.getErrorCode());
					e.printStackTrace();
				}
				k++;
			}
			try {
				model.update();
			} catch (GRBException e) {
				System.out.println("Heuristic_Concentration> Error while updating the model");
				e.printStackTrace();
			}
		}
			
		try {
			model.optimize();
		} catch (GRBException e) {
			System.out.println("Heuristic_Concentration> Error while solving the problem");
			e.printStackTrace();
		}
		
		int i=0;
		// Variable i corresponds to element i of columnSet. A value above eps marks the column as
		// chosen, which tolerates solver round-off on binaries.
		for(GRBVar v : model.getVars()){
			try {
				sol = v.get(GRB.DoubleAttr.X);
				if(sol>this.eps){
					selectedCols.add(((ArrayList<IColumn>) columnSet).get(i));
				}
			} catch (GRBException e) {
				System.out.println("Heuristic_Concentration> Error while reading solution for variable "+i);
				e.printStackTrace();
				// No solution to read, e.g. an infeasible model: nothing is returned as a selection.
				throw new RuntimeException(e);
			}
			i++;
		}		
		model.dispose();
		
		return selectedCols;
	}
	
	@Override
	public void warmUp(Collection<IColumn> columnSet) {
		mipStartFlag = true;
		startColumns.addAll(columnSet);
	}
	
	@Override
	public double getOF() {
		return 0.0;
	}
}
