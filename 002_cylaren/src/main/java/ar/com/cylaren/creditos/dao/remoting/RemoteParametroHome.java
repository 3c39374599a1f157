/*
 * Spring service that stores and reads RemoteParametro rows through a container-injected JPA
 * EntityManager. persist and merge write the current time into the shared FechaUltimoCambio bean
 * after a successful EntityManager call. remove does not write that time. list and count both
 * cover the full table with no filter, and count reaches the row total through the Hibernate
 * Session underneath the EntityManager.
 */
package ar.com.cylaren.creditos.dao.remoting;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.remoting.RemoteParametro;
import ar.com.cylaren.creditos.remoting.FechaUltimoCambio;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.springframework.stereotype.Service;

@Service
public class RemoteParametroHome implements BaseCrudDao<RemoteParametro, Integer>
{

	private static final Log log = LogFactory.getLog(RemoteParametroHome.class);

	/**
	 * Single injected EntityManager used by every method, so all of them share its persistence
	 * context.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Shared last-change time, updated only after persist or merge returns without throwing.
	 */
	@Resource
	private FechaUltimoCambio fechaUltimoCambio;

	@Override
	public void persist(RemoteParametro transientInstance)
	{
		log.debug("persisting RemoteParametro instance");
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
	public void remove(RemoteParametro persistentInstance)
	{
		log.debug("removing RemoteParametro instance");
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
	public RemoteParametro merge(RemoteParametro detachedInstance)
	{
		log.debug("merging RemoteParametro instance");
		try
		{
			RemoteParametro result = this.entityManager.merge(detachedInstance);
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
	public RemoteParametro findById(Integer id)
	{
		log.debug("getting RemoteParametro instance with id: " + id);
		try
		{
			// Gives null when the id matches no row.
			RemoteParametro instance = this.entityManager.find(
					RemoteParametro.class, id);
			log.debug("get successful");
			return instance;
		}
		catch (RuntimeException re)
		{
			throw re;
		}
	}

	@Override
	public List<RemoteParametro> list()
	{
		log.debug("getting RemoteParametro list");
		try
		{
			// No WHERE clause, so the result holds the same rows that count() counts.
			@SuppressWarnings("unchecked")
			List<RemoteParametro> list = this.entityManager.createQuery(
					"SELECT p FROM RemoteParametro p").getResultList();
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

	public int count()
	{
		// Depends on Hibernate being the JPA provider, since the delegate is cast to its Session.
		Session s = (Session) this.entityManager.getDelegate();
		Criteria crit = s.createCriteria(RemoteParametro.class);
		crit.setProjection(Projections.rowCount());

		// Read through Number so an Integer or a Long count both fit before narrowing to int.
		return ((Number) crit.uniqueResult()).intValue();
	}

}
