/*
 * Serializable value object for one answer: its text, whether it is correct, and the short code of
 * its question, filled through setters.
 */
package ar.com.cylaren.creditos.remoting.model;

public class RespuestaView implements RespuestaViewI {

	/**
	 * Java serialization checks this stamp, and changing it makes streams written under the old
	 * value fail to deserialize.
	 */
	public static final long serialVersionUID = 1L;
	private String strRespuesta;
	private boolean correcta;
	private short codPregunta;
	
	@Override
	public String getStrRespuesta() {
		return strRespuesta;
	}
	
	public void setStrRespuesta(String strRespuesta) {
		this.strRespuesta = strRespuesta;
	}
	
	@Override
	public boolean isCorrecta() {
		return correcta;
	}
	
	public void setCorrecta(boolean correcta) {
		this.correcta = correcta;
	}

	@Override
	public short getCodPregunta() {
		return codPregunta;
	}

	public void setCodPregunta(short codPregunta) {
		this.codPregunta = codPregunta;
	}

}
