package gallaTia;

import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import utilities.JDomParser;

import zenriDex.Solution;

/** this writer class writes the object solution passed as an argument to 
 * the method printSolution of this implements ISolWriter interface in the XML
 * format.The constructor takes the XML output file name and a boolean flag whether
 * to append the Solutions XML Elements to the existing XML document.
 *
 */
public class XMLSolWriter implements ISolWriter{

	private String fileName;
	private boolean append = false;

	public XMLSolWriter(String fileName, boolean append){
		this.fileName = fileName;
		this.append = append;
	}
	/**
	 * Takes effect on the next printSolution call.
	 */
	public void setAppend(boolean append){
		this.append = append;
	}

	/*
	 * returns the previous fileName and updates the name of the output XML
	 * file to be the parameter passed. If parameter is null, an
	 * IllegalStateException is thrown. Note that if the 
	 * new XML file does not exist,then append does not matter.else it determine
	 * whether to override the existing file or append to it.
	 */
	public String setFileName(String fileName){
		if(fileName != null){
			String oldFileName = this.fileName;
			this.fileName = fileName;
			return oldFileName;
		}	
		else
			throw new IllegalStateException("The name of the output file cannot be null");
	}

	/**
	 * Write the given object Solution to the output file in the XML format, appending
	 * the Solutions XML Elements to the existing XML document if append is set.
	 * @param sol Object Solution to be written in the XML format. */
	public void printSolution(Solution sol) {
		// With append set, a missing or unparsable file is replaced by a new "output" root instead
		// of failing. Any content in an unparsable file is lost when the file is rewritten.
		Document doc = null;
		if(this.append){
			try{
				doc = JDomParser.parseDocument(this.fileName);
			}catch(Exception e){
				doc = new Document(new Element("output"));
			}			
		}else
			doc = new Document(new Element("output"));
		// The new solution goes last under the root, so repeated appending keeps earlier solutions
		// in write order.
		doc.getRootElement().addContent(new XMLSolBuilder().buildElement(sol));
		XMLOutputter outp = new XMLOutputter();
		outp.setFormat(Format.getPrettyFormat());
		try (FileOutputStream out = new FileOutputStream(this.fileName)) {
			outp.output(doc, out);
		} catch (IOException e) {
			// The caller must know that the solution was not saved.
			throw new RuntimeException(e);
		}
	}
}
