/*
 * Gives how many customers fit on one route by filling the capacity Q of vehicle type 1 with the
 * smallest expected demands first. Node demands come from the passed instance, while Q is read
 * from the Instance singleton.
 */
package utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import zenriDex.ENodeAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.IDemand;
import zenriDex.IStochasticDemand;
import zenriDex.Instance;
import zenriDex.Node;

public class MaxRouteSizeCalculator {

	public int calcMaxRouteSize(Instance instance){
		int maxRouteSize = 0;
		ArrayList<Double> demandList = new ArrayList<Double>(instance.getN());
		
		// Ids 1 to getN()-1 are read as customers, so node 0 is taken as the depot and ids must
		// run without gaps.
		for (int i=1; i<instance.getN();i++){
			Node customer= instance.getNode(i);
			IStochasticDemand demand= (IStochasticDemand) ((HashMap<Integer, IDemand>)customer.getAttribute(ENodeAttribute.DEMAND)).get(1);
			demandList.add(demand.getExpectedValue());
		}			
		// Ascending order packs the cheapest customers first, which gives the largest count.
		Collections.sort(demandList);
		
		//QUIZÁS MEJOR A TRAVÉS DE ALGÚN INSTANCE... ?
		
		double Q=(Double) ((HashMap<Integer, Object>)Instance.instance().getVehicleType(1).getAttribute(EVehicleAttribute.Q)).get(1);
		double capLeft=0;
		
		// With sorted demands 3, 5, 8 and Q=10, the running total is 3 then 8, both within Q, then
		// 16 > Q, so the result is 2.
		for (int i=0; i<demandList.size();i++){
			capLeft+=demandList.get(i);
			if (capLeft>Q){
				return maxRouteSize;
			}
			maxRouteSize++;
		}
		// Every customer fits within Q.
		return maxRouteSize;
	}
	
	
}
