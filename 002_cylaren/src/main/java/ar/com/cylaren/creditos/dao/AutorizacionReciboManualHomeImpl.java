/*
 * Provides JPA access to AutorizacionReciboManual entities with no caching. Writes run in Spring
 * transactions, and every read queries the EntityManager on each call. The two lookups join
 * through the related autorizacion, load it in the same query, and expect exactly one matching
 * row. Any other count ends in an exception instead of null.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AutorizacionReciboManualHomeImpl implements
		AutorizacionReciboManualHome {

	private static final Log log = LogFactory.getLog(AutorizacionReciboManualHomeImpl.class);

	/**
	 * Injected, transaction-scoped EntityManager; outside a caller's transaction, the entities it
	 * returns come back detached.
	 */
	@PersistenceContext private EntityManager entityManager; 


    @Transactional
    public void persist(AutorizacionReciboManual transientInstance) {
        log.debug("persisting AutorizacionReciboManual instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            // Logs and rethrows the same exception, so the transaction rolls back.
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    public void remove(AutorizacionReciboManual persistentInstance) {
        log.debug("removing AutorizacionReciboManual instance");
        try {
            // The instance must be managed; a detached one makes the EntityManager throw
            // IllegalArgumentException.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    public AutorizacionReciboManual merge(AutorizacionReciboManual detachedInstance) {
        log.debug("merging AutorizacionReciboManual instance");
        try {
            // Returns the managed copy; callers must use it rather than the detached argument.
            AutorizacionReciboManual result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    public AutorizacionReciboManual findById(Integer id) {
        log.debug("getting AutorizacionReciboManual instance with id: " + id);
        try {
        	// find returns null when no row has this id.
        	AutorizacionReciboManual instance = entityManager.find(AutorizacionReciboManual.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
	public List<AutorizacionReciboManual> list() {
        return null;
	}
	
	    /**
	     * The left join fetch loads the autorizacion with each result, and the filter on
	     * a.codCentral drops rows that have none. A null codCentral is bound as null, and an
	     * equality test against null matches no row, so getSingleResult then throws
	     * NoResultException. More than one match throws NonUniqueResultException.
	     */
	    public AutorizacionReciboManual getConCodigoCentral(Integer codCentral) {
	        log.debug("getting AutorizacionReciboManual for codCentral: " + codCentral);
	        try {
	        	Query query = entityManager.createQuery(
                        "select distinct p from AutorizacionReciboManual p left join fetch p.autorizacion a where a.codCentral = ?");
	            query.setParameter(1, codCentral);
	            AutorizacionReciboManual instance = (AutorizacionReciboManual) query.getSingleResult();
	            log.debug("get successful");
	            return instance;
	        } catch (RuntimeException re) {
	            throw re;
	        }
	    }
	    

	    /**
	     * Matches on the autorizacion date and code, the client code and nroRecibo, all taken from
	     * the given instance. Its autorizacion and cliente must be non-null, or a
	     * NullPointerException is thrown before the query runs. It throws when zero or several
	     * rows match.
	     */
	    @Override
	    public AutorizacionReciboManual obtenerSiExisteAutorizacionDelCentral(AutorizacionReciboManual autorizacionReciboManual) {
	        log.debug("getting AutorizacionReciboManual si existe desde el central igual a otra");
	        Autorizacion autorizacion = autorizacionReciboManual.getAutorizacion();
	        try {
	        	Query query = entityManager.createQuery(
                        "select distinct p from AutorizacionReciboManual p left join fetch p.autorizacion a where a.fchAutorizacion = ? and a.strCodigo = ? and p.cliente.codCliente = ? and p.nroRecibo = ?");
	                            query.setParameter(1, autorizacion.getFchAutorizacion());
	                            query.setParameter(2, autorizacion.getStrCodigo());
	                            query.setParameter(3, autorizacionReciboManual.getCliente().getCodCliente());
	                            query.setParameter(4, autorizacionReciboManual.getNroRecibo());
	            AutorizacionReciboManual instance = (AutorizacionReciboManual) query.getSingleResult();
	            log.debug("get successful");
	            return instance;
	        } catch (RuntimeException re) {
	            throw re;
	        }
	   }
}
