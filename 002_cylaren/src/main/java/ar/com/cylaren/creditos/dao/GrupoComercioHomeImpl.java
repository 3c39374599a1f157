/*
 * Persists and reads GrupoComercio entities keyed by a Short id through an injected JPA
 * EntityManager, exposed as a Spring bean. findById and list are cached in grupoComercio and
 * listGrupoComercio. Every transactional write clears both caches completely once it succeeds.
 * EntityManager failures propagate unchanged, and writes also log them at error level.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.GrupoComercio;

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
public class GrupoComercioHomeImpl implements GrupoComercioHome {
	private static final Log log = LogFactory
			.getLog(GrupoComercioHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * allEntries is needed because the list cache has a single key unrelated to the entity, so a
	 * per-id eviction could not reach it.
	 */
	@Override
	@Transactional
	@CacheEvict(value={"grupoComercio","listGrupoComercio"}, allEntries=true)
	public void persist(GrupoComercio transientInstance) {
		log.debug("persisting GrupoComercio instance");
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
	@CacheEvict(value={"grupoComercio","listGrupoComercio"}, allEntries=true)
	public void remove(GrupoComercio persistentInstance) {
		log.debug("removing GrupoComercio instance");
		try {
			// JPA requires a managed instance; a detached one throws IllegalArgumentException,
			// which is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value={"grupoComercio","listGrupoComercio"}, allEntries=true)
	public GrupoComercio merge(GrupoComercio detachedInstance) {
		log.debug("merging GrupoComercio instance");
		try {
			// The returned object is the managed copy; the detached argument is not attached by
			// this call.
			GrupoComercio result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable("grupoComercio")
	public GrupoComercio findById(Short id) {
		log.debug("getting GrupoComercio instance with id: " + id);
		try {
			// Returns null when no row has this id; the id is the cache key.
			GrupoComercio instance = entityManager.find(GrupoComercio.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * The method takes no arguments, so it is cached under one key. The cached list stays until a
	 * write through this bean evicts it, so rows changed by other means are not seen until then.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Cacheable("listGrupoComercio")
	public List<GrupoComercio> list() {
		log.debug("getting GrupoComercio list");
		try {
			List<GrupoComercio> list = entityManager.createQuery("select distinct p from GrupoComercio p").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}

	}
}
