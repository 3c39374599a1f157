/*
 * Serializable record of one answered question: the question's code and text, the answer given,
 * and whether it was correct.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.io.Serializable;

public class RespuestaAPregunta implements Serializable {

	/**
	 * Declared explicitly, so serialized forms stay compatible as long as this constant is not
	 * changed.
	 */
	public static final long serialVersionUID = 1L;
	
	private short codPregunta;
	private String strPregunta;
	private String strRespuesta;
	private boolean correcta;
	
	public short getCodPregunta() {
		return codPregunta;
	}
	public void setCodPregunta(short codPregunta) {
		this.codPregunta = codPregunta;
	}
	public String getStrPregunta() {
		return strPregunta;
	}
	public void setStrPregunta(String strPregunta) {
		this.strPregunta = strPregunta;
	}
	public String getStrRespuesta() {
		return strRespuesta;
	}
	public void setStrRespuesta(String strRespuesta) {
		this.strRespuesta = strRespuesta;
	}
	public boolean isCorrecta() {
		return correcta;
	}
	public void setCorrecta(boolean correcta) {
		this.correcta = correcta;
	}
	/**
	 * The only constructor takes all four values, so no instance exists without them; the setters
	 * can still change them later.
	 */
	public RespuestaAPregunta(
			short codPregunta,
			String strPregunta,
			String strRespuesta,
			boolean correcta) {
		
		this.codPregunta = codPregunta;
		this.strPregunta = strPregunta;
		this.strRespuesta = strRespuesta;
		this.correcta = correcta;
	}
}
