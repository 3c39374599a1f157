/*
 * Persists and queries RemoteHuellaDigital rows through JPA and links them to central client
 * codes. updateCodCliente copies a local Cliente's central code into every row whose
 * codClienteComercio holds that client's local code. list() returns only rows where codCliente is
 * set, so a row appears there only after that update has reached it. persist and merge set
 * FechaUltimoCambio to the current time on success, and count() reads the Hibernate Session behind
 * the EntityManager.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.remoting.RemoteHuellaDigital;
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
public class RemoteHuellaDigitalHome implements BaseCrudDao<RemoteHuellaDigital,Integer> {

	private static final Log log = LogFactory.getLog(RemoteHuellaDigitalHome.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private FechaUltimoCambio fechaUltimoCambio;
	
	@Override
	public void persist(RemoteHuellaDigital transientInstance) {
		log.debug("persisting RemoteHuellaDigital instance");
		try {
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Reached only when persist did not throw, so a failed insert leaves the last-change
			// time untouched.
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteHuellaDigital persistentInstance) {
		log.debug("removing RemoteHuellaDigital instance");
		try {
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteHuellaDigital merge(RemoteHuellaDigital detachedInstance) {
		log.debug("merging RemoteHuellaDigital instance");
		try {
			// Later changes must go to the returned managed instance; the argument stays detached.
			RemoteHuellaDigital result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteHuellaDigital findById(Integer id) {
		log.debug("getting RemoteHuellaDigital instance with id: " + id);
		try {
			// Returns null when no row has this id.
			RemoteHuellaDigital instance = this.entityManager.find(RemoteHuellaDigital.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteHuellaDigital> list() {
		log.debug("getting RemoteHuellaDigital list");
		try {
			// An empty result can still mean rows exist whose codCliente is not filled yet.
			List<RemoteHuellaDigital> list = this.entityManager.createQuery(
					"SELECT p FROM RemoteHuellaDigital p where p.codCliente is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCliente(Cliente clienteInstance) {
		log.debug("merging RemoteHuellaDigital instance");
		try {
			// Bulk update matching zero or more rows; it needs an active transaction and bypasses
			// the persistence context, so loaded entities keep their old codCliente until they are
			// reloaded.
			Query query = this.entityManager
					.createQuery("update RemoteHuellaDigital set codCliente = ? where codClienteComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			// E.g. a Cliente with codCliente 15 and codCentral 900 sets codCliente to 900 wherever
			// codClienteComercio is 15.
			query.setParameter(2, Integer.valueOf(clienteInstance.getCodCliente()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public int count() {
		// This cast ties the method to Hibernate as the JPA provider.
		Session session = (Session)this.entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteHuellaDigital.class);
		crit.setProjection(Projections.rowCount());
		// Counts every row, including those list() skips.
		return ((Number) crit.uniqueResult()).intValue();
	}
	
}
