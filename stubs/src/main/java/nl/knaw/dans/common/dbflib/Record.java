// Replacement of the DBF library, kept in this project's stubs/. It hands the reading on to javadbf.
package nl.knaw.dans.common.dbflib;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * One row of a Table. Field names are looked up ignoring case, and an unknown name throws
 * DbfLibException. An empty numeric, date or logical field gives null.
 */
public class Record {
	private final Map<String, Integer> indices;
	private final Object[] valores;

	Record(Map<String, Integer> indices, Object[] valores) {
		this.indices = indices;
		this.valores = valores;
	}

	/**
	 * Text as javadbf gives it, so callers trim. Other types as a DBF stores them: a logical field
	 * gives "T" or "F", a date "yyyyMMdd", a number its plain digits, for example "12" or "3.50".
	 */
	public String getStringValue(String campo) throws DbfLibException {
		Object valor = getValor(campo);
		if (valor == null || valor instanceof String) {
			return (String) valor;
		}
		if (valor instanceof Boolean) {
			return ((Boolean) valor).booleanValue() ? "T" : "F";
		}
		if (valor instanceof Date) {
			return new SimpleDateFormat("yyyyMMdd").format((Date) valor);
		}
		if (valor instanceof BigDecimal) {
			return ((BigDecimal) valor).toPlainString();
		}
		return valor.toString();
	}

	/**
	 * Always a Double, whatever number type javadbf read. DbfLibException for a field that is not
	 * numeric.
	 */
	public Number getNumberValue(String campo) throws DbfLibException {
		Object valor = getValor(campo);
		if (valor == null) {
			return null;
		}
		if (!(valor instanceof Number)) {
			throw new DbfLibException("El campo " + campo + " no es numerico");
		}
		return Double.valueOf(((Number) valor).doubleValue());
	}

	/**
	 * DbfLibException for a field that is not a date.
	 */
	public Date getDateValue(String campo) throws DbfLibException {
		Object valor = getValor(campo);
		if (valor != null && !(valor instanceof Date)) {
			throw new DbfLibException("El campo " + campo + " no es una fecha");
		}
		return (Date) valor;
	}

	/**
	 * Null for an unset logical field ("?" or blank). DbfLibException for a field that is not
	 * logical.
	 */
	public Boolean getBooleanValue(String campo) throws DbfLibException {
		Object valor = getValor(campo);
		if (valor != null && !(valor instanceof Boolean)) {
			throw new DbfLibException("El campo " + campo + " no es logico");
		}
		return (Boolean) valor;
	}

	private Object getValor(String campo) throws DbfLibException {
		Integer indice = indices.get(campo.toUpperCase(Locale.ROOT));
		if (indice == null) {
			throw new DbfLibException("No existe el campo " + campo);
		}
		return valores[indice.intValue()];
	}
}
