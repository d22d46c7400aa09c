/*
 * Turns a Solution into a SOLUTION element with an ATTRIBUTES child followed by a ROUTES child.
 * Attribute values are written as text, except the evaluation and stat-tag attributes, which
 * XMLEvalBuilder and XMLStatTagBuilder render. Routes go through XMLRouteBuilder with id-only node
 * elements.
 */
package gallaTia;

import java.util.Iterator;

import org.jdom.Element;

import zenriDex.ESolutionAttribute;
import zenriDex.Route;
import zenriDex.Solution;

public class XMLSolBuilder implements XMLElementBuilder{

	private Element buildSolAtts(Solution sol) {
		Element atts = new Element("ATTRIBUTES");
		ESolutionAttribute att;
		Element e = null;
		for(Iterator<ESolutionAttribute> it = sol.getAttributeIterator(); it.hasNext();){
			att = it.next();
			// In the plain-text branch, toString is called on the attribute value, so that value
			// must not be null.
			if(att == ESolutionAttribute.EVALUATION ){
				XMLElementBuilder writer = new XMLEvalBuilder();
				e = writer.buildElement(sol.getAttribute(att));
			}
			else if(att == ESolutionAttribute.STAT_TAG ){
				XMLElementBuilder writer = new XMLStatTagBuilder();
				e = writer.buildElement(sol.getAttribute(att));
			}
			else{
				e = new Element(att.toString());
				e.setText(sol.getAttribute(att).toString());
			}
			atts.addContent(e);
		}
		return atts;
	}

	/**
	 * Build the element of the input object and return it.
	 * @param obj object to build the XML element from.
	 * @return the XML element that represents the given object (Solution)
	 */
	public Element buildElement(Object obj) {
		Solution sol = (Solution) obj;
		Element solution = new Element("SOLUTION");
		// Attributes are added before routes, which fixes the order of the children in the output.
		solution.addContent(this.buildSolAtts(sol));
		solution.addContent(this.buildRoutes(sol));
		return solution;
	}

	private Element buildRoutes(Solution sol){
		// One route builder serves all routes because it keeps no per-route state.
		XMLElementBuilder builder = new XMLRouteBuilder(new XMLSimpleNodeBuilder());
		Element routes = new Element("ROUTES");
		for(Iterator<Route> it = sol.getRoutesIterator(); it.hasNext();)
			routes.addContent(builder.buildElement(it.next()));
		return routes;
	}

}
