/*
 * Spring service that stores and reads RemotePresentacion rows through a container-injected JPA
 * EntityManager. persist and merge stamp the current time into the shared FechaUltimoCambio bean
 * when the EntityManager call succeeds. remove and the two bulk updates do not stamp it. list
 * shows only rows whose liquidation link is absent or already resolved. updateCodLiquidacion
 * resolves that link from a Liquidacion. updateCodCentral copies a Presentacion's central code
 * onto the matching row. count totals every row via the Hibernate Session.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.remoting.RemotePresentacion;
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
public class RemotePresentacionHome implements BaseCrudDao<RemotePresentacion, Integer>
{
	private static final Log log = LogFactory.getLog(RemotePresentacionHome.class);

	/**
	 * Shared by all methods, so they all work against whatever persistence context the container
	 * binds to this EntityManager.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Change timestamp shared with other services; written only after persist or merge returns
	 * normally.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemotePresentacion transientInstance)
	{
		log.debug("persisting RemotePresentacion instance");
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
	public void remove(RemotePresentacion persistentInstance)
	{
		log.debug("removing RemotePresentacion instance");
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
	public RemotePresentacion merge(RemotePresentacion detachedInstance)
	{
		log.debug("merging RemotePresentacion instance");
		try
		{
			RemotePresentacion result = this.entityManager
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
	public RemotePresentacion findById(Integer id)
	{
		log.debug("getting RemotePresentacion instance with id: " + id);
		try
		{
			// Gives null rather than throwing when no row has this id.
			RemotePresentacion instance = this.entityManager.find(
					RemotePresentacion.class, id);
			log.debug("get successful");
			return instance;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	@Override
	public List<RemotePresentacion> list()
	{
		log.debug("getting RemotePresentacion list");
		try
		{
			// A row is kept when codLiquidacionComercio is null or codLiquidacion is set. Example:
			// codLiquidacionComercio 9 with a null codLiquidacion is hidden until
			// updateCodLiquidacion runs for a Liquidacion whose codLiquidacion is 9.
			@SuppressWarnings("unchecked")
			List<RemotePresentacion> list = this.entityManager
					.createQuery(
							"SELECT p FROM RemotePresentacion p "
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
		log.debug("merging RemotePresentacion instance");
		try
		{
			// Bulk update in the database. Parameter 1, the Liquidacion's central code, goes into
			// codLiquidacion on rows whose codLiquidacionComercio equals parameter 2, the
			// Liquidacion's codLiquidacion. Entities already loaded in the persistence context
			// keep their old values.
			Query query = this.entityManager.createQuery("update "
					+ "RemotePresentacion set codLiquidacion = ? where "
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

	public void updateCodCentral(Presentacion presentacion)
	{
		log.debug("merging RemotePresentacion instance");
		try
		{
			// Bulk update that writes the Presentacion's codCentral into the row or rows whose
			// codPresentacion equals its codPresentacion. If no row matches, nothing changes and
			// no error is raised.
			Query query = this.entityManager.createQuery("update "
					+ "RemotePresentacion set codCentral = ? where "
					+ "codPresentacion = ?");
			query.setParameter(1, presentacion.getCodCentral());
			query.setParameter(2, presentacion.getCodPresentacion());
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
		// Requires Hibernate as the JPA provider, because the delegate is cast to its Session.
		Session s = (Session) this.entityManager.getDelegate();
		Criteria crit = s.createCriteria(RemotePresentacion.class);
		// Counts all rows, including those that list() leaves out.
		crit.setProjection(Projections.rowCount());

		// Read through Number so an Integer or a Long count both work; intValue narrows the result
		// to int.
		return ((Number) crit.uniqueResult()).intValue();
	}

}
