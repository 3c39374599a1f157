/*
 * Keeps TipoCliente rows behind a container-injected JPA EntityManager and two Spring caches:
 * listTipoCliente holds the full list and tipoCliente holds lookups by id. Each write runs in a
 * transaction and logs then rethrows runtime failures. On success it empties both caches, so the
 * next list or findById reads the database again.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.TipoCliente;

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
 * Home object for domain model class TipoCliente.
 */
public class TipoClienteHomeImpl implements TipoClienteHome {
    
    private static final Log log = LogFactory.getLog(TipoClienteHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Transactional
    @CacheEvict(value = {"listTipoCliente", "tipoCliente"}, allEntries=true)
    public void persist(final TipoCliente transientInstance) {
        log.debug("persisting TipoCliente instance");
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
    @CacheEvict(value = {"listTipoCliente", "tipoCliente"}, allEntries=true)
    public void remove(final TipoCliente persistentInstance) {
        log.debug("removing TipoCliente instance");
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
    @CacheEvict(value = {"listTipoCliente", "tipoCliente"}, allEntries=true)
    public TipoCliente merge(final TipoCliente detachedInstance) {
        log.debug("merging TipoCliente instance");
        try {
            final TipoCliente result = this.entityManager
                    .merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @Override
    @Cacheable("tipoCliente")
    public TipoCliente findById(final Short id) {
        log.debug("getting TipoCliente instance with id: " + id);
        try {
            final TipoCliente instance = this.entityManager.find(
                    TipoCliente.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    @Cacheable("listTipoCliente")
    public List<TipoCliente> list() {
        log.debug("getting TipoCliente list");
        try {
            // distinct returns each TipoCliente once, and an empty table yields an empty list.
            final List<TipoCliente> list = this.entityManager
                    .createQuery("select distinct p from TipoCliente p")
                    .getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
