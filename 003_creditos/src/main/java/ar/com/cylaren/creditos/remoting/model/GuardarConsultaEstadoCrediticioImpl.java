/*
 * A mutable bean behind GuardarConsultaEstadoCrediticioI with six private fields. Each field has a
 * getter implementing the interface and a setter that stores the argument unchanged, and this
 * includes the nested list and the VerificacionTelefonicaI object.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.List;

public class GuardarConsultaEstadoCrediticioImpl implements
		GuardarConsultaEstadoCrediticioI {
    public static final long serialVersionUID = 1L;
    /**
     * The list is kept by reference, so adding to the list that was passed in or returned changes
     * this object. A null list stays null instead of becoming empty.
     */
    private List<RespuestaViewI> respuestasElegidas;
    private Integer codConsulta;
    /**
     * A primitive short that reads 0 until set.
     */
    private short modalidad;
    private BigDecimal valCupoAutorizado;
    /**
     * A boxed Byte that is null until set and holds a value from -128 to 127 when present.
     */
    private Byte codVerificacionRemito;
    /**
     * Stored by reference; the nested object is not copied.
     */
    private VerificacionTelefonicaI verificacionTelefonica;
	@Override
	public Integer getCodConsulta() {
		return codConsulta;
	}
	public void setCodConsulta(Integer codConsulta) {
		this.codConsulta = codConsulta;
	}
	@Override
	public short getModalidad() {
		return modalidad;
	}
	public void setModalidad(short modalidad) {
		this.modalidad = modalidad;
	}
	@Override
	public BigDecimal getValCupoAutorizado() {
		return valCupoAutorizado;
	}
	public void setValCupoAutorizado(BigDecimal valCupoAutorizado) {
		this.valCupoAutorizado = valCupoAutorizado;
	}
	@Override
	public List<RespuestaViewI> getRespuestasElegidas() {
		return respuestasElegidas;
	}
	public void setRespuestasElegidas(List<RespuestaViewI> respuestasElegidas) {
		this.respuestasElegidas = respuestasElegidas;
	}
	@Override
	public Byte getCodVerificacionRemito() {
		return codVerificacionRemito;
	}
	public void setCodVerificacionRemito(Byte codVerificacionRemito) {
		this.codVerificacionRemito = codVerificacionRemito;
	}
	@Override
	public VerificacionTelefonicaI getVerificacionTelefonica() {
		return verificacionTelefonica;
	}
	public void setVerificacionTelefonica(
			VerificacionTelefonicaI verificacionTelefonica) {
		this.verificacionTelefonica = verificacionTelefonica;
	}
	
	
}
