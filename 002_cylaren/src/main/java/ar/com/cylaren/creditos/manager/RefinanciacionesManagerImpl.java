/*
 * Saves refinancings through the inherited CRUD base and, in the same transactional call, copies
 * each insert or update to a remote store. Both insert and update first save locally through the
 * superclass. They then build a new RemoteRefinanciacion from the amounts and from the local and
 * central codes of the credit and of the refinanced credit, and persist it. afterPropertiesSet
 * hands the injected local home to the base class.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteRefinanciacionHome;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.remoting.RemoteRefinanciacion;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RefinanciacionesManagerImpl extends
		BaseCrudManagerImpl<Refinanciacion, Integer, RefinanciacionHome>
		implements RefinanciacionesManager {

	@Resource
	private RemoteRefinanciacionHome remoteRefinanciacionHome;

	@Resource
	private RefinanciacionHome refinanciacionHome;

	/**
	 * Registers the injected local home with the base class through setBaseCrudHome.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(refinanciacionHome);
	}

	@Override
	@Transactional
	public void insert(Refinanciacion object) {
		// The local save runs first, so if it throws, nothing is sent to the remote store.
		super.insert(object);

		RemoteRefinanciacion remoteRefinanciacion = new RemoteRefinanciacion();
		remoteRefinanciacion.setValImporte(object.getValImporte());
		remoteRefinanciacion.setValDescuento(object.getValDescuento());
		remoteRefinanciacion.setValPunitorios(object.getValPunitorios());
		remoteRefinanciacion.setValInteres(object.getValInteres());
		// Both credits must be set, because each is dereferenced below; a missing one throws
		// NullPointerException after the local insert has already run.
		Credito credito = object.getCredito();
		Credito creditoRefi = object.getCreditoRefinanciado();
		remoteRefinanciacion.setCodCreditoComercio(credito.getCodCredito());
		remoteRefinanciacion.setCodCreditoRefinanciadoComercio(creditoRefi
				.getCodCredito());
		// The local codes are always copied, but a central code is copied only when present. A
		// credit without one leaves that remote field at whatever a new RemoteRefinanciacion
		// holds.
		if (credito.getCodCentral() != null) {
			remoteRefinanciacion.setCodCredito(credito.getCodCentral());
		}
		if (creditoRefi.getCodCentral() != null) {
			remoteRefinanciacion.setCodCreditoRefinanciado(creditoRefi
					.getCodCentral());
		}

		remoteRefinanciacionHome.persist(remoteRefinanciacion);
	}

	@Override
	@Transactional
	public void update(Refinanciacion object) {
		// Uses the same mapping as insert, and the remote side again receives a newly built object
		// through persist.
		super.update(object);

		RemoteRefinanciacion remoteRefinanciacion = new RemoteRefinanciacion();
		remoteRefinanciacion.setValImporte(object.getValImporte());
		remoteRefinanciacion.setValDescuento(object.getValDescuento());
		remoteRefinanciacion.setValPunitorios(object.getValPunitorios());
		remoteRefinanciacion.setValInteres(object.getValInteres());
		Credito credito = object.getCredito();
		Credito creditoRefi = object.getCreditoRefinanciado();
		remoteRefinanciacion.setCodCreditoComercio(credito.getCodCredito());
		remoteRefinanciacion.setCodCreditoRefinanciadoComercio(creditoRefi
				.getCodCredito());
		if (credito.getCodCentral() != null) {
			remoteRefinanciacion.setCodCredito(credito.getCodCentral());
		}
		if (creditoRefi.getCodCentral() != null) {
			remoteRefinanciacion.setCodCreditoRefinanciado(creditoRefi
					.getCodCentral());
		}

		remoteRefinanciacionHome.persist(remoteRefinanciacion);

	}

}
