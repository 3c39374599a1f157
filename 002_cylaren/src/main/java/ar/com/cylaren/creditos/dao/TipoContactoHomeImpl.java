/*
 * Manages TipoContacto rows through a container-injected JPA EntityManager, caching id lookups in
 * tipoContacto and the full list in listTipoContacto. Two findById overloads, one taking a
 * primitive short and one a Short, both read through the same tipoContacto cache. Each write runs
 * in a Spring transaction and logs then rethrows runtime failures. After a successful write, both
 * caches are emptied.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.TipoContacto;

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
/**
 * Home object for domain model class TipoContacto.
 */
public class TipoContactoHomeImpl implements TipoContactoHome {
	
	private static final Log log = LogFactory.getLog(TipoContactoHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Takes a primitive short, which is boxed to Short for find and for the cache key, so it uses
	 * the same tipoContacto cache as the Short overload below.
	 */
	@Cacheable("tipoContacto")
	public TipoContacto findById(final short id) {
		log.debug("getting TipoContacto instance with id: " + id);
		try {
			final TipoContacto instance = this.entityManager.find(TipoContacto.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("listTipoContacto")
	public List<TipoContacto> list() {
		log.debug("getting TipoContacto list");
		try {
			final List<TipoContacto> list = this.entityManager
					.createQuery("select distinct p from TipoContacto p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value = {"tipoContacto", "listTipoContacto"}, allEntries=true)
	public void persist(final TipoContacto transientInstance) {
		log.debug("persisting TipoContacto instance");
		try {
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value = {"tipoContacto", "listTipoContacto"}, allEntries=true)
	public void remove(final TipoContacto persistentInstance) {
		log.debug("removing TipoContacto instance");
		try {
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value = {"tipoContacto", "listTipoContacto"}, allEntries=true)
	public TipoContacto merge(final TipoContacto detachedInstance) {
		log.debug("merging TipoContacto instance");
		try {
			final TipoContacto result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable("tipoContacto")
	public TipoContacto findById(final Short id) {
		log.debug("getting TipoContacto instance with id: " + id);
		try {
			final TipoContacto instance = this.entityManager.find(TipoContacto.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
