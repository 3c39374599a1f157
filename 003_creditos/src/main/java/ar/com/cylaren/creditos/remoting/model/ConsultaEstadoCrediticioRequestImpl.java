package ar.com.cylaren.creditos.remoting.model;

/**
 * Datos de identificacion de la persona
 * de la cual se desea recuperar el estado crediticio
 * como entrada al servicio.
 */
public class ConsultaEstadoCrediticioRequestImpl implements
		ConsultaEstadoCrediticioRequestI {

	public static final long serialVersionUID = 1L;

	private String 				nroDocumento;
	/**
	 * Defaults to false, so a request built without calling setFlgMasculino is sent as not
	 * masculine.
	 */
	private boolean				flgMasculino;
	public String getNroDocumento() {
		return nroDocumento;
	}
	/**
	 * No format or null check is made on the document number.
	 */
	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}
	public boolean isFlgMasculino() {
		return flgMasculino;
	}
	public void setFlgMasculino(boolean flgMasculino) {
		this.flgMasculino = flgMasculino;
	}

}
