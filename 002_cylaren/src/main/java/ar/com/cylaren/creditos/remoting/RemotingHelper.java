/*
 * Builds outgoing remote requests and turns remote model objects received from the central side
 * into local implementation objects. createSimpleRequest wraps a payload in a SimpleRequest
 * stamped with the commerce code and with request and response versions read from @Version
 * annotations. The commerce code is fetched from ParametrosManager on first use and cached in the
 * comercio field until invalidarCodComercio clears it. Every convertir method creates a fresh
 * local instance and copies same-named bean properties into it with Spring's BeanUtils. Several of
 * them then move the remote codCentral into the local code field.
 */
package ar.com.cylaren.creditos.remoting;

import ar.com.cylaren.creditos.manager.ParametrosManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionDeCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionReciboManual;
import ar.com.cylaren.creditos.model.remoting.RemoteBaja;
import ar.com.cylaren.creditos.model.remoting.RemoteBajaRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteCliente;
import ar.com.cylaren.creditos.model.remoting.RemoteClienteEmpleado;
import ar.com.cylaren.creditos.model.remoting.RemoteClientexComercio;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteDireccion;
import ar.com.cylaren.creditos.model.remoting.RemoteFirmaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteFoto;
import ar.com.cylaren.creditos.model.remoting.RemoteHuellaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteItemComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteLiquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteMensaje;
import ar.com.cylaren.creditos.model.remoting.RemoteNotaCredito;
import ar.com.cylaren.creditos.model.remoting.RemotePago;
import ar.com.cylaren.creditos.model.remoting.RemoteParametro;
import ar.com.cylaren.creditos.model.remoting.RemotePresentacion;
import ar.com.cylaren.creditos.model.remoting.RemoteRecibo;
import ar.com.cylaren.creditos.model.remoting.RemoteReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemoteRefinanciacion;
import ar.com.cylaren.creditos.model.remoting.RemoteTelefono;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.common.Version;
import ar.com.cylaren.creditos.remoting.common.Versionable;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaImpl;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoImpl;
import ar.com.cylaren.creditos.remoting.model.AutorizacionReciboManualImpl;
import ar.com.cylaren.creditos.remoting.model.BajaImpl;
import ar.com.cylaren.creditos.remoting.model.BajaReciboImpl;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoImpl;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClienteImpl2;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioImpl;
import ar.com.cylaren.creditos.remoting.model.ComprobanteImpl;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.CreditoImpl4;
import ar.com.cylaren.creditos.remoting.model.DireccionImpl;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalImpl;
import ar.com.cylaren.creditos.remoting.model.FotoImpl;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalImpl;
import ar.com.cylaren.creditos.remoting.model.ItemComprobanteImpl;
import ar.com.cylaren.creditos.remoting.model.LiquidacionImpl;
import ar.com.cylaren.creditos.remoting.model.MensajeImpl;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoImpl;
import ar.com.cylaren.creditos.remoting.model.PagoImpl;
import ar.com.cylaren.creditos.remoting.model.ParametroImpl;
import ar.com.cylaren.creditos.remoting.model.PresentacionImpl;
import ar.com.cylaren.creditos.remoting.model.ReciboImpl;
import ar.com.cylaren.creditos.remoting.model.ReciboItemImpl;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionImpl;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionImpl2;
import ar.com.cylaren.creditos.remoting.model.TelefonoImpl;

import java.io.Serializable;

import javax.annotation.Resource;

import org.jfree.util.Log;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * As a Spring service bean with no scope given, one instance, and so one cached comercio value, is
 * shared by every caller that injects it.
 */
@Service
public class RemotingHelper {

	@Resource
	private ParametrosManager parametrosManager;

	/**
	 * Null means either not loaded yet or the last lookup failed; in both cases the next
	 * getComercio call tries again.
	 */
	private Integer comercio = null;

	public <T extends Serializable> SimpleRequest<T> createSimpleRequest(
			T object, Class<? extends Serializable> requestClass,
			Class<? extends Serializable> responseClass) {
		SimpleRequest<T> request = new SimpleRequest<T>(object);
		// Triggers the lazy lookup on first use; if that lookup failed, the request carries a null
		// comercio.
		request.setComercio(getComercio());
		if (Versionable.class.isInstance(object)) {
			Version version = requestClass.getAnnotation(Version.class);
			// A versionable class without the annotation counts as version 1.
			if (version == null) {
				request.setRequestVersion((short) 1);
			} else {
				request.setRequestVersion(version.value());
			}
		}

		// isAssignableFrom checks the class itself, so no response instance is needed; a null
		// responseClass throws here.
		if (Versionable.class.isAssignableFrom(responseClass)) {
			Version version = responseClass.getAnnotation(Version.class);
			if (version == null) {
				request.setResponseVersion((short) 1);
			} else {
				request.setResponseVersion(version.value());
			}
		} else {
			request.setResponseVersion((short) 1);
		}

		return request;
	}

