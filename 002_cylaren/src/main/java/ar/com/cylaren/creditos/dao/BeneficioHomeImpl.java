/*
 * Implements Beneficio CRUD over an injected JPA EntityManager as a Spring bean, with no caching.
 * persist, remove and merge each run in a Spring transaction, log any RuntimeException and rethrow
 * the same one. findById and list join whatever transaction the caller has, if any.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Beneficio;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BeneficioHomeImpl implements BeneficioHome {
    private static final Log log = LogFactory.getLog(BeneficioHomeImpl.class);
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Transactional
    public void persist(Beneficio transientInstance) {
        log.debug("persisting Beneficio instance");
        try {
            // persist makes the given object itself managed, and its row is written when the
            // transaction flushes or commits.
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Override
    @Transactional
    public void remove(Beneficio persistentInstance) {
        log.debug("removing Beneficio instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Override
    @Transactional
    public Beneficio merge(Beneficio detachedInstance) {
        log.debug("merging Beneficio instance");
        try {
            // merge copies the detached state onto a managed instance and returns that instance.
            // The argument stays detached, so callers must keep using the returned object.
            Beneficio result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @Override
    public Beneficio findById(Short id) {
        log.debug("getting Beneficio instance with id: " + id);
        try {
            // find returns null when no row has the id rather than throwing.
            Beneficio instance = entityManager.find(Beneficio.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public List<Beneficio> list() {
        log.debug("getting Beneficio list");
        try {
            // Loads every Beneficio with no filter and no ordering.
            Query query = entityManager.createQuery(
                    "select distinct p from Beneficio p");
            List<Beneficio> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
