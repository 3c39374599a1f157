/*
 * Persists and queries Foto entities through an injected JPA EntityManager, exposed as a Spring
 * bean. Writes are transactional and empty the foto and fotoConCodCentral caches that back
 * findById and getConCodigoCentral; the other queries go to the database on every call. Lookups
 * that can match several rows cap the result at one row and return null when nothing matches.
 * obtenerFoto also restricts to rows with flgActivo = 1 and drops the codComercio filter when
 * codComercio is null.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Foto;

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
public class FotoHomeImpl implements FotoHome {
	private static final Log log = LogFactory
			.getLog(FotoHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Both caches are cleared entirely after a successful write, since the changed entity may
	 * appear under any id or codCentral key.
	 */
	@Override
	@Transactional
	@CacheEvict(value={"foto","fotoConCodCentral"}, allEntries=true)
	public void persist(Foto transientInstance) {
		log.debug("persisting Foto instance");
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
	@CacheEvict(value={"foto","fotoConCodCentral"}, allEntries=true)
	public void remove(Foto persistentInstance) {
		log.debug("removing Foto instance");
		try {
			// The instance must be managed by this EntityManager; a detached one makes remove
			// throw IllegalArgumentException, which is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value={"foto","fotoConCodCentral"}, allEntries=true)
	public Foto merge(Foto detachedInstance) {
		log.debug("merging Foto instance");
		try {
			// Callers must use the returned managed copy; the argument stays detached.
			Foto result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable("foto")
	public Foto findById(Integer id) {
		log.debug("getting Foto instance with id: " + id);
		try {
			// null for an unknown id; the id is the foto cache key, so a hit skips the query and
			// logs.
			Foto instance = entityManager
					.find(Foto.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Foto> list() {
		log.debug("getting Cliente list");
		try {
			// An empty table yields an empty list, not null.
			List<Foto> list = entityManager
					.createQuery("select distinct p from Foto p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	@Cacheable("fotoConCodCentral")
	public Foto getConCodigoCentral(Integer codCentral) {
		log.debug("getting Foto for codCentral: " + codCentral);
		try {
			// Unlike a getSingleResult lookup, getResultList with a one-row cap does not throw
			// when several rows share the codCentral. The first row the database returns is used,
			// with no ordering applied, and no match gives null. The result is cached per
			// codCentral until a write evicts it.
			Query query = entityManager
					.createQuery("select distinct p from Foto p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			query.setMaxResults(1);
			List<Foto> results=query.getResultList();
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
	public Foto buscarDeClienteYComercio(int codCliente, int codComercio) {
		log.debug("getting Foto de cliente y comercio: " + codCliente + ", " + codComercio);
		try {
			// Newest Foto for the codCliente and codComercio pair: rows are sorted by fchCreacion
			// descending and only the first is fetched.
			Query query = entityManager
					.createQuery("select distinct p from Foto p where p.clientexComercio.cliente.codCliente = ? and p.clientexComercio.comercio.codComercio = ? order by fchCreacion desc");
			query.setParameter(1, codCliente);
			query.setParameter(2, codComercio);
			query.setMaxResults(1);	
			List<Foto> list = query.getResultList();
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

	@Override
	public boolean existeCodigoCentral(Integer codCentral) {
			
		log.debug("existe con codCentral: " + codCentral);
		try {
			// Only the count of constant rows matters, so no Foto is loaded. For example, one
			// matching row gives size 1 and true.
			Query query = entityManager
					.createQuery("select 1 from Foto p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			boolean result = query.getResultList().size()>0;
			log.debug("get successful");
			return result;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Foto obtenerFoto(int codCliente, Integer codComercio) {
		try {			
			// The JPQL is built in three pieces. The base filters on flgActivo and codCliente; the
			// codComercio clause is appended only when codComercio is non-null; and the
			// fchCreacion descending ordering goes last, so the newest active row comes first.
			String strQuery = "select p from Foto p where p.flgActivo = 1 and p.clientexComercio.cliente.codCliente = ? ";
			if (codComercio != null){
				strQuery += "and p.clientexComercio.comercio.codComercio = ? ";
			}
			strQuery += "order by p.fchCreacion desc";
			Query query = entityManager.createQuery(strQuery);
			// Only the newest matching row is fetched. The cap can be set before the parameters
			// are bound because it is applied when the query runs.
			query.setMaxResults(1);
			query.setParameter(1, codCliente);
			// Parameter 2 is bound only when its placeholder was appended. With codComercio null
			// the query has a single placeholder, so only codCliente is set.
			if (codComercio != null) {
				query.setParameter(2, codComercio);
			}
			List<Foto> list = query.getResultList();	
			// No active Foto for the client, or for the client and codComercio, gives null.
			if ( list.size()>0 ){
				return list.get(0);
			}else{
				return null;
			}
		} catch (RuntimeException re) {
			throw re;
		}
	}


}
