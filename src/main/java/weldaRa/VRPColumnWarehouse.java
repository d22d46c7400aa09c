package weldaRa;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Class that describes the behavior of the warehouse in the VRP context representing columns as Strings 
 *
 */
public class VRPColumnWarehouse implements IColumnWarehouse{
	//Una hash table parece la mejor manera de encontrar las columnas con complejidad 1
	//Con la clave(el String) podemos encontrar todos los valores, las columnas que consideramos (VRPColumn)
	private HashMap<String, IColumn> columns;
	//Indica el indice de la heurística que se ha ejecutado últimamente
	int heuristicIndex = 0;

	/**
	 * Set this before storeColumn, because it picks which frequency counter a store increments.
	 */
	public int setHeuristicIndex(int index){
		heuristicIndex = index;
		return index;
	}

	public VRPColumnWarehouse() {
		this.columns = new HashMap<String, IColumn>();
	}

	/**
	 * Given the casts, only VRPColumn values are accepted. The new column always replaces the
	 * stored one under the same key.
	 */
	@Override
	public boolean storeColumn(Object key, IColumn column) {
    //oldColumn puede ser null si no había nada asociado a la llave
		VRPColumn oldColumn = ((VRPColumn) this.columns.put((String)key, column));
    // setFrequency adds, so a fresh column with frequency 0 ends at 1.
    if(oldColumn == null)
    {  //Si oldColumn es null, entonces la columna no estaba previamente en la warehouse (la inserta)
    	((VRPColumn) column).addToFrequencyCounters(heuristicIndex, 1);
    	((VRPColumn) column).setFrequency(1);
    	return true;
    }else
    {
        //Si oldColumn no es null, es que se sobreescribio. (Ya estaba)
       //Cogemos el counter antiguo, y le añadimos 1
    	//heuristicIndex es el indice de la heuristica
    	((VRPColumn) column).setFrequencyCounters(oldColumn.getFrequencyCounters());
    	((VRPColumn) column).addToFrequencyCounters(heuristicIndex, 1);
    	((VRPColumn) column).setFrequency(oldColumn.getFrequency()+1);
    	// The replacement now shares the old counter array. A fresh column gets the old frequency
    	// plus one, so a third store gives 3.
    	return false;
    }
	}
	
	public void printColumns(){
		Iterator<IColumn> it  = this.columns.values().iterator();
		System.out.println("***** Generated Columns *****");
		while(it.hasNext()){
			System.out.println(it.next());
		}
		System.out.println("*****************************");
	}
	
	/**
	 * This is a live view of the map values, so later stores show through it.
	 */
	public Collection<IColumn> getColumns(){
		return this.columns.values();
	}
	
	/**
	 * Counts distinct keys, not VRPColumn.getColumnCounter, which counts every construction.
	 */
	public int getColumnCounter(){
		//Para una hash table, lo mismo puedo contar el tamaño de los values
		//Como todos los valores son diferentes, no hay problema
		return this.columns.size();
	}
	
	@Override
	public IColumn getColumn(Object key){
		return columns.get((String)key);
	}

}
