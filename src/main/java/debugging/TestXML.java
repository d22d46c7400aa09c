/*
 * Loads the configuration named by args[0] and prints parts of the instance: the kind of demand
 * node 1 returns from getDemand(1), every arc, and the Q entry of vehicle type 1 inside XML-like
 * tags. args[1] is only echoed.
 */
package debugging;

import pririLia.CSVReader4VRPSCD;

import java.util.HashMap;
import java.util.Iterator;

import zenriDex.Arc;
import zenriDex.DeterministicDemand;
import zenriDex.EVehicleAttribute;
import zenriDex.IDemand;
import zenriDex.Instance;
import zenriDex.PoissonDemand;
import zenriDex.VehicleType;

public class TestXML {

	public static void main(String[] args) {

		CSVReader4VRPSCD.instance(args[0]);


		System.out.println(args[1]);
		IDemand demand = Instance.instance().getNode(1).getDemand(1);
		// The two checks are independent; a demand of any other type prints nothing here.
		if (demand instanceof DeterministicDemand)
			System.out.println("You soy deterministico");
		if (demand instanceof PoissonDemand) {
			System.out.println("Yo soy Poisson y my Lambda es: " + ((PoissonDemand)demand).getExpectedValue());
		
			System.out.println("Yo soy Poisson y my Lambda es: " + demand.getClass().getName());
		}

		for (Iterator<Arc> it = Instance.instance().getArcIterator(); it.hasNext();) {
			System.out.println(it.next().toString());
		}
		
		VehicleType vehicle = Instance.instance().getVehicleType(1);
		System.out.println("<" + vehicle.getClass().getName() + " type='1'>");
		System.out.println("\t<" + EVehicleAttribute.Q + " product='1'>");
		// The attribute is cast to HashMap<Integer, Double> and the entry for key 1 is unboxed
		// into a double. A missing entry therefore throws NullPointerException, and an attribute
		// of another type throws ClassCastException.
		double q = ((HashMap<Integer, Double>)vehicle.getAttribute(EVehicleAttribute.Q)).get(1);
		System.out.println("\t\t" + q);
		System.out.println("\t<" + vehicle.getClass().getName() + "/>");				

    }
	
}
