/*
 * Exposes configuration parameters to Flex clients by delegating almost every method to
 * ParametrosManager. guardar adds upsert logic on top of the manager's insert and update.
 * validarConfiguracion turns ConfigurationException from two manager lookups into a boolean. The
 * typed getters pass the manager's values through unchanged, and the ones declaring
 * ConfigurationException let it propagate to the caller.
 */
package ar.com.cylaren.creditos.service;

import ar.com.cylaren.creditos.manager.ParametrosManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Parametro;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service("parametrosService")
@RemotingDestination( channels = { "my-amf" } )
public class ParametrosServiceImpl implements ParametrosService {
	
	@Resource
	private ParametrosManager manager;
	
	// Upsert keyed by codParametro: it inserts when no row exists and otherwise updates the stored
	// row. For example, saving a parameter whose key is already stored replaces only its
	// description and value.
	public void guardar(Parametro object) {
		// The lookup needs getCodParametro to match an existing key exactly; a different key leads
		// to an insert instead of an update.
		Parametro stored = obtener( object.getCodParametro() );
		
		if ( stored == null ) {
			// no existe, voy a crearlo
			manager.insert(object);
		} else {
			// existe, voy a actualizarlo
			stored.setStrDescripcion( object.getStrDescripcion() );
			// Only description and value are copied onto the stored instance, so any other field
			// of the incoming object is ignored on update.
			stored.setStrValor( object.getStrValor() );
			// The update is applied to the loaded instance, not to the argument, so the stored
			// identity is kept.
			manager.update(stored);
		}
	}

	public Parametro obtener(String key) {
		return manager.get(key);
	}

	public void borrar(String key) {
		manager.delete(key);
	}

	public List<Parametro> lista() {
		return manager.list();
	}

	public Date getFechaDeVuelta() {
		return manager.getFechaDeVuelta();
	}

	public boolean isVentaEnEfectivo() {
		return manager.isVentaEnEfectivo();
	}
	
	public String obtenerNombreComercio() throws ConfigurationException {
		return manager.getNombreYNumeroDeComercio();
	}

	public boolean isConInternet() throws ConfigurationException {
		return manager.isConInternet();
	}

	// Calls two manager getters only for their side effect of throwing. Returns true when both
	// resolve, and false as soon as either throws ConfigurationException. Other runtime exceptions
	// are not caught and reach the caller.
	public boolean validarConfiguracion() {
		try {
			// The return values are discarded; the check is whether the commerce code can be read
			// at all.
			manager.getCodComercio();
			manager.getFechaModificacion();
			return true;
		} catch (ConfigurationException e) {
			// The trace is printed before false is returned, so the cause appears in the server
			// output while the client sees only false.
			e.printStackTrace();
			return false;
		}
	}

	// Returns whatever boolean the manager reports; this layer adds no validation of nroComercio.
	public boolean guardarConfiguracion(String nroComercio, boolean conInternet) {
		return manager.guardarConfiguracion( nroComercio, conInternet );
	}

	public boolean isPresentaEnComercioPorImportacion() throws ConfigurationException {
		return manager.isPresentaEnComercioPorImportacion();
	}
	
	public boolean isAutorizacionAutomatica() {
		return manager.isAutorizacionAutomatica();
	}

	public String getNombreEmpresa() {
		return manager.getNombreEmpresa();
	}
	
	public String getTelefonoEmpresa() {
		return manager.getTelefonoEmpresa();
	}

	public boolean isConPagoUnico() {
		return manager.isConPagoUnico();
	}

	public BigDecimal getPorcentajeMinimoAdelantoRefi() {
		return manager.getPorcentajeMinimoAdelantoRefi();
	}
	
	public boolean isConsultaPaginas() {
		return manager.isConsultaPaginas();
	}
	
	public boolean isPideRemitoDeEntrega() {
		return manager.isPideRemitoDeEntrega();
	}
	
	public boolean isComercioConImpresoraFiscal() {
		return manager.isComercioConImpresoraFiscal();
	}
	
	public boolean isComercioConLectorHuellaDigital() {
		return manager.isComercioConLectorHuellaDigital();
	}
	
	public boolean isValidacionBiometricaObligatoriaEnRenovaciones() {
		return manager.isValidacionBiometricaObligatoriaEnRenovaciones();
	}

	public BigDecimal getImporteVentaMaximoSinAutorizar() {
		return manager.getImporteVentaMaximoSinAutorizar();
	}

	public boolean isImprimeDirectamenteAImpresoraPredeterminada() {
		return manager.isImprimeDirectamenteAImpresoraPredeterminada();
	}
	
	public boolean isRealizaConsultaRemotaAutomatica() {
		return manager.isRealizaConsultaRemotaAutomatica();
	}

	public boolean isComercioConFirmaDigital() {
		return manager.isComercioConFirmaDigital();
	}
	
	public boolean isComercioImprimeALPT1() {
		return manager.isComercioImprimeALPT1();
	}

	public BigDecimal getPorcentajeAnticipo() {
		return manager.getPorcentajeAnticipo();
	}

	public boolean isPuedeRefinanciarCreditosEnEstudio() {
		return manager.isPuedeRefinanciarCreditosEnEstudio();
	}

	public boolean isPuedeIngresoManualEnCobranzas() {
		return manager.isPuedeIngresoManualEnCobranzas();
	}

	public int getImporteMaximoAutorizarSinRemito() {
		return manager.getImporteMaximoAutorizarSinRemito();
	}

	public boolean isPuedePedirCBU() {
		return manager.isPuedePedirCBU();
	}

}
