/*
 * Handles TipoDocumento rows through a container-injected JPA EntityManager, caching lookups by id
 * in tipoDocumento and the full list in listTipoDocumento. Writes run in Spring transactions and
 * log then rethrow any runtime failure. After success they empty both caches, so a read that
 * follows a successful write through this bean goes back to the database.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.TipoDocumento;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
/**
 * Home object for domain model class TipoDocumento.
 */
public class TipoDocumentoHomeImpl implements TipoDocumentoHome {
    
    private static final Log log = LogFactory.getLog(TipoDocumentoHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Cacheable("listTipoDocumento")
    public List<TipoDocumento> list() {
        log.debug("getting TipoDocumento list");
        try {
            // distinct returns each TipoDocumento once, and an empty table gives an empty list.
            final List<TipoDocumento> list = this.entityManager
                    .createQuery("select distinct p from TipoDocumento p")
                    .getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    @Transactional
    @CacheEvict(value = {"tipoDocumento", "listTipoDocumento"}, allEntries=true)
    public void persist(final TipoDocumento transientInstance) {
        log.debug("persisting TipoDocumento instance");
        try {
            this.entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Override
    @Transactional
    @CacheEvict(value = {"tipoDocumento", "listTipoDocumento"}, allEntries=true)
    public void remove(final TipoDocumento persistentInstance) {
        log.debug("removing TipoDocumento instance");
        try {
            this.entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Override
    @Transactional
    @CacheEvict(value = {"tipoDocumento", "listTipoDocumento"}, allEntries=true)
    public TipoDocumento merge(final TipoDocumento detachedInstance) {
        log.debug("merging TipoDocumento instance");
        try {
            // The managed copy is returned, and the passed instance stays detached.
            final TipoDocumento result = this.entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @Override
    @Cacheable("tipoDocumento")
    public TipoDocumento findById(final Short id) {
        log.debug("getting TipoDocumento instance with id: " + id);
        try {
            final TipoDocumento instance = this.entityManager.find(TipoDocumento.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
