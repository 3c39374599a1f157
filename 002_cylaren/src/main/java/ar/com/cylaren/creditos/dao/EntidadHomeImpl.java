/*
 * Reads and writes Entidad entities through the injected JPA EntityManager, with Spring caching on
 * both reads. findById is cached in "entidad" by id, and list() in "listEntidad". Every persist,
 * remove or merge runs in a transaction and clears both caches after it returns normally. A later
 * findById or list() then queries again, so the cached list reflects writes made through this
 * class.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Entidad;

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
public class EntidadHomeImpl implements BaseCrudDao<Entidad, Short>, EntidadHome {

	private static final Log log = LogFactory.getLog(EntidadHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	@Transactional
	@CacheEvict(value={"entidad", "listEntidad"}, allEntries=true)
	public void persist(Entidad transientInstance) {
		log.debug("persisting Entidad instance");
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
	@CacheEvict(value={"entidad", "listEntidad"}, allEntries=true)
	public void remove(Entidad persistentInstance) {
		log.debug("removing Entidad instance");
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
	@CacheEvict(value={"entidad", "listEntidad"}, allEntries=true)
	public Entidad merge(Entidad detachedInstance) {
		log.debug("merging Entidad instance");
		try {
			Entidad result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable("entidad")
	public Entidad findById(Short id) {
		log.debug("getting Entidad instance with id: " + id);
		try {
			Entidad instance = entityManager.find(Entidad.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("listEntidad")
	@SuppressWarnings("unchecked")
	public List<Entidad> list() {
		log.debug("getting Entidad list");
		try {
			List<Entidad> list = entityManager
								.createQuery("select distinct p from Entidad p")
								.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

}
