package dradeRex;

public class DVRPSDSplitCC extends VRPSDSplit {

	double[] profileProb;
	double[] profileCost;
	int maxRouteSize;
	int profileIndex;
	int profilesTree;
	double beta;
	private int profilesLevel;

	public DVRPSDSplitCC(double beta, int maxRouteSize) {		
		this.beta = beta;
		this.maxRouteSize = maxRouteSize;
		// The profile tree is stored as an array. calcRecourse builds the level of a route before
		// its feasibility is checked, so a route of maxRouteSize customers may be extended by one:
		// depth maxRouteSize+2 needs 2^(maxRouteSize+2)-1 slots, so maxRouteSize 3 gives 31.
		profileProb = new double[ (int) Math.pow(2, this.maxRouteSize + 2) - 1 ]; 
		profileCost = new double[ (int) Math.pow(2, this.maxRouteSize + 2) - 1 ]; 
	}

	protected void construcLabels() {
		labels = new DVRPSDLabels(tspTourIds.size());
	}
	
	protected void initializeVariables() {
		super.initializeVariables();
		recourse = 0d;
		// Slot 0 is the root placeholder. The first real profiles go in slots 1 and 2.
		profileProb[0] = Double.NaN; //Root has NaN prob
		profileCost[0] = Double.NaN;
		profileIndex = 1; //First thing to calculate in the tree is a profile
				
		profilesTree = 0;
		profilesLevel = 0;
	}
	
	@Override
	protected boolean arcIsFeasible(int i, int j) {
		// A route longer than maxRouteSize would outgrow the profile tree.
		if (load > Q || j - i + 1 > maxRouteSize) {
			return false;
		}
		
		//With beta equal to 1 every route within capacity is accepted
		else if (beta==1){
				return true;
		}
		
		
		// From here, compute PVL
		double delta = L - (distance + dropTime); // Slack time
		// Negative slack means even the failure-free route exceeds L.
		if(delta < 0) return false;

		double pvl = 0;
		// Scans only the last-built level, which holds the profilesLevel slots just below
		// profileIndex: every outcome of the full route. For example, probabilities 0.7 and 0.3
		// with costs 0 and 12 and delta 10 give pvl 0.3, which is rejected when beta < 0.3.
		for(int k = profileIndex-1; k >= profileIndex-profilesLevel; k--) { //Starting at the first leaf up to the first of that level + the number of profiles in that level
			if(profileCost[k] > delta) {
				pvl += profileProb[k]; //Profile with higher cost than route slack time
			}			
			
			if(pvl > beta) {
				return false;
			}
		}
		
		
		return true;
	}
	
	@Override
	/** calculate recourse and also build and travers profile tree
	 * @param i start of route
	 * @param j end of route*/
	protected double calcRecourse(int i, int j) {
		
		double failureProbability = 0;
		double recourseCost = 0;
		double term1 = 0;
		double term2 = 0;
		
		if(i!=j) {
			for (int f = 1; f <= j-i; f++) {
				
				// Load mean and variance of customers i..j-1 come from prefix differences. arg3 is
				// the capacity of f trips.
				double arg1 = ((VRPSDLabels) labels).load[j - 1] - ((VRPSDLabels) labels).load[i - 1];
				double arg2 = ((VRPSDLabels) labels).loadVariance[j - 1] - ((VRPSDLabels) labels).loadVariance[i - 1];
				double arg3 = Q * f;
				
				term1 = probCalc.cdf(arg1, arg2, arg3);
				arg1 = ((VRPSDLabels) labels).load[j] - ((VRPSDLabels) labels).load[i - 1];
				arg2 = ((VRPSDLabels) labels).loadVariance[j] - ((VRPSDLabels) labels).loadVariance[i - 1];
				
				term2 = probCalc.cdf(arg1, arg2, arg3);
	
				//TODO Can we just do =, not +=??
				//Also double check if term2 and term1 should be switched (which leads to a negative number)
				failureProbability += term1 - term2; 
			}
		}
		else {
			// For a one-customer route, term1 is fixed at 1.
			term1 = 1;
			double arg1 = ((VRPSDLabels) labels).load[j] - ((VRPSDLabels) labels).load[i - 1];
			double arg2 = ((VRPSDLabels) labels).loadVariance[j] - ((VRPSDLabels) labels).loadVariance[i - 1];
			double arg3 = Q;
			
			term2 = probCalc.cdf(arg1, arg2, arg3);

			//TODO Can we just do =, not +=??
			//Also double check if term2 and term1 should be switched (which leads to a negative number)
			failureProbability += term1 - term2;
		}
		
		//Profile tree
		double failureCost = 2*distanceMatrix[tspTourIds.get(j)][0]; //Round trip from the last customer of the route to the depot
		
		recourseCost = failureProbability * failureCost;
		
		// Each customer doubles the outcomes, so a route of m customers has 2^m profiles on its
		// level. For example, i..j with 3 customers gives 8.
		profilesLevel = (int) Math.pow(2, j - i + 1); //Number of profiles on the level of node j
		profilesTree += profilesLevel;
		int profilesToBuilt = profilesLevel;
		
		// profileIndex 1 means nothing has been built since initializeVariables. That first call
		// creates only the root's two children.
		if(profileIndex != 1){
		
			while(profilesToBuilt != 0) {
				// Pairs start at an odd index 2k+1, so profileIndex/2 is k, the parent of both
				// 2k+1 and 2k+2.
				int parentIndex = profileIndex / 2; //Index of the parent profile in the binary tree
				
				//Build two nodes corresponding to the probability of them and their recourse (cost)
				
				profileProb[profileIndex] = (profileProb[parentIndex]) * (1-failureProbability); //Parent prob * no-failure prob
				profileCost[profileIndex++] = profileCost[parentIndex]; //No cost added (no failure)
				
				profilesToBuilt--;
				
				profileProb[profileIndex] = (profileProb[parentIndex]) * failureProbability; 
				profileCost[profileIndex++] = profileCost[parentIndex] + failureCost; //Cost due to failure
				
				
				profilesToBuilt--;
			} 
		}
		//Else: Only entering when profileIndex = root, so it needs to create the initial two profiles. From now on can operate normally
		else {
			profileProb[profileIndex] = (1-failureProbability); //Probability of no failure
			profileCost[profileIndex++] = 0; //No cost added (no failure)
			
			profileProb[profileIndex] = failureProbability; 
			profileCost[profileIndex++] = failureCost; //Cost due to failure
		}

		return recourseCost;
	}
}
