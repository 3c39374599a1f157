/*
 * Stores and looks up Comercio rows through a JPA entity manager, with one cache for each lookup.
 * persist, remove and merge run in a transaction, log and rethrow failures, and clear both the
 * comercio and listComercio caches. This stops findById and list from serving entries that predate
 * the write.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Comercio;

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
public class ComercioHomeImpl implements ComercioHome {
	private static final Log log = LogFactory.getLog(ComercioHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ComercioHome#persist(ar.com.cylaren.creditos.model.Comercio)
	 */
	@Override
	@Transactional
	@CacheEvict(value = {"comercio", "listComercio"}, allEntries = true)
	public void persist(Comercio transientInstance) {
		log.debug("persisting Comercio instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			// A failed write propagates, so Spring rolls the transaction back and skips the
			// eviction, leaving cached reads as they were.
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ComercioHome#remove(ar.com.cylaren.creditos.model.Comercio)
	 */
	@Override
	@Transactional
	@CacheEvict(value = {"comercio", "listComercio"}, allEntries = true)
	public void remove(Comercio persistentInstance) {
		log.debug("removing Comercio instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ComercioHome#merge(ar.com.cylaren.creditos.model.Comercio)
	 */
	@Override
	@Transactional
	@CacheEvict(value = {"comercio", "listComercio"}, allEntries = true)
	public Comercio merge(Comercio detachedInstance) {
		log.debug("merging Comercio instance");
		try {
			// The managed copy is returned; further changes must go through it, not through the
			// detached argument.
			Comercio result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ComercioHome#findById(java.lang.Integer)
	 */
	@Override
	@Cacheable("comercio")
	public Comercio findById(Integer id) {
		log.debug("getting Comercio instance with id: " + id);
		try {
			// Cached by id; an id with no row returns null from find.
			Comercio instance = entityManager.find(Comercio.class,
					id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ComercioHome#list()
	 */
	@Override
	@Cacheable("listComercio")
	public List<Comercio> list() {
		log.debug("getting Comercio list");
		try {
			// One cached list is reused for every call until a write clears it.
			List<Comercio> list = entityManager.createQuery(
					"select distinct p from Comercio p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
