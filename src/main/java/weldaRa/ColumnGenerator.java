package weldaRa;

/**
 * Interface of the objects that should generate columns.
 *
 */
public interface ColumnGenerator {
	/**
	 * Generate and return a collection of columns
	 */
	public IColumnWarehouse getColumns();
}
