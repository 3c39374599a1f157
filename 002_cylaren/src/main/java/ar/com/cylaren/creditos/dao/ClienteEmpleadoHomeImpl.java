/*
 * Implements ClienteEmpleado CRUD over a JPA EntityManager, with Spring caching on the reads.
 * findById fills clienteEmpleado keyed by id, and list fills listClienteEmpleado. persist, remove
 * and merge each run in a transaction and clear both caches whole. A failed write is logged and
 * the same RuntimeException is rethrown.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.ClienteEmpleado;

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
public class ClienteEmpleadoHomeImpl implements ClienteEmpleadoHome {
	private static final Log log = LogFactory.getLog(ClienteEmpleadoHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	@Override
	@Transactional
	@CacheEvict(value = {"clienteEmpleado","listClienteEmpleado"}, allEntries = true)
	public void persist(ClienteEmpleado transientInstance) {
		log.debug("persisting ClienteEmpleado instance");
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
	@CacheEvict(value = {"clienteEmpleado","listClienteEmpleado"}, allEntries = true)
	public void remove(ClienteEmpleado persistentInstance) {
		log.debug("removing ClienteEmpleado instance");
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
	@CacheEvict(value = {"clienteEmpleado","listClienteEmpleado"}, allEntries = true)
	public ClienteEmpleado merge(ClienteEmpleado detachedInstance) {
		log.debug("merging ClienteEmpleado instance");
		try {
			ClienteEmpleado result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	@Cacheable(value="clienteEmpleado")
	public ClienteEmpleado findById(Integer id) {
		log.debug("getting ClienteEmpleado instance with id: " + id);
		try {
			ClienteEmpleado instance = entityManager.find(ClienteEmpleado.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@Cacheable(value="listClienteEmpleado")
	public List<ClienteEmpleado> list() {
		log.debug("getting Cliente list");
		try {
			Query query = entityManager.createQuery(
					"select distinct p from ClienteEmpleado p");
			List<ClienteEmpleado> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
  
}
