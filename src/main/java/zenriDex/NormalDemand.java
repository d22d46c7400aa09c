/*
 * Normally distributed demand set from a [mean, variance] list. Each object draws realizations
 * from its own MRG32k3a generator, and the mean is also the expected value.
 */
package zenriDex;

import java.util.ArrayList;

import umontreal.iro.lecuyer.randvar.NormalGen;
import umontreal.iro.lecuyer.rng.MRG32k3a;

/**
 * Class that represents a normally-distributed demand
 */
public class NormalDemand implements IStochasticDemand {
	private double mean;
	private double variance;
	private MRG32k3a rndGen = new MRG32k3a();
	
	/**
	 * Gets the expected value of the demand
	 * @return expected value
	 */
	@Override
	public double getExpectedValue() {
		return this.mean;		
	}

	@Override
	public double getRealization() {
		// NormalGen takes a standard deviation, so the stored variance is rooted first: a variance
		// of 4 draws with sigma 2.
		return NormalGen.nextDouble(this.rndGen, this.mean,Math.sqrt(this.variance));
	}

	@Override
	public double getStdDeviation() {
		return Math.sqrt(this.variance);
	}

	@Override
	public double getVariance() {
		return this.variance;
	}

	@Override
	public void setParameters(ArrayList<Double> parameterValues) {
		// The list must hold at least two entries, the mean first and the variance second.
		this.mean=parameterValues.get(0);
		this.variance=parameterValues.get(1);
		
	}

	@Override
	public void print() {
		System.out.println("Normal("+this.mean+","+this.variance+")");
		
	}


	@Override
	public ArrayList<Double> getParameters() {
		return null;
	}


}
