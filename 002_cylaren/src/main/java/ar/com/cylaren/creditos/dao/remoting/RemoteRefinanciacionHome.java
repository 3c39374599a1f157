/*
 * Persistence service for RemoteRefinanciacion rows, built on the injected JPA EntityManager and
 * the shared CRUD contract. A successful persist or merge stamps the shared FechaUltimoCambio bean
 * with the current time. Each row links two credits, and both codes are filled from a Credito:
 * updateCodCredito fills codCredito and updateCodCreditoRefinanciado fills codCreditoRefinanciado,
 * each matched by its Comercio column. list() returns only rows where both are set. count() uses
 * the native Hibernate session and ignores that filter.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.remoting.RemoteRefinanciacion;
import ar.com.cylaren.creditos.remoting.FechaUltimoCambio;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.springframework.stereotype.Service;

@Service
public class RemoteRefinanciacionHome implements BaseCrudDao<RemoteRefinanciacion, Integer> {
	private static final Log log = LogFactory.getLog( RemoteRefinanciacionHome.class );

	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Last-change holder shared with other beans; written here only after persist or merge
	 * succeeds.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteRefinanciacion transientInstance) {
		log.debug("persisting RemoteRefinanciacion instance");
		// Any RuntimeException from persist is logged and rethrown, so the last-change date is not
		// touched on failure.
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");

			// actualizamos la fecha del ultimo cambio
			fechaUltimoCambio.setFechaUltimoCambio( new Date() );
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}		
	}

	@Override
	public void remove(RemoteRefinanciacion persistentInstance) {
		log.debug("removing RemoteRefinanciacion instance");
		try {
			// The instance must be managed in the current persistence context; otherwise the
			// entity manager throws and the error is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}		
		
	}

	@Override
	public RemoteRefinanciacion merge(RemoteRefinanciacion detachedInstance) {
		log.debug("merging RemoteRefinanciacion instance");
		try {
			// merge copies the detached state onto a managed instance and returns that instance,
			// not the argument.
			RemoteRefinanciacion result = entityManager.merge(detachedInstance);
			log.debug("merge successful");

			// actualizamos la fecha del ultimo cambio
			fechaUltimoCambio.setFechaUltimoCambio( new Date() );

			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteRefinanciacion findById(Integer id) {
		log.debug("getting RemoteRefinanciacion instance with id: " + id);
		
        try {
        	// A missing id gives null rather than an exception.
        	RemoteRefinanciacion instance = entityManager.find(RemoteRefinanciacion.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteRefinanciacion> list() {
		log.debug("getting RemoteRefinanciacion list");
		try {
			// Both credit codes must be present; a row with only one of them filled stays out of
			// the list.
			List<RemoteRefinanciacion> list = (List<RemoteRefinanciacion>) entityManager.createQuery( "SELECT p FROM RemoteRefinanciacion p where codCredito is not null and codCreditoRefinanciado is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCredito(Credito creditoInstance) {
		log.debug("merging RemoteRefinanciacion instance");
		try {
			// Example: a Credito with codCredito 7 and codCentral 300 sets codCredito to 300 on
			// rows whose codCreditoComercio is 7. As a bulk update it bypasses the persistence
			// context, so loaded instances are not refreshed, and it requires an active
			// transaction.
			javax.persistence.Query query =   entityManager.createQuery( "update RemoteRefinanciacion set codCredito = ? where codCreditoComercio = ?"  );
			query.setParameter( 1, creditoInstance.getCodCentral() );
			query.setParameter( 2, creditoInstance.getCodCredito() );
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}		
	}

	public void updateCodCreditoRefinanciado(Credito creditoInstance) {
		log.debug("merging RemoteRefinanciacion instance");
		try {
			// The same Credito can also be the refinanced one: with codCredito 7 and codCentral
			// 300, rows whose codCreditoRefinanciadoComercio is 7 get codCreditoRefinanciado 300.
			javax.persistence.Query query =   entityManager.createQuery( "update RemoteRefinanciacion set codCreditoRefinanciado = ? where codCreditoRefinanciadoComercio = ?"  );
			query.setParameter( 1, creditoInstance.getCodCentral() );
			query.setParameter( 2, creditoInstance.getCodCredito() );
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}		
		
	}

	/**
	 * Counts all RemoteRefinanciacion rows, including those that list() skips because a code is
	 * null.
	 */
	public int count() {
		Session session = (Session) entityManager.getDelegate();
        Criteria crit = session.createCriteria( RemoteRefinanciacion.class );
        crit.setProjection( Projections.rowCount() );
        // The projection result is read through Number and narrowed to int.
        return ((Number) crit.uniqueResult()).intValue();

	}

}
