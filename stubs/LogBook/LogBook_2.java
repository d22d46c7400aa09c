/*
 * Stand-in for the outside logging library LogBook (not available here): a small working
 * replacement built on java.util.logging, with only the members this project calls.
 */
package LogBook;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class LogBook_2 {
	private static final Logger dataLog = Logger.getLogger("LogBook.data");
	private static final Logger exceptionsLog = Logger.getLogger("LogBook.exceptions");
	private static final Logger debugLog = Logger.getLogger("LogBook.debug");

	/**
	 * Sends each log book to its file as well. A null file name throws NullPointerException.
	 */
	public static void InitializeLogBooks(String dataLogFile, String exceptionsLogFile, String debugLogFile) {
		addFile(dataLog, dataLogFile);
		addFile(exceptionsLog, exceptionsLogFile);
		addFile(debugLog, debugLogFile);
	}

	private static void addFile(Logger log, String fileName) {
		try {
			FileHandler handler = new FileHandler(fileName);
			handler.setFormatter(new SimpleFormatter());
			log.addHandler(handler);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Usable before InitializeLogBooks: until then it logs to the console only. */
	public static Logger getExeptionLog() {
		return exceptionsLog;
	}
}
