/*
 * Gives JPA access to RemoteClientexComercio rows as a Spring service: generic create, read,
 * update and delete, a bulk update that resolves the client code, and a row count. persist and
 * merge write the current time to the injected FechaUltimoCambio once the EntityManager call
 * returns. The write operations log and rethrow any RuntimeException. list returns only rows with
 * codCliente set, which updateCodCliente fills by copying a Cliente's codCentral onto rows
 * carrying its codCliente as codClienteComercio.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.remoting.RemoteClientexComercio;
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
public class RemoteClientexComercioHome implements BaseCrudDao<RemoteClientexComercio, Integer> {

	private static final Log log = LogFactory.getLog(RemoteClientexComercioHome.class);

	@PersistenceContext
	private EntityManager entityManager;
	
	/**
	 * Receives the current Date from every persist or merge that completes without an exception.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;
	
	@Override
	public void persist(RemoteClientexComercio transientInstance) {
		log.debug("persisting RemoteClientexComercio instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Skipped when persist throws, leaving the previous date in place.
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteClientexComercio persistentInstance) {
		log.debug("removing RemoteClientexComercio instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteClientexComercio merge(RemoteClientexComercio detachedInstance) {
		log.debug("merging RemoteClientexComercio instance");
		try {
			// The returned instance is the managed one; later changes must go through it, not the
			// detached argument.
			RemoteClientexComercio result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteClientexComercio findById(Integer id) {
		log.debug("getting RemoteClientexComercio instance with id: " + id);
		try {
			// Null when no row has this id.
			RemoteClientexComercio instance = entityManager.find(RemoteClientexComercio.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

    @Override
    @SuppressWarnings("unchecked")
    public List<RemoteClientexComercio> list() {
        log.debug("getting RemoteClientexComercio list");
        try {
            // Rows still lacking codCliente are excluded until updateCodCliente sets it.
            List<RemoteClientexComercio> list = entityManager.createQuery("SELECT p FROM RemoteClientexComercio p where p.codCliente is not null").getResultList();
            log.debug("get successful");
            return list;
		} catch (RuntimeException re) {
			throw re;
		}
    }
	
	
	/**
	 * Bulk JPQL update: rows whose codClienteComercio equals the client's codCliente receive its
	 * codCentral in codCliente. For codCliente 22 and codCentral 700, every row with
	 * codClienteComercio 22 gets codCliente 700. It writes straight to the database, so loaded
	 * entities keep old values, and it needs an active transaction.
	 */
	public void updateCodCliente(Cliente clienteInstance) {
		log.debug("merging RemoteClientexComercio instance");
		try {
			Query query = entityManager
					.createQuery("update RemoteClientexComercio set codCliente = ? where codClienteComercio = ?");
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
	 * Counts every row, including those list filters out, via a Hibernate rowCount projection
	 * narrowed from Number to int.
	 */
	public int count() {
		Session session = (Session) entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteClientexComercio.class);
		crit.setProjection(Projections.rowCount());
		return ((Number) crit.uniqueResult()).intValue();
	}

}
