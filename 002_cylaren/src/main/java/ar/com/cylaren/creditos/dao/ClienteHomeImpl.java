/*
 * Implements Cliente data access over a JPA EntityManager, with a Spring cache on most reads and
 * the same eviction set on every write. The reads differ in how much of the object graph they
 * load. buscarCompleto, buscarPorNombre and getConCodigoCentral fetch the client with its related
 * rows in one query. findById initializes only clientexComercios, while findByIdNoCache and buscar
 * load the bare entity and skip the cache. recalcularTodosLosClientes bypasses the entities and
 * runs two stored procedures.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Cliente;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes evict all five Cliente caches. One changed client can appear under its id, its documento,
 * its codCentral, any name search and the full list. They also evict the ClientexComercio name
 * search, which fetches the client with its contacts.
 */
@Service
public class ClienteHomeImpl implements ClienteHome {
    private static final Log log = LogFactory.getLog(ClienteHomeImpl.class);
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Transactional
    @CacheEvict(value = {"cliente", "listCliente", "clientePorDocumento", "clientePorNombre", "clienteConCodCentral", "buscarPorNombreyComercio"}, allEntries = true)
    public void persist(Cliente transientInstance) {
        log.debug("persisting Cliente instance");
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
    @CacheEvict(value = {"cliente", "listCliente", "clientePorDocumento", "clientePorNombre", "clienteConCodCentral", "buscarPorNombreyComercio"}, allEntries = true)
    public void remove(Cliente persistentInstance) {
        log.debug("removing Cliente instance");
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
    @CacheEvict(value = {"cliente", "listCliente", "clientePorDocumento", "clientePorNombre", "clienteConCodCentral", "buscarPorNombreyComercio"}, allEntries = true)
    public Cliente merge(Cliente detachedInstance) {
        log.debug("merging Cliente instance");
        try {
            Cliente result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @Override
    @Cacheable(value = "cliente")
    public Cliente findById(Integer id) {
        log.debug("getting Cliente instance with id: " + id);
        try {
    	    Cliente instance = entityManager.find(Cliente.class, id);
    	    // find gives null when no Cliente has the id, and the guard keeps initialize from
    	    // running on it.
    	    if (instance != null) {
    	        // The clientexComercios collection is loaded here, before the result is cached, so
    	        // later cache hits can read it even though no persistence context is open for
    	        // them.
    	        Hibernate.initialize(instance.getClientexComercios());
    	    }
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public Cliente findByIdNoCache(Integer id) {
        log.debug("getting Cliente instance with id: " + id);
        try {
    	    Cliente instance = entityManager.find(Cliente.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Override
    @Cacheable(value = "listCliente")
    public List<Cliente> list() {
        log.debug("getting Cliente list");
        try {
            // Loads every Cliente, and the whole list is cached under a single key.
            Query query = entityManager.createQuery(
                    "select distinct p from Cliente p");
            List<Cliente> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    @Cacheable(value = "clientePorDocumento")
    public Cliente buscarCompleto(String documento) {
        log.debug("getting Cliente for documento: " + documento);
        try {
            // Fetches, in one select, clientexComercios with tipoCliente, tipoDocumento,
            // direcciones with provincia, clientesEmpleados, copiaDocumento, and telefonos with
            // tipoContacto. Joining several collections multiplies rows, and distinct folds them
            // back into one Cliente.
            Query query = entityManager.createQuery("select distinct p from Cliente p "
            								+ "left join fetch p.clientexComercios cc "
            								+ "left join fetch cc.tipoCliente TipoCliente "
							                + "left join fetch p.tipoDocumento TipoDocumento "
							                + "left join fetch p.direcciones di "
            								+ "left join fetch di.provincia "
							                + "left join fetch p.clientesEmpleados ce "
							                + "left join fetch p.copiaDocumento "
            								+ "left join fetch p.telefonos t "
            								+ "left join fetch t.tipoContacto "							                
            								+ "where p.strDocumento = ?");
            query.setParameter(1, documento);
            // Throws NoResultException when no client has the documento and
            // NonUniqueResultException when several do. buscar returns null or a single row
            // instead.
            Cliente instance = (Cliente) query.getSingleResult();
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Override
    public Cliente buscar(String documento) {
        log.debug("getting Cliente for documento: " + documento);
        try {
            // Uses the same documento filter as buscarCompleto, but with no fetch joins and no
            // cache.
            Query query = entityManager.createQuery("select distinct p from Cliente p "
            										+ "where p.strDocumento = ?");
            query.setParameter(1, documento);
            // At most one row is read, so duplicate documentos give one of them, in no set order,
            // instead of an exception. No match gives null.
            query.setMaxResults(1);
            List<Cliente> list = query.getResultList();
            if (list.isEmpty()) return null;
            else return list.get(0);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    @Cacheable(value = "clientePorNombre")
    public List<Cliente> buscarPorNombre(String nombre) {
        log.debug("getting list Cliente for nombre: " + nombre);
        try {
            // Each space becomes a wildcard and the value is wrapped, so "ana gomez" becomes
            // "%ana%gomez%". A null nombre throws NullPointerException here. The cache key is
            // still the raw argument, because Spring computes it before the method body runs.
            nombre = "%" + nombre.replace(" ", "%") + "%";
            // AND binds tighter than OR, so a client matches when "strNombre strApellido" fits the
            // pattern or when strNombre alone fits it. The null check on strApellido keeps concat,
            // which yields null with a null part, out of the first test.
            Query query = entityManager.createQuery("select distinct p from Cliente p "
                            + "left join fetch p.clientexComercios cc "
                            + "left join fetch cc.tipoCliente TipoCliente "
                            + "left join fetch p.tipoDocumento TipoDocumento "
                            + "left join fetch p.copiaDocumento CopiaDocumento "
                            + "left join fetch p.telefonos t "
                            + "left join fetch t.tipoContacto "
                            + "left join fetch p.direcciones di "
                            + "left join fetch di.provincia "
                            + "where (p.strApellido is not null and concat(p.strNombre , ' ', p.strApellido) like ? or p.strNombre like ?)");
            query.setParameter(1, nombre);
            query.setParameter(2, nombre);
            List<Cliente> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

	@Override
    @Cacheable(value = "clienteConCodCentral")
	public Cliente getConCodigoCentral(Integer codCentral) {
		log.debug("getting Cliente for codCentral: " + codCentral);
		try {
			// Fetches fewer associations than buscarCompleto: telefonos and copiaDocumento are not
			// joined.
			Query query = entityManager.createQuery("select distinct p from Cliente p "
            										+ "left join fetch p.clientexComercios cc "
            										+ "left join fetch cc.tipoCliente TipoCliente "
							                        + "left join fetch p.tipoDocumento TipoDocumento "
											        + "left join fetch p.direcciones di "
											        + "left join fetch di.provincia "
							                        + "left join fetch p.clientesEmpleados ce "
											        + "where p.codCentral = ?");
			query.setParameter(1, codCentral);
			// Throws NoResultException when no client has the codCentral and
			// NonUniqueResultException when several do.
			Cliente instance = (Cliente)query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

        @Override
        public void recalcularTodosLosClientes() {
            // Runs the two procedures in this order with JDBC call syntax, each as a separate
            // executeUpdate. executeUpdate needs an active transaction, which this method does not
            // start, so the caller must provide one. Nothing here clears the Cliente caches.
            Query query = entityManager.createNativeQuery("{call recalcular_todos_los_creditos()}");
            query.executeUpdate();
            query = entityManager.createNativeQuery("{call recalcular_todos_los_clientexcomercio()}");
            query.executeUpdate();
        }
}
