/*
 * Reads and writes Direccion entities through the injected JPA EntityManager, with a Spring cache
 * in front of the two single-entity lookups. findById results are cached in "direccion" keyed by
 * id, and getConCodigoCentral results in "direccionConCodCentral" keyed by codCentral. persist,
 * remove and merge each run in a transaction and clear both caches entirely, so any write drops
 * every cached lookup rather than one entry. list() has no cache annotation and queries on each
 * call.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Direccion;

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
public class DireccionHomeImpl implements DireccionHome {

	private static final Log log = LogFactory.getLog(DireccionHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Eviction happens after the method returns normally; if persist throws, both caches keep
	 * their entries.
	 */
	@Override
	@Transactional
	@CacheEvict(value={"direccion", "direccionConCodCentral"}, allEntries=true)
	public void persist(Direccion transientInstance) {
		log.debug("persisting Direccion instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value={"direccion", "direccionConCodCentral"}, allEntries=true)
	public void remove(Direccion persistentInstance) {
		log.debug("removing Direccion instance");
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
	@CacheEvict(value={"direccion", "direccionConCodCentral"}, allEntries=true)
	public Direccion merge(Direccion detachedInstance) {
		log.debug("merging Direccion instance");
		try {
			Direccion result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * A repeated call with the same id is answered from the cache without running this method,
	 * until the next write clears it.
	 */
	@Override
	@Cacheable("direccion")
	public Direccion findById(Integer id) {
		log.debug("getting Direccion instance with id: " + id);
		try {
			Direccion instance = entityManager.find(Direccion.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Direccion> list() {
		log.debug("getting Direccion list");
		try {
			List<Direccion> list = entityManager
								.createQuery("select distinct p from Direccion p")
								.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("direccionConCodCentral")
	@SuppressWarnings("unchecked")
	public Direccion getConCodigoCentral(Integer codCentral) {
		log.debug("getting Direccion for codCentral: " + codCentral);
		try {
			Query query = entityManager.createQuery("select distinct p from Direccion p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			// Fetches at most one row; with no order by, the database decides which Direccion
			// comes back when several share a codCentral, and no match gives null.
			query.setMaxResults(1);
			List<Direccion> results = query.getResultList();
			log.debug("get successful");
			return (results.isEmpty()) ? null : results.get(0);
		} catch (RuntimeException re) {
			throw re;
		}
	}

}
