/*
 * Reads and writes RemoteComprobante rows as a Spring service, through a JPA EntityManager that
 * the container injects. persist and merge set the shared FechaUltimoCambio bean to the current
 * time after the EntityManager call returns, so a call that fails leaves the previous date in
 * place. remove and the three bulk updates do not change that date. Each updateCod* method copies
 * a central code from a Cliente, Credito or ReciboItem onto every row whose commerce-side code
 * equals that entity's own code.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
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

/**
 * Remote Comprobante DAO for the RemoteComprobante entity
 * 
 */
@Service
public class RemoteComprobanteHome implements BaseCrudDao<RemoteComprobante,Integer> {
    
    private static final Log log = LogFactory.getLog(RemoteComprobanteHome.class);

    /**
     * Injected by the container, and no method here opens a transaction. The bulk updates
     * therefore depend on the caller having one active.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Shared last-change holder, written with a new Date only after a persist or merge succeeds.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;

    @Override
    public void persist(RemoteComprobante transientInstance) {
	log.debug("persisting RemoteComprobante instance");
	try {
	    // JPA may hold the INSERT until the next flush, so a constraint error can show up at
	    // commit instead of here.
	    entityManager.persist(transientInstance);
	    log.debug("persist successful");
	    
	    //seteo la fecha del ultimo cambio
	    fechaUltimoCambio.setFechaUltimoCambio(new Date());
	} catch (RuntimeException re) {
	    // The exception is logged and then rethrown unchanged, so the caller still receives the
	    // failure.
	    log.error("persist failed", re);
	    throw re;
	}
    }

    @Override
    public void remove(RemoteComprobante persistentInstance) {
	log.debug("removing RemoteComprobante instance");
	try {
	    // The instance must be managed in the current persistence context; JPA rejects a detached
	    // one with IllegalArgumentException.
	    entityManager.remove(persistentInstance);
	    log.debug("remove successful");
	} catch (RuntimeException re) {
	    log.error("remove failed", re);
	    throw re;
	}
    }

    @Override
    public RemoteComprobante merge(RemoteComprobante detachedInstance) {
	log.debug("merging RemoteComprobante instance");
	try {
	    // merge returns a managed copy. Callers should keep using the returned object, not the
	    // argument they passed in.
	    RemoteComprobante result = (RemoteComprobante) entityManager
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
    public RemoteComprobante findById(Integer id) {
	log.debug("getting RemoteComprobante instance with id: " + id);
	try {
	    // Returns null when no row has this id; it does not throw.
	    RemoteComprobante instance = (RemoteComprobante) entityManager
		    .find(RemoteComprobante.class, id);
	    log.debug("get successful");
	    return instance;
	} catch (RuntimeException re) {
	    throw re;
	}
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RemoteComprobante> list() {
	log.debug("getting RemoteComprobante list");
	try {
	    // This query has no filter, so rows are returned whatever their code columns hold, unlike
	    // the filtered list methods of the other remote DAOs.
	    Query q = entityManager.createQuery("SELECT p FROM RemoteComprobante p");
		List<RemoteComprobante> list = (List<RemoteComprobante>) q.getResultList();
	    
	    log.debug("get successful");
	    return list;
	} catch (RuntimeException re) {
	    throw re;
	}
    }
    
    public int count() {
	// Needs Hibernate behind the EntityManager for this cast.
	Session sesion = (Session) entityManager.getDelegate();
	Criteria crit =  sesion.createCriteria(RemoteComprobante.class);
	crit.setProjection(Projections.rowCount());
	// rowCount yields a single number. intValue would wrap if the total ever went past
	// Integer.MAX_VALUE.
	return  ((Number) crit.uniqueResult()).intValue();
    }

    /**
     * Metodo para updatear el codigo de la central.
     * 
     * @param clienteInstance
     */
    public void updateCodCliente(Cliente clienteInstance) {
	log.debug("merging RemoteComprobante instance");
	try {
	    // Bulk JPQL update: it needs an active transaction and skips the persistence context, so
	    // RemoteComprobante instances already loaded keep their old codCliente until refreshed.
	    Query q = entityManager.createQuery("update RemoteComprobante set codCliente = ? where codClienteComercio = ?");
	    
	    //setear los parametros de la consulta
	    q.setParameter(1, clienteInstance.getCodCentral());
	    // Positional parameters bind in order. Example: a Cliente with codCliente 12 and
	    // codCentral 340 sets codCliente to 340 on every row whose codClienteComercio is 12.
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
     * @param creditoInstance
     */
    public void updateCodCredito(Credito creditoInstance) {
	log.debug("merging RemoteComprobante instance");
	try {
	    // Credits follow the same rule: rows whose codCreditoComercio equals the Credito's
	    // codCredito receive its codCentral. Zero matching rows is not an error.
	    Query q = entityManager.createQuery("update RemoteComprobante set codCredito = ? where codCreditoComercio = ?");
	    
	    //setear los parametros de la consulta
	    q.setParameter(1, creditoInstance.getCodCentral());
	    q.setParameter(2, creditoInstance.getCodCredito());
	    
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
     * @param reciboItemInstance
     */
    public void updateCodReciboItem(ReciboItem reciboItemInstance) {
	log.debug("merging RemoteComprobante instance");
	try {
	    // Receipt items are matched on codReciboItemComercio against the ReciboItem's
	    // codReciboItem.
	    Query q = entityManager.createQuery("update RemoteComprobante set codReciboItem = ? where codReciboItemComercio = ?");
	    
	    //setear los parametros de la consulta
	    q.setParameter(1, reciboItemInstance.getCodCentral());
	    q.setParameter(2, reciboItemInstance.getCodReciboItem());
	    
	    q.executeUpdate();
	    
	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}
    }
}
