/*
 * Reads and writes PlanCuotaPersonalizado entities through an injected JPA EntityManager. findById
 * and list are cached in planCuotaPersonalizado and listPlanCuotaPersonalizado, and each
 * transactional write empties both caches after returning normally. listPorTipoCliente is not
 * cached and queries on every call, so it reflects writes at once. Write failures are logged at
 * error level and rethrown to the caller.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.PlanCuotaPersonalizado;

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
public class PlanCuotaPersonalizadoHomeImpl implements PlanCuotaPersonalizadoHome {
    
    private static final Log log = LogFactory.getLog(PlanCuotaPersonalizadoHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Transactional
    @CacheEvict(value={"listPlanCuotaPersonalizado", "planCuotaPersonalizado"}, allEntries = true)
    public void persist(PlanCuotaPersonalizado transientInstance) {
        log.debug("persisting PlanCuotaPersonalizado instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"listPlanCuotaPersonalizado", "planCuotaPersonalizado"}, allEntries = true)
    public void remove(PlanCuotaPersonalizado persistentInstance) {
        log.debug("removing PlanCuotaPersonalizado instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"listPlanCuotaPersonalizado", "planCuotaPersonalizado"}, allEntries = true)
    public PlanCuotaPersonalizado merge(PlanCuotaPersonalizado detachedInstance) {
        log.debug("merging PlanCuotaPersonalizado instance");
        try {
            // merge returns the managed copy that later changes must go through, and
            // detachedInstance stays detached.
            PlanCuotaPersonalizado result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    @Cacheable("planCuotaPersonalizado")
    public PlanCuotaPersonalizado findById(Integer id) {
        log.debug("getting PlanCuotaPersonalizado instance with id: " + id);
        try {
            // Returns null for an unknown id, and later calls with the same id come from
            // planCuotaPersonalizado until a write evicts it.
            PlanCuotaPersonalizado instance = entityManager.find(PlanCuotaPersonalizado.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Cacheable("listPlanCuotaPersonalizado")
    public List<PlanCuotaPersonalizado> list() {
        log.debug("getting PlanCuotaPersonalizado list");
        try {
			// The list is cached as one entry, so later calls get the same result until the next
			// write in this class.
			List<PlanCuotaPersonalizado> list = entityManager.createQuery("select distinct p from PlanCuotaPersonalizado p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

	@Override
	public List<PlanCuotaPersonalizado> listPorTipoCliente(short codTipoCliente) {
        log.debug("getting PlanCuotaPersonalizado list por tipoCliente " + codTipoCliente);
        try {
			// The path p.tipoCliente.codTipoCliente makes an inner join, so a
			// PlanCuotaPersonalizado without tipoCliente never matches; for example,
			// codTipoCliente 2 returns only rows whose tipoCliente has code 2, and an empty list
			// when none do.
			Query query = entityManager.createQuery("select distinct p from PlanCuotaPersonalizado p where p.tipoCliente.codTipoCliente = ?");
			// The short is boxed to Short for positional parameter 1, which fills the ? in the
			// query.
			query.setParameter(1, codTipoCliente);
			
			@SuppressWarnings("unchecked")
			List<PlanCuotaPersonalizado> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}
}
