// Replacement of the DBF library, kept in this project's stubs/. It hands the reading on to javadbf.
package nl.knaw.dans.common.dbflib;

/**
 * Checked. A table that is missing or cannot be parsed, or a field that is missing or of another
 * type than asked.
 */
public class DbfLibException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbfLibException(String message) {
		super(message);
	}

	public DbfLibException(String message, Throwable cause) {
		super(message, cause);
	}
}
