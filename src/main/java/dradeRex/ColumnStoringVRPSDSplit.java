package dradeRex;

import java.util.ArrayList;

import weldaRa.IColumnWarehouse;
import weldaRa.VRPColumn;

public class ColumnStoringVRPSDSplit extends VRPSDSplit {

	IColumnWarehouse columnWarehouse;

	public ColumnStoringVRPSDSplit(IColumnWarehouse columnWarehouse) {
		
		super();
		this.columnWarehouse = columnWarehouse;
	}
	
	/** Runs the dynamic programming procedure to split the giant tour, storing columns received along the way*/
	protected void run(){
		
		// First initialize labels
		initializeLabels();
		initializeVariables();
		
		for(int i = 1; i < tspTourNodes.size(); i++) {

			ArrayList<Integer> columnSequence = new ArrayList<Integer>();
			String columnKey = new String();
			int j = i;
			initializeVariables();
			while(arcIsFeasible(i,j) && j < tspTourNodes.size()) {
				// A new list each step, so the previous prefix is copied and not modified.
				columnSequence = new ArrayList<Integer>(columnSequence); 
				columnSequence.add(tspTourIds.get(j)); 
				// The key is the comma-joined ids, so route 4,7,2 gives "4,7,2". The same route
				// always yields the same key.
				columnKey = columnKey.concat(String.valueOf(tspTourIds.get(j))); //Concatenate str of customer id for future references
				updateVariables(i,j);
				//A column is only stored if the route isn't infeasible
				if (arcIsFeasible(i,j)) {
					VRPColumn newColumn = new VRPColumn();
					newColumn.setSequence((ArrayList<Integer>) columnSequence.clone());
					// Cost comes from the distance and recourse updateVariables set for route
					// i..j.
					newColumn.setCost(distance + recourse);
					
					//Store the new column:
					columnWarehouse.storeColumn(columnKey, newColumn);
					

					if (labelsAreToUpdate(i,j)) { 
						updateLabels(i,j);
					}
				}	
				
				j ++;
				// The comma is appended after each id, ready for the next one.
				columnKey = columnKey.concat(",");
			}
		}
	}
}
