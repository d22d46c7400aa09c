package utilities;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads XML files into JDOM documents.
 */
public class JDomParser {

	/**
	 * Throws when the file is missing or is not XML.
	 */
	public static Document parseDocument(String fileName) throws JDOMException, IOException {
		return new SAXBuilder().build(new File(fileName));
	}
}
