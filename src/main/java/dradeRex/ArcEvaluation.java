package dradeRex;

/** This interface is aimed to store the result from the user's function to evaluate an arc*/
public interface ArcEvaluation {

	/** return wether the arc is feasible or not*/
	boolean arcIsFeasible();

	/** return the cost of that arc*/
	double getArcCost();

	/**
	 * When false, the split stops appending further tour nodes to this arc.
	 */
	boolean arcIsExtendible();
		
}
