/*
 * Builds the same Gurobi model as the covering solver, but makes each customer row an equality so
 * that every customer lies on exactly one selected route. solve adds the given columns, then any
 * warmUp columns with a start value of 1, and optimizes. Only when Gurobi reports an optimal
 * status does it read the chosen columns and store the objective value that getOF returns. The
 * environment is built once and reused by every model, and the warm-start list persists across
 * solves.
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
* Class that describes the behavior the set partitioning solver in the VRP context. Inherits from ISetCoveringSolver.
* 
* 
*/
public class VRPSetPartitioningSolver implements ISetCoveringSolver {
	public GRBEnv env;
	public int numCusVRP;
	//Threshold over which a variable is considered selected
	final double eps = 0.0001;
	public boolean mipStartFlag;
	public ArrayList<IColumn> startColumns; 
	/**
	 * Objective value of the last optimal solve. It is left unchanged when a solve ends without an
	 * optimal status, and is 0.0 before any solve.
	 */
	private double of;
	
	public VRPSetPartitioningSolver(int outputLevel, int numCus) {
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
	*@return the selected columns, empty if no optimal solution was found
	*/
	@Override
	public Collection<IColumn> solve(Collection<IColumn> columnSet) {
		ArrayList<IColumn> selectedCols = new ArrayList<IColumn>();
		GRBColumn col;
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
				//Set partitioning
				model.addConstr(expr, GRB.EQUAL, 1.0, str);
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
			// The row index is the customer id minus one, so a route [2, 7] enters rows c1 and c6
			// with coefficient 1.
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
					model.update();
					// A Start of 1.0 proposes this route as part of the initial solution. The
					// variable must be added and the model updated before the attribute can be
					// set.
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
		
		try {
			// Any status other than OPTIMAL, such as infeasible, leaves selectedCols empty and of
			// unchanged.
			int status = model.get(GRB.IntAttr.Status);
			if (status == GRB.OPTIMAL) {
				selectedCols = this.selectColumns(model,(ArrayList<IColumn>) columnSet);
				//Get objective value
				of = model.get(GRB.DoubleAttr.ObjVal);
			}
		} catch (GRBException e1) {
			e1.printStackTrace();
		}
		model.dispose();

		return selectedCols;
	}
	
	/**
	 * Walks the model's variables in creation order, which matches columnSet order, and keeps the
	 * columns whose value exceeds eps. A single failed read discards the whole selection and
	 * returns an empty list.
	 */
	private ArrayList<IColumn> selectColumns(GRBModel model,ArrayList<IColumn> columnSet){
		int i = 0;
		double sol;
		ArrayList<IColumn> selectedCols = new ArrayList<IColumn>();
		for(GRBVar v : model.getVars()){
			try {
				sol = v.get(GRB.DoubleAttr.X);
				if(sol>this.eps){
					selectedCols.add(columnSet.get(i));
				}
			} catch (GRBException e) {
				System.out.println("Heuristic_Concentration> Error while reading solution for variable "+i);
				return new ArrayList<IColumn>();
			}
			i++;
		}	
		return selectedCols;
	}
	
	@Override
	public void warmUp(Collection<IColumn> columnSet) {
		mipStartFlag = true;
		startColumns.addAll(columnSet);
	}
	
	@Override
	public double getOF() {
		return this.of;
	}
}
