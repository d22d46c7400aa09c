/*
 * Checks that XMLExperimentWriter, pointed at a file holding non-XML text, starts a new document
 * with an output root, and that a second call appends to it.
 */
package gallaTia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

public class XMLExperimentWriterTest {

	@Test
	public void appendsToAnXMLFileAndStartsAnewFromAnythingElse() throws Exception {
		File file = new File("target/experiments.xml");
		// Seeding the file with plain text exercises the start-anew path on the first write.
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("not XML");
		}
		new XMLExperimentWriter().printExperiment(new Element("experiment"), file.getPath(), true);
		// The second write must append rather than replace, hence two experiment children.
		new XMLExperimentWriter().printExperiment(new Element("experiment"), file.getPath(), true);
		Element root = new SAXBuilder().build(file).getRootElement();
		assertEquals("output", root.getName());
		assertEquals(2, root.getChildren("experiment").size());
	}
}
