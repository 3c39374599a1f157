package ar.com.cylaren.creditos.remoting.model;

/**
 * Representación remota de una cámara
 */
public class CamaraImpl implements CamaraI {
 
	/**
	 * Nro. de versión del serializable.
	 * (Si se cambian los atributos de la clase, hay que subir el nro. de versión)
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Primitive fields default to 0, so an unset codPersona or codEntidad cannot be told apart
	 * from a real 0.
	 */
	private int codPersona;
	private short codEntidad;
	
	@Override
	public int getCodPersona() {
		return codPersona;
	}
	
	public void setCodPersona(int codPersona) {
		this.codPersona = codPersona;
	}

	@Override
	public short getCodEntidad() {
		return codEntidad;
	}
	
	public void setCodEntidad(short codEntidad) {
		this.codEntidad = codEntidad;
	}
}
