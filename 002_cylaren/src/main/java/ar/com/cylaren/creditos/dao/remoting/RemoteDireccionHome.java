/*
 * Persists and queries RemoteDireccion rows through an injected JPA EntityManager. persist and
 * merge record the current time in the shared FechaUltimoCambio bean after the EntityManager call
 * succeeds. list returns only addresses whose client code is set. updateCodCliente fills that code
 * in by bulk update, and updateCodCentral maps the address's own code the same way. count reads
 * the total through the Hibernate Session beneath the EntityManager.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.remoting.RemoteDireccion;
import ar.com.cylaren.creditos.remoting.FechaUltimoCambio;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.springframework.stereotype.Service;

/**
 * Remote Direccion DAO for the RemoteDireccion entity
 * 
 */
@Service
public class RemoteDireccionHome implements BaseCrudDao<RemoteDireccion,Integer> {
    
    private static final Log log = LogFactory.getLog(RemoteDireccionHome.class);

    @PersistenceContext
    private EntityManager entityManager;
    
    /**
     * Shared last-change holder. remove and the bulk updates leave it unchanged.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;


    @Override
    public void persist(RemoteDireccion transientInstance) {
	log.debug("persisting RemoteDireccion instance");
	try {
	    entityManager.persist(transientInstance);
	    log.debug("persist successful");
	    
	    //seteo la fecha del ultimo cambio
	    fechaUltimoCambio.setFechaUltimoCambio(new Date());
	   
	} catch (RuntimeException re) {
	    // The exception is logged and then rethrown unchanged for the caller to handle.
	    log.error("persist failed", re);
	    throw re;
	}
    }

    @Override
    public void remove(RemoteDireccion persistentInstance) {
	log.debug("removing RemoteDireccion instance");
	try {
	    // The instance must be managed in the current persistence context; otherwise JPA throws
	    // IllegalArgumentException.
	    entityManager.remove(persistentInstance);
	    log.debug("remove successful");
	} catch (RuntimeException re) {
	    log.error("remove failed", re);
	    throw re;
	}
    }

    @Override
    public RemoteDireccion merge(RemoteDireccion detachedInstance) {
	log.debug("merging RemoteDireccion instance");
	try {
	    // merge returns a managed copy, and callers should continue with that copy.
	    RemoteDireccion result = (RemoteDireccion) entityManager
		    .merge(detachedInstance);
	    log.debug("merge successful");
	    
	    //seteo la fecha del ultimo cambio
	    fechaUltimoCambio.setFechaUltimoCambio(new Date());
	    
	    return result;
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}
    }

    @Override
    public RemoteDireccion findById(Integer id) {
	log.debug("getting RemoteDireccion instance with id: " + id);
	try {
	    // Returns null when the id matches no row.
	    RemoteDireccion instance = (RemoteDireccion) entityManager
		    .find(RemoteDireccion.class, id);
	    log.debug("get successful");
	    return instance;
	} catch (RuntimeException re) {
	    throw re;
	}
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RemoteDireccion> list() {
	log.debug("getting RemoteDireccion list");
	try {
	    // An address stays out of the list until codCliente is set, for instance by
	    // updateCodCliente after its Cliente receives a central code.
	    Query q = entityManager.createQuery("SELECT p FROM RemoteDireccion p where p.codCliente is not null");
		List<RemoteDireccion> list = (List<RemoteDireccion>) q.getResultList();
	    
	    log.debug("get successful");
	    return list;
	} catch (RuntimeException re) {
	    throw re;
	}
    }

    /**
     * Metodo para updatear el codigo de la central.
     * 
     * @param clienteInstance
     */
    public void updateCodCliente(Cliente clienteInstance) {
	log.debug("merging RemoteDireccion instance");
	try {
	    // Example: a Cliente with codCliente 4 and codCentral 81 writes 81 to codCliente on rows
	    // whose codClienteComercio is 4. The update needs an active transaction.
	    Query q = entityManager.createQuery("update RemoteDireccion set codCliente = ? where codClienteComercio = ?");
	    
	    //setear los parametros de la consulta
	    q.setParameter(1, clienteInstance.getCodCentral());
	    q.setParameter(2, clienteInstance.getCodCliente());
	    
	    q.executeUpdate();
	    
	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}
	
    }

    /**
     * Metodo para updatear el codigo de la central.
     * 
     * @param direccionInstance
     */
    public void updateCodCentral(Direccion direccionInstance) {
	log.debug("merging RemoteDireccion instance");
	try {
	    // The column written is codDireccion: the Direccion's codCentral goes to every row whose
	    // codDireccionComercio equals its codDireccion.
	    Query q = entityManager.createQuery("update RemoteDireccion set codDireccion = ? where codDireccionComercio = ?");
	    
	    //setear los parametros de la consulta
	    q.setParameter(1, direccionInstance.getCodCentral());
	    q.setParameter(2, direccionInstance.getCodDireccion());
	    
	    q.executeUpdate();
	    
	    log.debug("merge successful");
	} catch (RuntimeException re) {
	    log.error("merge failed", re);
	    throw re;
	}	
    }

    public int count() {
		// Needs Hibernate as the provider.
		Session sesion = (Session) entityManager.getDelegate();
	Criteria crit =  sesion.createCriteria(RemoteDireccion.class);
	crit.setProjection(Projections.rowCount());
	// The row-count projection returns one Number, which is narrowed to int.
	return  ((Number) crit.uniqueResult()).intValue();
    }

}
