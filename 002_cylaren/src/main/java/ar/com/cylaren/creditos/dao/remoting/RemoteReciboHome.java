/*
 * Spring service that stores and reads RemoteRecibo rows through a container-injected JPA
 * EntityManager. persist and merge record the current time in the shared FechaUltimoCambio bean
 * after the EntityManager call succeeds. remove and the bulk updates do not record it. A receipt
 * can point to a presentation and to an authorization by commerce-side codes. list hides it until
 * each such code has its central counterpart, which updateCodPresentacion and
 * updateCodAutorizacion fill in. updateCodCentral copies a Recibo's central code onto its row, and
 * count totals the table through the Hibernate Session.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.AutorizacionReciboManual;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.remoting.RemoteRecibo;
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

/**
 * DAO para {@link RemoteRecibo}.
 */
@Service
public class RemoteReciboHome implements BaseCrudDao<RemoteRecibo, Integer>
{

	private static final Log log = LogFactory.getLog(RemoteReciboHome.class);

	/**
	 * Every method uses this injected EntityManager, so they share one persistence context.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Shared last-change time, set only when persist or merge returns without an exception.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteRecibo transientInstance)
	{
		log.debug("persisting RemoteRecibo instance");
		try
		{
			this.entityManager.persist(transientInstance);
			log.debug("persist successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
		}
		catch (RuntimeException re)
		{
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
	public void remove(RemoteRecibo persistentInstance)
	{
		log.debug("removing RemoteRecibo instance");
		try
		{
			this.entityManager.remove(persistentInstance);
			log.debug("remove successful");
		}
		catch (RuntimeException re)
		{
			log.error("remove failed", re);
			throw re;
		}

	}

	@Override
	public RemoteRecibo merge(RemoteRecibo detachedInstance)
	{
		log.debug("merging RemoteRecibo instance");
		try
		{
			RemoteRecibo result = this.entityManager.merge(detachedInstance);
			log.debug("merge successful");
			this.fechaUltimoCambio.setFechaUltimoCambio(new Date());
			return result;
		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}
	}

	@Override
	public RemoteRecibo findById(Integer id)
	{
		log.debug("getting RemoteRecibo instance with id: " + id);
		try
		{
			// Gives null when no row has this id.
			RemoteRecibo instance = this.entityManager.find(RemoteRecibo.class, id);
			log.debug("get successful");
			return instance;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	@Override
	public List<RemoteRecibo> list()
	{
		log.debug("getting RemoteRecibo list");
		try
		{
			// Both parts must hold: the presentation link is absent or resolved, and the
			// authorization link is absent or resolved. Example: codPresentacionComercio 3 with
			// codPresentacion set, but codAutorizacionComercio 5 with codAutorizacion null, keeps
			// the row out. It stays out until updateCodAutorizacion runs for an authorization
			// whose codAutorizacion is 5.
			@SuppressWarnings("unchecked")
			List<RemoteRecibo> list = this.entityManager
					.createQuery(
							"SELECT p FROM RemoteRecibo p "
									+ "where (p.codPresentacionComercio is null"
									+ " or p.codPresentacion is not null) and "
									+ "(p.codAutorizacionComercio is null "
									+ "or p.codAutorizacion is not null)")
					.getResultList();
			log.debug("get successful");
			return list;
		}
		catch (RuntimeException re)
		{
			/*
			 * devulve lista vacia en caso de no encontrar.
			 */
			throw re;
		}

	}

	public void updateCodPresentacion(Presentacion presentacionInstance)
	{
		log.debug("merging RemoteRecibo instance");
		try
		{
			// Bulk update: parameter 1, the Presentacion's central code, goes into codPresentacion
			// for rows whose codPresentacionComercio equals parameter 2, its codPresentacion.
			// Entities already loaded in this EntityManager are not refreshed.
			Query query = this.entityManager.createQuery("update "
					+ "RemoteRecibo set codPresentacion = ? where "
					+ "codPresentacionComercio = ?");
			query.setParameter(1, presentacionInstance.getCodCentral());
			query.setParameter(2, presentacionInstance.getCodPresentacion());
			query.executeUpdate();
			log.debug("merge successful");

		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}

	}

	public void updateCodCentral(Recibo recibo)
	{
		log.debug("merging RemoteRecibo instance");
		try
		{
			// Writes the Recibo's codCentral into the row whose codRecibo equals the Recibo's
			// codRecibo. A missing row simply means zero rows change.
			Query query = this.entityManager.createQuery("update "
					+ "RemoteRecibo set codCentral = ? "
					+ "where codRecibo = ?");
			query.setParameter(1, recibo.getCodCentral());
			query.setParameter(2, recibo.getCodRecibo());
			query.executeUpdate();
			log.debug("merge successful");

		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}
	}

	public void updateCodAutorizacion(AutorizacionReciboManual autorizacionInstance)
	{
		log.debug("merging RemoteRecibo instance");
		try
		{
			// Both values come from the authorization nested in the AutorizacionReciboManual. Its
			// codCentral becomes codAutorizacion on rows whose codAutorizacionComercio equals its
			// codAutorizacion.
			Query query = this.entityManager.createQuery("update RemoteRecibo "
					+ "set codAutorizacion = ? where "
					+ "codAutorizacionComercio = ?");
			query.setParameter(1, autorizacionInstance.getAutorizacion()
					.getCodCentral());
			query.setParameter(2, autorizacionInstance.getAutorizacion()
					.getCodAutorizacion());
			query.executeUpdate();
			log.debug("merge successful");

		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}

	}

	public int count()
	{
		// Works only with Hibernate as the JPA provider, since the delegate is cast to its
		// Session.
		Session s = (Session) this.entityManager.getDelegate();
		Criteria crit = s.createCriteria(RemoteRecibo.class);
		// Counts all rows, including those that list() leaves out.
		crit.setProjection(Projections.rowCount());

		// Read through Number so an Integer or a Long count both work before narrowing to int.
		return ((Number) crit.uniqueResult()).intValue();
	}
}
