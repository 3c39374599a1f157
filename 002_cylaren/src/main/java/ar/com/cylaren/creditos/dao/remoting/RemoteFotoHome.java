/*
 * Persists and queries RemoteFoto rows through the injected JPA EntityManager, and links them to
 * central codes with bulk updates. Each row carries local "Comercio" codes. updateCodCliente,
 * updateCodCredito and updateCodCentral copy the central code of a local Cliente, Credito or Foto
 * into every row that holds the matching local code. list() returns only rows whose codCliente and
 * codCredito are both set, so a row shows up there only after the first two updates have reached
 * it. persist and merge set FechaUltimoCambio to the current time once they succeed.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Foto;
import ar.com.cylaren.creditos.model.remoting.RemoteFoto;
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
public class RemoteFotoHome implements BaseCrudDao<RemoteFoto, Integer> {

	private static final Log log = LogFactory.getLog(RemoteFotoHome.class);

	/**
	 * Filled by the container from the persistence context; every query and update in this class
	 * goes through it.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Last-change timestamp holder; persist and merge set it, while remove and the bulk updates
	 * leave it as it was.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteFoto transientInstance) {
		log.debug("persisting RemoteFoto instance");
		try {
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Runs only when persist returned normally; if persist throws, the catch rethrows
			// first and the time stays unchanged.
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteFoto persistentInstance) {
		log.debug("removing RemoteFoto instance");
		try {
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteFoto merge(RemoteFoto detachedInstance) {
		log.debug("merging RemoteFoto instance");
		try {
			// Callers must keep working with the returned managed copy, because merge does not
			// attach detachedInstance itself.
			RemoteFoto result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteFoto findById(Integer id) {
		log.debug("getting RemoteFoto instance with id: " + id);
		try {
			// find returns null when no row has this id.
			RemoteFoto instance = this.entityManager.find(RemoteFoto.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteFoto> list() {
		log.debug("getting RemoteFoto list");
		try {
			// A row still missing either central code is left out, so an empty list can mean rows
			// exist but none is fully linked yet.
			List<RemoteFoto> list = this.entityManager.createQuery(
					"SELECT p FROM RemoteFoto p "
							+ "where p.codCliente is not null and p.codCredito is not null").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCliente(Cliente clienteInstance) {
		log.debug("merging RemoteFoto instance");
		try {
			// Bulk JPQL update over zero, one or many rows; it needs an active transaction and
			// bypasses the persistence context, so RemoteFoto objects already loaded keep their
			// old codCliente.
			Query query = this.entityManager
					.createQuery("update RemoteFoto set codCliente = ? where codClienteComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			// Integer.valueOf gives the Integer that codClienteComercio is compared with; e.g. a
			// Cliente with codCliente 15 and codCentral 900 sets codCliente to 900 on every row
			// whose codClienteComercio is 15.
			query.setParameter(2, Integer.valueOf(clienteInstance.getCodCliente()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void updateCodCredito(Credito creditoInstance) {
		log.debug("merging RemoteFoto instance");
		try {
			Query query = this.entityManager
					.createQuery("update RemoteFoto set codCredito = ? where codCreditoComercio = ?");
			query.setParameter(1, creditoInstance.getCodCentral());
			// Same matching as updateCodCliente, applied to the credit columns.
			query.setParameter(2, Integer.valueOf(creditoInstance.getCodCredito()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public int count() {
		// The delegate is cast to a Hibernate Session, so this works only while Hibernate is the
		// JPA provider; any other provider makes the cast throw ClassCastException.
		Session session = (Session)this.entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteFoto.class);
		crit.setProjection(Projections.rowCount());
		// The count covers all rows, including those that list() filters out.
		return ((Number) crit.uniqueResult()).intValue();
	}

	public void updateCodCentral(Foto firmaInstance) {
		log.debug("merging RemoteFoto instance");
		try {
			Query query = this.entityManager
					.createQuery("update RemoteFoto set codFoto = ? where codFotoComercio = ?");
			// The central code goes into codFoto, not into a column named codCentral, and rows are
			// matched on codFotoComercio against the Foto's local codFoto.
			query.setParameter(1, firmaInstance.getCodCentral());
			query.setParameter(2, Integer.valueOf(firmaInstance.getCodFoto()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
}
