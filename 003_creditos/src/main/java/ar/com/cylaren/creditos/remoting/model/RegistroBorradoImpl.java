/*
 * Holds the table name and identifier of a deleted record, both set when the object is built.
 */
package ar.com.cylaren.creditos.remoting.model;

public class RegistroBorradoImpl implements RegistroBorradoI {
	
	private String strTabla;
	private String strId;
	
	/**
	 * The only constructor, so both values must be supplied at creation; the setters can still
	 * replace them afterwards.
	 */
	public RegistroBorradoImpl(String strTabla, String strId) {
		this.strTabla=strTabla;
		this.strId=strId;
	}

	@Override
	public String getStrTabla() {
		return strTabla;
	}

	public void setStrTabla(String strTabla) {
		this.strTabla = strTabla;
	}

	@Override
	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		this.strId = strId;
	}

}
