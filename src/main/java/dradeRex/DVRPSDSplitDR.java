package dradeRex;

import ima.uco.fr.outils.maths.Function;

/**
 * Stochastic-demand split that rejects routes only on load and turns overrun of the distance limit
 * L into an expected penalty, using a binary tree of recourse-cost profiles.
 */
public class DVRPSDSplitDR extends VRPSDSplit{

	double[] profileProb;   // Probability of each profile
	double[] profileCost; 	// Recourse cost of each profile
	int maxRouteSize;	    // Depth of the binary tree of profiles
	int profileIndex;	    // Next free index in the profile matrixes
	int profilesTree;
	Function penalty;
	private int profilesLevel;

	public DVRPSDSplitDR(Function penalty,int maxRouteSize){
		super();
		this.maxRouteSize=maxRouteSize;
		this.penalty=penalty;
		// Initialisation of the profile structures as a full binary tree with one level more than
		// maxRouteSize, since calcRecourse builds a level before the feasibility check
		profileProb = new double[(int) Math.pow(2, maxRouteSize+2)-1];
		profileCost = new double[(int) Math.pow(2, maxRouteSize+2)-1];

	}

	protected void construcLabels(){
		this.labels=new DVRPSDLabels(tspTourIds.size());
	}

	protected void initializeVariables(){
		super.initializeVariables();
		this.recourse=0;
		// Slot 0 is never read as a parent, because the first level is written from index 1 and
		// later parents are profileIndex/2 with profileIndex of at least 3.
		this.profileProb[0]=Double.NaN;
		this.profileCost[0]=Double.NaN;
		this.profileIndex=1;
		this.profilesTree = 0;
		this.profilesLevel = 0;
	}

	/**
	 * Only capacity and the tree depth maxRouteSize reject an arc here; the distance limit is
	 * priced in calcRecourse.
	 */
	protected boolean arcIsFeasible(int startNode, int endNode){
		if (this.load > Q || endNode - startNode + 1 > maxRouteSize) {
			return false;
		}
		return true;
	}

	/**
	 * Needs startNode of at least 1, since prefix sums are read at startNode-1.
	 */
	protected double calcRecourse(int startNode,int endNode){
		double failureProbability=0;
		double capacityRecourseCost=0;
		double distanceRecourseCost=0;

		double term1=0;
		double term2=0;

		//Calculate the probability of getting a capacity excess for the current route
		if (startNode!=endNode){
			// For each multiple f of Q, the cdf difference before and after adding endNode gives
			// the chance that this multiple is first crossed at endNode.
			for (int f=1; f<=endNode-startNode;f++){
				double arg1=((VRPSDLabels)labels).load[endNode-1]-((VRPSDLabels)labels).load[startNode-1];
				double arg2=((VRPSDLabels)labels).loadVariance[endNode-1]-((VRPSDLabels)labels).loadVariance[startNode-1];
				double arg3=Q*f;
				term1=probCalc.cdf(arg1, arg2, arg3);
				arg1=((VRPSDLabels)labels).load[endNode]-((VRPSDLabels)labels).load[startNode-1];
				arg2=((VRPSDLabels)labels).loadVariance[endNode]-((VRPSDLabels)labels).loadVariance[startNode-1];
				term2=probCalc.cdf(arg1, arg2, arg3);

				failureProbability+=(term1-term2);
			}	
		}
		else{
			// Single-customer route: the cdf term before the customer is taken as 1.
			term1=1;
			double arg1=((VRPSDLabels)labels).load[endNode]-((VRPSDLabels)labels).load[startNode-1];
			double arg2=((VRPSDLabels)labels).loadVariance[endNode]-((VRPSDLabels)labels).loadVariance[startNode-1];
			double arg3=Q;
			term2=probCalc.cdf(arg1, arg2, arg3);

			failureProbability+=(term1-term2);
		}

		//Calculate the cost of a correction
		double failureCost=2*distanceMatrix[tspTourIds.get(endNode)][0];
		capacityRecourseCost=failureProbability*failureCost;

		//Calculate the possible route profiles in the worst case
		int lastLevelStart=profileIndex;
		// Profiles added grow as a power of two, e.g. endNode-startNode = 2 adds 8.
		profilesLevel=(int) Math.pow(2, endNode-startNode+1);
		profilesTree += profilesLevel;
		int profilesToBuilt = profilesLevel;
		if(profileIndex!=1){
			while(profilesToBuilt!=0){
				int parentIndex=profileIndex/2;
				profileProb[profileIndex]=profileProb[parentIndex]*(1-failureProbability);
				profileCost[profileIndex++]=profileCost[parentIndex];
				profilesToBuilt--;
				profileProb[profileIndex]=profileProb[parentIndex]*failureProbability;
				profileCost[profileIndex++]=profileCost[parentIndex]+failureCost;
				profilesToBuilt--;
			}
		}
		else{
			profileProb[profileIndex]=1-failureProbability;
			profileCost[profileIndex++]=0;
			profileProb[profileIndex]=failureProbability;
			profileCost[profileIndex++]=failureCost;
		}

		// Only profile cost above the remaining budget is penalised, weighted by profile
		// probability.
		double distanceLeft=L-distance-dropTime;
		for (int p=lastLevelStart;p<profileIndex;p++)
			distanceRecourseCost+=profileProb[p]*(((profileCost[p]-distanceLeft)>0)?penalty.calc(profileCost[p]-distanceLeft):0);

		return capacityRecourseCost+distanceRecourseCost;
	}
}
