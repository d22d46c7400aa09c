package dradeRex;

import java.util.ArrayList;

import weldaRa.IColumnWarehouse;
import weldaRa.VRPColumn;

public class ColumnStoringMCVRPSDSplit extends MCVRPSDSplit {

	IColumnWarehouse columnWarehouse;

	public ColumnStoringMCVRPSDSplit(IColumnWarehouse columnWarehouse) {
		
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
				columnSequence = new ArrayList<Integer>(columnSequence); 
				columnSequence.add(tspTourIds.get(j)); 
				columnKey = columnKey.concat(String.valueOf(tspTourIds.get(j))); //Concatenate str of customer id for future references
				updateVariables(i,j);
				//A column is only stored if the route isn't infeasible
				if (arcIsFeasible(i,j)) {
					VRPColumn newColumn = new VRPColumn();
					newColumn.setSequence((ArrayList<Integer>) columnSequence.clone());
					newColumn.setCost(distance + recourse);
					
					//Store the new column:
					columnWarehouse.storeColumn(columnKey, newColumn);
					

					if (labelsAreToUpdate(i,j)) { 
						updateLabels(i,j);
					}
				}	
				
				j ++;
				columnKey = columnKey.concat(",");
			}
		}
	}
}
