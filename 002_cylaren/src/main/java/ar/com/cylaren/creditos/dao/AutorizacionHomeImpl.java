/*
 * Provides JPA access to Autorizacion entities: writes run in Spring transactions, and reads are
 * cached by their arguments. Each write clears the named caches with allEntries after a normal
 * return, so later reads query the database again. getConCodigoCentral filters directly on the
 * entity's own codCentral, with no join, and expects exactly one match. These behaviours apply
 * only to calls made through the Spring proxy.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Autorizacion;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AutorizacionHomeImpl implements
		AutorizacionHome {

	private static final Log log = LogFactory.getLog(AutorizacionHomeImpl.class);

	/**
	 * Injected, transaction-scoped EntityManager used by every method in this class.
	 */
	@PersistenceContext private EntityManager entityManager; 


    /**
     * Clears the id and list caches after a successful insert, so a cached list will also contain
     * the new row on its next read.
     */
    @Transactional
    @CacheEvict(value = {"autorizacion", "listAutorizacion"}, allEntries=true)
    public void persist(Autorizacion transientInstance) {
        log.debug("persisting Autorizacion instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            // Logs and rethrows, so the runtime exception still reaches Spring and the transaction
            // rolls back.
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = {"autorizacion", "listAutorizacion", "autorizacionConCodCentral"}, allEntries=true)
    public void remove(Autorizacion persistentInstance) {
        log.debug("removing Autorizacion instance");
        try {
            // The instance must be managed; a detached one makes the EntityManager throw
            // IllegalArgumentException, which is logged and rethrown.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = {"autorizacion", "listAutorizacion", "autorizacionConCodCentral"}, allEntries=true)
    public Autorizacion merge(Autorizacion detachedInstance) {
        log.debug("merging Autorizacion instance");
        try {
            // Returns the managed copy; later changes to the detached argument are not tracked.
            Autorizacion result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Results are cached per id; find returns null when no row exists for the id.
     */
    @Cacheable(value="autorizacion")
    public Autorizacion findById(Integer id) {
        log.debug("getting Autorizacion instance with id: " + id);
        try {
        	Autorizacion instance = entityManager.find(Autorizacion.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    /**
     * Takes no arguments, so the list is cached under one key until persist, remove or merge
     * clears it.
     */
    @SuppressWarnings("unchecked")
	@Cacheable(value="listAutorizacion")
	public List<Autorizacion> list() {
        log.debug("getting Autorizacion list");
        try {
            Query query = entityManager.createQuery(
                    "select distinct p from Autorizacion p");
            List<Autorizacion> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}
	
	    /**
	     * Results are cached per codCentral. getSingleResult throws NoResultException when no row
	     * matches and NonUniqueResultException when several do.
	     */
	    @Cacheable(value="autorizacionConCodCentral")
	    public Autorizacion getConCodigoCentral(int codCentral) {
	        log.debug("getting Autorizacion for codCentral: " + codCentral);
	        try {
	        	Query query = entityManager.createQuery(
                        "select distinct p from Autorizacion p where p.codCentral = ?");
	            query.setParameter(1, codCentral);
	            Autorizacion instance = (Autorizacion) query.getSingleResult();
	            log.debug("get successful");
	            return instance;
	        } catch (RuntimeException re) {
	            throw re;
	        }
	    }

	
}
