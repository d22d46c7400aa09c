/*
 * Stores ten route-level numbers in a fixed array indexed by the public constants, plus one
 * NodeEvaluation per node key, which is created the first time it is requested.
 */
package zenriDex;

import java.util.HashMap;

public class RouteEvaluation implements IEvaluation
{
    private static final int METRICS = 10;
	public static final int REPLICATIONS 	= 0;
	public static final int DISTANCE 		= 1;
	public static final int SERVICE 		= 2;
	public static final int RECOURSE_MEAN 	= 3;
	public static final int RECOURSE_VAR 	= 4;
	public static final int FAILURES_MEAN	= 5;
	public static final int FAILURES_VAR	= 6;
	public static final int DIST_VIOLATIONS	= 7;
	public static final int DIST_VIOLATION_MEAN	= 8;
	public static final int DIST_VIOLATION_VAR	= 9;


	private double[] metrics;
	private HashMap<Integer, NodeEvaluation> nodeEvaluations;

	public RouteEvaluation()
	{
		this.metrics 		 = new double[METRICS];
		this.nodeEvaluations = new HashMap<Integer, NodeEvaluation>();
	}

	public RouteEvaluation(double[][] metrics)
	{
        this.metrics 		 = new double[METRICS];
        this.nodeEvaluations = new HashMap<Integer, NodeEvaluation>();
		this.setMetrics(metrics);
	}

	public void setMetrics(double[][] metrics)
	{
		// Each row is a pair {metricIndex, value}, and the index is cast from double: {{1, 12.5},
		// {2, 3}} sets DISTANCE to 12.5 and SERVICE to 3. An index outside 0..9 throws
		// ArrayIndexOutOfBoundsException.
		for (int m = 0; m < metrics.length; m++) this.metrics[(int)metrics[m][0]] = metrics[m][1];
	}

	@Override
	public void setMetric(int metric, double value)
	{
		this.metrics[metric] = value;
	}
        
    @Override
    public double getMetric(int metric) {return this.metrics[metric];}

	public NodeEvaluation getNodeEvaluation(Integer key)
	{
		// Because a missing key gets an entry here, reads also add to the map.
		if (!this.nodeEvaluations.containsKey(key))
		{
			this.nodeEvaluations.put(key, new NodeEvaluation());
		}
		return this.nodeEvaluations.get(key);
	}

	public void print(int verboseLevel)
	{
		// All ten metrics print tab-separated on one line, whatever the verbose level.
		for (int metric = 0; metric < RouteEvaluation.METRICS; metric++) System.out.print(this.metrics[metric] + "\t");
		System.out.print("\n");
	}

}
