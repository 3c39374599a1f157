/*
 * Reads and writes PlanCuota entities through an injected JPA EntityManager, caching findById
 * results per id in planCuota and the full list in listPlanCuota. persist, remove and merge run in
 * Spring transactions and clear both caches completely after a normal return, so the next read
 * reloads. A write that throws is logged, rethrown and leaves the caches as they were.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.PlanCuota;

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
public class PlanCuotaHomeImpl implements PlanCuotaHome {
    
    private static final Log log = LogFactory.getLog(PlanCuotaHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Transactional
    @CacheEvict(value={"listPlanCuota", "planCuota"}, allEntries = true)
    public void persist(PlanCuota transientInstance) {
        log.debug("persisting PlanCuota instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"listPlanCuota", "planCuota"}, allEntries = true)
    public void remove(PlanCuota persistentInstance) {
        log.debug("removing PlanCuota instance");
        try {
            // JPA rejects a detached instance here with IllegalArgumentException, so pass one
            // managed in the current persistence context.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"listPlanCuota", "planCuota"}, allEntries = true)
    public PlanCuota merge(PlanCuota detachedInstance) {
        log.debug("merging PlanCuota instance");
        try {
            PlanCuota result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    @Cacheable("planCuota")
    public PlanCuota findById(Integer id) {
        log.debug("getting PlanCuota instance with id: " + id);
        try {
            // Returns null when no PlanCuota has this id, and repeated calls with the same id are
            // answered from planCuota.
            PlanCuota instance = entityManager.find(PlanCuota.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Cacheable("listPlanCuota")
    public List<PlanCuota> list() {
        log.debug("getting PlanCuota list");
        try {
			// distinct keeps each PlanCuota once, and the list is cached as a single entry until
			// the next write here.
			List<PlanCuota> list = entityManager.createQuery("select distinct p from PlanCuota p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
