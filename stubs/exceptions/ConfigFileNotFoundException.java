/*
 * Stand-in for the outside library's exception (not available here): thrown when a settings
 * file is missing.
 */
package exceptions;

public class ConfigFileNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigFileNotFoundException() {
		super();
	}
}
