/*
 * Base for heuristics without a ParamSet; it holds only a settable name.
 */
package heuristics;

public abstract class NonParametricHeuristic implements IHeuristic {
	protected String algName;
		
	public String getName() {
		return algName;
	}

	public void setName(String name) {
		this.algName = name;
	}
}
