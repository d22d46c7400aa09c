/*
 * Holds one route as an ordered list of Node objects, with a RouteEvaluation created on demand and
 * a map of ERouteAttribute values. Callers build the sequence with addNode, insertNode and
 * removeNode, then read it by index, by iterator or through getHashString, which joins the inner
 * node ids into a comma-separated key. Every constructor call, including the one inside clone,
 * increments a static counter shared by all routes, and the no-argument constructor takes that
 * counter as the id. getEvaluation and printEval create evaluation objects when they are missing,
 * so printing can add entries.
 */
package zenriDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import utilities.IntConstants;

public class Route implements Cloneable 
{
	private int				  id;
	/**
	 * Counts constructor calls across all Route objects; Route(int) and clone also increment it
	 * but do not take it as the id.
	 */
	private static int          numberOfRoutes = 0;
	private ArrayList<Node>	  	sequence			= null;
	private RouteEvaluation   	evaluation 			= null;
	private HashMap<ERouteAttribute, Object> attributes = null;

	public Route()
	{
		this.attributes  = new HashMap<ERouteAttribute, Object>();
		this.sequence	 = new ArrayList<Node>();
		numberOfRoutes++;
		this.id			 = numberOfRoutes;
	}

	public Route(int id)
	{
		this.attributes  = new HashMap<ERouteAttribute, Object>();
		this.id			 = id;
		this.sequence	 = new ArrayList<Node>();
		numberOfRoutes++;
	}

	public Node getNode(int indexInRoute) { return this.sequence.get(indexInRoute); }

	public ArrayList<Node> getSequence()	{ return this.sequence; }

	public void insertNode(int indexInRoute, Node node) { this.sequence.add(indexInRoute, node); }

	public void addNode(Node node) { this.sequence.add(node); }

	public void printSequence(int verboseLevel)
	{
		Iterator<Node> it = this.sequence.iterator();
		while (it.hasNext()) it.next().print(verboseLevel);
	}

	public int getId() { return this.id; }

    
    public void printInfo(int verboseLevel)
    {
        if (verboseLevel >= IntConstants.LOW_VERBOSE) System.out.println("Route Id: " + this.id);
    }

    
    public void printAttributes()
    {
        System.out.println("***** Route Attributes ******");
        System.out.println("ROUTE_ID\t" + id);

        Iterator<ERouteAttribute> it = this.attributes.keySet().iterator();
        while (it.hasNext())
        {
            ERouteAttribute att = it.next();
            System.out.print(att + "\t" + this.attributes.get(att).toString() + "\n");
        }
        
    }

    public int getSize() {return this.sequence.size();}

	public Iterator<Node> getSequenceIterator() {return this.sequence.iterator();}

	/**
	 * Set the current (up-to-date) evaluation of the route
	 */
	public void setEvaluation(RouteEvaluation evaluation) {this.evaluation = evaluation;}

	/**
	 * Get the current (up-to-date) evaluation of the route
	 */
	public RouteEvaluation getEvaluation()
	{
	    if (this.evaluation == null) this.evaluation = new RouteEvaluation();
	    return this.evaluation;
	}

    /**
     * Prints the evaluation of the route: the route evaluation and its customers evaluations
     */
    public void printEval(int verboseLevel)
    {
		Iterator<Node> it = this.sequence.iterator();
        System.out.println("RouteId: " + id);
        this.getEvaluation().print(verboseLevel);
		while (it.hasNext())
		{
			Node n = it.next();
			System.out.print("\t" + n.getId() + "\t");
			// getNodeEvaluation adds an empty NodeEvaluation for any node key not yet present, so
			// this loop leaves an entry for every node in the sequence.
			this.getEvaluation().getNodeEvaluation(n.getKey()).print(verboseLevel);
		}
    }

	@Override
	public Route clone()
	{
		// new Route() increments the counter and assigns a fresh id, which the next lines
		// overwrite with this route's id. The list and the map are shallow copies, so Node
		// objects, attribute values and the evaluation object stay shared with the original.
		Route r = new Route();
		r.evaluation = this.evaluation;
		r.id		 = this.id;
		r.sequence	 = (ArrayList<Node>) this.sequence.clone();
		r.attributes = (HashMap<ERouteAttribute, Object>) this.attributes.clone();
		return r;
	}

	public void setAttribute(ERouteAttribute att, Object value) {this.attributes.put(att, value);}

	public Object getAttribute(ERouteAttribute att) {return this.attributes.get(att);}

	public void removeNode(int index) {this.sequence.remove(index);}


	
	public String getHashString()
	{
		String hashingString = new String();
		// The first and last positions are left out: ids [0, 5, 3, 0] give "5,3", and a route of
		// two or fewer nodes yields an empty string.
		if (this.sequence.size() > 2) hashingString = hashingString.concat(String.valueOf(this.sequence.get(1).getId()));
		for (int i = 2; i < this.sequence.size() -1; i++) hashingString = hashingString.concat("," + String.valueOf(this.sequence.get(i).getId()));
		return hashingString;
	
	}

	
	public int getNodeIndex(Node node)
	{
		// Matches by Node.equals and returns -1 when the node is absent.
		return this.sequence.indexOf(node);
	}

	
	public Iterator<ERouteAttribute> getAttributeIterator() {
		return this.attributes.keySet().iterator();
	}

}
