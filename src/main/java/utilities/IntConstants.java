/*
 * Integer codes in three groups: demand distribution kinds (1–4), correlation measures (5–9) and
 * verbosity levels (10–12), each value distinct across groups.
 */
package utilities;

/**
 * Set of constants (integers)
 */
public class IntConstants {

	//cte de distribución
	public static final int POISSON = 1;
	public static final int NORMAL = 2;
	public static final int EXPONENTIAL = 3;
	public static final int GAMMA = 4;

	//cte de huellas 
	public static final int PEARSON=5;
	public static final int SPEARMAN=6;
	public static final int KENDALL=7;
	public static final int PHI_COEFFICIENT=8;
	public static final int RELATIVE_RISK=9;
	
	/**
	 * Node.print compares levels with >=, so LOW < MID < HIGH must hold for higher levels to print
	 * more.
	 */
	public static final int LOW_VERBOSE=10;
	public static final int MID_VERBOSE=11;
	public static final int HIGH_VERBOSE=12;

}
