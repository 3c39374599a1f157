/*
 * Cancels a whole receipt and writes a copy of the cancellation to a second store. insert saves
 * the BajaRecibo and reverses every item of the receipt in sorted order through RecibosManager,
 * saving each touched credit and client account. It then flags the receipt as cancelled and
 * persists a RemoteBajaRecibo. update saves the edit and writes a new remote copy. Two listing
 * queries run JPQL on the injected EntityManager, and the date-range query goes through
 * bajaReciboHome.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.BajaReciboHome;
import ar.com.cylaren.creditos.dao.BajaReciboHomeImpl;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteBajaReciboHome;
import ar.com.cylaren.creditos.model.AutorizacionBaja;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemoteBajaRecibo;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BajasRecibosManagerImpl extends
		BaseCrudManagerImpl<BajaRecibo, Integer, BajaReciboHome> implements BajasRecibosManager {

	@Resource
	private BajaReciboHome bajaReciboHome;

	@Resource
	private ReciboHome reciboHome;

	@Resource
	private RemoteBajaReciboHome remoteBajaReciboHome;

	@Resource
	private RecibosManager recibosManager;

	@Resource
	private CreditoHome creditoHome;

	@Resource
	private ClientexComercioHome clientexComercioHome;

	/**
	 * Logger used only for debug tracing in the two JPQL queries.
	 */
	private static final Log log = LogFactory.getLog(BajaReciboHomeImpl.class);

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(bajaReciboHome);
	}

	@Override
	@Transactional()
	public void update(BajaRecibo object) {
		// Unlike insert, update reverses no items; it stores the change and a new
		// RemoteBajaRecibo, setting codRecibo only when codCentral exists and treating vendedor as
		// optional.
		super.update(object);
		RemoteBajaRecibo remoteBajaRecibo = new RemoteBajaRecibo();
		BeanUtils.copyProperties(object, remoteBajaRecibo, new String[] { "codCredito", "codRecibo" });
		Recibo recibo = object.getRecibo();
		remoteBajaRecibo.setCodReciboComercio(recibo.getCodRecibo());
		if (recibo.getCodCentral() != null) {
			remoteBajaRecibo.setCodRecibo(recibo.getCodCentral());
		}
		remoteBajaRecibo.setCodMotivoBaja(object.getMotivoBaja().getCodMotivo());
		if (object.getVendedor() != null)
			remoteBajaRecibo.setCodVendedor(object.getVendedor().getCodVendedor());
		remoteBajaReciboHome.persist(remoteBajaRecibo);
	}

	@Override
	@Transactional()
	public void insert(BajaRecibo bajaRecibo) {
		super.insert(bajaRecibo);
		Recibo recibo = bajaRecibo.getRecibo();
		// The items are copied into a new list, so sorting by ReciboItem's natural order leaves
		// the receipt's own collection unchanged.
		LinkedList<ReciboItem> list = new LinkedList<ReciboItem>(recibo.getReciboItems());
		Collections.sort(list);
		for (ReciboItem reciboItem : list) {
			Credito credito = reciboItem.getCredito();
			// A refinanced credit anywhere in the receipt stops the baja, and the unchecked
			// exception rolls back the BajaRecibo and any items already reversed in this loop.
			if (credito.getEstadoDeCredito().getCodEstado() == EstadoDeCredito.refinanciado) {
				throw new RuntimeException("Uno de los creditos del recibo fue refinanciado, no es posible dar de baja el recibo.");
			}
			ClientexComercio clientexComercio = credito.getClientexComercio();
			recibosManager.bajaReciboItem(reciboItem, clientexComercio, credito);
			// Credit and client account are merged after every item, so a credit that appears in
			// several items is saved once per item.
			creditoHome.merge(credito);
			clientexComercioHome.merge(clientexComercio);
		}
		recibo.setFlgBaja(true);
		reciboHome.merge(recibo);
		AutorizacionBaja autorizacionBaja = bajaRecibo.getAutorizacion();
		RemoteBajaRecibo remoteBajaRecibo = new RemoteBajaRecibo();
		BeanUtils.copyProperties(bajaRecibo, remoteBajaRecibo, new String[] { "codRecibo", "codAutorizacion" });
		// Authorization codes are set only when an AutorizacionBaja exists; the central code and
		// the local code both come from its nested autorizacion.
		if (autorizacionBaja != null) {
			remoteBajaRecibo.setCodAutorizacion(autorizacionBaja.getAutorizacion().getCodCentral());
			remoteBajaRecibo.setCodAutorizacionComercio(autorizacionBaja.getAutorizacion().getCodAutorizacion());
		}
		remoteBajaRecibo.setCodMotivoBaja(bajaRecibo.getMotivoBaja().getCodMotivo());
		if (bajaRecibo.getVendedor() != null) {
			remoteBajaRecibo.setCodVendedor(bajaRecibo.getVendedor().getCodVendedor());
		}
		// codRecibo takes codCentral as is, null included, and codReciboComercio takes the local
		// receipt code.
		remoteBajaRecibo.setCodRecibo(bajaRecibo.getRecibo().getCodCentral());
		remoteBajaRecibo.setCodReciboComercio(bajaRecibo.getRecibo().getCodRecibo());
		remoteBajaReciboHome.persist(remoteBajaRecibo);
	}

	@Override
	public List<BajaRecibo> buscarParaPresentacion() {
		log.debug("getting list BajaRecibo para presentacion");
		try {
			// Selects receipt bajas not yet in a presentacion; distinct drops duplicate rows.
			Query query = this.entityManager
					.createQuery("select distinct p from BajaRecibo p where p.presentacion is null ");
			List<BajaRecibo> list = (List<BajaRecibo>) query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public List<BajaRecibo> buscarParaPresentacionHasta(Date fechaHasta) {
		log.debug("getting list bajasRecibo anterior a: " + fechaHasta);
		try {
			Query query = this.entityManager
					.createQuery("select distinct p from BajaRecibo p where p.presentacion is null and p.fchBaja <= ? ");
			// Binds fechaHasta to the positional ?, so bajas dated on or before it are returned.
			query.setParameter(1, fechaHasta);
			List<BajaRecibo> list = (List<BajaRecibo>) query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public List<BajaRecibo> listaEntreFechas(Date desde, Date hasta, int codComercio) {
		return bajaReciboHome.listaEntreFechas(desde, hasta, codComercio);
	}

	/**
	 * Container-injected persistence context used by the two JPQL queries above instead of
	 * bajaReciboHome.
	 */
	@PersistenceContext
	private EntityManager entityManager;
}
