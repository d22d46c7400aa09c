/*
 * Collects the routes of one solution with its planned cost, recourse cost, recourse variance and
 * an ESolutionAttribute map. The three costs start as NaN, so printing before the setters run
 * shows NaN. printEvaluation prints the cost summary and, at higher verbosity, asks each route to
 * print its evaluation; printRoutes prints each route's attributes and node sequence. The static
 * instance() accessor hands out one shared Solution, while new Solution() makes independent ones.
 */
package zenriDex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import utilities.IntConstants;

public class Solution {
    
    private ArrayList<Route> routes;
    private double plannedCost = Double.NaN;
    private double recourseCost = Double.NaN;
    private double recourseVariance = Double.NaN;
    private HashMap<ESolutionAttribute, Object> attributes;

	public Solution(){
		this.routes = new ArrayList<Route>();
		this.setParamsDefaultValue();
	}
                
	public void addRoute(Route r)
    {
    	this.routes.add(r);
    }

	public int getNumberOfRoutes() {return this.routes.size();}

	public Iterator<Route> getRoutesIterator() {return this.routes.iterator();}

	public void reverseRoutes()	{Collections.reverse(this.routes);}

	public void setAttribute(ESolutionAttribute att, Object value) {this.attributes.put(att, value);}

	public Object getAttribute(ESolutionAttribute att) {return this.attributes.get(att);}

    public void setParamsDefaultValue() 
    {
        // Replaces the map instead of clearing it, so any attribute set earlier is dropped; the
        // constructor relies on this call to create the map.
        this.attributes = new HashMap<ESolutionAttribute, Object>();
    } 

    public void printAttributes()
    {
    	System.out.println("***** Solution Attributes *****");
    	Iterator<ESolutionAttribute> it = this.attributes.keySet().iterator();

    	while (it.hasNext())
    	{
    		ESolutionAttribute att = it.next();
    		// toString is called on each stored value, so a null value here throws
    		// NullPointerException.
    		System.out.println(att + "\t" + this.attributes.get(att).toString());
    	}
    }
      
 
	public void printRoutes(int verboseLevel) {
		for (int r = 0; r < routes.size(); r++)
        {
        	this.routes.get(r).printAttributes();
            this.routes.get(r).printSequence(verboseLevel);
        }
	}

    public void printSolution(int verboseLevel)
    {
    	
        if (verboseLevel >= IntConstants.LOW_VERBOSE)
        {

            
        	System.out.println("Solution evaluation:");

            System.out.println("Planned cost: " + this.plannedCost);
            System.out.println("Recourse cost: " + this.recourseCost);
            // The variance is stored and its square root is printed: a variance of 4.0 prints 2.0,
            // and NaN stays NaN.
            System.out.println("Recourse std. dev.: " + Math.sqrt(this.recourseVariance));
        }

    }

	public void printEvaluation(int verboseLevel)
	{
		if (verboseLevel >= IntConstants.LOW_VERBOSE)
		{

			
			System.out.println("Solution evaluation:");

			System.out.println("Planned cost: " + this.plannedCost);
			System.out.println("Recourse cost: " + this.recourseCost);
			System.out.println("Recourse std. dev.: " + Math.sqrt(this.recourseVariance));		
		}
		// Levels are cumulative: MID_VERBOSE and above also prints the summary above.
		if (verboseLevel >= IntConstants.MID_VERBOSE)
		{		
			Iterator<Route> it = this.routes.iterator();
			while (it.hasNext())
			{
				Route r = it.next();
				// Each call may create the route's evaluation and its node evaluations on demand.
				r.printEval(verboseLevel);
			}
		}
	}

	public double getRecourseVariance() {return this.recourseVariance;}

	
    public void setPlannedCost(double plannedCost)
    {
    	this.plannedCost = plannedCost;
    }

	
    public double getPlannedCost() {return this.plannedCost;}

	
    public void setRecourseCost(double recourseCost)
    {
    	this.recourseCost = recourseCost;
    }

	
    public double getRecourseCost() {return this.recourseCost;}


    public void setRecourseVar(double varRecourse) {this.recourseVariance = varRecourse;}

    // Singleton
    private static Solution instance = null;

    public static Solution instance()
    {
        // The first call creates the shared object, and later calls return that same object.
        if (instance == null) instance = new Solution();
        return instance;
    }

	/**
	 * Get iterator for attributes map
	 * @return iterator for the attributes map
     */
	public Iterator<ESolutionAttribute> getAttributeIterator() {
		return this.attributes.keySet().iterator();
	}

	public boolean removeRoute(Route r) {
		// Route does not override equals, so only the identical object is removed, not a clone of
		// it; returns false if it is absent.
		return this.routes.remove(r);
	}



}
