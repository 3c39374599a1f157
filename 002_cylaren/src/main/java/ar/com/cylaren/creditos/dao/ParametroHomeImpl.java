/*
 * Persists, removes, merges and loads Parametro entities through an injected JPA EntityManager,
 * keyed by String id and with no cache in front. Writes run in Spring transactions and log, then
 * rethrow, any RuntimeException so it reaches the caller and triggers rollback. Reads go to the
 * EntityManager on every call.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Parametro;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParametroHomeImpl implements ParametroHome {
    
    private static final Log log = LogFactory.getLog(ParametroHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Transactional
    public void persist(Parametro transientInstance) {
        log.debug("persisting Parametro instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    public void remove(Parametro persistentInstance) {
        log.debug("removing Parametro instance");
        try {
            // remove needs an instance managed in the current persistence context, and JPA rejects
            // a detached one with IllegalArgumentException.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    public Parametro merge(Parametro detachedInstance) {
        log.debug("merging Parametro instance");
        try {
            Parametro result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    public Parametro findById(String id) {
        log.debug("getting Parametro instance with id: " + id);
        try {
            // find returns null for an unknown key, and a null key makes JPA throw
            // IllegalArgumentException.
            Parametro instance = entityManager.find(Parametro.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    public List<Parametro> list() {
        log.debug("getting Parametro list");
        try {
			// The raw List from the query is assigned unchecked, and distinct keeps each Parametro
			// once.
			List<Parametro> list = entityManager.createQuery("select distinct p from Parametro p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
