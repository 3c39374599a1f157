/*
 * Gives JPA access to RemoteClienteEmpleado rows as a Spring service: generic create, read, update
 * and delete, one bulk update of the client code, and a row count. persist and merge stamp the
 * injected FechaUltimoCambio with the current time after the EntityManager call returns. The write
 * operations log and rethrow any RuntimeException. list skips rows without codCliente, and
 * updateCodCliente is the method here that fills codCliente from a Cliente's codCentral.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.remoting.RemoteClienteEmpleado;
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
public class RemoteClienteEmpleadoHome implements BaseCrudDao<RemoteClienteEmpleado, Integer> {

	private static final Log log = LogFactory.getLog(RemoteClienteEmpleadoHome.class);

	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Stamped with the current Date by each persist or merge that completes without an exception.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;
	
	
	@Override
	public void persist(RemoteClienteEmpleado transientInstance) {
		log.debug("persisting RemoteClienteEmpleado instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Skipped when persist throws, so the stored date only moves forward on success.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteClienteEmpleado persistentInstance) {
		log.debug("removing RemoteClienteEmpleado instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteClienteEmpleado merge(RemoteClienteEmpleado detachedInstance) {
		log.debug("merging RemoteClienteEmpleado instance");
		try {
			// The managed copy is returned; the passed instance remains detached.
			RemoteClienteEmpleado result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteClienteEmpleado findById(Integer id) {
		log.debug("getting RemoteClienteEmpleado instance with id: " + id);
		try {
			// Null when the id has no row.
			RemoteClienteEmpleado instance = entityManager.find(RemoteClienteEmpleado.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

    @Override
    @SuppressWarnings("unchecked")
    public List<RemoteClienteEmpleado> list() {
        log.debug("getting RemoteClienteEmpleado list");
        try {
            // Rows whose codCliente is still null are left out; they appear once updateCodCliente
            // has set it.
            List<RemoteClienteEmpleado> list = entityManager.createQuery("SELECT p FROM RemoteClienteEmpleado p where p.codCliente is not null").getResultList();
            log.debug("get successful");
            return list;
		} catch (RuntimeException re) {
			throw re;
		}
    }
	
	
	/**
	 * Bulk JPQL update matching codClienteComercio against the client's codCliente and writing its
	 * codCentral into codCliente. For codCliente 8 and codCentral 120, every row with
	 * codClienteComercio 8 gets codCliente 120. Runs directly against the database, so loaded
	 * entities keep their old values, and it needs an active transaction.
	 */
	public void updateCodCliente(Cliente clienteInstance) {
		log.debug("merging RemoteClienteEmpleado instance");
		try {
			Query query = entityManager
					.createQuery("update RemoteClienteEmpleado set codCliente = ? where codClienteComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			query.setParameter(2, clienteInstance.getCodCliente());
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	/**
	 * Counts all rows, including those list filters out, through a Hibernate rowCount projection
	 * whose Number result is narrowed to int.
	 */
	public int count() {
		Session session = (Session) entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteClienteEmpleado.class);
		crit.setProjection(Projections.rowCount());
		return ((Number) crit.uniqueResult()).intValue();
	}

}
