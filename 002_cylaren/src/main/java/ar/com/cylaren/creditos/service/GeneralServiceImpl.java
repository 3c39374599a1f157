/*
 * Publishes GeneralService to Flex clients over the "my-amf" channel as the Spring bean
 * "generalService". Every call except listaDePaginas goes to GeneralManager with its arguments
 * unchanged; listaDePaginas reads from PaginasManager. Both credit-inquiry save methods use one
 * manager method and differ only in a fixed boolean argument and whether a phone verification is
 * passed. No method here reads the Flex session.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.manager.GeneralManager;
import ar.com.cylaren.creditos.manager.PaginasManager;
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

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("generalService")
@RemotingDestination(channels = { "my-amf" })
public class GeneralServiceImpl implements GeneralService {

	@Resource
	private GeneralManager manager;
	@Resource
	private PaginasManager paginasManager;

	// Declares UsuarioNoLogueadoException but makes no session check itself; the byte array goes
	// to the manager's importarDbfs as is.
	@Override
	public boolean importarDbf(byte[] data) throws UsuarioNoLogueadoException {
		return manager.importarDbfs(data);
	}
	
	@Override
	public String getEstadoImportacion(){
		return manager.getEstadoImportacion();
	}

	@Override
	public EstadoAplicacion getEstadoAplicacion() {
		return manager.getEstadoAplicacion();
	}

	@Override
	public Collection<TuplaString<Object>> consultarPagina(Short codPagina, String nroDocumento,  boolean flgMasculino){
		return manager.consultarPagina( codPagina, nroDocumento,  flgMasculino);
	}
	
	@Override
	public String personaTieneMora(String documento) {
		return manager.personaTieneMora(documento);
	}

	// The only method served by PaginasManager rather than GeneralManager.
	@Override
	public List<Pagina> listaDePaginas() {
		return paginasManager.list();
	}

	@Override
	public void realizarCierreZ() {
		manager.realizarCierreZ();
	}

	@Override
	public ConsultaEstadoCrediticioExtendido2 realizarConsultaEstadoCrediticio(String nroDocumento, boolean flgMasculino) {
		return manager.realizarConsultaEstadoCrediticio( nroDocumento, flgMasculino);
	}

	@Override
	public String guardarYAutorizarConsultaEstadoCrediticio(int codConsulta, short modalidad, List<RespuestaView> respuestasElegidas, BigDecimal valCupoAutorizado, Byte codVerificacionRemito) {
		// Uses the same manager method as guardarConsultaEstadoCrediticio, but with the boolean
		// argument true and the phone verification null. The returned String is passed back
		// unchanged.
		return manager.guardarConsultaEstadoCrediticio(codConsulta, modalidad , respuestasElegidas,  valCupoAutorizado, true, codVerificacionRemito, null);
	}
	
	@Override
	public String guardarConsultaEstadoCrediticio(int codConsulta, short modalidad, List<RespuestaView> respuestasElegidas, BigDecimal valCupoAutorizado, Byte codVerificacionRemito, VerificacionTelefonica verificacionTelefonica) {
		// Passes false for that boolean and forwards the caller's phone verification.
		return manager.guardarConsultaEstadoCrediticio(codConsulta, modalidad , respuestasElegidas,  valCupoAutorizado, false, codVerificacionRemito, verificacionTelefonica);
	}

	@Override
	public String obtenerCodigoAutorizacionDeConsulta(int codConsulta) {
		return manager.obtenerCodigoAutorizacionDeConsulta(codConsulta); 
	}

	@Override
	public boolean puedeVender() {
		return manager.puedeVender();
	}

	@Override
	public boolean puedeCobrar() {
		return manager.puedeCobrar();
	}

	@Override
	public boolean liberarCaches() {
		return manager.liberarCaches();
	}

	@Override
	public boolean forzarActualizacionMasiva() {
		return manager.forzarActualizacionMasiva();
	}

	@Override
	public MoraYCupoView personaTieneMoraYCupoGlobal(String documento) {
		return manager.personaTieneMoraYCupoGlobal(documento);
	}
}
