/*
 * JPA DAO for Ajuste with persist, remove, merge and findById, but with no caching and without the
 * BaseCrudDao contract. The write methods run in Spring transactions. They log any runtime failure
 * and rethrow it, while findById reads without opening a transaction of its own.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Ajuste;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AjusteHomeImpl implements AjusteHome {

    private static final Log log = LogFactory.getLog(AjusteHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * The RuntimeException is rethrown unchanged after logging, so the Spring transaction still
     * rolls back as it would without the catch.
     */
    @Transactional
    public void persist(Ajuste transientInstance) {
        log.debug("persisting Ajuste instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    public void remove(Ajuste persistentInstance) {
        log.debug("removing Ajuste instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    public Ajuste merge(Ajuste detachedInstance) {
        log.debug("merging Ajuste instance");
        try {
            Ajuste result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Takes a primitive int, which is autoboxed for find, so callers cannot pass null. The result
     * is null when no row has that id.
     */
    public Ajuste findById(int id) {
        log.debug("getting Ajuste instance with id: " + id);
        try {
            Ajuste instance = entityManager.find(Ajuste.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
