/*
 * Persists and queries HuellaDigital entities through an injected JPA EntityManager, exposed as a
 * Spring bean. findById and getConCodigoCentral are cached in huellaDigital and
 * huellaDigitalConCodCentral, and each transactional write clears both caches after it succeeds.
 * list and buscarDeClienteYComercio are not cached and hit the database on every call.
 * EntityManager failures propagate unchanged; writes also log them at error level.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.HuellaDigital;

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
public class HuellaDigitalHomeImpl implements HuellaDigitalHome {
	private static final Log log = LogFactory
			.getLog(HuellaDigitalHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Both caches are emptied, not single keys, because a write can affect entries stored under
	 * any id or codCentral.
	 */
	@Override
	@Transactional
	@CacheEvict(value={"huellaDigital","huellaDigitalConCodCentral"}, allEntries=true)
	public void persist(HuellaDigital transientInstance) {
		log.debug("persisting HuellaDigital instance");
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
	@CacheEvict(value={"huellaDigital","huellaDigitalConCodCentral"}, allEntries=true)
	public void remove(HuellaDigital persistentInstance) {
		log.debug("removing HuellaDigital instance");
		try {
			// Only a managed instance can be removed; a detached one makes JPA throw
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
	@CacheEvict(value={"huellaDigital","huellaDigitalConCodCentral"}, allEntries=true)
	public HuellaDigital merge(HuellaDigital detachedInstance) {
		log.debug("merging HuellaDigital instance");
		try {
			// The managed copy is returned; the argument stays detached, so callers should
			// continue with the result.
			HuellaDigital result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable("huellaDigital")
	public HuellaDigital findById(Integer id) {
		log.debug("getting HuellaDigital instance with id: " + id);
		try {
			// null for an unknown id; cached per id until the next write through this bean.
			HuellaDigital instance = entityManager
					.find(HuellaDigital.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<HuellaDigital> list() {
		log.debug("getting Cliente list");
		try {
			// An empty table gives an empty list rather than null.
			List<HuellaDigital> list = entityManager
					.createQuery("select distinct p from HuellaDigital p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	@Cacheable("huellaDigitalConCodCentral")
	public HuellaDigital getConCodigoCentral(Integer codCentral) {
		log.debug("getting HuellaDigital for codCentral: " + codCentral);
		try {
			// The result is capped at one row, so several rows with the same codCentral return the
			// first one the database yields instead of throwing; no ordering is applied. No match
			// gives null, and the result is cached per codCentral.
			Query query = entityManager
					.createQuery("select distinct p from HuellaDigital p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			query.setMaxResults(1);
			List<HuellaDigital> results=query.getResultList();
			log.debug("get successful");
			return results.isEmpty() ? null : results.get(0);
		} catch (javax.persistence.NoResultException nr) {
			return null;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public HuellaDigital buscarDeClienteYComercio(int codCliente, int codComercio) {
		log.debug("getting HuellaDigital de cliente y comercio: " + codCliente + ", " + codComercio);
		try {
			// Sorting by fchCreacion descending with a one-row cap returns the most recently
			// created HuellaDigital for the codCliente and codComercio pair.
			Query query = entityManager
					.createQuery("select distinct p from HuellaDigital p where p.clientexComercio.cliente.codCliente = ? and p.clientexComercio.comercio.codComercio = ? order by fchCreacion desc");
			query.setParameter(1, codCliente);
			query.setParameter(2, codComercio);
			query.setMaxResults(1);	
			List<HuellaDigital> list = query.getResultList();
			log.debug("get successful");
			// No row for the pair gives null.
			if (list.size()>0)
				return list.get(0);
			return null;
		} catch (javax.persistence.NoResultException nr) {
			return null;
		} catch (RuntimeException re) {
			throw re;
		}
	}


}
