/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import com.google.ortools.Loader;
import com.google.ortools.linearsolver.MPConstraint;
import com.google.ortools.linearsolver.MPSolver;
import com.google.ortools.linearsolver.MPVariable;

/**
 * A mixed integer model solved by SCIP. Changes apply at once, so update() has nothing to do.
 */
public class GRBModel {
	static {
		Loader.loadNativeLibraries();
	}

	private final GRBEnv env;
	private final MPSolver solver = MPSolver.createSolver("SCIP");
	private final ArrayList<GRBVar> vars = new ArrayList<GRBVar>();
	private final ArrayList<GRBConstr> constrs = new ArrayList<GRBConstr>();
	private String name = "";
	private int sense = GRB.MINIMIZE;
	/** Gurobi's status codes: 1 loaded, not solved yet. */
	private int status = 1;

	public GRBModel(GRBEnv env) throws GRBException {
		this.env = env;
	}

	public void set(GRB.StringAttr attr, String value) throws GRBException {
		name = value;
	}

	public void set(GRB.IntAttr attr, int value) throws GRBException {
		sense = value;
	}

	public GRBVar addVar(double lb, double ub, double obj, char type, String varName) throws GRBException {
		MPVariable variable = (type == GRB.CONTINUOUS) ? solver.makeNumVar(lb, ub, varName) : solver.makeIntVar(lb, ub, varName);
		solver.objective().setCoefficient(variable, obj);
		GRBVar var = new GRBVar(variable, this);
		vars.add(var);
		return var;
	}

	public GRBVar addVar(double lb, double ub, double obj, char type, GRBColumn column, String varName) throws GRBException {
		GRBVar var = addVar(lb, ub, obj, type, varName);
		for (int t = 0; t < column.constraints.size(); t++) {
			MPConstraint constraint = column.constraints.get(t).constraint;
			constraint.setCoefficient(var.variable, constraint.getCoefficient(var.variable) + column.coefficients.get(t));
		}
		return var;
	}

	/** The sense is GRB.EQUAL, GRB.GREATER_EQUAL or '<' (less or equal). */
	public GRBConstr addConstr(GRBLinExpr expr, char sense, double rhs, String constrName) throws GRBException {
		double lb = (sense == '<') ? -MPSolver.infinity() : rhs;
		double ub = (sense == GRB.GREATER_EQUAL) ? MPSolver.infinity() : rhs;
		MPConstraint constraint = solver.makeConstraint(lb, ub, constrName);
		for (int t = 0; t < expr.variables.size(); t++) {
			MPVariable variable = expr.variables.get(t).variable;
			constraint.setCoefficient(variable, constraint.getCoefficient(variable) + expr.coefficients.get(t));
		}
		GRBConstr constr = new GRBConstr(constraint);
		constrs.add(constr);
		return constr;
	}

	public void update() throws GRBException {
	}

	public void optimize() throws GRBException {
		if (sense == GRB.MAXIMIZE) {
			solver.objective().setMaximization();
		} else {
			solver.objective().setMinimization();
		}
		if (env.mipGapAbs > 0) {
			solver.setSolverSpecificParametersAsString("limits/absgap = " + env.mipGapAbs);
		}
		ArrayList<MPVariable> hinted = new ArrayList<MPVariable>();
		ArrayList<Double> starts = new ArrayList<Double>();
		for (GRBVar var : vars) {
			if (!Double.isNaN(var.start)) {
				hinted.add(var.variable);
				starts.add(var.start);
			}
		}
		double[] startValues = new double[starts.size()];
		for (int v = 0; v < startValues.length; v++) {
			startValues[v] = starts.get(v);
		}
		solver.setHint(hinted.toArray(new MPVariable[0]), startValues);
		MPSolver.ResultStatus result = solver.solve();
		switch (result) {
		case OPTIMAL:
			status = GRB.Status.OPTIMAL;
			break;
		case INFEASIBLE:
			status = GRB.Status.INFEASIBLE;
			break;
		case UNBOUNDED:
			status = 5;
			break;
		case FEASIBLE:
			// A solution was found but not proved optimal.
			status = 13;
			break;
		default:
			// The solver failed.
			status = 12;
		}
		env.log("Model " + name + ": " + result + ((status == GRB.Status.OPTIMAL) ? ", objective " + solver.objective().value() : ""));
	}

	/** Status, the outcome of the last optimize() in Gurobi's codes; ModelSense. */
	public int get(GRB.IntAttr attr) throws GRBException {
		return (attr == GRB.IntAttr.Status) ? status : sense;
	}

	/** ObjVal, the objective of the solution found. */
	public double get(GRB.DoubleAttr attr) throws GRBException {
		checkSolution();
		return solver.objective().value();
	}

	void checkSolution() throws GRBException {
		if (status != GRB.Status.OPTIMAL && status != 13) {
			throw new GRBException("Unable to retrieve attribute: the model has no solution", 10005);
		}
	}

	public GRBVar[] getVars() {
		return vars.toArray(new GRBVar[0]);
	}

	public GRBConstr[] getConstrs() {
		return constrs.toArray(new GRBConstr[0]);
	}

	/** Frees the solver's native memory; the model is not used afterwards. */
	public void dispose() {
		solver.delete();
	}

	/** Writes the model to a file in LP format. */
	public void write(String fileName) throws GRBException {
		try (FileWriter writer = new FileWriter(fileName)) {
			writer.write(solver.exportModelAsLpFormat());
		} catch (IOException e) {
			throw new GRBException("Cannot write " + fileName + ": " + e.getMessage(), 10013);
		}
	}
}
