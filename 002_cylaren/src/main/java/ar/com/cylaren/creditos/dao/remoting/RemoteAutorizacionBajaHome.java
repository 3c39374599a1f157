/*
 * Provides JPA data access for RemoteAutorizacionBaja rows and keeps a shared FechaUltimoCambio in
 * step with changes. There are no transaction annotations here, so writes and bulk updates rely on
 * a transaction opened by the caller. persist and merge stamp the current time into
 * fechaUltimoCambio after they succeed; remove and the two bulk updates do not. list returns only
 * rows whose central receipt and client codes are both set. updateCodRecibo and updateCodCliente
 * fill in those codes by matching the commerce-side codes. count reports the total row count,
 * including rows that list hides, and returns 0 on any failure.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionBaja;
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
 * Home object for domain model class RemoteAutorizacionBaja.
 */
@Service
public class RemoteAutorizacionBajaHome implements BaseCrudDao<RemoteAutorizacionBaja, Integer> {

	private static final Log log = LogFactory.getLog(RemoteAutorizacionBajaHome.class);

    @PersistenceContext
	private EntityManager entityManager;
	
    /**
     * The same bean is injected into the other remote homes, so it holds the time of the latest
     * persist or merge across all of them.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;
    
	public void persist(RemoteAutorizacionBaja transientInstance) {
		log.debug("persisting RemoteAutorizacionBaja instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// The stamp is set only after persist returns, so a failed persist leaves the previous
			// time in place.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/**
	 * Unlike persist and merge, remove does not touch fechaUltimoCambio.
	 */
	public void remove(RemoteAutorizacionBaja persistentInstance) {
		log.debug("removing RemoteAutorizacionBaja instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	public RemoteAutorizacionBaja merge(RemoteAutorizacionBaja detachedInstance) {
		log.debug("merging RemoteAutorizacionBaja instance");
		try {
			RemoteAutorizacionBaja result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public RemoteAutorizacionBaja findById(Integer id) {
		log.debug("getting RemoteAutorizacionBaja instance with id: " + id);
		try {
			RemoteAutorizacionBaja instance = entityManager.find(RemoteAutorizacionBaja.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public List<RemoteAutorizacionBaja> list() {
		log.debug("getting RemoteAutorizacionBaja list");
		try {
			// A row stays out of this list until both updateCodRecibo and updateCodCliente have
			// set its central codes.
			List<RemoteAutorizacionBaja> list = entityManager.createQuery("SELECT p FROM RemoteAutorizacionBaja p where p.codRecibo is not null and p.codCliente is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public void updateCodRecibo(Recibo reciboInstance){
		log.debug("merging RemoteAutorizacionBaja instance");
		try {
			// Copies the receipt's central code into every row that carries the receipt's local
			// code. For example, a Recibo with codRecibo 15 and codCentral 902 sets codRecibo to
			// 902 on all rows whose codReciboComercio is 15. As a bulk JPQL update, it bypasses
			// entities already loaded in the EntityManager and does not stamp fechaUltimoCambio.
			Query query = entityManager.createQuery("update RemoteAutorizacionBaja set codRecibo = ? where codReciboComercio = ?");
			query.setParameter(1, reciboInstance.getCodCentral());
			query.setParameter(2, reciboInstance.getCodRecibo());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	public void updateCodCliente(Cliente clienteInstance){
		log.debug("merging RemoteAutorizacionBaja instance");
		try {
			// This works the same way as updateCodRecibo, matching rows on codClienteComercio
			// against the client's local code and writing its central code.
			Query query = entityManager.createQuery("update RemoteAutorizacionBaja set codCliente = ? where codClienteComercio = ?");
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
    	try {
	    	// This uses the Hibernate Session behind the EntityManager, so it works only with
	    	// Hibernate as the provider.
	    	Session session = (Session) entityManager.getDelegate();	    	
	        Criteria crit = session.createCriteria(RemoteAutorizacionBaja.class);
	        crit.setProjection(Projections.rowCount());	    	
	        // rowCount comes back as a Number, and intValue truncates a count above the int range.
	        return ((Number) crit.uniqueResult()).intValue();
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
        return 0;
    }	
}
