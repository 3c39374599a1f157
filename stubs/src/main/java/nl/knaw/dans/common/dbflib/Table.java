// Replacement of the DBF library, kept in this project's stubs/. It hands the reading on to javadbf.
package nl.knaw.dans.common.dbflib;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFRow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A .DBF file, read whole by open() with javadbf as ISO-8859-1. Deleted rows are skipped. Memo
 * fields are read from a .DBT or .FPT file of the same name beside it; without one they give null.
 * The files are closed again before open() returns, so close() only drops the rows.
 */
public class Table {
	private static final Charset CHARSET = StandardCharsets.ISO_8859_1;

	private final File file;
	private List<Record> records;

	public Table(File file) {
		this.file = file;
	}

	/**
	 * DbfLibException when the file does not exist or javadbf cannot parse it; IOException when it
	 * cannot be read.
	 */
	public void open(IfNonExistent ifNonExistent) throws IOException, DbfLibException {
		if (!file.isFile()) {
			throw new DbfLibException("No existe la tabla " + file);
		}
		List<Record> leidos = new ArrayList<Record>();
		try (InputStream in = new FileInputStream(file); DBFReader reader = new DBFReader(in, CHARSET)) {
			File memo = buscarMemo();
			if (memo != null) {
				reader.setMemoFile(memo);
			}
			// Field names upper-cased, so lookups ignore case.
			Map<String, Integer> indices = new HashMap<String, Integer>();
			for (int i = 0; i < reader.getFieldCount(); i++) {
				indices.put(reader.getField(i).getName().toUpperCase(Locale.ROOT), i);
			}
			DBFRow row;
			while ((row = reader.nextRow()) != null) {
				Object[] valores = new Object[reader.getFieldCount()];
				for (int i = 0; i < valores.length; i++) {
					valores[i] = row.getObject(i);
				}
				leidos.add(new Record(indices, valores));
			}
		} catch (DBFException e) {
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}
			throw new DbfLibException("No se pudo leer la tabla " + file, e);
		}
		records = leidos;
	}

	/**
	 * Same name with extension DBT or FPT, in either case. Null when there is none.
	 */
	private File buscarMemo() {
		String nombre = file.getName();
		int punto = nombre.lastIndexOf('.');
		String base = punto < 0 ? nombre : nombre.substring(0, punto);
		for (String extension : new String[] {".DBT", ".dbt", ".FPT", ".fpt"}) {
			File memo = new File(file.getAbsoluteFile().getParentFile(), base + extension);
			if (memo.isFile()) {
				return memo;
			}
		}
		return null;
	}

	/**
	 * The rows in file order. IllegalStateException when the table is not open.
	 */
	public Iterator<Record> recordIterator() {
		if (records == null) {
			throw new IllegalStateException("La tabla no esta abierta: " + file);
		}
		return Collections.unmodifiableList(records).iterator();
	}

	/**
	 * Also fine on a table that was never opened or whose open() failed.
	 */
	public void close() throws IOException {
		records = null;
	}
}
