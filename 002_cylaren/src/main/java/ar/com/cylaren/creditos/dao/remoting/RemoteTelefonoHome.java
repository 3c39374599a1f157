/*
 * Persistence service for RemoteTelefono rows over the injected JPA EntityManager, implementing
 * the shared CRUD contract. After a successful persist or merge it writes the current time into
 * the shared FechaUltimoCambio bean. Two bulk updates copy central codes onto rows:
 * updateCodCliente fills codCliente from a Cliente, and updateCodCentral fills codTelefono from a
 * Telefono, each matched by the Comercio column. list() only requires codCliente, so rows can be
 * listed before codTelefono is filled.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.model.remoting.RemoteTelefono;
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
public class RemoteTelefonoHome implements BaseCrudDao<RemoteTelefono, Integer> {
	private static final Log log = LogFactory.getLog( RemoteTelefonoHome.class );

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Shared last-change holder; only persist and merge update it here.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteTelefono transientInstance) {
		log.debug("persisting RemoteTelefono instance");
		// The date is stamped only after persist returns; failures are logged and rethrown with
		// the date unchanged.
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
	public void remove(RemoteTelefono persistentInstance) {
		log.debug("removing RemoteTelefono instance");
		try {
			// remove works on managed instances only; a detached one causes an exception that is
			// logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}		
		
	}

	@Override
	public RemoteTelefono merge(RemoteTelefono detachedInstance) {
		log.debug("merging RemoteTelefono instance");
		try {
			// Callers should keep the returned managed instance; the argument stays detached.
			RemoteTelefono result = entityManager.merge(detachedInstance);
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
	public RemoteTelefono findById(Integer id) {
		log.debug("getting RemoteTelefono instance with id: " + id);
		
        try {
        	// Returns null if no row has this id.
        	RemoteTelefono instance = entityManager.find(RemoteTelefono.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteTelefono> list() {
		log.debug("getting RemoteTelefono list");
		try {
			// Only codCliente is checked; rows whose codTelefono is still null are listed all the
			// same.
			List<RemoteTelefono> list = (List<RemoteTelefono>) entityManager.createQuery( "SELECT p FROM RemoteTelefono p where p.codCliente is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCliente(Cliente clienteInstance) {
		log.debug("merging RemoteTelefono instance");
		try {
			// Example: a Cliente with codCliente 42 and codCentral 1200 sets codCliente to 1200 on
			// each row whose codClienteComercio is 42. The bulk update needs a transaction and
			// does not refresh instances already loaded.
			javax.persistence.Query query =   entityManager.createQuery( "update RemoteTelefono set codCliente = ? where codClienteComercio = ?"  );
			query.setParameter( 1, clienteInstance.getCodCentral() );
			query.setParameter( 2, clienteInstance.getCodCliente() );
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}		
	}

	public void updateCodCentral(Telefono telefonoInstance) {
		log.debug("merging RemoteTelefono instance");
		try {
			// Despite the method name, this writes codTelefono: the Telefono's codCentral goes to
			// rows whose codTelefonoComercio equals its codTelefono.
			javax.persistence.Query query =   entityManager.createQuery( "update RemoteTelefono set codTelefono = ? where codTelefonoComercio = ?"  );
			query.setParameter( 1, telefonoInstance.getCodCentral() );
			query.setParameter( 2, telefonoInstance.getCodTelefono() );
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
		// Drops down to the Hibernate Session to run a Criteria row-count projection.
		Session session = (Session) entityManager.getDelegate();
        Criteria crit = session.createCriteria( RemoteTelefono.class );
        crit.setProjection( Projections.rowCount() );
        // Number covers whichever boxed type the count comes back as; the result is narrowed to
        // int.
        return ((Number) crit.uniqueResult()).intValue();

	}

}
