/*
 * Records the baja (cancellation) of a credit and writes a copy of it to a second store. insert
 * saves the Baja and deactivates the credit's refinancings. It then reverses the credit's receipt
 * items that are not yet cancelled through RecibosManager, moves the credit to the baja state and
 * persists a RemoteBaja. update saves the edit and persists a new RemoteBaja. The three queries
 * pass straight through to bajaHome.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.common.ModelException;
import ar.com.cylaren.creditos.dao.BajaHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.EstadoDeCreditoHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaHome;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.remoting.RemoteBaja;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BajasManagerImpl extends
		BaseCrudManagerImpl<Baja, Integer, BajaHome> implements BajasManager {

	@Resource
	private RefinanciacionHome refinanciacionHome;

	@Resource
	private BajaHome bajaHome;

	@Resource
	private ReciboHome reciboHome;

	@Resource
	private RemoteBajaHome remoteBajaHome;

	@Resource
	private EstadoDeCreditoHome estadoDeCreditoHome;

	@Resource
	private RecibosManager recibosManager;
	
	@Resource
	private CreditosManager creditosManager;

	@Resource
	private CreditoHome creditoHome;

	@Resource
	private ClientexComercioHome clientexComercioHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(bajaHome);
	}

	@Override
	@Transactional()
	public void update(Baja object) {
		// The local update is stored first; the RemoteBaja below is a new object each time and is
		// persisted, not merged.
		super.update(object);
		RemoteBaja remoteBaja = new RemoteBaja();
		// codCredito is left out of the copy because the remote codCredito holds the credit's
		// codCentral, while the local code goes to codCreditoComercio; when codCentral is null the
		// remote codCredito is not set.
		BeanUtils.copyProperties(object, remoteBaja, new String[] { "codCredito" });
		Credito credito = object.getCredito();
		remoteBaja.setCodCreditoComercio(credito.getCodCredito());
		if (credito.getCodCentral() != null) {
			remoteBaja.setCodCredito(credito.getCodCentral());
		}
		// Motivo and vendedor must be present, because both are dereferenced without a null check.
		remoteBaja.setCodMotivoBaja(object.getMotivoBaja().getCodMotivo());
		remoteBaja.setCodVendedor(object.getVendedor().getCodVendedor());
		remoteBajaHome.persist(remoteBaja);
	}

	@Override
	@Transactional()
	public void insert(Baja object) {
		super.insert(object);
		Credito credito = object.getCredito();
		ClientexComercio clientexComercio = credito.getClientexComercio();
		if (credito.isFlgRefinanciado()) {
			// al ser una las bajas, tenemos que deshabilitar la refinanciacion
			Set<Refinanciacion> refinanciaciones = credito.getRefinanciaciones();
			for (Refinanciacion refi : refinanciaciones) {
				refi.setFlgActivo(false);
				refinanciacionHome.merge(refi);
			}
		}
		// Each receipt item whose receipt is not yet cancelled is reversed and its receipt
		// flagged; if two items of this credit share one receipt, the second is skipped because
		// the first already set flgBaja.
		for (ReciboItem reciboItem : credito.getReciboItems()) {
			Recibo recibo = reciboItem.getRecibo();
			if (!recibo.isFlgBaja()) {
				// A receipt already in a presentacion blocks the baja. insert declares no throws,
				// so ModelException is unchecked, and @Transactional then rolls back the rows
				// written above.
				if (recibo.getPresentacion() != null) {
					throw new ModelException(
							"El credito tiene recibos que ya han sido presentados.");
				}
				recibosManager.bajaReciboItem(reciboItem, clientexComercio,
						credito);
				recibo.setFlgBaja(true);
				reciboHome.merge(recibo);
			}

		}

		// si tiene una autorizacion de credito solo la desenganchamos
		if (credito.getAutorizacionDeCredito() != null) {
			credito.setAutorizacionDeCredito(null);
		}
		// The credit moves to the baja state, loses its fchCaida and, if it was an opening, is
		// flagged to cancel it; the single merge below saves all of these changes.
		credito.setEstadoDeCredito(estadoDeCreditoHome.findById(EstadoDeCredito.baja));
		credito.setFchCaida(null);
		if (credito.isFlgApertura()) {
			credito.setFlgAnulaApertura(true);
		}
		creditoHome.merge(credito);

		// Built the same way as in update, and only reached when every local step above has
		// succeeded.
		RemoteBaja remoteBaja = new RemoteBaja();
		BeanUtils.copyProperties(object, remoteBaja, new String[] { "codCredito" });
		remoteBaja.setCodCreditoComercio(credito.getCodCredito());
		if (credito.getCodCentral() != null) {
			remoteBaja.setCodCredito(credito.getCodCentral());
		}
		remoteBaja.setCodMotivoBaja(object.getMotivoBaja().getCodMotivo());
		remoteBaja.setCodVendedor(object.getVendedor().getCodVendedor());
		remoteBajaHome.persist(remoteBaja);
	}

	/**
	 * SUPPORTS joins a running transaction if there is one and otherwise runs without one.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Baja> buscarParaPresentacion() {
		return bajaHome.buscarParaPresentacion();
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Baja> buscarParaPresentacionHasta(Date fechaHasta) {
		return bajaHome.buscarParaPresentacionHasta(fechaHasta);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<Baja> listaEntreFechas(Date desde, Date hasta, Integer codComercio) {
		return bajaHome.listaEntreFechas(desde, hasta, codComercio);
	}
}
