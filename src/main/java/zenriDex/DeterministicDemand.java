package zenriDex;

import java.util.ArrayList;

public class DeterministicDemand implements IDemand {

	/**
	 * Constant value of demand
	 */
	private double value;
	/**
	 * Gets the realization of the demand
	 * @return realization
	 */	
	public double getValue(){
		return value;
	}
	
	@Override
	public void print() {
		System.out.println("Demand: "+this.value);

	}

	@Override
	public void setParameters(ArrayList<Double> parameterValues) {
		// Only the first value is used, and an empty list throws. The value stays 0 until this is
		// called.
		this.value=parameterValues.get(0);

	}

	@Override
	public ArrayList<Double> getParameters() {

		return null;
	}

}
