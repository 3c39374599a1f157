/*
 * Gives JPA access to RemoteCliente rows as a Spring service: generic create, read, update and
 * delete, a bulk update of the central code, and a row count. persist and merge record the current
 * time in the injected FechaUltimoCambio after the EntityManager call returns. The write
 * operations log and rethrow any RuntimeException. list returns every row without filtering.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.remoting.RemoteCliente;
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
public class RemoteClienteHome implements BaseCrudDao<RemoteCliente, Integer> {

	private static final Log log = LogFactory.getLog(RemoteClienteHome.class);

	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Set to the current Date by each persist or merge that returns normally.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	
	@Override
	public void persist(RemoteCliente transientInstance) {
		log.debug("persisting RemoteCliente instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Only reached after a persist that did not throw.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteCliente persistentInstance) {
		log.debug("removing RemoteCliente instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteCliente merge(RemoteCliente detachedInstance) {
		log.debug("merging RemoteCliente instance");
		try {
			// Use the returned managed copy; the argument stays detached.
			RemoteCliente result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteCliente findById(Integer id) {
		log.debug("getting RemoteCliente instance with id: " + id);
		try {
			// Null when no row matches the id.
			RemoteCliente instance = entityManager.find(RemoteCliente.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

    @Override
    @SuppressWarnings("unchecked")
    public List<RemoteCliente> list() {
        log.debug("getting RemoteCliente list");
        try {
            List<RemoteCliente> list = entityManager.createQuery("SELECT p FROM RemoteCliente p").getResultList();
            log.debug("get successful");
            return list;
		} catch (RuntimeException re) {
			throw re;
		}
    }
	
	
	/**
	 * Bulk JPQL update keyed on codCliente itself rather than a comercio code: rows whose
	 * codCliente equals the client's codCliente get its codCentral. With codCliente 15 and
	 * codCentral 300, each row with codCliente 15 ends with codCentral 300. It bypasses already
	 * loaded entities and needs an active transaction.
	 */
	public void updateCodCentral(Cliente clienteInstance) {
		log.debug("merging RemoteCliente instance");
		try {
			Query query = entityManager
					.createQuery("update RemoteCliente set codCentral = ? where codCliente = ?");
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
	 * Row count through the Hibernate Session behind the EntityManager, narrowed from Number to
	 * int; it counts the same rows list returns, since list has no filter.
	 */
	public int count() {
		Session session = (Session) entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteCliente.class);
		crit.setProjection(Projections.rowCount());
		return ((Number) crit.uniqueResult()).intValue();
	}

}
