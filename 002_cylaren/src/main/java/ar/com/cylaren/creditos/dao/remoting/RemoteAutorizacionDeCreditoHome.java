/*
 * Provides JPA data access for RemoteAutorizacionDeCredito rows and records the time of the latest
 * persist or merge in the shared FechaUltimoCambio. Writes and the bulk update carry no
 * transaction annotations, so they run in whatever transaction the caller provides. list hides
 * rows that have no central client code yet. updateCodCliente supplies that code from a Cliente by
 * matching its local code against codClienteComercio. count uses the Hibernate Criteria API to
 * count every row, whether list would show it or not.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.remoting.RemoteAutorizacionDeCredito;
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
 * Home object for domain model class RemoteAutorizacionDeCredito.
 */
@Service
public class RemoteAutorizacionDeCreditoHome implements BaseCrudDao<RemoteAutorizacionDeCredito, Integer>{

	private static final Log log = LogFactory.getLog(RemoteAutorizacionDeCreditoHome.class);

    @PersistenceContext
	private EntityManager entityManager;
	
    /**
     * This is the shared last-change holder; only persist and merge write to it here.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;
    
	public void persist(RemoteAutorizacionDeCredito transientInstance) {
		log.debug("persisting RemoteAutorizacionDeCredito instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// The timestamp is updated only when persist returns normally; an exception skips it.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/**
	 * A removal is not reflected in fechaUltimoCambio.
	 */
	public void remove(RemoteAutorizacionDeCredito persistentInstance) {
		log.debug("removing RemoteAutorizacionDeCredito instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	public RemoteAutorizacionDeCredito merge(RemoteAutorizacionDeCredito detachedInstance) {
		log.debug("merging RemoteAutorizacionDeCredito instance");
		try {
			RemoteAutorizacionDeCredito result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public RemoteAutorizacionDeCredito findById(Integer id) {
		log.debug("getting RemoteAutorizacionDeCredito instance with id: " + id);
		try {
			RemoteAutorizacionDeCredito instance = entityManager.find(RemoteAutorizacionDeCredito.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public List<RemoteAutorizacionDeCredito> list() {
		log.debug("getting RemoteAutorizacionDeCredito list");
		try {
			// Rows become visible here only once updateCodCliente has set codCliente.
			List<RemoteAutorizacionDeCredito> list = entityManager.createQuery("SELECT p FROM RemoteAutorizacionDeCredito p where p.codCliente is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public void updateCodCliente(Cliente clienteInstance){
		log.debug("merging RemoteAutorizacionDeCredito instance");
		try {
			// Every row whose codClienteComercio equals the client's codCliente gets the client's
			// codCentral. For example, a client with local code 40 and central code 1200 sets
			// codCliente to 1200 on all rows with codClienteComercio 40. Managed entities in the
			// current EntityManager are not refreshed, and the timestamp is left unchanged.
			Query query = entityManager.createQuery("update RemoteAutorizacionDeCredito set codCliente = ? where codClienteComercio = ?");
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
    	// This needs Hibernate behind the EntityManager. Unlike RemoteAutorizacionBajaHome.count,
    	// failures here reach the caller.
    	Session session = (Session) entityManager.getDelegate();	    	
        Criteria crit = session.createCriteria(RemoteAutorizacionDeCredito.class);
        crit.setProjection(Projections.rowCount());	    	
        // The row count is read as a Number and narrowed to int, which truncates values beyond the
        // int range.
        return ((Number) crit.uniqueResult()).intValue();

    }		
}
