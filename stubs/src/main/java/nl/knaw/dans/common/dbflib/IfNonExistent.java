// Replacement of the DBF library, kept in this project's stubs/. It hands the reading on to javadbf.
package nl.knaw.dans.common.dbflib;

/**
 * What Table.open does when the file does not exist.
 */
public enum IfNonExistent {
	/** Throw DbfLibException. */
	ERROR
}
