/*
 * A read-only @Version(1) contract that bundles codConsulta, a list of RespuestaViewI items, a
 * short modality, a BigDecimal amount, a nested VerificacionTelefonicaI and a nullable Byte code.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.List;

@Version(1)
public interface GuardarConsultaEstadoCrediticioI extends Versionable {

	public Integer getCodConsulta();

	public List<RespuestaViewI> getRespuestasElegidas();

	public short getModalidad();

	public BigDecimal getValCupoAutorizado();

	public VerificacionTelefonicaI getVerificacionTelefonica();

	public Byte getCodVerificacionRemito();

}
