/*
 * Extends the credit-status answer with paged results, a telephone verification, an observation
 * and a store name. All of them are plain properties with no logic, and the inherited fields and
 * their accessors are unchanged.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.util.List;

public class ConsultaEstadoCrediticioExtendido extends ConsultaEstadoCrediticioImpl{

	/**
	 * The list and the verification object are stored and returned by reference, so callers share
	 * them with this object.
	 */
	private List<PaginaResultadoView> resultadosPaginas;

	private VerificacionTelefonicaI verificacionTelefonicaI;
	private String strObservacion;
	private String strNombreComercio;

	public List<PaginaResultadoView> getResultadosPaginas() {
		return resultadosPaginas;
	}

	public void setResultadosPaginas(List<PaginaResultadoView> resultadosPaginas) {
		this.resultadosPaginas = resultadosPaginas;
	}

	public VerificacionTelefonicaI getVerificacionTelefonicaI() {
		return verificacionTelefonicaI;
	}
	public void setVerificacionTelefonicaI(
			VerificacionTelefonicaI verificacionTelefonicaI) {
		this.verificacionTelefonicaI = verificacionTelefonicaI;
	}
	public String getStrObservacion() {
		return strObservacion;
	}
	public void setStrObservacion(String strObservacion) {
		this.strObservacion = strObservacion;
	}
	public String getStrNombreComercio() {
		return strNombreComercio;
	}
	public void setStrNombreComercio(String strNombreComercio) {

		this.strNombreComercio = strNombreComercio;
	}

}
