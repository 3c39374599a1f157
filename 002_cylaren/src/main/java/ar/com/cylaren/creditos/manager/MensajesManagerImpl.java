/*
 * Manages messages tied to credits and clients and keeps a remote copy in step. insert and update
 * both save locally and then call crearRemoteMensaje, which maps the message and its related
 * entities onto a RemoteMensaje and persists it. marcarLeido and crearYGuardar go through those
 * two methods, so they mirror too. Queries delegate to MensajeHome, and getConBinario adds binary
 * data kept under MensajeBinarioHome.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.dao.MensajeBinarioHome;
import ar.com.cylaren.creditos.dao.MensajeHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteMensajeHome;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.MensajeBinario;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.remoting.RemoteMensaje;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MensajesManagerImpl extends
		BaseCrudManagerImpl<Mensaje, Integer, MensajeHome> implements
		MensajesManager {

	@Resource
	private MensajeHome mensajeHome;

	@Resource
	private MensajeBinarioHome mensajeBinarioHome;
	
	@Resource
	private RemoteMensajeHome remoteMensajeHome;

	/**
	 * Passes the injected mensajeHome to the base class through setBaseCrudHome, so the field must
	 * already be injected when this runs.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(mensajeHome);
	}

	@Transactional
	public void insert(Mensaje object) {
		super.insert(object);
		crearRemoteMensaje(object);
	}

	/**
	 * codMensaje is left out of the bulk copy, so the local code goes into codMensajeComercio and
	 * the remote codMensaje is set only from codCentral. Related entities follow the same pattern:
	 * the local code goes into the Comercio field and the central code, when known, into the plain
	 * field.
	 */
	private void crearRemoteMensaje(Mensaje object) {
		RemoteMensaje remoteMensaje = new RemoteMensaje();
		BeanUtils.copyProperties(object, remoteMensaje, new String[]{"codMensaje"});
		remoteMensaje.setCodMensajeComercio(object.getCodMensaje());
		if (object.getCodCentral() != null) {
			remoteMensaje.setCodMensaje(object.getCodCentral());
		}
		if (object.getCliente() != null) {
			remoteMensaje.setCodClienteComercio(object.getCliente().getCodCliente());
			if (object.getCliente().getCodCentral() != null) {
				remoteMensaje.setCodCliente(object.getCliente().getCodCentral());
			}
		}
		if (object.getCredito() != null) {
			remoteMensaje.setCodCreditoComercio(object.getCredito().getCodCredito());
			if (object.getCredito().getCodCentral() != null) {
				remoteMensaje.setCodCredito(object.getCredito().getCodCentral());
			}
		}
		if (object.getMensajeOriginal() != null) {
			remoteMensaje.setCodMensajeOriginalComercio(object.getMensajeOriginal().getCodMensaje());
			if (object.getMensajeOriginal().getCodCentral() != null) {
				remoteMensaje.setCodMensajeOriginal(object.getMensajeOriginal().getCodCentral());
			}
		}
		// Seller, reading seller and sector each carry only one code, which is copied directly
		// with no central counterpart.
		if (object.getVendedor() != null) {
			remoteMensaje.setCodVendedor(object.getVendedor().getCodVendedor());
		}
		if (object.getVendedorLectura() != null) {
			remoteMensaje.setCodVendedorLectura(object.getVendedorLectura().getCodVendedor());
		}
		if (object.getSector() != null) {
			remoteMensaje.setCodSector(object.getSector().getCodSector());
		}
		remoteMensajeHome.persist(remoteMensaje);
	}
	
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Mensaje> list(int codCredito) {
		return mensajeHome.listaPorCredito(codCredito);
	}

	@Transactional
	public void marcarLeido(int codMensaje, Vendedor vendedor) {
		Mensaje mensaje = mensajeHome.findById(codMensaje);
		mensaje.setVendedorLectura(vendedor);
		update(mensaje);
	}

	@Transactional
	public Mensaje crearYGuardar(String mensaje, Vendedor vendedor, Integer codMensajeOriginal) {
		Mensaje mensajeObj = new Mensaje();
		mensajeObj.setStrMensaje(mensaje);
		mensajeObj.setFchMensaje(new Date());
		mensajeObj.setVendedor(vendedor);
		mensajeObj.setFlgDeCentral(false);
		if (codMensajeOriginal != null) {
			Mensaje mensajeOriginal = mensajeHome.findById(codMensajeOriginal);
			mensajeObj.setMensajeOriginal(mensajeOriginal);
			mensajeObj.setCredito(mensajeOriginal.getCredito());
			mensajeObj.setCliente(mensajeOriginal.getCliente());
		}
		insert(mensajeObj);
		return mensajeObj;
	}

	@Transactional
	public void update(Mensaje object) {
		super.update(object);
		crearRemoteMensaje(object);
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Mensaje> listaEntreFechas(Date desde, Date hasta,
			boolean flgDeCentral) {
		// hasta is moved one day forward before the same convertirASoloFecha call that is applied
		// to desde, so the upper bound given to the home lies a day after the hasta passed in.
		desde = CommonUtils.convertirASoloFecha(desde);
		Calendar cal = Calendar.getInstance();
		cal.setTime(hasta);
		cal.add(Calendar.DATE, 1);
		hasta = CommonUtils.convertirASoloFecha(cal.getTime());
		return mensajeHome.listaEntreFechas(desde, hasta,
				flgDeCentral);
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Mensaje getConBinario(int codMensaje) {
		// Binary data is attached only when a MensajeBinario exists under the same code, and each
		// non-null association is then replaced by what deproxy returns for it.
		Mensaje mensaje = get(codMensaje);
		MensajeBinario mensajeBinario = mensajeBinarioHome.findById(codMensaje);
		if (mensajeBinario != null) {
			mensaje.setBinData(mensajeBinario.getBinData());
		}
		if (mensaje.getVendedor() != null) {
			mensaje.setVendedor(deproxy(mensaje.getVendedor()));
		}
		if (mensaje.getVendedorLectura() != null) {
			mensaje.setVendedorLectura(deproxy(mensaje.getVendedorLectura()));
		}
		if (mensaje.getCliente() != null) {
			mensaje.setCliente(deproxy(mensaje.getCliente()));
		}
		if (mensaje.getCredito() != null) {
			mensaje.setCredito(deproxy(mensaje.getCredito()));
		}
		if (mensaje.getMensajeOriginal() != null) {
			mensaje.setMensajeOriginal(deproxy(mensaje.getMensajeOriginal()));
		}
		return mensaje;
	}

	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public boolean isMensajesSinLeerGeneral() {
		// True when the home reports at least one unread general message.
		int cantidad = mensajeHome.cantidadMensajesSinLeerGeneral();
		if (cantidad > 0) {
			return true;
		} else {
			return false;
		}
	}

}
