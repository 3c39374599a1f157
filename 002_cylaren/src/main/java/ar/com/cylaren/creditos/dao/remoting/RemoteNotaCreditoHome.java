/*
 * Spring service that stores and reads RemoteNotaCredito rows through a container-injected JPA
 * EntityManager. persist and merge stamp the current time into the shared FechaUltimoCambio bean
 * once the EntityManager call returns. remove and updateCodLiquidacion leave that stamp alone.
 * list hides rows whose commerce-side liquidation code has not yet been resolved.
 * updateCodLiquidacion is the step that resolves that code. count reads the row total through the
 * Hibernate Session behind the EntityManager.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.remoting.RemoteNotaCredito;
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
public class RemoteNotaCreditoHome implements BaseCrudDao<RemoteNotaCredito, Integer>
{

	private static final Log log = LogFactory.getLog(RemoteNotaCreditoHome.class);

	/**
	 * Every method here goes through this one EntityManager, so they all work against whatever
	 * persistence context the container binds to it.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Shared change timestamp, written only after persist or merge returns without an exception,
	 * so a failed write keeps the previous time.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteNotaCredito transientInstance)
	{
		log.debug("persisting RemoteNotaCredito instance");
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
	public void remove(RemoteNotaCredito persistentInstance)
	{
		log.debug("removing RemoteNotaCredito instance");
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
	public RemoteNotaCredito merge(RemoteNotaCredito detachedInstance)
	{
		log.debug("merging RemoteNotaCredito instance");
		try
		{
			RemoteNotaCredito result = this.entityManager
					.merge(detachedInstance);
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
	public RemoteNotaCredito findById(Integer id)
	{
		log.debug("getting RemoteNotaCredito instance with id: " + id);
		try
		{
			// Gives null rather than throwing when no row has this id.
			RemoteNotaCredito instance = this.entityManager.find(
					RemoteNotaCredito.class, id);
			log.debug("get successful");
			return instance;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	@Override
	public List<RemoteNotaCredito> list()
	{
		log.debug("getting RemoteNotaCredito list");
		try
		{
			// Keeps a row when it has no commerce-side liquidation code or its central
			// codLiquidacion is already set. Example: a row with codLiquidacionComercio 7 and a
			// null codLiquidacion stays hidden until updateCodLiquidacion runs for a Liquidacion
			// whose codLiquidacion is 7.
			@SuppressWarnings("unchecked")
			List<RemoteNotaCredito> list = this.entityManager
					.createQuery(
							"SELECT p FROM RemoteNotaCredito p "
									+ "where p.codLiquidacionComercio is null or p.codLiquidacion is not null")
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

	public void updateCodLiquidacion(Liquidacion liquidacionInstance)
	{
		log.debug("merging RemoteNotaCredito instance");
		try
		{
			// Bulk update run straight against the database. Parameter 1, the Liquidacion's
			// central code, goes into codLiquidacion on every row whose codLiquidacionComercio
			// equals parameter 2, the Liquidacion's own codLiquidacion. Entities already loaded in
			// this EntityManager keep their old value.
			Query query = this.entityManager.createQuery("update "
					+ "RemoteNotaCredito set codLiquidacion = ? where "
					+ "codLiquidacionComercio = ?");
			query.setParameter(1, liquidacionInstance.getCodCentral());
			query.setParameter(2, liquidacionInstance.getCodLiquidacion());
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
		// Works only with Hibernate as the JPA provider, because the delegate is cast to its
		// Session.
		Session s = (Session) this.entityManager.getDelegate();
		Criteria crit = s.createCriteria(RemoteNotaCredito.class);
		// Counts every row, without the filter that list() applies.
		crit.setProjection(Projections.rowCount());

		// Read through Number so an Integer or a Long count both work; intValue narrows it to int.
		return ((Number) crit.uniqueResult()).intValue();
	}
}
