/*
 * Provides JPA data access for RemoteAutorizacionReciboManual rows, following the same pattern as
 * the other remote homes. A successful persist or merge writes the current time into the shared
 * FechaUltimoCambio; remove and the bulk update leave it alone. No transaction is declared here,
 * so the caller must supply one for the writes and for executeUpdate. list returns only rows
 * already linked to a central client code. updateCodCliente performs that link from a Cliente's
 * local and central codes. count returns the total number of rows through Hibernate's Criteria API
 * and lets any failure reach the caller.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionReciboManual;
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
 * Home object for domain model class RemoteAutorizacionReciboManual.
 */
@Service
public class RemoteAutorizacionReciboManualHome implements BaseCrudDao<RemoteAutorizacionReciboManual, Integer> {

	private static final Log log = LogFactory.getLog(RemoteAutorizacionReciboManualHome.class);

    @PersistenceContext
	private EntityManager entityManager;
	
    /**
     * This bean is shared with the other remote homes, so a change here moves the same timestamp
     * they move.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;
    
	public void persist(RemoteAutorizacionReciboManual transientInstance) {
		log.debug("persisting RemoteAutorizacionReciboManual instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// The stamp follows a successful persist; if persist throws, the catch block rethrows
			// before the stamp is reached.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/**
	 * No timestamp is recorded for removals.
	 */
	public void remove(RemoteAutorizacionReciboManual persistentInstance) {
		log.debug("removing RemoteAutorizacionReciboManual instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	public RemoteAutorizacionReciboManual merge(RemoteAutorizacionReciboManual detachedInstance) {
		log.debug("merging RemoteAutorizacionReciboManual instance");
		try {
			RemoteAutorizacionReciboManual result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public RemoteAutorizacionReciboManual findById(Integer id) {
		log.debug("getting RemoteAutorizacionReciboManual instance with id: " + id);
		try {
			RemoteAutorizacionReciboManual instance = entityManager.find(RemoteAutorizacionReciboManual.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public List<RemoteAutorizacionReciboManual> list() {
		log.debug("getting RemoteAutorizacionReciboManual list");
		try {
			// A row with a null codCliente is excluded until updateCodCliente fills it.
			List<RemoteAutorizacionReciboManual> list = entityManager.createQuery("SELECT p FROM RemoteAutorizacionReciboManual p where p.codCliente is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public void updateCodCliente(Cliente clienteInstance){
		log.debug("merging RemoteAutorizacionReciboManual instance");
		try {
			// This sets codCliente to the client's codCentral on each row whose codClienteComercio
			// equals the client's codCliente. For example, local code 8 with central code 300
			// turns every matching row's codCliente into 300. The bulk update skips the
			// persistence context and does not update fechaUltimoCambio.
			Query query = entityManager.createQuery("update RemoteAutorizacionReciboManual set codCliente = ? where codClienteComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			query.setParameter(2, clienteInstance.getCodCliente());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
    public int count() {    	
    	// This relies on Hibernate as the provider; rowCount is read as a Number. Exceptions
    	// propagate.
    	Session session = (Session) entityManager.getDelegate();	    	
        Criteria crit = session.createCriteria(RemoteAutorizacionReciboManual.class);
        crit.setProjection(Projections.rowCount());	    	
        return ((Number) crit.uniqueResult()).intValue();
    }	
}
