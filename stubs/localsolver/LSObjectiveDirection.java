/*
 * Stand-in for LocalSolver (package localsolver), a licensed solver that cannot run here. Only
 * the members this project calls; the linear model is handed on to OR-Tools (MPSolver with SCIP).
 */
package localsolver;

public enum LSObjectiveDirection {
	Minimize
}