	/**
	 * The local codCliente is kept out of the bulk copy and filled from the remote codCentral
	 * instead, so the central key becomes the local key; for example, codCentral 42 yields
	 * codCliente 42. Credito, recibo, presentacion and liquidacion follow the same pattern with
	 * their own code fields.
	 */
	public ClienteI convertirCliente(RemoteCliente cliente) {
		ClienteImpl2 impl = new ClienteImpl2();
		BeanUtils.copyProperties(cliente, impl,
				new String[] { "codCliente" });
		impl.setCodCliente(cliente.getCodCentral());
		return impl;
	}

	public CreditoI convertirCredito(RemoteCredito credito) {
		CreditoImpl4 impl = new CreditoImpl4();
		BeanUtils.copyProperties(credito, impl,
				new String[] { "codCredito" });
		impl.setCodCredito(credito.getCodCentral());
		return impl;
	}

	public ReciboImpl convertirRecibo(RemoteRecibo recibo) {
		ReciboImpl impl = new ReciboImpl();
		BeanUtils.copyProperties(recibo, impl,
				new String[] { "codRecibo" });
		impl.setCodRecibo(recibo.getCodCentral());
		return impl;
	}

	/**
	 * codReciboItem is excluded from the copy and, unlike the similar methods, is not set
	 * afterwards, so it keeps whatever value a new ReciboItemImpl starts with.
	 */
	public ReciboItemImpl convertirReciboItem(RemoteReciboItem reciboItem) {
		ReciboItemImpl impl = new ReciboItemImpl();
		BeanUtils.copyProperties(reciboItem, impl,
				new String[] { "codReciboItem" });
		return impl;
	}

	public ClienteEmpleadoImpl convertirClienteEmpleado(
			RemoteClienteEmpleado clienteEmpleado) {
		ClienteEmpleadoImpl impl = new ClienteEmpleadoImpl();
		// Plain property copy: only readable source properties whose names and types match
		// writable target properties are transferred, and every other target property keeps its
		// default.
		BeanUtils.copyProperties(clienteEmpleado, impl);
		return impl;
	}

	public AutorizacionDeCreditoImpl convertirAutorizacionDeCredito(
			RemoteAutorizacionDeCredito autorizacionDeCredito) {
		AutorizacionDeCreditoImpl impl = new AutorizacionDeCreditoImpl();
		BeanUtils.copyProperties(autorizacionDeCredito, impl);
		return impl;
	}

	public RefinanciacionImpl convertirRefinanciacion(
			RemoteRefinanciacion refinanciacion) {
		// Builds a RefinanciacionImpl2 but returns it through the RefinanciacionImpl type, so
		// callers receive the subclass instance without seeing its concrete type.
		RefinanciacionImpl2 impl = new RefinanciacionImpl2();
		BeanUtils.copyProperties(refinanciacion, impl);
		return impl;
	}

	public AutorizacionBajaImpl convertirAutorizacionBaja(
			RemoteAutorizacionBaja autorizacionBaja) {
		AutorizacionBajaImpl impl = new AutorizacionBajaImpl();
		BeanUtils.copyProperties(autorizacionBaja, impl);
		return impl;
	}

	public BajaReciboImpl convertirBajaRecibo(RemoteBajaRecibo bajaRecibo) {
		BajaReciboImpl impl = new BajaReciboImpl();
		BeanUtils.copyProperties(bajaRecibo, impl);
		return impl;
	}

	public PresentacionImpl convertirPresentacion(
			RemotePresentacion presentacion) {
		PresentacionImpl impl = new PresentacionImpl();
		BeanUtils.copyProperties(presentacion, impl,
				new String[] { "codPresentacion" });
		impl.setCodPresentacion(presentacion.getCodCentral());
		return impl;
	}

	public MensajeImpl convertirMensaje(RemoteMensaje mensaje) {
		MensajeImpl impl = new MensajeImpl();
		BeanUtils.copyProperties(mensaje, impl);
		return impl;
	}

