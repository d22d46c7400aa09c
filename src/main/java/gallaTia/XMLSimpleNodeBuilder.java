/*
 * Renders a Node as an empty NODE element whose only content is its id attribute.
 */
package gallaTia;

import org.jdom.Element;

import zenriDex.Node;

public class XMLSimpleNodeBuilder implements XMLElementBuilder{

	public Element buildElement(Object obj) {

		Node node = (Node) obj;
		Element nodeE = new Element("NODE");
		nodeE.setAttribute("id", String.valueOf(node.getId()));
		return nodeE;
	}
}
