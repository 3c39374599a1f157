/*
 * Stores and loads Pagina entities through an injected JPA EntityManager with no cache in front,
 * so each findById and list call goes to the persistence context or the database. persist, remove
 * and merge each run in a Spring transaction, log failures at error level and rethrow them so the
 * caller sees them and the transaction rolls back. The two reads only log at debug level.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Pagina;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PaginaHomeImpl implements PaginaHome {
    
    private static final Log log = LogFactory.getLog(PaginaHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Transactional
    public void persist(Pagina transientInstance) {
        log.debug("persisting Pagina instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    public void remove(Pagina persistentInstance) {
        log.debug("removing Pagina instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    public Pagina merge(Pagina detachedInstance) {
        log.debug("merging Pagina instance");
        try {
            // Later changes should go through the returned managed copy, since the argument stays
            // detached.
            Pagina result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    public Pagina findById(Short id) {
        log.debug("getting Pagina instance with id: " + id);
        try {
            // Returns null when no Pagina has this id.
            Pagina instance = entityManager.find(Pagina.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    public List<Pagina> list() {
        log.debug("getting Pagina list");
        try {
			// distinct removes repeated entity rows, and the raw List is assigned unchecked.
			List<Pagina> list = entityManager.createQuery("select distinct p from Pagina p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
