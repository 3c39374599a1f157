/*
 * Persists and queries RemoteLiquidacion rows through JPA and records the central code given to a
 * local Liquidacion. updateCodCentral writes that code into every remote row that shares the
 * Liquidacion's codLiquidacion. list() returns all rows unfiltered, and count() counts them
 * through the Hibernate Session. persist and merge set FechaUltimoCambio to the current time after
 * they succeed.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteLiquidacion;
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
public class RemoteLiquidacionHome implements BaseCrudDao<RemoteLiquidacion,Integer> {

	private static final Log log = LogFactory.getLog(RemoteLiquidacionHome.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private FechaUltimoCambio fechaUltimoCambio;
	
	@Override
	public void persist(RemoteLiquidacion transientInstance) {
		log.debug("persisting RemoteLiquidacion instance");
		try {
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Only reached after persist returns; a thrown exception goes to the catch first and
			// leaves the time as it was.
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteLiquidacion persistentInstance) {
		log.debug("removing RemoteLiquidacion instance");
		try {
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteLiquidacion merge(RemoteLiquidacion detachedInstance) {
		log.debug("merging RemoteLiquidacion instance");
		try {
			// Later changes must go to the returned managed copy, not to detachedInstance.
			RemoteLiquidacion result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteLiquidacion findById(Integer id) {
		log.debug("getting RemoteLiquidacion instance with id: " + id);
		try {
			// Returns null when no row has this id.
			RemoteLiquidacion instance = this.entityManager.find(RemoteLiquidacion.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteLiquidacion> list() {
		log.debug("getting RemoteLiquidacion list");
		try {
			List<RemoteLiquidacion> list = this.entityManager.createQuery(
					"SELECT p FROM RemoteLiquidacion p").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCentral(Liquidacion liquidacion) {
		log.debug("merging RemoteLiquidacion instance");
		try {
			// Matches on codLiquidacion itself rather than on a separate local-code column, and
			// the value is passed without conversion. E.g. codLiquidacion 8 with codCentral 120
			// sets codCentral to 120 on all rows whose codLiquidacion is 8. As a bulk update it
			// needs an active transaction and does not refresh entities that are already loaded.
			Query query = this.entityManager.createQuery("update RemoteLiquidacion set codCentral = ? " +
					"where codLiquidacion = ?");
			query.setParameter(1, liquidacion.getCodCentral());
			query.setParameter(2, liquidacion.getCodLiquidacion());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public int count() {
		// This Hibernate-specific cast fails under any other JPA provider.
		Session session = (Session)this.entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteLiquidacion.class);
		crit.setProjection(Projections.rowCount());
		// Counts all rows.
		return ((Number) crit.uniqueResult()).intValue();
	}

}