	public AutorizacionReciboManualImpl convertirAutorizacionReciboManual(
			RemoteAutorizacionReciboManual autorizacion) {
		AutorizacionReciboManualImpl impl = new AutorizacionReciboManualImpl();
		BeanUtils.copyProperties(autorizacion, impl);
		return impl;
	}

	public PagoImpl convertirPago(RemotePago pago) {
		PagoImpl impl = new PagoImpl();
		BeanUtils.copyProperties(pago, impl);
		return impl;
	}

	public NotaCreditoImpl convertirNotaCredito(RemoteNotaCredito notaCredito) {
		NotaCreditoImpl impl = new NotaCreditoImpl();
		BeanUtils.copyProperties(notaCredito, impl);
		return impl;
	}

	public ClientexComercioImpl convertirClientexComercio(
			RemoteClientexComercio clientexComercio) {
		ClientexComercioImpl impl = new ClientexComercioImpl();
		BeanUtils.copyProperties(clientexComercio, impl);
		return impl;
	}

	public LiquidacionImpl convertirLiquidacion(RemoteLiquidacion liquidacion) {
		LiquidacionImpl impl = new LiquidacionImpl();
		BeanUtils.copyProperties(liquidacion, impl, new String[] { "codLiquidacion" });
		impl.setCodLiquidacion(liquidacion.getCodCentral());
		return impl;
	}

	public TelefonoImpl convertirTelefono(RemoteTelefono telefono) {
		TelefonoImpl impl = new TelefonoImpl();
		BeanUtils.copyProperties(telefono, impl);
		return impl;
	}

	public DireccionImpl convertirDireccion(RemoteDireccion direccion) {
		DireccionImpl impl = new DireccionImpl();
		BeanUtils.copyProperties(direccion, impl);
		return impl;
	}

	public ParametroImpl convertirParametro(RemoteParametro parametro) {
		ParametroImpl impl = new ParametroImpl();
		BeanUtils.copyProperties(parametro, impl);
		return impl;
	}

	/**
	 * A failed lookup leaves comercio null, so each later call retries until one lookup succeeds;
	 * after that the cached value is returned with no further lookups.
	 */
	private Integer getComercio() {
		if (comercio == null) {
			updateComercio();
		}

		return comercio;
	}

	private void updateComercio() {
		try {
			comercio = parametrosManager.getCodComercio();
		} catch (ConfigurationException e) {
			// The exception is only logged, not rethrown, so request creation goes on with a null
			// comercio.
			Log.error(e.getMessage());
		}
	}

	public BajaImpl convertirBaja(RemoteBaja baja) {
		BajaImpl impl = new BajaImpl();
		BeanUtils.copyProperties(baja, impl);
		return impl;
	}

	/**
	 * Clears both the manager's modification date and the local cache, so the next request reads
	 * the commerce code from ParametrosManager again; without this call the previously cached code
	 * keeps being sent.
	 */
	public void invalidarCodComercio() {
		parametrosManager.setFechaModificacion(null);
		comercio = null;
	}

	public ComprobanteImpl convertirComprobante(RemoteComprobante comprobante) {
		ComprobanteImpl impl = new ComprobanteImpl();
		BeanUtils.copyProperties(comprobante, impl);
		return impl;
	}

	public ItemComprobanteImpl convertirItemComprobante(RemoteItemComprobante itemComprobante) {
		ItemComprobanteImpl impl = new ItemComprobanteImpl();
		BeanUtils.copyProperties(itemComprobante, impl);
		return impl;
	}

	public HuellaDigitalImpl convertirHuellaDigital(RemoteHuellaDigital huellaDigital) {
		HuellaDigitalImpl impl = new HuellaDigitalImpl();
		BeanUtils.copyProperties(huellaDigital, impl);
		return impl;

	}

	public FirmaDigitalImpl convertirFirma(RemoteFirmaDigital firma) {
		FirmaDigitalImpl impl = new FirmaDigitalImpl();
		BeanUtils.copyProperties(firma, impl);
		return impl;
	}

	/**
	 * As in the other converters, a null argument is rejected by copyProperties with an
	 * IllegalArgumentException.
	 */
	public FotoImpl convertirFoto(RemoteFoto foto) {
		FotoImpl impl = new FotoImpl();
		BeanUtils.copyProperties(foto, impl);
		return impl;
	}

}
