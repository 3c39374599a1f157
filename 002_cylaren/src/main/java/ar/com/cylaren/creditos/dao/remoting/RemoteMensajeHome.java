/*
 * Persists and queries RemoteMensaje rows through JPA and resolves their references to central
 * codes. Each reference has a local "Comercio" column and a central column. updateCodCliente,
 * updateCodCredito and updateCodMensajeOriginal fill the central column of every row whose local
 * column matches a local Cliente, Credito or Mensaje, and updateCodMensaje does the same for the
 * row's own codMensaje. list() returns a row only when each of its client, credit and
 * original-message references is either absent or resolved, so those three updates decide what it
 * returns. persist and merge set FechaUltimoCambio to the current time after they succeed.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Mensaje;
import ar.com.cylaren.creditos.model.remoting.RemoteMensaje;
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
public class RemoteMensajeHome implements BaseCrudDao<RemoteMensaje,Integer> {

	private static final Log log = LogFactory.getLog(RemoteMensajeHome.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteMensaje transientInstance) {
		log.debug("persisting RemoteMensaje instance");
		try {
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
			// Reached only when persist returned without throwing.
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteMensaje persistentInstance) {
		log.debug("removing RemoteMensaje instance");
		try {
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
	public RemoteMensaje merge(RemoteMensaje detachedInstance) {
		log.debug("merging RemoteMensaje instance");
		try {
			// Callers must use the returned managed instance; the argument stays detached.
			RemoteMensaje result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteMensaje findById(Integer id) {
		log.debug("getting RemoteMensaje instance with id: " + id);
		try {
			// Returns null when no message has this id.
			RemoteMensaje instance = this.entityManager.find(RemoteMensaje.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RemoteMensaje> list() {
		log.debug("getting RemoteMensaje list");
		try {
			// Each clause passes when the local code is null, meaning no reference, or when the
			// central code is set. E.g. a row with codCreditoComercio 7 and codCredito null stays
			// out until updateCodCredito runs for the Credito whose codCredito is 7, while a row
			// with no credit reference passes that clause. codMensaje is not checked here.
			List<RemoteMensaje> list = this.entityManager.createQuery(
					"SELECT p FROM RemoteMensaje p " +
					" where " +
					" (codCreditoComercio is null or p.codCredito is not null) and " +
					" (codClienteComercio is null or p.codCliente is not null) and " +
					" (codMensajeOriginalComercio is null or p.codMensajeOriginal is not null)").getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void updateCodCliente(Cliente clienteInstance) {
		log.debug("merging RemoteMensaje instance");
		try {
			// Bulk update over zero or more rows; it needs an active transaction and bypasses the
			// persistence context, so loaded RemoteMensaje objects keep their old values.
			Query query = this.entityManager
					.createQuery("update RemoteMensaje set codCliente = ? where codClienteComercio = ?");
			query.setParameter(1, clienteInstance.getCodCentral());
			query.setParameter(2, Integer.valueOf(clienteInstance.getCodCliente()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void updateCodCredito(Credito creditoInstance) {
		log.debug("merging RemoteMensaje instance");
		try {
			Query query = this.entityManager
					.createQuery("update RemoteMensaje set codCredito = ? where codCreditoComercio = ?");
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

	public void updateCodMensaje(Mensaje mensajeInstance) {
		log.debug("merging RemoteMensaje instance");
		try {
			// Fills the row's own central codMensaje, which list() does not check.
			Query query = this.entityManager
					.createQuery("update RemoteMensaje set codMensaje = ? where codMensajeComercio = ?");
			query.setParameter(1, mensajeInstance.getCodCentral());
			query.setParameter(2, Integer.valueOf(mensajeInstance.getCodMensaje()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public void updateCodMensajeOriginal(Mensaje mensajeInstance) {
		log.debug("merging RemoteMensaje instance");
		try {
			Query query = this.entityManager
					.createQuery("update RemoteMensaje set codMensajeOriginal = ? where codMensajeOriginalComercio = ?");
			// Uses the same getCodMensaje as updateCodMensaje, but matches it against
			// codMensajeOriginalComercio. E.g. a Mensaje with codMensaje 12 and codCentral 340
			// sets codMensajeOriginal to 340 on every row whose codMensajeOriginalComercio is 12.
			query.setParameter(1, mensajeInstance.getCodCentral());
			query.setParameter(2, Integer.valueOf(mensajeInstance.getCodMensaje()));
			query.executeUpdate();
			log.debug("merge successful");
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public int count() {
		// The cast works only while Hibernate is the JPA provider.
		Session session = (Session)this.entityManager.getDelegate();
		Criteria crit = session.createCriteria(RemoteMensaje.class);
		crit.setProjection(Projections.rowCount());
		// Counts every message, including those that list() hides.
		return ((Number) crit.uniqueResult()).intValue();
	}

}
