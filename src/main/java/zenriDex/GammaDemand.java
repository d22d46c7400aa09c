package zenriDex;

import java.util.ArrayList;

import umontreal.iro.lecuyer.randvar.GammaGen;
import umontreal.iro.lecuyer.rng.MRG32k3a;

/**
 * Class that represents a Gamma distribution
 */
public class GammaDemand implements IStochasticDemand{
	private double alpha;
	private double lambda;
	/**
	 * Each demand owns its own generator. New MRG32k3a objects take successive streams, so draws
	 * depend on creation order.
	 */
	private MRG32k3a rndGen = new MRG32k3a();

	
	@Override
	public double getExpectedValue() {
		// Mean and variance treat lambda as a scale. For example, alpha 2 and lambda 3 give mean 6
		// and variance 18.
		return this.alpha*this.lambda;
	}
	
	/**
	 * Gets the realization given a random variable.
	 * @return realization
	 */		
	@Override
	public double getRealization() {
		// GammaGen takes a rate, so the scale lambda is passed as the rate 1/lambda.
		return GammaGen.nextDouble(this.rndGen,this.alpha,1/this.lambda);
	}

	@Override
	public double getStdDeviation() {
		return Math.sqrt((this.alpha)*Math.pow(this.lambda, 2));
	}

	@Override
	public double getVariance() {
		return (this.alpha)*Math.pow(this.lambda, 2); 
	}

	@Override
	public void setParameters(ArrayList<Double> parameterValues) {
		// Expects [alpha, lambda] in that order. Fewer than two values throws.
		this.alpha=parameterValues.get(0);
		this.lambda=parameterValues.get(1);
		
	}

	@Override
	public void print() {
		System.out.println("Gamma("+this.alpha+","+this.lambda+")");
	}

	@Override
	public ArrayList<Double> getParameters() {
		// Returns a new list on each call, so changing it leaves this demand unchanged.
		ArrayList<Double> parameters= new ArrayList<Double>();
		parameters.add(this.alpha);
		parameters.add(this.lambda);
		return parameters;
	}

}
