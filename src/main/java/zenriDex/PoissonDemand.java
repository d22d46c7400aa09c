/*
 * Poisson demand with a single rate lambda, which serves as the expected value and the variance
 * alike, so lambda 9 gives a standard deviation of 3.
 */
package zenriDex;

import java.util.ArrayList;

import umontreal.iro.lecuyer.randvar.PoissonGen;
import umontreal.iro.lecuyer.rng.MRG32k3a;

public class PoissonDemand implements IStochasticDemand{
	private double lambda;
	private MRG32k3a rndGen = new MRG32k3a();

	
	@Override
	public double getExpectedValue() {
		return this.lambda;
	}

	@Override
	public double getRealization() {
		// The draw is a whole number, widened to double on return.
		return PoissonGen.nextInt(this.rndGen,this.lambda);
	}

	@Override
	public double getStdDeviation() {
		return Math.sqrt(this.lambda);
	}

	@Override
	public double getVariance() {
		return this.lambda;
	}

	@Override
	public void setParameters(ArrayList<Double> parameterValues) {
		// Only the first list entry is read; any later entries are ignored.
		this.lambda=parameterValues.get(0);
		
	}

	@Override
	public void print() {
		System.out.println("Poisson("+this.lambda+")");
		
	}

	@Override
	public ArrayList<Double> getParameters() {
		return null;
	}



}
