/*
 * Declares how an arbitrary object is turned into a JDOM element; the implementations here cast
 * the argument to the type they expect.
 */
package gallaTia;

import org.jdom.Element;

public interface XMLElementBuilder {

	public Element buildElement(Object o);
}
