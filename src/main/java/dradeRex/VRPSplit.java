package dradeRex;

import zenriDex.EMetric;
import zenriDex.ERouteAttribute;
import zenriDex.ESolutionAttribute;
import zenriDex.Evaluation;
import zenriDex.Route;
import zenriDex.Solution;

/**
 * <p> Dynamic Programming Split procedure to solve Capacitated VRP with single depot.
 * <p> As input it receives the demands, the service times, the distance matrix, the vehicle capacity, and the distance constraint.
*/
public class VRPSplit extends BasicSplitProcedure
							 implements ISplittingProcedure{
	
	//parameters of the instance
	protected double[][] distanceMatrix; // instance parameter

	protected double[] demands; // instance parameter

	protected double[] serviceTimes; // instance parameter

	protected double Q; // vehicle capacity, instance parameter

	protected double L; // maximum distance, instance parameter
		
	//variables of the current route
	double distance; //distance of the current route, including the return to the depot
	
	/**
	 * Summed service time of the route's customers, counted with distance against L.
	 */
	double dropTime;
	
	double load; //load carried by the vehicle
	
	//Constructors
	/**
	 * Constructor method
	 */
	public VRPSplit(){
		// Calls an overridable method from the constructor; subclass overrides run before their
		// own fields are initialised.
		getInstanceParameters();
	}
	
	//Initialization methods
	protected void initializeLabels(){
		construcLabels();
		// These are prefix sums over tour positions. Position 0 is the depot and keeps its
		// constructed value, so load[j]-load[i-1] is the demand of positions i..j.
		for ( int i = 1; i < tspTourIds.size(); i++ ){
			( (CDVRPLabels) labels ).load[i] = ( (CDVRPLabels) labels ).load[i-1] + demands[tspTourIds.get(i)];
			( (CDVRPLabels) labels ).serviceTime[i] = ( (CDVRPLabels) labels ).serviceTime[i-1] + serviceTimes[tspTourIds.get(i)];
		}
	}
	
	protected void construcLabels(){
		labels = new CDVRPLabels(tspTourIds.size());
	}
	
	protected void initializeVariables(){
		distance = 0;
		dropTime = 0;
		load = 0;
	}
	
	protected void getInstanceParameters(){
		distanceMatrix = ZenriDexFacade.getDistanceMatrix();
		
		demands = ZenriDexFacade.getDemands();
		
		serviceTimes = ZenriDexFacade.getServiceTimes();  //instance parameter
		
		//getting capacity and distance constraint
		Q = ZenriDexFacade.getCapacityConstraint();
			
		L = ZenriDexFacade.getDistanceConstraint();
	}
	
	//Input methods
	protected void updateVariables( int i, int j ){
		dropTime += serviceTimes[tspTourIds.get(j)];
		load += demands[tspTourIds.get(j)];
		// Distance is extended incrementally, so j must grow by one from i. Example: d(0,a)=3 and
		// d(a,0)=3 give 6; adding b with d(a,b)=2 and d(b,0)=4 gives 6-3+2+4=9.
		if ( i == j )
			distance = distanceMatrix[tspTourIds.get(0)][tspTourIds.get(j)] + distanceMatrix[tspTourIds.get(j)][tspTourIds.get(0)];
		else
			distance = distance 
					   - distanceMatrix[tspTourIds.get(j-1)][tspTourIds.get(0)]
					   + distanceMatrix[tspTourIds.get(j-1)][tspTourIds.get(j)] 
				 	   + distanceMatrix[tspTourIds.get(j)][tspTourIds.get(0)];
	}
	
	protected boolean arcIsFeasible( int i, int j ){		
		if ( distance + dropTime <= L && load <= Q  )			
			return true;
		else			
			return false;
	}

	protected void updateLabels( int i, int j ){
		// V[j] is the cheapest cost of serving positions 1..j. P[j] is the position before the
		// last route, used to rebuild routes.
		labels.V[j] = labels.V[i-1] + distance;				
		labels.P[j] = i-1;
	}
	
	protected boolean labelsAreToUpdate( int i, int j ){
		// Strict < keeps the earlier predecessor on ties.
		if ( labels.V[i-1] + distance < labels.V[j] )
			return true;
		else
			return false;
	}

    //Output methods
    protected void setRouteAttributes( Route r, int startLabel, int endLabel ){
            double load = ((CDVRPLabels) labels).load[endLabel]-
                                    ((CDVRPLabels) labels).load[startLabel-1];
            r.setAttribute( ERouteAttribute.LOAD, load );

            double service = ((CDVRPLabels) labels).serviceTime[endLabel]-
                                                              ((CDVRPLabels) labels).serviceTime[startLabel-1];
            r.setAttribute( ERouteAttribute.SERVICE_TIME, service );
		
            // V is cumulative along the chosen path, so the difference is this route's distance.
            double distance = labels.V[endLabel] - labels.V[startLabel-1];

            Evaluation eval = new Evaluation();

            eval.setMetric( EMetric.DISTANCE, new Double(distance) );

            r.setAttribute( ERouteAttribute.EVALUATION, eval );
    }

    protected void setSolutionAttributes( Solution s ){
        Evaluation eval = new Evaluation();

        // The last label holds the total distance of the best split.
        eval.setMetric( EMetric.DISTANCE, labels.V[tspTourNodes.size()-1]);

        s.setAttribute( ESolutionAttribute.EVALUATION, eval );
    }
	
}
