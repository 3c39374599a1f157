/*
 * Manages CopiaDocumento rows through a JPA entity manager. list and findById are cached, and each
 * of the three transactional writes clears both caches after it succeeds. getPorNombre is not
 * cached and queries on every call, returning the first row whose name matches, or null.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.CopiaDocumento;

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
public class CopiaDocumentoHomeImpl implements CopiaDocumentoHome {
	private static final Log log = LogFactory
			.getLog(CopiaDocumentoHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CopiaDocumentoHome#list()
	 */
	@Override
	@Cacheable("listCopiaDocumento")
	public List<CopiaDocumento> list() {
		log.debug("getting CopiaDocumento list");
		try {
			// Held under one no-argument cache key until a write clears it.
			List<CopiaDocumento> list = entityManager.createQuery(
					"select distinct p from CopiaDocumento p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CopiaDocumentoHome#persist(ar.com.cylaren.creditos.model.CopiaDocumento)
	 */
	@Override
	@Transactional
	@CacheEvict(value = { "listCopiaDocumento", "copiaDocumento" }, allEntries = true)
	public void persist(CopiaDocumento transientInstance) {
		log.debug("persisting CopiaDocumento instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			// Rethrowing rolls the transaction back, and since the method does not return normally
			// the caches are not evicted.
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CopiaDocumentoHome#remove(ar.com.cylaren.creditos.model.CopiaDocumento)
	 */
	@Override
	@Transactional
	@CacheEvict(value = { "listCopiaDocumento", "copiaDocumento" }, allEntries = true)
	public void remove(CopiaDocumento persistentInstance) {
		log.debug("removing CopiaDocumento instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CopiaDocumentoHome#merge(ar.com.cylaren.creditos.model.CopiaDocumento)
	 */
	@Override
	@Transactional
	@CacheEvict(value = { "listCopiaDocumento", "copiaDocumento" }, allEntries = true)
	public CopiaDocumento merge(CopiaDocumento detachedInstance) {
		log.debug("merging CopiaDocumento instance");
		try {
			// Callers must keep using the returned managed copy, not the detached argument.
			CopiaDocumento result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CopiaDocumentoHome#findById(java.lang.Short)
	 */
	@Override
	@Cacheable("copiaDocumento")
	public CopiaDocumento findById(Short id) {
		log.debug("getting CopiaDocumento instance with id: " + id);
		try {
			// Cached per id; find returns null when the id has no row.
			CopiaDocumento instance = entityManager.find(CopiaDocumento.class,
					id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CopiaDocumentoHome#getPorNombre(java.lang.String)
	 */
	@Override
	public CopiaDocumento getPorNombre(String strNombre) {
		log.debug("getting CopiaDocumento Por nombre");
		try {
			Query query = entityManager
					.createQuery("select distinct p from CopiaDocumento p" +
					" where p.strNombre = ?");

			// Reading at most one row through getResultList avoids the NoResultException and
			// NonUniqueResultException that getSingleResult would throw. When several rows share
			// the name, which one comes back is not fixed, because the query has no order by.
			query.setMaxResults(1);

			query.setParameter(1, strNombre);

			@SuppressWarnings("unchecked")
			List<CopiaDocumento> lista = query.getResultList();
			log.debug("get successful");

			// An empty list means no name matched, and the method returns null instead of
			// throwing.
			if (lista.size() > 0) {
				return lista.get(0);
			}

			return null;

		} catch (RuntimeException re) {
			throw re;
		}
	}
}
