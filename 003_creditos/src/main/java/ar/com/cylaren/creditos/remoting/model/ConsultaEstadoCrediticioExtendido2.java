/*
 * Adds the two answer limits that ConsultaEstadoCrediticioI2 asks for; all its other methods come
 * from the inherited credit-status classes.
 */
package ar.com.cylaren.creditos.remoting.model;

public class ConsultaEstadoCrediticioExtendido2 extends ConsultaEstadoCrediticioExtendido
	implements ConsultaEstadoCrediticioI2 {

	/**
	 * Each serializable class is versioned by its own field, so this 2L is independent of the 1L
	 * declared in ConsultaEstadoCrediticioImpl.
	 */
	public static final long serialVersionUID = 2L;
	
	private Short cntMinRespuestasCorrectas;
	private Short cntMaxRespuestasIncorrectas;
	
	@Override
	public Short getCntMinRespuestasCorrectas() {
		return cntMinRespuestasCorrectas;
	}
	
	public void setCntMinRespuestasCorrectas(Short cntMinRespuestasCorrectas) {
		this.cntMinRespuestasCorrectas = cntMinRespuestasCorrectas;
	}
	
	@Override
	public Short getCntMaxRespuestasIncorrectas() {
		return cntMaxRespuestasIncorrectas;
	}
	
	public void setCntMaxRespuestasIncorrectas(Short cntMaxRespuestasIncorrectas) {
		this.cntMaxRespuestasIncorrectas = cntMaxRespuestasIncorrectas;
	}
	
}
