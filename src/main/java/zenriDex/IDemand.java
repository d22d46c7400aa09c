/*
 * Common contract for a product's demand: printing, plus setting and reading parameters as a list
 * of doubles.
 */
package zenriDex;

import java.util.ArrayList;

public interface IDemand {
     
	
	/**
	 * Prints the object type
	 */
	public void print();
	
	public void setParameters(ArrayList<Double> parameterValues);
	
	public ArrayList<Double> getParameters();

}
