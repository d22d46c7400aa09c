package weldaRa;

/**
 * Interface of the container of columns
 * 
 */
public interface IColumnWarehouse {
	/**
	 * In VRPColumnWarehouse keys must be Strings, and true means the key was new.
	 */
	public boolean storeColumn(Object key, IColumn column);
	public IColumn getColumn(Object key);
}
