/*
 * Places a caller-built experiment element under an output root and writes it to a file as
 * pretty-printed XML. In append mode the existing file is parsed and the element is added after
 * its current children. If parsing fails for any reason, a fresh root is used, so the old content
 * is overwritten.
 */
package gallaTia;

import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import utilities.JDomParser;

public class XMLExperimentWriter {

	public void printExperiment(Element experiment,String outputFileName,boolean append){
		
		Document doc = null;
		if(append){
			try{
				doc = JDomParser.parseDocument(outputFileName);
			}catch(Exception e){
				doc = new Document(new Element("output"));
			}	
		}else
			doc = new Document(new Element("output"));	
		doc.getRootElement().addContent(experiment);
		XMLOutputter outp = new XMLOutputter();
		outp.setFormat(Format.getPrettyFormat());
		// The file is opened, and so truncated, only after the document is complete. This keeps
		// the previously parsed content in memory until it is written back.
		try (FileOutputStream out = new FileOutputStream(outputFileName)) {
			outp.output(doc, out);
		} catch (IOException e) {
			// The caller must know that the experiment was not saved.
			throw new RuntimeException(e);
		}
	}
}
