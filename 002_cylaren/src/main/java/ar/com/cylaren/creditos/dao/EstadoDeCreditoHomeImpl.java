/*
 * Reads and writes EstadoDeCredito entities through the injected JPA EntityManager, caching
 * findById results by id in the "estadoDeCredito" cache. persist, remove and merge each run in a
 * transaction and clear that whole cache once they return normally, so the next findById for any
 * id goes to the database. A write that throws leaves the cache as it was.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.EstadoDeCredito;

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
public class EstadoDeCreditoHomeImpl implements EstadoDeCreditoHome {

	private static final Log log = LogFactory.getLog(EstadoDeCreditoHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	@Transactional
	@CacheEvict(value={"estadoDeCredito"}, allEntries=true)
	public void persist(EstadoDeCredito transientInstance) {
		log.debug("persisting EstadoDeCredito instance");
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
	@CacheEvict(value="estadoDeCredito", allEntries=true)
	public void remove(EstadoDeCredito persistentInstance) {
		log.debug("removing EstadoDeCredito instance");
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
	@CacheEvict(value="estadoDeCredito", allEntries=true)
	public EstadoDeCredito merge(EstadoDeCredito detachedInstance) {
		log.debug("merging EstadoDeCredito instance");
		try {
			EstadoDeCredito result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Cached per id; a write through this class to any EstadoDeCredito empties the whole cache,
	 * not just the entry for that id.
	 */
	@Override
	@Cacheable("estadoDeCredito")
	public EstadoDeCredito findById(Short id) {
		log.debug("getting EstadoDeCredito instance with id: " + id);
		try {
			EstadoDeCredito instance = entityManager.find(EstadoDeCredito.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public List<EstadoDeCredito> list() {
		return null;
	}
}
