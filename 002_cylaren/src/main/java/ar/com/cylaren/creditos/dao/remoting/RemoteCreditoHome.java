/*
 * Stores and queries RemoteCredito rows through an injected JPA EntityManager and links them to
 * central-side codes. persist and merge set the shared FechaUltimoCambio to the current time once
 * the EntityManager call returns. The updateCod* methods fill in central codes for the client,
 * authorization and presentation that a credit refers to. list returns only credits whose
 * references have already been resolved, so those updates decide which rows it yields.
 * updateCodCentral writes the credit's own central code.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.remoting.RemoteCredito;
import ar.com.cylaren.creditos.remoting.FechaUltimoCambio;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.springframework.stereotype.Service;

@Service
public class RemoteCreditoHome implements BaseCrudDao<RemoteCredito, Integer>{

    private static final Log log = LogFactory.getLog(RemoteCreditoHome.class);

    /**
     * Container-injected. None of these methods starts a transaction, so the bulk updates rely on
     * the caller having one open.
     */
    @PersistenceContext private EntityManager entityManager;

    /**
     * Shared last-change holder, touched only by persist and merge.
     */
    @Resource private FechaUltimoCambio fechaUltimoCambio;

    @Override
    public void persist(RemoteCredito transientInstance) {
	log.debug("persisting RemoteCredito instance");
	try {
	    entityManager.persist(transientInstance);
	    log.debug("persist successful");

	    //seteo la fecha del ultimo cambio
	    fechaUltimoCambio.setFechaUltimoCambio(new Date());
	} catch (RuntimeException re) {
	    // The exception is logged and then rethrown unchanged, so the caller still sees the
	    // failure.
	    log.error("persist failed", re);
	    throw re;
	}
    }

    @Override
    public void remove(RemoteCredito persistentInstance) {
	log.debug("removing RemoteCredito instance");
	try {
	    // The instance must be managed; JPA rejects a detached one with IllegalArgumentException.
	    entityManager.remove(persistentInstance);
	    log.debug("remove successful");
	} catch (RuntimeException re) {
	    log.error("remove failed", re);
	    throw re;
	}
    }

    @Override
    public RemoteCredito merge(RemoteCredito detachedInstance) {
	log.debug("merging RemoteCredito instance");
	try {
	    // Callers must keep the returned managed copy, because the argument stays detached.
	    RemoteCredito result = (RemoteCredito) entityManager
		    .merge(detachedInstance);
	    log.debug("merge successful");

	    //seteo la fecha del ultimo cambio
	    fechaUltimoCambio.setFechaUltimoCambio(new Date());

	    return result;
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}
    }

    @Override
    public RemoteCredito findById(Integer id) {
	log.debug("getting RemoteCredito instance with id: " + id);
	try {
	    // Returns null when no credit has this id.
	    RemoteCredito instance = entityManager
		    .find(RemoteCredito.class, id);
	    log.debug("get successful");
	    return instance;
	} catch (RuntimeException re) {
	    throw re;
	}
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RemoteCredito> list() {
	log.debug("getting RemoteCredito list");
	try {
	    // A row is listed only when codCliente is set and each commerce-side reference is either
	    // absent or already mapped. Example: a row with codAutorizacionComercio 7 and
	    // codAutorizacion null is skipped until updateCodAutorizacionDeCredito fills
	    // codAutorizacion. A row whose codPresentacionComercio is null passes the presentation
	    // check whatever codPresentacion holds.
	    Query q = entityManager.createQuery("SELECT p FROM RemoteCredito p " +
	    		"where p.codCliente is not null and " +
	    		"(p.codAutorizacionComercio is null or p.codAutorizacion is not null) and " +
	    		"(p.codPresentacionComercio is null or p.codPresentacion is not null)");
	    List<RemoteCredito> list = q.getResultList();
	    log.debug("get successful");
	    return list;
	} catch (RuntimeException re) {
	    throw re;
	}
    }

    /**
     * Metodo para updatear el codigo de la central.
     * 
     * @param clienteInstance
     */
    public void updateCodCliente(Cliente clienteInstance) {
	log.debug("merging RemoteCredito instance");
	try {
	    // Bulk update that matches codClienteComercio against the Cliente's codCliente and writes
	    // its codCentral. Entities already loaded are not refreshed.
	    Query q = entityManager.createQuery("update RemoteCredito set codCliente = ? where codClienteComercio = ?");

	    //setear los parametros de la consulta
	    q.setParameter(1, clienteInstance.getCodCentral());
	    q.setParameter(2, clienteInstance.getCodCliente());

	    q.executeUpdate();

	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}

    }

    /**
     * Metodo para updatear el codigo de la central.
     * 
     * @param autorizacionDeCreditoInstance
     */
    public void updateCodAutorizacionDeCredito(
	    AutorizacionDeCredito autorizacionDeCreditoInstance) {
	log.debug("merging RemoteCredito instance");
	try {
	    // The central code is read from the nested authorization, so getAutorizacion() must not be
	    // null. If it is, a NullPointerException is thrown before the update runs. Rows are
	    // matched on the AutorizacionDeCredito's own codAutorizacion.
	    Query q = entityManager.createQuery("update RemoteCredito set codAutorizacion = ? where codAutorizacionComercio = ?");

	    //setear los parametros de la consulta
	    q.setParameter(1, autorizacionDeCreditoInstance.getAutorizacion().getCodCentral());
	    q.setParameter(2, autorizacionDeCreditoInstance.getCodAutorizacion());

	    q.executeUpdate();

	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}
    }

    /**
     * Metodo para updatear el codigo de la central.
     * 
     * @param presentacionInstance
     */
    public void updateCodPresentacion(Presentacion presentacionInstance) {
	log.debug("merging RemoteCredito instance");
	try {
	    // Once codPresentacion is written here, rows with a matching codPresentacionComercio pass
	    // the presentation condition in list.
	    Query q = entityManager.createQuery("update RemoteCredito set codPresentacion = ? where codPresentacionComercio = ?");

	    //setear los parametros de la consulta
	    q.setParameter(1, presentacionInstance.getCodCentral());
	    q.setParameter(2, presentacionInstance.getCodPresentacion());

	    q.executeUpdate();

	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}
    }

    /**
     * Metodo para fijar el codCentral del credito
     * @param credito
     */
    public void updateCodCentral(Credito credito) {
	log.debug("merging RemoteCredito instance");
	try {
	    // This update matches on codCredito itself and sets the row's codCentral. Example: a
	    // Credito with codCredito 15 and codCentral 900 writes 900 to the rows whose codCredito is
	    // 15.
	    Query q = entityManager.createQuery("update RemoteCredito set codCentral = ? where codCredito = ?");

	    //setear los parametros de la consulta
	    q.setParameter(1, credito.getCodCentral());
	    q.setParameter(2, credito.getCodCredito());

	    q.executeUpdate();

	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}

    }

    /**
     * Relies on Hibernate behind the EntityManager; rowCount may come as Long, so it is read as a Number.
     */
    public int count() {
	Session sesion = (Session) entityManager.getDelegate();
	Criteria crit =  sesion.createCriteria(RemoteCredito.class);
	crit.setProjection(Projections.rowCount());
	// intValue wraps if the total passes Integer.MAX_VALUE.
	return  ((Number) crit.uniqueResult()).intValue();
    }
}
