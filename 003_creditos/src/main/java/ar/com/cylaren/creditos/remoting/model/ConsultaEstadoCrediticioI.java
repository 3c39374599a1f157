/*
 * Declares the read-only view of a credit-status answer: the query's identity, the person's data,
 * the security questions and answers, and the authorized amounts. ConsultaEstadoCrediticioImpl
 * supplies the values, and ConsultaEstadoCrediticioI2 extends this as version 2.
 */
package ar.com.cylaren.creditos.remoting.model;

import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Datos de respuesta de la consulta de estado crediticio de una persona.
 *
 * @see ar.com.cylaren.creditos.remoting.common.Versionable
 */
@Version(1)
public interface ConsultaEstadoCrediticioI extends Versionable {
	Integer				getCodConsulta();
	/**
	 * Respuestas a las preguntas de seguridad
	 * @return Listado de respuestas de seguridad
	 */
	List <RespuestaAPregunta> getRespuestasSeguridad();
	/**
	 * Primitive returns such as this one cannot signal an absent value; in
	 * ConsultaEstadoCrediticioImpl a field never set reads as 0 or false.
	 */
	short				getModalidad();
	String				getCodAutorizacion();

	BigDecimal			getValCupoAutorizado();

	/**
	 * Fecha de la consulta
	 */
	Date 				getFchConsulta();
	Date 				getFchNacimiento();

	boolean 			isAprobado();
	String 				getMensaje();
	String 				getNombre();
	short 				getCodTipoDocumento();
	String 				getTrabajo();
	String 				getTrabajoDetalle();
	String 				getNivel();
	String 				getNivelDetalle();

	boolean 			isJubilado();
	boolean 			isPensionado();
	boolean 			isAsignacion();
	String 				getCuil();

	BigDecimal			getValImporteConPapeles();
	BigDecimal 			getValImporteSinPapelesAdelantada();
	BigDecimal 			getValImporteSinPapelesVencida();

	Date 				getIngresoTrabajo();
	String 				getCuitTrabajo();
	List <PreguntaView> getPreguntas();
	short 				getCodTipoCliente();
	/**
	 * Unlike getCodTipoCliente, this returns a boxed Short, so callers must allow for null before
	 * unboxing.
	 */
	Short 				getCodTipoClienteSinPapeles();
	/**
	 * Implementations may narrow this return type; ConsultaEstadoCrediticioImpl declares the
	 * concrete RespuestaMoraYCupoGlobalImpl.
	 */
	RespuestaMoraYCupoGlobalI 	getPersonaTieneMoraYCupoGlobal();
	boolean 			isMenorDe21();
	boolean 			isMayorDe75();
	boolean				isDebeLlamar();
	boolean				isTrabajaEnPenitenciaria();

	Byte 				getCodVerificacionRemito();
	String 				getStrPapelesAperturaConPapeles();
	String 				getStrPapelesAperturaSinPapeles();
	String				getStrNombreTipoClienteConPapeles();
	String				getStrNombreTipoClienteSinPapeles();
}
