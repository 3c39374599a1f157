/*
 * Reads and writes ClientexComercio links between a client and a comercio through a shared JPA
 * entity manager. The three write methods run in a transaction, log any failure and rethrow it,
 * and empty the caches that the read methods fill. list, getConCodCentral and
 * buscarPorNombreyComercio serve repeated calls with the same arguments from Spring caches.
 * findById and the document and client searches query the database on every call. The searches
 * fetch-join the client with its phones, addresses and related lookups, so callers get them loaded
 * by one query.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.ClientexComercioId;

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

/**
 * JPA DAO for ClientexComercio. Every write clears all entries of the same nine caches, because
 * cached query results cannot be matched to a single changed row. They include the Cliente
 * lookups that fetch the client's links.
 */
@Service
public class ClientexComercioHomeImpl implements ClientexComercioHome {
	private static final Log log = LogFactory
			.getLog(ClientexComercioHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	@Transactional
	@CacheEvict(value = { "clientexComercio", "listClientexComercio",
			"buscarPorDocumentoyComercio", "buscarPorNombreyComercio",
			"getConCodCentral", "clientePorDocumento", "cliente",
			"clientePorNombre", "clienteConCodCentral" }, allEntries = true)
	public void persist(ClientexComercio transientInstance) {
		log.debug("persisting ClientexComercio instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			// Rethrowing lets Spring roll the transaction back, and it also leaves the nine caches
			// as they were, since the eviction runs only after a normal return.
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	@Transactional
	@CacheEvict(value = { "clientexComercio", "listClientexComercio",
			"buscarPorDocumentoyComercio", "buscarPorNombreyComercio",
			"getConCodCentral", "clientePorDocumento", "cliente",
			"clientePorNombre", "clienteConCodCentral" }, allEntries = true)
	public void remove(ClientexComercio persistentInstance) {
		log.debug("removing ClientexComercio instance");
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
	@CacheEvict(value = { "clientexComercio", "listClientexComercio",
			"buscarPorDocumentoyComercio", "buscarPorNombreyComercio",
			"getConCodCentral", "clientePorDocumento", "cliente",
			"clientePorNombre", "clienteConCodCentral" }, allEntries = true)
	public ClientexComercio merge(ClientexComercio detachedInstance) {
		log.debug("merging ClientexComercio instance");
		try {
			// merge returns the managed copy while the argument stays detached, so later changes
			// must go through the returned instance.
			ClientexComercio result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public ClientexComercio findById(ClientexComercioId id) {
		log.debug("getting ClientexComercio instance with id: " + id);
		try {
			// Not cached: find reads through the persistence context and returns null when no row
			// has this composite id, rather than throwing.
			ClientexComercio instance = entityManager.find(
					ClientexComercio.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("listClientexComercio")
	public List<ClientexComercio> list() {
		log.debug("getting ClientexComercio list");
		try {
			// Stored under the single no-argument key and reused by every caller until any write
			// here empties the cache.
			List<ClientexComercio> list = entityManager.createQuery(
					"select distinct p from ClientexComercio p")
					.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("getConCodCentral")
	public ClientexComercio getConCodCentral(Integer codClienteCentral, Integer codComercio) {
		log.debug("getting ClientexComercio");
		try {
			// Parameters are bound by position, so codComercio goes to 1 and codClienteCentral to
			// 2, the reverse of the method's argument order.
			Query query = entityManager
					.createQuery("select distinct p from ClientexComercio p"
							+ " where p.comercio.codComercio = ?" +
							" and p.cliente.codCentral = ?");

			query.setParameter(1, codComercio);
			query.setParameter(2, codClienteCentral);

			// getSingleResult throws NoResultException when no link matches and
			// NonUniqueResultException when several do; nothing is cached then, because the method
			// ends by exception.
			ClientexComercio entity = (ClientexComercio) query
					.getSingleResult();
			log.debug("get successful");
			return entity;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable("buscarPorNombreyComercio")
	public List<ClientexComercio> buscarPorNombreyComercio(String nombre, Integer codComercio) {
		log.debug("getting list ClientexComercio for cliente nombre: "
				+ nombre + " y comercio: " + codComercio);
		// A null nombre throws NullPointerException in the rewrite below, before any query runs.
		try {
			// spaces become wildcards so each word can match anywhere
			nombre = "%" + nombre.replace(" ", "%") + "%";

			// Example: "juan perez" becomes "%juan%perez%", which matches a strNombre of "juan
			// carlos perez" because the words appear in that order within one field. A match needs
			// both words in strNombre alone or in strApellido alone, not split across them. The
			// cache key is built from the arguments as passed, before this rewrite.
			Query query = entityManager
					.createQuery("select distinct p from ClientexComercio p"
							
							+ " left join fetch p.cliente cl"
							+ " left join fetch p.tipoCliente TipoCliente" 
							+ " left join fetch cl.tipoDocumento TipoDocumento"
							+ " left join fetch cl.copiaDocumento CopiaDocumento"
							+ " left join fetch p.comercio co "
							
							+ " left join fetch cl.telefonos t"
							+ " left join fetch t.tipoContacto" 
							
							+ " left join fetch cl.direcciones di"
							+ " left join fetch di.provincia" 
							+ " where (cl.strNombre like ?"
							+ " or cl.strApellido like ?)" 
							+ " and co.codComercio = ?");

			// Both name conditions receive the same pattern, so either field may hold the match.
			query.setParameter(1, nombre);
			query.setParameter(2, nombre);
			query.setParameter(3, codComercio);

			// Fetch-joining telefonos and direcciones gives one row per phone and address pair for
			// each link; distinct collapses these so each link appears once.
			@SuppressWarnings("unchecked")
			List<ClientexComercio> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public ClientexComercio buscarPorDocumentoyComercio(String documento,
			Integer codComercio) {
		log.debug("getting Cliente for documento: " + documento);
		try {
			// Not cached, so each call queries. It fetches the same client graph as
			// buscarPorDocumento, including clientesEmpleados, and adds the comercio filter.
			Query query = entityManager
					.createQuery("select distinct p from ClientexComercio p"

					+ " left join fetch p.cliente c"
							+ " left join fetch p.tipoCliente TipoCliente" 
					+ " left join fetch c.tipoDocumento TipoDocumento"
					+ " left join fetch c.direcciones di"
					+ " left join fetch di.provincia"
					+ " left join fetch c.clientesEmpleados ce"
					+ " left join fetch c.copiaDocumento" 
					+ " left join fetch c.telefonos t"
					+ " left join fetch t.tipoContacto" + " where c.strDocumento = ?"
					+ " and p.comercio.codComercio = ?");

			query.setParameter(1, documento);
			query.setParameter(2, codComercio);

			// Throws NoResultException when this document has no link with the comercio, and
			// NonUniqueResultException when several links match.
			ClientexComercio instance = (ClientexComercio) query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public List<ClientexComercio> buscarPorDocumento(String documento) {
		log.debug("getting list ClientexComercio for documento: " + documento);
		try {
			// No comercio filter here, so a client linked to several comercios yields one entry
			// per link; an unknown document gives an empty list.
			Query query = entityManager
					.createQuery("select distinct p from ClientexComercio p"

					+ " left join fetch p.cliente c"
							+ " left join fetch p.tipoCliente TipoCliente" 
					+ " left join fetch c.tipoDocumento TipoDocumento"
					+ " left join fetch c.direcciones di"
					+ " left join fetch di.provincia"
					+ " left join fetch c.clientesEmpleados ce"
					+ " left join fetch c.copiaDocumento" 
					+ " left join fetch c.telefonos t"
					+ " left join fetch t.tipoContacto" + " where c.strDocumento = ?" );

			query.setParameter(1, documento);
	        
			@SuppressWarnings("unchecked")
			List<ClientexComercio> list = query.getResultList();
			log.debug("get successful");
			
			return list;
			
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public List<ClientexComercio> buscarPorCliente(int codCliente) {
		log.debug("getting list ClientexComercio for codCliente: " + codCliente);
		try {
			// Filters on the client's codCliente and returns every comercio link of that client
			// with the same eager-loaded graph; an unknown code gives an empty list.
			Query query = entityManager
					.createQuery("select distinct p from ClientexComercio p"

					+ " left join fetch p.cliente c"
					+ " left join fetch p.tipoCliente TipoCliente" 
					+ " left join fetch c.tipoDocumento TipoDocumento"
					+ " left join fetch c.direcciones di"
					+ " left join fetch di.provincia"
					+ " left join fetch c.clientesEmpleados ce"
					+ " left join fetch c.copiaDocumento" 
					+ " left join fetch c.telefonos t"
					+ " left join fetch t.tipoContacto" + " where c.codCliente = ?");

			query.setParameter(1, codCliente);
	        
			@SuppressWarnings("unchecked")
			List<ClientexComercio> list = query.getResultList();
			log.debug("get successful");
			
			return list;
			
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
