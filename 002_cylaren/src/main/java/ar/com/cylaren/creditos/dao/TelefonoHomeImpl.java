/*
 * Stores and reads Telefono entities through a container-injected JPA EntityManager, with Spring
 * caching in front. findById keeps its results in the telefono cache and getConCodigoCentral in
 * the telefonoConCodCentral cache. Every successful persist, remove or merge empties both caches,
 * so later reads go back to the database. Writes run in Spring transactions and log then rethrow
 * runtime failures.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Telefono;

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
public class TelefonoHomeImpl implements TelefonoHome {

	private static final Log log = LogFactory.getLog(TelefonoHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	@Transactional
	@CacheEvict(value = {"telefono", "telefonoConCodCentral"}, allEntries=true)
	public void persist(final Telefono transientInstance) {
		log.debug("persisting Telefono instance");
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
	@CacheEvict(value = {"telefono", "telefonoConCodCentral"}, allEntries=true)
	public void remove(final Telefono persistentInstance) {
		log.debug("removing Telefono instance");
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
	@CacheEvict(value = {"telefono", "telefonoConCodCentral"}, allEntries=true)
	public Telefono merge(final Telefono detachedInstance) {
		log.debug("merging Telefono instance");
		try {
			final Telefono result = this.entityManager
					.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable(value = "telefono")
	public Telefono findById(final Integer id) {
		log.debug("getting Telefono instance with id: " + id);
		try {
			final Telefono instance = this.entityManager.find(Telefono.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public List<Telefono> list() {
		log.debug("getting Telefono list");
		try {
			final List<Telefono> list = this.entityManager
					.createQuery("select distinct p from Telefono p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("telefonoConCodCentral")
	public Telefono getConCodigoCentral(final Integer codCentral) {
		log.debug("getting Telefono for codCentral: " + codCentral);
		try {
			final Query query = this.entityManager.createQuery("select distinct p from Telefono p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			// Only the first match is fetched, and an empty result gives null. With no ordering,
			// which of several matching phones is returned is up to the database.
			query.setMaxResults(1);
			final List<Telefono> results = query.getResultList();
			log.debug("get successful");
			return results.isEmpty() ? null : results.get(0);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public boolean existeCodigoCentral(final Integer codCentral) {
		log.debug("existe con codCentral: " + codCentral);
		try {
			final Query query = this.entityManager.createQuery("select 1 from Telefono p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			final boolean result = query.getResultList().size() > 0;
			log.debug("get successful");
			return result;
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
