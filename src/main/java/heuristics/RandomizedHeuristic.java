/*
 * Heuristic base that adds a RandomStream, kept as given and returned by getRndGen.
 */
package heuristics;

import umontreal.iro.lecuyer.rng.RandomStream;

public abstract class RandomizedHeuristic extends ParametricHeuristic {
	RandomStream rndGen;
	
	public RandomizedHeuristic(ParamSet params, RandomStream rndGen) {
		super(params);
		this.rndGen = rndGen;
	}
	
	public RandomStream getRndGen() {
		return rndGen;
	}
}
