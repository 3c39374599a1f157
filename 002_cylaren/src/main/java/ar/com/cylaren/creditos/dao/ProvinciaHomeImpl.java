/*
 * Reads and writes Provincia entities, keyed by Short, through a container-injected JPA
 * EntityManager. persist, remove and merge run in Spring transactions. After a normal return, each
 * of them clears every entry of both the "provincia" and "listProvincia" caches. findById caches
 * each result under its id in "provincia", and list keeps its whole result as one entry in
 * "listProvincia". Each write through this bean clears them, so the next read queries again.
 * Failed writes are logged at error level and rethrown.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Provincia;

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
 * Objecte Servicio para la entidad Provincia
 *
 */
@Service
public class ProvinciaHomeImpl implements ProvinciaHome {

	private static final Log log = LogFactory.getLog(ProvinciaHomeImpl.class);

	/**
	 * Spring injects a shared proxy bound to the current transaction's persistence context. The
	 * cached reads run outside any transaction of their own.
	 */
	@PersistenceContext private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#persist(java.lang.Object)
	 */
	@Transactional
	@CacheEvict(value={"provincia","listProvincia"}, allEntries=true)
	public void persist(Provincia transientInstance) {
		log.debug("persisting Provincia instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			// The exception leaves the method, so Spring rolls the transaction back and the caches
			// are not cleared.
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#remove(java.lang.Object)
	 */
	@Transactional
	@CacheEvict(value={"provincia","listProvincia"}, allEntries=true)
	public void remove(Provincia persistentInstance) {
		log.debug("removing Provincia instance");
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
	@CacheEvict(value={"provincia","listProvincia"}, allEntries=true)
	public Provincia merge(Provincia detachedInstance) {
		log.debug("merging Provincia instance");
		try {
			// The returned managed instance is the one to keep, since the argument stays detached.
			Provincia result = entityManager.merge(detachedInstance);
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
	@Cacheable(value="provincia")
	public Provincia findById(Short id) {
		log.debug("getting Provincia instance with id: " + id);
		try {
			Provincia instance = entityManager.find(Provincia.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#list()
	 */
	@Cacheable(value="listProvincia")
	public List<Provincia> list() {
		log.debug("getting Provincia list");
		try {
			// Loads all provinces with no ordering clause, so list order is whatever the database
			// returns.
			List<Provincia> list = entityManager
					.createQuery("select distinct p from Provincia p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
		
	}

}
