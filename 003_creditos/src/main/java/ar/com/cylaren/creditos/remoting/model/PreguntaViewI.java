/*
 * Read-only, serializable view of a question: its text, code, answer list and two flags.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.io.Serializable;
import java.util.List;

public interface PreguntaViewI extends Serializable {
	public String getStrPregunta();
	public List<? extends RespuestaViewI> getRespuestas();
	public boolean isCorregible();
	public boolean isDeterminante();
	public short getCodPregunta();
}
