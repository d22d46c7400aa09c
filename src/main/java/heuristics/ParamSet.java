/*
 * Stores integer and double settings in two Hashtables keyed by the Parameters enums. The
 * overloaded setParam and getParam choose a table by key type. The constructor fills defaults, so
 * each key reads non-null until it is overwritten.
 */
package heuristics;

import heuristics.Parameters.DoubleParam;
import heuristics.Parameters.IntParam;

import java.util.Hashtable;

public class ParamSet {
	private Hashtable<IntParam, Integer> intParams;
	private Hashtable<DoubleParam, Double> dblParams;
	
	public ParamSet() {
		intParams = new Hashtable<IntParam, Integer>();
		dblParams = new Hashtable<DoubleParam, Double>();
		setDefaultValues();
	}
	/**
	 * Defaults: MAX_CPU and IT_NO_IMPROV are Integer.MAX_VALUE, ITERATIONS, TRIES and CANDIDATES
	 * are 1, RESTARTS is 0, and both gaps are 0.0.
	 */
	private void setDefaultValues() {
		setParam(IntParam.MAX_CPU, Integer.MAX_VALUE);
		setParam(IntParam.ITERATIONS, 1);
		setParam(IntParam.IT_NO_IMPROV, Integer.MAX_VALUE);
		setParam(IntParam.RESTARTS, 0);
		setParam(IntParam.TRIES, 1);
		setParam(DoubleParam.GAP, 0.0);
		setParam(DoubleParam.GAP_ABS, 0.0);
		setParam(IntParam.CANDIDATES, 1);
		
	}
	public void setParam(IntParam intParam, int value) {
		intParams.put(intParam, value);
	}
	/**
	 * Hashtable rejects a null value with NullPointerException, so a Double setting cannot be
	 * cleared this way.
	 */
	public void setParam(DoubleParam dblParam, Double value) {
		dblParams.put(dblParam, value);
	}
	public Integer getParam(IntParam intParam) {
		return intParams.get(intParam);
	}
	
	public Double getParam(DoubleParam dblParam) {
		return dblParams.get(dblParam);
	}
}
