/*
 * Stores and looks up CodigoPostal rows through a JPA entity manager. Writes run in a transaction,
 * log and rethrow failures, and empty all three caches that findById, list and buscarPorCodigo
 * fill. After a successful write, the next read of each kind goes back to the database.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.CodigoPostal;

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
public class CodigoPostalHomeImpl implements CodigoPostalHome {
	private static final Log log = LogFactory.getLog(CodigoPostalHomeImpl.class);
	
	@PersistenceContext
	private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CodigoPostalHome#persist(ar.com.cylaren.creditos.model.CodigoPostal)
	 */
	@Override
	@Transactional
	@CacheEvict(value = {"codigoPostal", "listCodigoPostal","codigoPostalPorCodigo"}, allEntries = true)
	public void persist(CodigoPostal transientInstance) {
		log.debug("persisting CodigoPostal instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			// A failed write propagates, so Spring rolls back and the eviction is skipped, leaving
			// the cached reads untouched.
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CodigoPostalHome#remove(ar.com.cylaren.creditos.model.CodigoPostal)
	 */
	@Override
	@Transactional
	@CacheEvict(value = {"codigoPostal", "listCodigoPostal","codigoPostalPorCodigo"}, allEntries = true)
	public void remove(CodigoPostal persistentInstance) {
		log.debug("removing CodigoPostal instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CodigoPostalHome#merge(ar.com.cylaren.creditos.model.CodigoPostal)
	 */
	@Override
	@Transactional
	@CacheEvict(value = {"codigoPostal", "listCodigoPostal","codigoPostalPorCodigo"}, allEntries = true)
	public CodigoPostal merge(CodigoPostal detachedInstance) {
		log.debug("merging CodigoPostal instance");
		try {
			// The returned instance is the managed copy; the detached argument does not track
			// later changes.
			CodigoPostal result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CodigoPostalHome#findById(java.lang.Integer)
	 */
	@Override
	@Cacheable("codigoPostal")
	public CodigoPostal findById(Integer id) {
		log.debug("getting CodigoPostal instance with id: " + id);
		try {
			// Cached per id; find gives null when no row has this id.
			CodigoPostal instance = entityManager.find(
					CodigoPostal.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CodigoPostalHome#list()
	 */
	@Override
	@Cacheable("listCodigoPostal")
	public List<CodigoPostal> list() {
		log.debug("getting CodigoPostal list");
		try {
			// Cached under the single no-argument key until the next write clears it.
			List<CodigoPostal> list = entityManager.createQuery(
					"select distinct p from CodigoPostal p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CodigoPostalHome#buscarPorCodigo(java.lang.String)
	 */
	@Override
	@Cacheable("codigoPostalPorCodigo")
	public List<CodigoPostal> buscarPorCodigo(String codigo) {
		log.debug("getting CodigoPostal list");
		try {
			// keep only the digits and match them anywhere in the code
			codigo = "%" + codigo.replaceAll("\\D", "") + "%";
			
			// Example: "B1636-ABC" is reduced to "1636" and searched as "%1636%", matching any
			// code that contains those digits. Input with no digits becomes "%%", which matches
			// every code, and a null codigo throws NullPointerException before the query runs.
			Query query = entityManager
					.createQuery("select distinct p from CodigoPostal p" 
					+ " left join fetch p.provincia"
					+ " where p.strCodigoPostal like ?");


			query.setParameter(1, codigo);
			
			// Each code comes with its provincia fetch-joined. Results are cached by the raw
			// codigo argument, so "1636" and "B1636" are separate entries even though both search
			// the same pattern.
			@SuppressWarnings("unchecked")
			List<CodigoPostal> list = query.getResultList();
			log.debug("get successful");
			
			return list;

		} catch (RuntimeException re) {
			throw re;
		}
	}
}
