/*
 * Carries a question to show the user: its text, its code, its list of possible answers and two
 * flags. All values are set one at a time through setters and read through the PreguntaViewI
 * getters.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.List;

public class PreguntaView implements PreguntaViewI {

	public static final long serialVersionUID = 1L;
	
	private String strPregunta;
	/**
	 * The wildcard lets any list of RespuestaViewI subtypes be stored. The getter returns the same
	 * list reference that was set, so changes made through it show in this object.
	 */
	private List<? extends RespuestaViewI> respuestas;
	private boolean corregible;
	private boolean determinante;
	private short codPregunta;
	
	@Override
	public String getStrPregunta() {
		return strPregunta;
	}
	public void setStrPregunta(String strPregunta) {
		this.strPregunta = strPregunta;
	}
	@Override
	public List<? extends RespuestaViewI> getRespuestas() {
		return respuestas;
	}
	public void setRespuestas(List<? extends RespuestaViewI> respuestas) {
		this.respuestas = respuestas;
	}
	@Override
	public boolean isCorregible() {
		return corregible;
	}
	public void setCorregible(boolean corregible) {
		this.corregible = corregible;
	}
	@Override
	public boolean isDeterminante() {
		return determinante;
	}
	public void setDeterminante(boolean determinante) {
		this.determinante = determinante;
	}
	@Override
	public short getCodPregunta() {
		return codPregunta;
	}
	public void setCodPregunta(short codPregunta) {
		this.codPregunta = codPregunta;
	}
	
}
