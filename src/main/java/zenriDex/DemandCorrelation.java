/*
 * Holds one correlation entry, a type code and a target value, and a static table indexed by node
 * and product that all callers share. initCorrelations must run before any get or set call, or the
 * table is null.
 */
package zenriDex;

/**
 * Class that represents a demand correlation
 */
public class DemandCorrelation {

	private int type;
	private double target;
	private static DemandCorrelation[][][][] demandCorrelations;
	
	public DemandCorrelation(int type, double target) {
		this.type=type;
		this.target=target;		
	}
	
	public int getType(){
		return type;
	}
	
	public double getTarget(){
		return target;
	}
	
	public static DemandCorrelation getCorrelation(int node_i, int product_i, int node_j, int product_j) {
		// Only the node ids are shifted down by one here; the product ids are used as given.
		return demandCorrelations[node_i-1][product_i][node_j-1][product_j];
	}	
	
	public static void setCorrelation(int node_i, int product_i, int node_j, int product_j, DemandCorrelation correlation) {
		// All four ids are shifted down by one, so the node and product ids passed in start at 1.
		demandCorrelations[node_i-1][product_i-1][node_j-1][product_j-1]=correlation;
	}	
	
	//Inicia la estructura de correlaciones, con tamaño nxpxnxp
	public static void initCorrelations(int nodes, int products) {
		System.out.println("Nodes: "+nodes+" products: "+ products);
		// Builds a fresh nodes×products×nodes×products table, dropping every correlation stored
		// before.
		demandCorrelations = new DemandCorrelation[nodes][products][nodes][products]; 
	}	
	
	public void print(int verboseLevel) {
		if (this!=null) { 
			System.out.println("Type: "+type+" Target: "+ target);
		}
	}
}
