/*
 * Command-line entry point that loads an instance and builds a distance-and-capacity arc evaluator
 * from the loaded data. It hands that evaluator, with DCVRPEvalComparator, to MSH.run. The XML
 * element returned by the run is appended to the root of the existing results document named by
 * args[5], which is then rewritten in place.
 */
package ima.uco.fr.jvrp.dvrp;

import pririLia.CSVReader4VRPSCD;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import msh.MSH;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import dradeRex.ZenriDexFacade;

public class MSH4DCVRP {

	public static void main(String[] args) {
		// args[0] is passed to the reader, which fills the data that ZenriDexFacade returns below,
		// so it must run first.
		CSVReader4VRPSCD.instance(args[0]);

		DCVRPArcEvaluator arcEvaluator = new DCVRPArcEvaluator(
				ZenriDexFacade.getDistanceMatrix(), 
				ZenriDexFacade.getDemands(), 
				ZenriDexFacade.getServiceTimes(), 
				ZenriDexFacade.getCapacityConstraint(), 
				ZenriDexFacade.getDistanceConstraint()
		);
						
		// The whole args array is forwarded, so its positions, including 0 and 5 read here, are
		// shared with MSH.run.
		Element run = MSH.run(
				args, 
				arcEvaluator, 
				new DCVRPEvalComparator(), 
				true
		);

		try{
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities of the results file
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The file must already exist and parse as XML; otherwise the JDOMException or
			// IOException is printed and the run's result is not saved.
			File xmlFile = new File(args[5]);

			Document document = builder.build(xmlFile);
			document.getRootElement().addContent(run);

			XMLOutputter xmlOutput = new XMLOutputter();

			// display nice nice
			xmlOutput.setFormat(Format.getPrettyFormat());
			// Opened only after the document is fully read, since FileWriter truncates this same
			// file.
			FileWriter fileWriter = new FileWriter(args[5]);
			xmlOutput.output(document, fileWriter);

			fileWriter.flush();
			fileWriter.close();
		}catch(IOException io){
			io.printStackTrace();
		}catch(JDOMException e){
			e.printStackTrace();
		}	
	}
}
