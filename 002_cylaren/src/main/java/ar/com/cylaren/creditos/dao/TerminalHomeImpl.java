/*
 * Provides JPA persistence for Terminal entities through a container-injected EntityManager, with
 * Spring caching in front of the reads. findById fills the "terminal" cache and list fills the
 * "listTerminal" cache. Every write (persist, remove, merge) clears all entries of both caches, so
 * later reads go back to the database. Write failures are logged and then rethrown to the caller.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Terminal;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class TerminalHomeImpl implements TerminalHome {

    private static final Log log = LogFactory.getLog(TerminalHomeImpl.class);

    /**
     * The container injects this EntityManager, so the class never creates or closes it.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @CacheEvict(value = {"terminal", "listTerminal"}, allEntries = true)
    public void persist(Terminal transientInstance) {
        log.debug("persisting Terminal instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Override
    @CacheEvict(value = {"terminal", "listTerminal"}, allEntries = true)
    public void remove(Terminal persistentInstance) {
        log.debug("removing Terminal instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    /**
     * Callers must use the returned instance. The merged entity is managed, while the argument
     * stays detached.
     */
    @Override
    @CacheEvict(value = {"terminal", "listTerminal"}, allEntries = true)
    public Terminal merge(Terminal detachedInstance) {
        log.debug("merging Terminal instance");
        try {
            Terminal result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Results are cached with the id as the key. A repeated id skips the query until the next
     * write.
     */
    @Override
    @Cacheable("terminal")
    public Terminal findById(Integer id) {
        log.debug("getting Terminal instance with id: " + id);
        try {
            Terminal instance = entityManager.find(Terminal.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    @Cacheable("listTerminal")
    public List<Terminal> list() {
        log.debug("getting Terminal list");
        try {
            // The whole list is held as one cache entry under the no-argument key.
            List<Terminal> list = entityManager.createQuery("select distinct p from Terminal p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
