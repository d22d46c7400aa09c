/*
 * Base for heuristics configured by a ParamSet. The set is stored as given and read back through
 * getParamters, and the class also holds a settable name.
 */
package heuristics;

public abstract class ParametricHeuristic implements IHeuristic {
	protected ParamSet paramSet;
	protected String algName;
	
	public ParametricHeuristic(ParamSet params) {
		paramSet = params;
	}

	public ParamSet getParamters() {
		return paramSet;
	}
	
	public String getName() {
		return algName;
	}

	public void setName(String name) {
		this.algName = name;
	}
}
