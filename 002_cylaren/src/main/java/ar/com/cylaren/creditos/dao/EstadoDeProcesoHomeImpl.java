/*
 * Stores and reads EstadoDeProceso entities through a container-injected JPA EntityManager,
 * exposed as a Spring bean for the EstadoDeProcesoHome contract. findById and list are cached in
 * estadoDeProceso and listEstadoDeProceso. Each write runs in a transaction and, once it succeeds,
 * empties both caches completely, so the next read through this bean goes back to the database.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.EstadoDeProceso;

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
public class EstadoDeProcesoHomeImpl implements EstadoDeProcesoHome {
	private static final Log log = LogFactory
			.getLog(EstadoDeProcesoHomeImpl.class);
	/**
	 * Injected by the container and shared by every method below; Spring's caching and transaction
	 * proxies only apply when these methods are called through the bean, not from inside the
	 * class.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * All entries are cleared, not one key, because a new row also changes the cached list, whose
	 * single key has no link to the entity. Eviction runs after the call by default, so a thrown
	 * exception leaves the caches as they were.
	 */
	@Override
	@Transactional
	@CacheEvict(value={"estadoDeProceso","listEstadoDeProceso"}, allEntries=true)
	public void persist(EstadoDeProceso transientInstance) {
		log.debug("persisting EstadoDeProceso instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			// Rethrown unchanged after logging, so Spring rolls the transaction back on this
			// RuntimeException and the caller sees the original failure.
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value={"estadoDeProceso","listEstadoDeProceso"}, allEntries=true)
	public void remove(EstadoDeProceso persistentInstance) {
		log.debug("removing EstadoDeProceso instance");
		try {
			// JPA requires a managed instance here; a detached one makes remove throw
			// IllegalArgumentException, which is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value={"estadoDeProceso","listEstadoDeProceso"}, allEntries=true)
	public EstadoDeProceso merge(EstadoDeProceso detachedInstance) {
		log.debug("merging EstadoDeProceso instance");
		try {
			// merge returns the managed copy while the argument stays detached, so callers must
			// keep using the returned object.
			EstadoDeProceso result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	/**
	 * The method takes no arguments, so it is cached under a single key; repeat calls skip the
	 * query until a write through this bean evicts the cache.
	 */
	@Override
	@Cacheable("listEstadoDeProceso")
	@SuppressWarnings("unchecked")
	public List<EstadoDeProceso> list() {
		log.debug("getting Mensaje list");
		try {
			List<EstadoDeProceso> list = entityManager.createQuery("select distinct p from EstadoDeProceso p")
			.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("estadoDeProceso")
	public EstadoDeProceso findById(Short id) {
		log.debug("getting EstadoDeProceso instance with id: " + id);
		try {
			// find returns null when no row has this id. The id is the cache key, so a cache hit
			// skips this body, debug logs included.
			EstadoDeProceso instance = entityManager.find(
					EstadoDeProceso.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}


}
