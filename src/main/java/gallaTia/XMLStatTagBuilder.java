/*
 * Renders a StatTag as a STAT_TAG element with three text children in fixed order: BUILD_AT,
 * BUILD_BY and CPU_TIME, taken from the tag's getters.
 */
package gallaTia;

import org.jdom.Element;

import statCollector.StatTag;

public class XMLStatTagBuilder implements XMLElementBuilder{

	public Element buildElement(Object obj) {
		StatTag statTag = (StatTag) obj;
		Element statTagE = new Element("STAT_TAG");
		Element iteration = new Element("BUILD_AT");
		iteration.setText(String.valueOf(statTag.getBuildAt()));
		statTagE.addContent(iteration);
		Element algorithm = new Element("BUILD_BY");
		// The build-by string is used as is, while the other two values are converted with
		// String.valueOf.
		algorithm.setText(statTag.getBuildBy());
		statTagE.addContent(algorithm);
		Element cpu = new Element("CPU_TIME");
		cpu.setText(String.valueOf(statTag.getCPU()));
		statTagE.addContent(cpu);
		return statTagE;
	}
}
