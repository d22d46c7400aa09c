/*
 * Converts an Evaluation into an EVALUATION element with one child per metric. Each child is named
 * by the metric's string form and holds the metric value's text.
 */
package gallaTia;

import java.util.Iterator;

import org.jdom.Element;

import zenriDex.EMetric;
import zenriDex.Evaluation;

public class XMLEvalBuilder implements XMLElementBuilder{

	public Element buildElement(Object obj) {
		// An argument that is not an Evaluation fails here with a ClassCastException.
		Evaluation eval = (Evaluation) obj;
		EMetric metric;
		Element evaluation = new Element("EVALUATION");
		for(Iterator<EMetric> it = eval.getMetricIterator(); it.hasNext();){
			metric = it.next();
			Element e = new Element(metric.toString());
			e.setText(eval.getMetric(metric).toString());
			evaluation.addContent(e);
		}	
		return evaluation;
	}

}
