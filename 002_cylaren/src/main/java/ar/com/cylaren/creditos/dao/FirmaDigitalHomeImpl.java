/*
 * Persists and queries FirmaDigital entities through an injected JPA EntityManager, exposed as a
 * Spring bean. Writes run in transactions and clear both the firmaDigital cache used by findById
 * and the firmaDigitalConCodCentral cache used by getConCodigoCentral. list,
 * buscarDeClienteYComercio and existeCodigoCentral are not cached and query the database on every
 * call. EntityManager failures propagate to the caller unchanged; writes also log them at error
 * level.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.FirmaDigital;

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
public class FirmaDigitalHomeImpl implements FirmaDigitalHome {
	private static final Log log = LogFactory
			.getLog(FirmaDigitalHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Both caches are emptied after a successful write, since an entity with a new or changed
	 * codCentral or id would otherwise leave stale entries under the old keys.
	 */
	@Override
	@Transactional
	@CacheEvict(value={"firmaDigital","firmaDigitalConCodCentral"}, allEntries=true)
	public void persist(FirmaDigital transientInstance) {
		log.debug("persisting FirmaDigital instance");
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
	@CacheEvict(value={"firmaDigital","firmaDigitalConCodCentral"}, allEntries=true)
	public void remove(FirmaDigital persistentInstance) {
		log.debug("removing FirmaDigital instance");
		try {
			// JPA requires a managed instance; passing a detached one throws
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
	@CacheEvict(value={"firmaDigital","firmaDigitalConCodCentral"}, allEntries=true)
	public FirmaDigital merge(FirmaDigital detachedInstance) {
		log.debug("merging FirmaDigital instance");
		try {
			// The managed copy is returned and the argument stays detached, so callers must use
			// the result from here on.
			FirmaDigital result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable("firmaDigital")
	public FirmaDigital findById(Integer id) {
		log.debug("getting FirmaDigital instance with id: " + id);
		try {
			// Returns null for an unknown id; the id is the cache key for firmaDigital.
			FirmaDigital instance = entityManager.find(FirmaDigital.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FirmaDigital> list() {
		log.debug("getting Cliente list");
		try {
			// getResultList gives an empty list, not null, when the table has no rows.
			List<FirmaDigital> list = entityManager.createQuery(
					"select distinct p from FirmaDigital p").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("firmaDigitalConCodCentral")
	public FirmaDigital getConCodigoCentral(Integer codCentral) {
		log.debug("getting FirmaDigital for codCentral: " + codCentral);
		try {
			// Binds codCentral to positional parameter 1. getSingleResult throws NoResultException
			// when nothing matches, which is turned into null below. It throws
			// NonUniqueResultException when two or more rows share the codCentral, and that
			// exception propagates.
			Query query = entityManager
					.createQuery("select distinct p from FirmaDigital p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			FirmaDigital instance = (FirmaDigital) query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (javax.persistence.NoResultException nr) {
			// A codCentral with no row yields null instead of an exception.
			return null;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public FirmaDigital buscarDeClienteYComercio(int codCliente, int codComercio) {
		log.debug("getting FirmaDigital de cliente y comercio: " + codCliente + ", " + codComercio);
		try {
			// Orders by fchCreacion descending and caps the result at one row, so only the most
			// recently created FirmaDigital for the codCliente and codComercio pair is read. For
			// example, with two matching rows, only the later-created one comes back.
			Query query = entityManager
					.createQuery("select distinct p from FirmaDigital p where p.clientexComercio.cliente.codCliente = ? and p.clientexComercio.comercio.codComercio = ? order by fchCreacion desc");
			query.setParameter(1, codCliente);
			query.setParameter(2, codComercio);
			query.setMaxResults(1);	
			List<FirmaDigital> list = query.getResultList();
			log.debug("get successful");
			// An empty result means no FirmaDigital exists for the pair, and null is returned.
			if (list.size()>0)
				return list.get(0);
			return null;
		} catch (javax.persistence.NoResultException nr) {
			return null;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public boolean existeCodigoCentral(Integer codCentral) {
			
		log.debug("existe con codCentral: " + codCentral);
		try {
			// Selects a constant per matching row and only checks the list size, so no entity is
			// loaded. Two rows with the same codCentral give a list of size 2 and true; none gives
			// an empty list and false.
			Query query = entityManager
					.createQuery("select 1 from FirmaDigital p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			boolean result = query.getResultList().size()>0;
			log.debug("get successful");
			return result;
		} catch (RuntimeException re) {
			throw re;
		}
	}


}
