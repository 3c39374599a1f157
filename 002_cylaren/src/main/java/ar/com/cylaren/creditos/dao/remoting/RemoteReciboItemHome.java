/*
 * Data access for RemoteReciboItem rows through the injected JPA EntityManager, offered as a
 * Spring service that implements the shared CRUD contract. persist and merge record the current
 * time in the shared FechaUltimoCambio bean once the entity manager call returns. updateCodCredito
 * and updateCodRecibo copy central codes from a Credito or Recibo onto rows that so far carry only
 * the matching Comercio code. list() returns a row only after both codes are filled, while count()
 * counts all rows through the Hibernate session.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.remoting.RemoteReciboItem;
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
public class RemoteReciboItemHome implements BaseCrudDao<RemoteReciboItem, Integer> {
	private static final Log log = LogFactory.getLog( RemoteReciboItemHome.class );

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Shared bean holding the last-change time; in this class only persist and merge write to it.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteReciboItem transientInstance) {
		log.debug("persisting RemoteReciboItem instance");
		// The timestamp is set only if persist returns normally; a RuntimeException is logged and
		// rethrown unchanged, leaving the date as it was.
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
	public void remove(RemoteReciboItem persistentInstance) {
		log.debug("removing RemoteReciboItem instance");
		try {
			// JPA remove needs a managed instance; passing a detached one makes the entity manager
			// throw IllegalArgumentException, which is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}		
		
	}

	@Override
	public RemoteReciboItem merge(RemoteReciboItem detachedInstance) {
		log.debug("merging RemoteReciboItem instance");
		try {
			// The managed copy is returned, not the argument, so callers should make later changes
			// on the result.
			RemoteReciboItem result = entityManager.merge(detachedInstance);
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
	public RemoteReciboItem findById(Integer id) {
		log.debug("getting RemoteReciboItem instance with id: " + id);
		
        try {
        	// find yields null when no row has this id, so callers must handle a null result.
        	RemoteReciboItem instance = entityManager.find(RemoteReciboItem.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteReciboItem> list() {
		log.debug("getting RemoteReciboItem list");
		try {
			// Rows still missing either central code are left out; updateCodCredito and
			// updateCodRecibo are what fill them.
			List<RemoteReciboItem> list = (List<RemoteReciboItem>) entityManager.createQuery( "SELECT p FROM RemoteReciboItem p where p.codCredito is not null and p.codRecibo is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCredito(Credito creditoInstance) {
		log.debug("merging RemoteReciboItem instance");
		try {
			// Bulk JPQL update: a Credito with codCredito 15 and codCentral 900 sets codCredito to
			// 900 on every row whose codCreditoComercio is 15. It goes straight to the database,
			// so instances already loaded in this persistence context keep their old values, and
			// executeUpdate needs an active transaction.
			javax.persistence.Query query =   entityManager.createQuery( "update RemoteReciboItem set codCredito = ? where codCreditoComercio = ?"  );
			query.setParameter( 1, creditoInstance.getCodCentral() );
			query.setParameter( 2, creditoInstance.getCodCredito() );
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}		
	}



	public void updateCodRecibo(Recibo reciboInstance) {
		log.debug("merging RemoteReciboItem instance");
		try {
			// Same pattern for receipts: codRecibo takes the Recibo's codCentral on rows whose
			// codReciboComercio equals its codRecibo; zero matching rows is not an error.
			javax.persistence.Query query =   entityManager.createQuery( "update RemoteReciboItem set codRecibo = ? where codReciboComercio = ?"  );
			query.setParameter( 1, reciboInstance.getCodCentral() );
			query.setParameter( 2, reciboInstance.getCodRecibo() );
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}		
		
	}

	/**
	 * Counts every row, including those list() leaves out.
	 */
	public int count() {
		// Unwraps the Hibernate Session behind the JPA entity manager so a Criteria row-count
		// projection can be used.
		Session session = (Session) entityManager.getDelegate();
        Criteria crit = session.createCriteria( RemoteReciboItem.class );
        crit.setProjection( Projections.rowCount() );
        // Going through Number accepts whichever boxed type the projection returns before
        // narrowing to int.
        return ((Number) crit.uniqueResult()).intValue();

	}

}
