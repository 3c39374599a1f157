/*
 * JPA DAO for Acuerdo with Spring caching. findById and list read through the acuerdo and
 * listAcuerdo caches, and each write method clears both caches once it returns normally. buscar
 * always queries the database and is not cached. The write methods run in their own Spring
 * transactions, and the read methods open none.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.model.Acuerdo;

import java.util.Date;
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
public class AcuerdoHomeImpl implements AcuerdoHome {

    private static final Log log = LogFactory.getLog(AcuerdoHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Every entry of both caches is cleared, not a single key, because any write can change a
     * cached instance and the cached list alike. If the method throws, the caches keep their
     * entries.
     */
    @Transactional
    @CacheEvict(value = { "acuerdo", "listAcuerdo" }, allEntries = true)
    @Override
    public void persist(Acuerdo transientInstance) {
        log.debug("persisting Acuerdo instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = { "acuerdo", "listAcuerdo" }, allEntries = true)
    @Override
    public void remove(Acuerdo persistentInstance) {
        log.debug("removing Acuerdo instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = { "acuerdo", "listAcuerdo" }, allEntries = true)
    @Override
    public Acuerdo merge(Acuerdo detachedInstance) {
        log.debug("merging Acuerdo instance");
        try {
            Acuerdo result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Keyed by id. After the first call, later calls for that id skip the database until a write
     * method clears the cache.
     */
    @Cacheable("acuerdo")
    @Override
    public Acuerdo findById(Integer id) {
        log.debug("getting Acuerdo instance with id: " + id);
        try {
            Acuerdo instance = entityManager.find(Acuerdo.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Cacheable("listAcuerdo")
    @Override
    public List<Acuerdo> list() {
        log.debug("getting Acuerdo list");
        try {
            // The whole result is cached under the single key of this no-argument method, and
            // distinct drops duplicate rows.
            List<Acuerdo> list = entityManager.createQuery("select distinct p from Acuerdo p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public Acuerdo buscar(int codCliente) {
        // Only Acuerdo rows of the given client whose fchVencimiento is on or after the comparison
        // date match, and ascending order puts the one that expires soonest first.
        Query query = entityManager.createQuery("select distinct p from Acuerdo p where p.cliente.codCliente = ? and p.fchVencimiento >= ? order by p.fchVencimiento");
        query.setParameter(1, codCliente);
        query.setParameter(2, CommonUtils.convertirASoloFecha(new Date()));
        List<Acuerdo> list = query.getResultList();
        // With no matching row the method returns null rather than throwing; with several it keeps
        // only the first.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
