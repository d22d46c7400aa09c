package dradeRex;

import java.util.HashMap;

import cyraTro.EProbDistributions;
import cyraTro.IProbCalculator;
import cyraTro.ProbCalcFactory;

import zenriDex.DeterministicDemand;
import zenriDex.ENodeAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.IDemand;
import zenriDex.IStochasticDemand;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.NormalDemand;
import zenriDex.PoissonDemand;

/**
 * Static reader of the singleton Instance for multi-product splits; product p is keyed p in the
 * maps and stored at index p-1.
 */
public class MCVRPModelFacade {

	/**
	 * Set by the first stochastic demand that getDemands meets and never reset. It stays null if
	 * every demand is deterministic.
	 */
	private static EProbDistributions demandDistribution = null;
	
	/**Converts the distance matrix information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a double matrix of the distances between customer nodes
	 */
	protected static double[][] getDistanceMatrix(){
		return ZenriDexFacade.getDistanceMatrix();
	}
	
	/**Converts the demand information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a matrix storing the demand for each customer node for each product
	 */
	protected static double[][] getDemands(){
		int N = Instance.instance().getN();
		int P = Instance.instance().getP();
		
		double[][] demands= new double[N][P];
		
		for (int i = 0; i < N; i++)
		{
			Node node= Instance.instance().getNode(i);
			
			for (int p=1; p<=P;p++){
				// A missing product key gives null, which getDemandValue maps to 0.
				IDemand demand=((HashMap<Integer, IDemand>)node.getAttribute(ENodeAttribute.DEMAND)).get(p);
				demands[i][p-1]=getDemandValue(demand);
			}
		}
		return demands;
	}
	
	/**
	 * Deterministic demand gives its value and stochastic demand its mean. Anything else, null
	 * included, gives 0.
	 */
	private static double getDemandValue(IDemand demand) {
		if(demand instanceof DeterministicDemand)
			return ((DeterministicDemand)demand).getValue();
		if(demand instanceof IStochasticDemand){
			if(demandDistribution==null)
				setDemandDistribution(demand);
			return ((IStochasticDemand)demand).getExpectedValue(); // the expected value may be used by some recourse function
		}
		return 0.0;
	}

	/**
	 * A demand that is neither Normal nor Poisson leaves the distribution null.
	 */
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
	protected static double[] getServiceTimes(){
		return ZenriDexFacade.getServiceTimes();
	}
	
	/**Converts the variance information of the stochastic demands of the \link{Instance} object to a data type interpretable by most split procedures.
	 * 
	 * @return a matrix storing the demand variance for each customer node and product
	 */
	protected static double[][] getVariances(){
		int N = Instance.instance().getN();
		int P = Instance.instance().getP();
		
		double[][] variances= new double[N][P];
		
		for (int i = 0; i < N; i++)
		{
			Node node= Instance.instance().getNode(i);
			for (int p=1;p<=P;p++){
				// Unlike getDemands, a missing product entry throws NullPointerException here.
				IStochasticDemand demand=((HashMap<Integer, IStochasticDemand>)node.getAttribute(ENodeAttribute.DEMAND)).get(p);
				variances[i][p-1]=demand.getVariance();
			}	
		}
		return variances;
	}
	
	/**Converts the capacity constraint information of the \link{Instance} object to a data type interpretable by most split procedures.
	 * At the moment, the procedure assumes that all vehicles are of the same type and that there is only one depot.
	 * 
	 * @return the capacity from one vehicle
	 */
	protected static double[] getCapacityConstraint(){
		int P = Instance.instance().getP();
		double[] Q=new double[P];
		
		for (int p=1; p<=P;p++)
			Q[p-1]=((HashMap<Integer, Double>)Instance.instance().getVehicleType(1).getAttribute(EVehicleAttribute.Q)).get(p);
		
		return Q;
	}
	
	protected static double getDistanceConstraint(){
		return ZenriDexFacade.getDistanceConstraint();
	}
	
	
	/**
	 * Depends on getDemands having run first, since that sets demandDistribution.
	 */
	public static IProbCalculator getProbCalculator(){
		return ProbCalcFactory.getCalculator(demandDistribution);
	}

	public static int getNbProducts(){
		return Instance.instance().getP();
	}
	
}
