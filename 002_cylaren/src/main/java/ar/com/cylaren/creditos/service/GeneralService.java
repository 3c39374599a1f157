/*
 * Declares the general operations a Flex client can call: DBF data import and its progress text,
 * application state, cache release and bulk refresh, and sell and collect permission checks. It
 * also covers page queries, debt and quota lookups by document, the Z closing, and credit-status
 * inquiries that are run, saved and authorized.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.manager.view.MoraYCupoView;
import ar.com.cylaren.creditos.model.Pagina;
import ar.com.cylaren.creditos.model.exception.UsuarioNoLogueadoException;
import ar.com.cylaren.creditos.model.helper.EstadoAplicacion;
import ar.com.cylaren.creditos.model.helper.VerificacionTelefonica;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioExtendido2;
import ar.com.cylaren.creditos.remoting.model.RespuestaView;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface GeneralService  {

	/**
	 * Takes the raw file bytes and declares UsuarioNoLogueadoException.
	 */
	boolean importarDbf(byte[] data) throws UsuarioNoLogueadoException;

	String getEstadoImportacion();

	EstadoAplicacion getEstadoAplicacion();

	boolean liberarCaches();

	boolean puedeCobrar();

	boolean puedeVender();

	boolean forzarActualizacionMasiva();

	Collection<TuplaString<Object>> consultarPagina(Short codPagina, String nroDocumento, boolean flgMasculino);

	String personaTieneMora(String documento);

	List<Pagina> listaDePaginas();
	
	void realizarCierreZ();

	ConsultaEstadoCrediticioExtendido2 realizarConsultaEstadoCrediticio(String nroDocumento, boolean flgMasculino) ;

	MoraYCupoView personaTieneMoraYCupoGlobal(String documento);

	/**
	 * Saves the inquiry and authorizes it in the same call. Unlike
	 * guardarConsultaEstadoCrediticio, it takes no phone verification.
	 */
	String guardarYAutorizarConsultaEstadoCrediticio(int codConsulta, short modoPersona, List<RespuestaView> respuestasElegidas, BigDecimal valCupoAutorizado, Byte codVerificacionRemito) ;

	String guardarConsultaEstadoCrediticio(int codConsulta,
			short modalidad, List<RespuestaView> respuestasElegidas,
			BigDecimal valCupoAutorizado, Byte codVerificacionRemito,
			VerificacionTelefonica verificacionTelefonica);

	String obtenerCodigoAutorizacionDeConsulta(int codConsulta);
	
}
