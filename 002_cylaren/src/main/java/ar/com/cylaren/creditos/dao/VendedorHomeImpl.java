/*
 * Provides JPA data access for Vendedor entities through a container-injected EntityManager, with
 * Spring caching in front of the reads. The three lookups each fill their own named cache. Every
 * write (persist, remove, merge) runs in a transaction and clears all entries of all three caches,
 * so later lookups go back to the database after any change made through these methods. Write
 * failures are logged and rethrown; read failures are rethrown without logging.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Vendedor;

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

/**
 * Home object for domain model class Vendedor.
 */
@Service
public class VendedorHomeImpl implements VendedorHome {

	private static final Log log = LogFactory.getLog(VendedorHomeImpl.class);

    @PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * allEntries is needed because the three caches are keyed differently (by id, by name, or by
	 * no argument for list), so no single key could be evicted for a given Vendedor.
	 */
	@Transactional
	@CacheEvict(value = { "vendedor", "listVendedor",
			"vendedorPorNombre" }, allEntries = true)
	public void persist(Vendedor transientInstance) {
		log.debug("persisting Vendedor instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Transactional
	@CacheEvict(value = { "vendedor", "listVendedor",
			"vendedorPorNombre" }, allEntries = true)
	public void remove(Vendedor persistentInstance) {
		log.debug("removing Vendedor instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Transactional
	@CacheEvict(value = { "vendedor", "listVendedor",
			"vendedorPorNombre" }, allEntries = true)
	public Vendedor merge(Vendedor detachedInstance) {
		log.debug("merging Vendedor instance");
		try {
			Vendedor result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * The result is cached under the id and stays there until the next persist, remove or merge
	 * here evicts the whole cache.
	 */
	@Cacheable(value="vendedor")
	public Vendedor findById(Integer id) {
		log.debug("getting Vendedor instance with id: " + id);
		try {
			Vendedor instance = entityManager.find(Vendedor.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * list takes no arguments, so this cache holds a single entry with the entire list.
	 */
	@Cacheable(value="listVendedor")
	public List<Vendedor> list() {
		log.debug("getting Vendedor list");
		try {
			// The query is untyped, so the result is an unchecked raw list assigned to
			// List<Vendedor>.
			List<Vendedor> list = entityManager.createQuery("select distinct p from Vendedor p").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	@Cacheable(value="vendedorPorNombre")
	public Vendedor findByName(String nombre) {
		log.debug("getting Vendedor instance with name: " + nombre);
		try {
			// Only vendors whose strClave is not an empty string match. The name is bound to the
			// positional placeholder at index 1. getSingleResult throws NoResultException when
			// nothing matches and NonUniqueResultException when several rows do, so this method
			// never returns null, and a failed lookup leaves nothing in the cache.
			Query query = entityManager.createQuery("select distinct p from Vendedor p where strNombre = ? and strClave != ''");
			query.setParameter(1, nombre);
			Vendedor instance = (Vendedor) query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
