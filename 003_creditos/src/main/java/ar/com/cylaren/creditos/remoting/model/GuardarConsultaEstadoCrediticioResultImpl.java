/*
 * A bean behind GuardarConsultaEstadoCrediticioResultI that holds one String, null until
 * setCodAutorizacion runs. The setter stores any value, including empty or null, unchanged.
 */
package ar.com.cylaren.creditos.remoting.model;

public class GuardarConsultaEstadoCrediticioResultImpl implements
		GuardarConsultaEstadoCrediticioResultI {
    public static final long serialVersionUID = 1L;
    private String codAutorizacion;

	@Override
	public String getCodAutorizacion() {
		return codAutorizacion;
	}

	public void setCodAutorizacion(String codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}
}
