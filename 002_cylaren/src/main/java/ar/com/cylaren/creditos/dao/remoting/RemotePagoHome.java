/*
 * Spring service that stores and reads RemotePago rows through a container-injected JPA
 * EntityManager. persist and merge record the current time in the shared FechaUltimoCambio bean
 * after the EntityManager call succeeds. remove and updateCodLiquidacion do not record it. list
 * returns only payments whose central liquidation code is known. updateCodLiquidacion fills in
 * that code from a Liquidacion. count totals the table through the underlying Hibernate Session.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.remoting.RemotePago;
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
public class RemotePagoHome implements BaseCrudDao<RemotePago, Integer>
{

	private static final Log log = LogFactory.getLog(RemotePagoHome.class);

	/**
	 * All methods share this injected EntityManager and therefore the same persistence context.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Change timestamp shared with other services; set only when persist or merge returns
	 * normally, so an exception leaves it untouched.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemotePago transientInstance)
	{
		log.debug("persisting RemotePago instance");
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
	public void remove(RemotePago persistentInstance)
	{
		log.debug("removing RemotePago instance");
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
	public RemotePago merge(RemotePago detachedInstance)
	{
		log.debug("merging RemotePago instance");
		try
		{
			RemotePago result = this.entityManager.merge(detachedInstance);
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
	public RemotePago findById(Integer id)
	{
		log.debug("getting RemotePago instance with id: " + id);
		try
		{
			// Gives null when no row has this id.
			RemotePago instance = this.entityManager.find(RemotePago.class, id);
			log.debug("get successful");
			return instance;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	@Override
	public List<RemotePago> list()
	{
		log.debug("getting RemotePago list");
		try
		{
			// Keeps only rows whose codLiquidacion is set, including rows that never had a
			// codLiquidacionComercio. A row with both columns null is therefore left out, unlike
			// the filter used for credit notes.
			@SuppressWarnings("unchecked")
			List<RemotePago> list = this.entityManager
					.createQuery("SELECT p FROM RemotePago p "
							+ "where p.codLiquidacion is not null")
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
		log.debug("merging RemotePago instance");
		try
		{
			// Bulk update executed in the database. Parameter 1, the Liquidacion's central code,
			// is written into codLiquidacion for rows whose codLiquidacionComercio equals
			// parameter 2, its codLiquidacion. Rows with codLiquidacionComercio 4 become visible
			// to list once this runs for a Liquidacion with codLiquidacion 4. Already loaded
			// entities are not refreshed.
			Query query = this.entityManager.createQuery("update RemotePago "
					+ "set codLiquidacion = ? where " + "codLiquidacionComercio = ?");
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
		// The cast ties this method to Hibernate being the JPA provider.
		Session s = (Session) this.entityManager.getDelegate();
		Criteria crit = s.createCriteria(RemotePago.class);
		// Counts all rows, including those that list() leaves out.
		crit.setProjection(Projections.rowCount());

		// Read through Number so either an Integer or a Long count works before narrowing to int.
		return ((Number) crit.uniqueResult()).intValue();
	}
}
