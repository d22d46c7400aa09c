package dradeRex;

import java.util.HashMap;

import cyraTro.EProbDistributions;
import cyraTro.IProbCalculator;
import cyraTro.ProbCalcFactory;

import zenriDex.Arc;
import zenriDex.DeterministicDemand;
import zenriDex.EArcAttribute;
import zenriDex.ENodeAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.IDemand;
import zenriDex.IStochasticDemand;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.NormalDemand;
import zenriDex.PoissonDemand;

/**
 * Single-product reader of the singleton Instance; only product 1 is used.
 */
public class ZenriDexFacade {

	private static EProbDistributions demandDistribution = null;
	
	/**Converts the distance matrix information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a double matrix of the distances between customer nodes
	 */
	public static double[][] getDistanceMatrix(){
		int n = Instance.instance().getN();
		double[][] D = new double[n][n];
		for (int i = 0; i < n; i++)
		{
			Node node = Instance.instance().getNode(i);
			// Only pairs i<j are read and mirrored, so the matrix is symmetric with a zero
			// diagonal. Every such pair needs an arc.
			for (int j = i + 1; j < n; j++)
			{
				Node node2 = Instance.instance().getNode(j);
				Arc arc = Instance.instance().getArc(node, node2);
				D[i][j] = ((Double)arc.getAttribute(EArcAttribute.DISTANCE));
				D[j][i] = D[i][j];
			}
		}
		return D;
	}

	/**Converts the demand information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a list storing the demand for each customer node
	 */
	public static double[] getDemands(){
		int n = Instance.instance().getN();
		double[] demands= new double[n];
		for (int i = 0; i < n; i++)
		{
			Node node = Instance.instance().getNode(i);
			// A missing product 1 gives null, which getDemandValue maps to 0.
			IDemand demand=((HashMap<Integer, IDemand>)node.getAttribute(ENodeAttribute.DEMAND)).get(1);
			demands[i]=getDemandValue(demand);
		}
		
		return demands;
	}
	
	private static double getDemandValue(IDemand demand) {
		if(demand instanceof DeterministicDemand)
			return ((DeterministicDemand)demand).getValue();
		if(demand instanceof IStochasticDemand){
			// This field is separate from the one in MCVRPModelFacade; each facade's
			// getProbCalculator depends on its own getDemands having run.
			if(demandDistribution==null)
				setDemandDistribution(demand);
			return ((IStochasticDemand)demand).getExpectedValue(); // the expected value may be used by some recourse function
		}
		return 0.0;
	}

	private static void setDemandDistribution(IDemand demand) {
		if(demand instanceof NormalDemand)
			demandDistribution=EProbDistributions.NORMAL;
		if(demand instanceof PoissonDemand)
			demandDistribution=EProbDistributions.POISSON;
			
	}

	/**Converts the service time information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a list storing the service time for each customer node
	 */
	public static double[] getServiceTimes(){
		int n = Instance.instance().getN();
		
		double[] serviceTime = new double[n];
		for (int i = 0; i < n; i++)
		{
			Node node = Instance.instance().getNode(i);
			// Unboxing throws NullPointerException if a node has no service time.
			serviceTime[i] = ((Double)node.getAttribute(ENodeAttribute.SERVICE_TIME));
		}
		return serviceTime;
	}
	
	/**Converts the variance information of the stochastic demands of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a list storing the demand variance for each customer node
	 */
	public static double[] getVariances(){
		int n = Instance.instance().getN();
		
		double[] variance= new double[n];
		for (int i = 0; i < n; i++)
		{
			Node node = Instance.instance().getNode(i);
			IStochasticDemand demand=((HashMap<Integer, IStochasticDemand>)node.getAttribute(ENodeAttribute.DEMAND)).get(1);
			variance[i] = demand.getVariance();
		}
		return variance;
	}
	
	/**Converts the capacity constraint information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * At the moment, the procedure assumes that all vehicles are of the same type and that there is only one depot.
	 * 
	 * @return the capacity from one vehicle
	 */
	public static double getCapacityConstraint(){
		// Reads vehicle type 1 and product 1 only.
		return ((HashMap<Integer, Double>)Instance.instance().getVehicleType(1).getAttribute(EVehicleAttribute.Q)).get(1);
	}
	
	public static double getDistanceConstraint(){
		return (Double)Instance.instance().getVehicleType(1).getAttribute(EVehicleAttribute.L);
	}
	
	
	/**
	 * The distribution is null until getDemands meets a Normal or Poisson demand.
	 */
	public static IProbCalculator getProbCalculator(){
		return ProbCalcFactory.getCalculator(demandDistribution);
	}
	
	public static int getN(){
		return Instance.instance().getN();
	}

}
