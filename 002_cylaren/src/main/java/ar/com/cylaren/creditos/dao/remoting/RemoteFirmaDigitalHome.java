/*
 * Persists and queries RemoteFirmaDigital rows through an injected JPA EntityManager. persist and
 * merge set the shared FechaUltimoCambio to the current time after the EntityManager call returns.
 * list returns only signatures whose client code is filled. updateCodCliente and updateCodCentral
 * fill the central-side codes by JPQL bulk update, matching on the commerce-side codes. count
 * reads the total through the Hibernate Session.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.FirmaDigital;
import ar.com.cylaren.creditos.model.remoting.RemoteFirmaDigital;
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
 * Remote Firma Digital DAO for the RemoteFirmaDigital entity
 * 
 */
@Service
public class RemoteFirmaDigitalHome implements BaseCrudDao<RemoteFirmaDigital, Integer> {
    
    private static final Log log = LogFactory.getLog(RemoteFirmaDigitalHome.class);

    @PersistenceContext
    private EntityManager entityManager;
    
    /**
     * Shared last-change holder, written only by persist and merge.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;

    @Override
    public void persist(RemoteFirmaDigital transientInstance) {
	log.debug("persisting RemoteFirmaDigital instance");
	try {
	    entityManager.persist(transientInstance);
	    log.debug("persist successful");
	    
	    //seteo la fecha del ultimo cambio
	    fechaUltimoCambio.setFechaUltimoCambio(new Date());
	    
	} catch (RuntimeException re) {
	    // The exception is logged and then rethrown unchanged, so the failure still reaches the
	    // caller.
	    log.error("persist failed", re);
	    throw re;
	}
    }

    @Override
    public void remove(RemoteFirmaDigital persistentInstance) {
	log.debug("removing RemoteFirmaDigital instance");
	try {
	    // Only a managed instance can be removed; a detached one makes JPA throw
	    // IllegalArgumentException.
	    entityManager.remove(persistentInstance);
	    log.debug("remove successful");
	} catch (RuntimeException re) {
	    log.error("remove failed", re);
	    throw re;
	}
    }

    @Override
    public RemoteFirmaDigital merge(RemoteFirmaDigital detachedInstance) {
	log.debug("merging RemoteFirmaDigital instance");
	try {
	    // The returned object is the managed one; the argument passed in stays detached.
	    RemoteFirmaDigital result = (RemoteFirmaDigital) entityManager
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
    public RemoteFirmaDigital findById(Integer id) {
	log.debug("getting RemoteFirmaDigital instance with id: " + id);
	try {
	    // Returns null when nothing has this id.
	    RemoteFirmaDigital instance = (RemoteFirmaDigital) entityManager
		    .find(RemoteFirmaDigital.class, id);
	    log.debug("get successful");
	    return instance;
	} catch (RuntimeException re) {
	    throw re;
	}
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RemoteFirmaDigital> list() {
	log.debug("getting RemoteFirmaDigital list");
	try {
	    // A signature is excluded while codCliente is null, and becomes visible once
	    // updateCodCliente maps its commerce client code.
	    Query q = entityManager.createQuery("SELECT p FROM RemoteFirmaDigital p where p.codCliente is not null");
		List<RemoteFirmaDigital> list = (List<RemoteFirmaDigital>) q.getResultList();
	    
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
	log.debug("merging RemoteFirmaDigital instance");
	try {
	    // Bulk update: it needs an active transaction and does not refresh RemoteFirmaDigital
	    // instances already loaded.
	    Query q = entityManager.createQuery("update RemoteFirmaDigital set codCliente = ? where codClienteComercio = ?");
	    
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

    public int count() {
	// Needs Hibernate behind the EntityManager.
	Session sesion = (Session) entityManager.getDelegate();
	Criteria crit =  sesion.createCriteria(RemoteFirmaDigital.class);
	crit.setProjection(Projections.rowCount());
	// intValue wraps if the count passes Integer.MAX_VALUE.
	return  ((Number) crit.uniqueResult()).intValue();
    }


/**
 * Metodo para updatear el codigo de la central.
 * 
 * @param firmaInstance
 */
public void updateCodCentral(FirmaDigital firmaInstance) {
    log.debug("merging RemoteFirmaDigital instance");
	try {
		// Writes codFirmaDigital from the FirmaDigital's codCentral on rows whose
		// codFirmaDigitalComercio equals its codFirmaDigital. No matching rows is not an error.
		Query q = entityManager.createQuery("update RemoteFirmaDigital set codFirmaDigital = ? where codFirmaDigitalComercio = ?");
		
		//setear los parametros de la consulta
		q.setParameter(1, firmaInstance.getCodCentral());
		// Example: a FirmaDigital with codFirmaDigital 3 and codCentral 55 sets codFirmaDigital to
		// 55 where codFirmaDigitalComercio is 3.
		q.setParameter(2, firmaInstance.getCodFirmaDigital());
		
		q.executeUpdate();
		
		log.debug("merge successful");
	} catch (RuntimeException re) {
		log.error("merge failed", re);
		throw re;
	}
    
}
}
