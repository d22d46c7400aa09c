/*
 * Solves a 0-1 knapsack with Gurobi. The constructor builds the whole model at once: a maximizing
 * model, one binary variable per item whose objective coefficient is its value, and one constraint
 * keeping the weighted sum of chosen items within capacity. solve then optimizes, reads back which
 * variables are set, and packs them with the objective value into a BasicKnapsackSolution.
 */
package ima.uco.fr.knapsack;

import gurobi.GRB;
import gurobi.GRBEnv;
import gurobi.GRBException;
import gurobi.GRBLinExpr;
import gurobi.GRBModel;
import gurobi.GRBVar;

import ima.uco.fr.outils.optim.Solution;

/**
 * This class builds and solves a knapsack problem using Gurobi Solver.
 * 
 */
public class GurobiKnapsackSolver implements KnapsackSolver {
	
	private GRBEnv env = null;
	private GRBModel model = null;
	/**
	 * Indexed like values; buildCapacityConstraint reads items[i] for each weight, so weights must
	 * not be longer than values.
	 */
	private GRBVar[] items;
	

	/**
	 * A GRBException from creating the environment is printed and thrown as a RuntimeException,
	 * as the helpers do.
	 */
	public GurobiKnapsackSolver(double[] weights, double[] values, double knapsackCapacity) {
		try {
			env = new GRBEnv(this.getClass().getName()+".log");
			createModel(weights, values, knapsackCapacity);
		} catch (GRBException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Order matters: the model must exist before variables are added, and the variables must exist
	 * before the constraint refers to them.
	 */
	private void createModel(double[] weights, double[] values, double knapsackCapacity) {
		initModel();
		buildVariables(values);
		buildCapacityConstraint(weights, knapsackCapacity);
	}
	
	/**
	 * This method builds the capacity constraint. 
	 */
	private void buildCapacityConstraint(double[] weights, double knapsackCapacity) {
		GRBLinExpr load = new GRBLinExpr();
		for(int i=0; i < weights.length; i++){
			load.addTerm(weights[i],items[i]);
		}
		
		try {
			// The sense character '<' is Gurobi's less-or-equal, so the capacity itself may be
			// filled exactly.
			model.addConstr(load, '<', knapsackCapacity, "Capacity");
			model.update();
		} catch (GRBException exError) {
			exError.printStackTrace();
			
			throw new RuntimeException(exError);
		}
	}

	private void initModel() throws RuntimeException {
		try {
			model = new GRBModel(env);
			model.set(GRB.IntAttr.ModelSense, GRB.MAXIMIZE);
			model.update();
		} catch (GRBException exError) {
			exError.printStackTrace();
			
			throw new RuntimeException(exError);
		}
	}
	
	private void buildVariables(double[] values){
		items = new GRBVar[values.length];
		for(int i=0; i < values.length; i++){
			try {
				items[i] = model.addVar(0.0, 1.0, values[i], GRB.BINARY, "Item"+i);
			} catch (GRBException exError) {
				exError.printStackTrace();
				
				throw new RuntimeException(exError);
			}
		}
		
		try {
			// Applies the pending variables so the constraint built next can use them.
			model.update();
		} catch (GRBException exError) {
			exError.printStackTrace();
			
			throw new RuntimeException(exError);
		}
	}

	/**
	 * Solves the model and returns the chosen items with their total value.
	 */
	@Override
	public Solution solve() {
		BasicKnapsackSolution solution = new BasicKnapsackSolution(items.length);
		try {
			model.optimize();
			for(int i=0; i < items.length; i++){
				// Binary values come back as doubles that may sit slightly off 0 or 1, hence the
				// 0.5 cut. Example: with weights {2,3}, values {5,4} and capacity 4, only one item
				// fits, so item 0 reads about 1.0 and the value set is 5.
				if(items[i].get(GRB.DoubleAttr.X) > 0.5){
					solution.addObject(i);
				}
			}
			solution.setValue(model.get(GRB.DoubleAttr.ObjVal));
		} catch (GRBException exError) {
			exError.printStackTrace();
			throw new RuntimeException(exError);
		}
		return solution;
	}

}
