/*
 * Gives JPA access to RemoteBajaRecibo rows as a Spring service: the generic create, read, update
 * and delete operations, three bulk updates that resolve codes, and a row count. persist and merge
 * write the current time to the injected FechaUltimoCambio after the EntityManager call returns.
 * The write operations log any RuntimeException and rethrow it unchanged. list returns only rows
 * whose codRecibo is set and whose presentation and authorization codes are either not needed or
 * already resolved. updateCodRecibo, updateCodPresentacion and updateCodAutorizacion are the
 * methods here that fill those codes.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.remoting.RemoteBajaRecibo;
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
public class RemoteBajaReciboHome implements BaseCrudDao<RemoteBajaRecibo, Integer> {

	private static final Log log = LogFactory.getLog(RemoteBajaReciboHome.class);

	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Receives the current Date from each persist or merge that completes without an exception.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;
	
	@Override
	public void persist(RemoteBajaRecibo transientInstance) {
		log.debug("persisting RemoteBajaRecibo instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Runs only once persist has returned, so a failed persist leaves the stored date
			// unchanged.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteBajaRecibo persistentInstance) {
		log.debug("removing RemoteBajaRecibo instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteBajaRecibo merge(RemoteBajaRecibo detachedInstance) {
		log.debug("merging RemoteBajaRecibo instance");
		try {
			// Callers must keep using the returned managed copy, not the detached argument.
			RemoteBajaRecibo result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteBajaRecibo findById(Integer id) {
		log.debug("getting RemoteBajaRecibo instance with id: " + id);
		try {
			// Null when no row has this id.
			RemoteBajaRecibo instance = entityManager.find(RemoteBajaRecibo.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

    @Override
    @SuppressWarnings("unchecked")
    public List<RemoteBajaRecibo> list() {
        log.debug("getting RemoteBajaRecibo list");
        try {
            // A row passes only if codRecibo is set and, separately for presentation and for
            // authorization, the comercio code is null or the resolved code is present. A row with
            // codAutorizacionComercio 3 and codAutorizacion null is left out until
            // updateCodAutorizacion fills it.
            List<RemoteBajaRecibo> list = entityManager.createQuery("SELECT p FROM RemoteBajaRecibo p where p.codRecibo is not null and (p.codPresentacionComercio is null or p.codPresentacion is not null) and (p.codAutorizacionComercio is null or p.codAutorizacion is not null)").getResultList();
            log.debug("get successful");
            return list;
		} catch (RuntimeException re) {
			throw re;
		}
    }
	
	
	/**
	 * Bulk JPQL update: each row whose codReciboComercio equals the receipt's codRecibo gets the
	 * receipt's codCentral in codRecibo. With codCentral 900 and codRecibo 40, every row with
	 * codReciboComercio 40 ends with codRecibo 900. It bypasses entities already loaded in the
	 * persistence context and needs an active transaction.
	 */
	public void updateCodRecibo(Recibo clienteInstance) {
		log.debug("merging RemoteAutorizacionBaja instance");
		try {
			Query query = entityManager
					.createQuery("update RemoteBajaRecibo set codRecibo = ? where codReciboComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			query.setParameter(2, clienteInstance.getCodRecibo());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Same scheme for authorizations: codAutorizacion takes codCentral wherever
	 * codAutorizacionComercio equals the authorization's codAutorizacion.
	 */
	public void updateCodAutorizacion(Autorizacion clienteInstance) {
		log.debug("merging RemoteAutorizacionBaja instance");
		try {
			Query query = entityManager
					.createQuery("update RemoteBajaRecibo set codAutorizacion = ? where codAutorizacionComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			query.setParameter(2, clienteInstance.getCodAutorizacion());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    /**
     * Same scheme for presentations, matching codPresentacionComercio against the presentation's
     * codPresentacion and writing its codCentral into codPresentacion.
     */
    public void updateCodPresentacion(Presentacion presentacionInstance) {
        log.debug("merging RemoteBajaRecibo instance");
        try {
            Query query = entityManager
                    .createQuery("update RemoteBajaRecibo set codPresentacion = ? where codPresentacionComercio = ?");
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
	 * Counts all RemoteBajaRecibo rows through the Hibernate Session behind the EntityManager,
	 * ignoring the list filter; the Number result is narrowed to int.
	 */
	public int count() {
		Session session = (Session) entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteBajaRecibo.class);
		crit.setProjection(Projections.rowCount());
		return ((Number) crit.uniqueResult()).intValue();
	}

}
