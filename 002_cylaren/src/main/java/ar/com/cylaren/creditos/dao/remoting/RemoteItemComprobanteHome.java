/*
 * Persists and queries RemoteItemComprobante rows through JPA and points them at the central code
 * of their comprobante. updateCodComprobante takes a RemoteComprobante and writes its
 * codComprobante into every item whose codComprobanteComercio equals that comprobante's id. list()
 * applies no filter, so items are returned whether or not that link has been made. persist and
 * merge set FechaUltimoCambio to the current time once they succeed, and count() goes through the
 * Hibernate Session.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.remoting.RemoteComprobante;
import ar.com.cylaren.creditos.model.remoting.RemoteItemComprobante;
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
public class RemoteItemComprobanteHome implements BaseCrudDao<RemoteItemComprobante, Integer> {

	private static final Log log = LogFactory.getLog(RemoteItemComprobanteHome.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteItemComprobante transientInstance) {
		log.debug("persisting RemoteItemComprobante instance");
		try {
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
			// The time is set only after a successful persist; an exception skips straight to the
			// catch.
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteItemComprobante persistentInstance) {
		log.debug("removing RemoteItemComprobante instance");
		try {
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteItemComprobante merge(RemoteItemComprobante detachedInstance) {
		log.debug("merging RemoteItemComprobante instance");
		try {
			// Use result from here on, because merge does not attach detachedInstance.
			RemoteItemComprobante result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteItemComprobante findById(Integer id) {
		log.debug("getting RemoteItemComprobante instance with id: " + id);
		try {
			// Returns null when no item has this id.
			RemoteItemComprobante instance = this.entityManager.find(RemoteItemComprobante.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteItemComprobante> list() {
		log.debug("getting RemoteItemComprobante list");
		try {
			// Returns every item, linked or not; the list is empty when the table is.
			List<RemoteItemComprobante> list = this.entityManager.createQuery("SELECT p FROM RemoteItemComprobante p").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public int count() {
		// Works only with Hibernate as the JPA provider, because of this cast.
		Session session = (Session)this.entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteItemComprobante.class);
		crit.setProjection(Projections.rowCount());
		// Row count over all items.
		return ((Number) crit.uniqueResult()).intValue();
	}

	public void updateCodComprobante(RemoteComprobante comprobanteInstance) {
		log.debug("merging RemoteItemComprobante instance");
		try {
			// Bulk update over zero or more items; it needs an active transaction and bypasses the
			// persistence context, so items already loaded keep their old codComprobante.
			Query query = this.entityManager
					.createQuery("update RemoteItemComprobante set codComprobante = ? where codComprobanteComercio = ?");
			query.setParameter(1, comprobanteInstance.getCodComprobante());
			// E.g. a RemoteComprobante with id 4 and codComprobante 70 sets codComprobante to 70
			// on every item whose codComprobanteComercio is 4.
			query.setParameter(2, Integer.valueOf(comprobanteInstance.getId()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

}
