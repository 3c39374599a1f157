/*
 * JPA DAO for AutorizacionBaja, where each row links to an Autorizacion and a recibo. Two lookups
 * are cached: by id and by the linked Autorizacion's codCentral. Each write method clears both
 * caches once it returns normally. obtenerSiExisteAutorizacionDelCentral finds a stored row that
 * matches a given one on autorizacion date, code and recibo, and is not cached. Only the write
 * methods open transactions.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionBaja;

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
public class AutorizacionBajaHomeImpl implements AutorizacionBajaHome {

    private static final Log log = LogFactory.getLog(AutorizacionBajaHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Both caches are emptied entirely because a write can change the row behind any id key or
     * codCentral key.
     */
    @Transactional
    @CacheEvict(value = { "autorizacionBaja", "autorizacionBajaConCodCentral" }, allEntries = true)
    @Override
    public void persist(AutorizacionBaja transientInstance) {
        log.debug("persisting AutorizacionBaja instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = { "autorizacionBaja", "autorizacionBajaConCodCentral" }, allEntries = true)
    @Override
    public void remove(AutorizacionBaja persistentInstance) {
        log.debug("removing AutorizacionBaja instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = { "autorizacionBaja", "autorizacionBajaConCodCentral" }, allEntries = true)
    @Override
    public AutorizacionBaja merge(AutorizacionBaja detachedInstance) {
        log.debug("merging AutorizacionBaja instance");
        try {
            AutorizacionBaja result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @Cacheable("autorizacionBajaConCodCentral")
    @Override
    public AutorizacionBaja getConCodigoCentral(Integer codCentral) {
        log.debug("getting AutorizacionBaja for codCentral: " + codCentral);
        try {
            // The fetch join loads the Autorizacion in the same query. The where condition on a
            // drops rows that have no Autorizacion, so only linked rows can match.
            Query query = entityManager.createQuery("select distinct p from AutorizacionBaja p left join fetch p.autorizacion a where a.codCentral = ?");
            query.setParameter(1, codCentral);
            // getSingleResult throws NoResultException when nothing matches and
            // NonUniqueResultException when several rows do. Either exception reaches the caller,
            // and a call that throws leaves nothing in the cache.
            AutorizacionBaja instance = (AutorizacionBaja) query.getSingleResult();
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public AutorizacionBaja obtenerSiExisteAutorizacionDelCentral(AutorizacionBaja autorizacionBaja) {
        log.debug("getting AutorizacionBaja si existe desde el central igual a otra");
        // Precondition: the argument, its Autorizacion and its recibo must all be non-null, since
        // their fields are read directly to build the query.
        Autorizacion autorizacion = autorizacionBaja.getAutorizacion();
        try {
            // All three values must match together. For example, a row with the same
            // fchAutorizacion and strCodigo but a different codRecibo is not returned.
            Query query = entityManager
                .createQuery("select distinct p from AutorizacionBaja p left join fetch p.autorizacion a where a.fchAutorizacion = ? and a.strCodigo = ? and p.recibo.codRecibo = ?");
            query.setParameter(1, autorizacion.getFchAutorizacion());
            query.setParameter(2, autorizacion.getStrCodigo());
            query.setParameter(3, autorizacionBaja.getRecibo().getCodRecibo());
            // As in getConCodigoCentral, a missing match reaches the caller as NoResultException,
            // not as null.
            AutorizacionBaja instance = (AutorizacionBaja) query.getSingleResult();
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Keyed by id in the autorizacionBaja cache. The result is null when no row has that id.
     */
    @Cacheable("autorizacionBaja")
    @Override
    public AutorizacionBaja findById(Integer id) {
        log.debug("getting AutorizacionBaja instance with id: " + id);
        try {
            AutorizacionBaja instance = entityManager.find(AutorizacionBaja.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public List<AutorizacionBaja> list() {
        return null;
    }
}
