/*
 * Provides JPA data access for RemoteAvisoDePago rows, linking each payment notice to a central
 * Liquidacion. A successful persist or merge stamps the shared FechaUltimoCambio with the current
 * time. Removals and the bulk update do not change that stamp, and no transaction is declared
 * here. list shows notices that either never referenced a commerce-side liquidación or have
 * already had their central code filled in by updateCodLiquidacion. count returns the total row
 * count through Hibernate Criteria, and any failure reaches the caller.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteAvisoDePago;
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
 * Home object for domain model class RemoteAvisoDePago.
 */
@Service 
public class RemoteAvisoDePagoHome implements BaseCrudDao<RemoteAvisoDePago, Integer> {

	private static final Log log = LogFactory.getLog(RemoteAvisoDePagoHome.class);

    @PersistenceContext
	private EntityManager entityManager;
	
    /**
     * This is shared with the other remote homes; here only persist and merge write to it.
     */
    @Resource
    private FechaUltimoCambio fechaUltimoCambio;
    
	public void persist(RemoteAvisoDePago transientInstance) {
		log.debug("persisting RemoteAvisoDePago instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// The stamp is set only after persist succeeds.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/**
	 * Removal leaves fechaUltimoCambio unchanged.
	 */
	public void remove(RemoteAvisoDePago persistentInstance) {
		log.debug("removing RemoteAvisoDePago instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	public RemoteAvisoDePago merge(RemoteAvisoDePago detachedInstance) {
		log.debug("merging RemoteAvisoDePago instance");
		try {
			RemoteAvisoDePago result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public RemoteAvisoDePago findById(Integer id) {
		log.debug("getting RemoteAvisoDePago instance with id: " + id);
		try {
			RemoteAvisoDePago instance = entityManager.find(RemoteAvisoDePago.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public List<RemoteAvisoDePago> list() {
		log.debug("getting RemoteAvisoDePago list");
		try {
			// A notice with codLiquidacionComercio 7 and a null codLiquidacion is hidden. It
			// becomes visible once updateCodLiquidacion, given a Liquidacion whose codLiquidacion
			// is 7, sets codLiquidacion. A notice with no codLiquidacionComercio at all is always
			// listed.
			List<RemoteAvisoDePago> list = entityManager.createQuery("SELECT p FROM RemoteAvisoDePago p where (codLiquidacionComercio is null or p.codLiquidacion is not null)").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public void updateCodLiquidacion(Liquidacion liquidacionInstance){
		log.debug("merging RemoteAvisoDePago instance");
		try {
			// Every notice whose codLiquidacionComercio equals the liquidación's local code
			// receives its codCentral as codLiquidacion. The bulk update does not refresh managed
			// entities and does not stamp fechaUltimoCambio.
			Query query = entityManager.createQuery("update RemoteAvisoDePago set codLiquidacion = ? where codLiquidacionComercio = ?");
			query.setParameter(1, liquidacionInstance.getCodCentral());
			query.setParameter(2, liquidacionInstance.getCodLiquidacion());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
    public int count() {
    	// This needs Hibernate behind the EntityManager. Failures propagate to the caller.
    	Session session = (Session) entityManager.getDelegate();	    	
        Criteria crit = session.createCriteria(RemoteAvisoDePago.class);
        crit.setProjection(Projections.rowCount());	    	
        // The Number returned by rowCount is narrowed to int, which truncates a count beyond the
        // int range.
        return ((Number) crit.uniqueResult()).intValue();
    }	
}
