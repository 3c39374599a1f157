/*
 * Gives JPA access to RemoteBaja rows as a Spring service: the generic create, read, update and
 * delete operations, two bulk updates that resolve codes, and a row count. persist and merge
 * record the current time in the injected FechaUltimoCambio once the EntityManager call has
 * returned without error. persist, remove, merge and both bulk updates log any RuntimeException
 * and rethrow it unchanged. list leaves out rows whose codCredito or needed codPresentacion is
 * still missing, and updateCodCredito and updateCodPresentacion are the methods here that fill
 * those two columns.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.remoting.RemoteBaja;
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

@Service
public class RemoteBajaHome implements BaseCrudDao<RemoteBaja, Integer> {

	private static final Log log = LogFactory.getLog(RemoteBajaHome.class);

	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Each persist or merge that returns normally writes the current Date here.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;
	
	@Override
	public void persist(RemoteBaja transientInstance) {
		log.debug("persisting RemoteBaja instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Reached only after persist returned; if persist throws, this line is skipped and the
			// previous date stays.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteBaja persistentInstance) {
		log.debug("removing RemoteBaja instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteBaja merge(RemoteBaja detachedInstance) {
		log.debug("merging RemoteBaja instance");
		try {
			// The returned instance is the managed copy and the argument itself stays detached, so
			// callers must keep working with the result.
			RemoteBaja result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteBaja findById(Integer id) {
		log.debug("getting RemoteBaja instance with id: " + id);
		try {
			// Returns null when no row has this id.
			RemoteBaja instance = entityManager.find(RemoteBaja.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

    @Override
    public List<RemoteBaja> list() {
        log.debug("getting RemoteBaja list");
        try {
            // Keeps rows with codCredito set, and of those only rows that either have no
            // codPresentacionComercio or already have codPresentacion; a row with
            // codPresentacionComercio 7 and codPresentacion null stays out until
            // updateCodPresentacion fills it.
            List<RemoteBaja> list = entityManager.createQuery("SELECT p FROM RemoteBaja p where p.codCredito is not null and (p.codPresentacionComercio is null or p.codPresentacion is not null)").getResultList();
            log.debug("get successful");
            return list;
		} catch (RuntimeException re) {
			throw re;
		}
    }
	
	
	/**
	 * Bulk JPQL update: each row whose codCreditoComercio equals the credit's codCredito gets the
	 * credit's codCentral in codCredito. With codCentral 500 and codCredito 12, every row with
	 * codCreditoComercio 12 ends with codCredito 500. The update goes straight to the database, so
	 * RemoteBaja instances already loaded keep their old values, and it needs an active
	 * transaction.
	 */
	public void updateCodCredito(Credito creditoInstance) {
		log.debug("merging RemoteBaja instance");
		try {
			Query query = entityManager
					.createQuery("update RemoteBaja set codCredito = ? where codCreditoComercio = ?");
			query.setParameter(1, creditoInstance.getCodCentral());
			query.setParameter(2, creditoInstance.getCodCredito());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    /**
     * Same scheme for presentations: codPresentacion takes the presentation's codCentral wherever
     * codPresentacionComercio equals its codPresentacion.
     */
    public void updateCodPresentacion(Presentacion presentacionInstance){
        log.debug("merging RemoteBaja instance");
        try {
            Query query = entityManager
                    .createQuery("update RemoteBaja set codPresentacion = ? where codPresentacionComercio = ?");
            query.setParameter(1, presentacionInstance.getCodCentral());
            query.setParameter(2, presentacionInstance.getCodPresentacion());
            query.executeUpdate();
            log.debug("merge successful");
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
	
	/**
	 * Counts every RemoteBaja row through the Hibernate Session behind the EntityManager, without
	 * the filter list applies; the row count comes back as a Number and is narrowed to int.
	 */
	public int count() {
		Session session = (Session) entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteBaja.class);
		crit.setProjection(Projections.rowCount());
		return ((Number) crit.uniqueResult()).intValue();
	}

}
