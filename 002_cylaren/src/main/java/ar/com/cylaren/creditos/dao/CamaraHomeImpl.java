/*
 * Implements Camara CRUD over a JPA EntityManager, with Spring caches in front of the reads.
 * findById fills the camara cache keyed by the CamaraId, and list fills listCamara. Every write
 * clears both caches entirely, so the next read goes back to the database. The caching only
 * applies to calls made through the Spring proxy, not to calls from inside this class.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Camara;
import ar.com.cylaren.creditos.model.CamaraId;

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
public class CamaraHomeImpl implements BaseCrudDao<Camara, CamaraId>, CamaraHome {
	private static final Log log = LogFactory.getLog(CamaraHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	@Override
	@Transactional
	@CacheEvict(value = {"camara", "listCamara"}, allEntries = true)
	public void persist(Camara transientInstance) {
		log.debug("persisting Camara instance");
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
	 @CacheEvict(value = {"camara", "listCamara"}, allEntries = true)
	public void remove(Camara persistentInstance) {
		log.debug("removing Camara instance");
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
	@CacheEvict(value = {"camara", "listCamara"}, allEntries = true)
	public Camara merge(Camara detachedInstance) {
		log.debug("merging Camara instance");
		try {
			Camara result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable(value="camara")
	public Camara findById(CamaraId id) {
		log.debug("getting Camara instance with id: " + id);
		try {
			Camara instance = entityManager.find(Camara.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
    @Cacheable(value="listCamara")
	public List<Camara> list() {
		log.debug("getting Camara list");
		try {
			Query query = entityManager.createQuery(
					"select distinct p from Camara p");
			List<Camara> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
  

}
