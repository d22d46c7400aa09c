/*
 * Turns a Route into a ROUTE element with an id attribute, an ATTRIBUTES child and a SEQUENCE
 * child. Attribute values become text elements, except the evaluation, which XMLEvalBuilder
 * renders. The node builder passed in renders each node of the sequence.
 */
package gallaTia;

import java.util.Iterator;

import org.jdom.Element;

import zenriDex.ERouteAttribute;
import zenriDex.Route;

public class XMLRouteBuilder implements XMLElementBuilder{

	/**
	 * The constructor always replaces this default with its argument.
	 */
	private XMLElementBuilder nodeBuilder = new XMLSimpleNodeBuilder();
	
	public XMLRouteBuilder(XMLElementBuilder nodeBuilder){
		this.nodeBuilder = nodeBuilder;
	}
	
	public Element buildElement(Object obj) {
		Route r = (Route) obj;
		Element rE = new Element("ROUTE");
		rE.setAttribute("id", String.valueOf(r.getId()));
		rE.addContent(this.buildRouteAttributes(r));
		rE.addContent(this.buildRouteSequence(r));
		return rE;
	}

	private Element buildRouteAttributes(Route r) {
		Element atts = new Element("ATTRIBUTES");
		Element e=null;
		ERouteAttribute att;
		for(Iterator<ERouteAttribute> it = r.getAttributeIterator(); it.hasNext();){
			att = it.next();
			// Evaluation values get nested metric elements instead of a single toString text.
			if(att == ERouteAttribute.EVALUATION ){
					XMLElementBuilder builder = new XMLEvalBuilder();
					e = builder.buildElement(r.getAttribute(att));
			}else{
				e = new Element(att.toString());
				e.setText(r.getAttribute(att).toString());
			}
			atts.addContent(e);
		}	
		return atts;
	}

	private Element buildRouteSequence(Route r) {
		Element sequence = new Element("SEQUENCE");
		// Nodes are added in route order, starting at index 0.
		for(int i=0; i<r.getSize(); i++)
			sequence.addContent(this.nodeBuilder.buildElement(r.getNode(i)));
		return sequence;
	}
}
