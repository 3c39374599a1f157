/*
 * Reads and writes Plan2 entities through a container-injected JPA EntityManager. persist, remove
 * and merge run in Spring transactions. After each of them returns normally, every entry of both
 * the "plan" and "listPlan" caches is cleared, so the results that findById and list store there
 * are recomputed on the next call. Failed writes are logged at error level and rethrown unchanged.
 * The cache and transaction annotations act only on calls made through the Spring bean proxy, not
 * on calls from inside this class.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Plan2;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Servicios para la entidad Plan2.
 *
 */
@Service
public class PlanHomeImpl implements PlanHome {
	
	private static final Log log = LogFactory.getLog(PlanHomeImpl.class);

	/**
	 * Spring injects a shared proxy that binds to the persistence context of the current
	 * transaction, so one bean can serve concurrent callers.
	 */
	@PersistenceContext private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#persist(java.lang.Object)
	 */
	@Transactional
	@CacheEvict(value={"listPlan","plan"}, allEntries=true)
	public void persist(Plan2 transientInstance) {
		log.debug("persisting Plan2 instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			// Rethrowing the same RuntimeException lets the transactional proxy roll back. It also
			// skips the cache eviction, which runs only after a normal return.
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#remove(java.lang.Object)
	 */
	@Transactional
	@CacheEvict(value={"listPlan","plan"}, allEntries=true)
	public void remove(Plan2 persistentInstance) {
		log.debug("removing Plan2 instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#merge(java.lang.Object)
	 */
	@Transactional
	@CacheEvict(value={"listPlan","plan"}, allEntries=true)
	public Plan2 merge(Plan2 detachedInstance) {
		log.debug("merging Plan2 instance");
		try {
			// Callers must keep the returned managed copy. The argument stays detached, and later
			// changes to it are not saved.
			Plan2 result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#findById(java.lang.Object)
	 */
	@Cacheable("plan")
	public Plan2 findById(Integer id) {
		log.debug("getting Plan2 instance with id: " + id);
		try {
			// Yields null when no row has this id.
			Plan2 instance = entityManager.find(Plan2.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.PlanHome#list()
	 */
	@Cacheable("listPlan")
	public List<Plan2> list() {
		log.debug("getting Plan2 list");
		try {
			List<Plan2> list = entityManager
					.createQuery("select distinct p from Plan2 p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
		
	}

}
