package weldaRa;

import java.util.ArrayList;

/**
* Class that describe the behavior the methods of columns in the VRP context
*
*/
public class VRPColumn implements IColumn {
	/**
	 * Static: counts every VRPColumn constructed, across all instances, until resetColumnCounter.
	 */
	private static int columnCounter = 0; // Counts the created columns
	private double cost;
	private ArrayList<Integer> sequence;
	//contador de la frecuencia de cada columna
	private int frequency = 0;
	private int[] frequencyCounters;
	private static int samplingFunctions = 0;
	
	//metodo que suma value al contador de la heuristica indicada en el frequency counter
	public int addToFrequencyCounters(int heuristic, int value){
		// heuristic must lie in 0 to samplingFunctions-1, using the value in force when this
		// column was built. Returns the new count.
		return frequencyCounters[heuristic] = frequencyCounters[heuristic] + value;		
	}
	
	public int[] getFrequencyCounters(){
		return frequencyCounters;
	}
	
	public static void setSamplingFunctions(int functions){
		samplingFunctions = functions;
	}
	
	public void setFrequencyCounters(int[] frequencyCounters){		
		this.frequencyCounters = frequencyCounters;
	}
	
	public VRPColumn(){
		columnCounter++;
		// The array length is fixed here, so setSamplingFunctions must run before columns are
		// created.
		frequencyCounters = new int[samplingFunctions];		
	}

	@Override
	public Object getAttribute(ColumnAttribute att) {
		if(att.equals(IColumn.ColumnAttribute.COST)){
			return this.cost;
		}else if(att.equals(IColumn.ColumnAttribute.FREQUENCY)){
			return this.frequency;
		}else if(att.equals(IColumn.ColumnAttribute.VISITED_CUSTOMERS)){
			// setSequence must run first, or a null sequence throws NullPointerException.
			return this.sequence.size();
		}else
			return null;
	}
	
	public void setCost(double cost){
		this.cost = cost;
	}

	@Override
	public ArrayList<Integer> getSequence() {
		return this.sequence;
	}
	
	public void setSequence(ArrayList<Integer> sequence){
		this.sequence = sequence;
	}
	
	public int setFrequency(int frequency){	
		// This adds to the running total rather than replacing it, and returns the new total.
		return this.frequency += frequency;
	}
	
	/**
	 * The cost, the frequency and the sequence separated by tabs
	 */
	@Override
	public String toString() {
		// Cost 12.5, frequency 2 and customers 4 and 7 give 12.5, 2, 4, 7 separated by tabs.
		String str = new String(String.valueOf(this.cost));
		//hago esto para que se vea el total de veces que se ha generado
		str = str.concat("\t"+this.frequency);
		for(int i = 0; i<sequence.size(); i++){
			str = str.concat("\t"+this.sequence.get(i));
		}
		return str;
	}
	
	//Devuelve cuantas veces se ha generado esa columna
	public int getFrequency() {
		return this.frequency;
	}
	
	public static int getColumnCounter(){
		return columnCounter;
	}

	public void resetColumnCounter() {
		columnCounter = 0;
	}
}
