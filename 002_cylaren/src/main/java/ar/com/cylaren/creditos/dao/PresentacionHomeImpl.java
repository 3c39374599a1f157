/*
 * Reads and writes Presentacion entities through a container-injected JPA EntityManager, with no
 * caching. persist, remove and merge run in Spring transactions, log failures at error level and
 * rethrow them. Each lookup builds JPQL with at most one positional ?, bound through
 * setParameter(1, ...). getConCodigoCentral expects exactly one match, while the two list queries
 * return an empty list when nothing matches.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Presentacion;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** 
 * Objecte Servicio para la entidad Presentacion
 *
 */
@Service 
public class PresentacionHomeImpl implements PresentacionHome {

	private static final Log log = LogFactory.getLog(PresentacionHomeImpl.class);

	@PersistenceContext private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#persist(java.lang.Object)
	 */
	@Transactional
	public void persist(Presentacion transientInstance) {
		log.debug("persisting Presentacion instance");
		try {
			// The insert may wait until flush or commit, so constraint errors can surface when the
			// transaction ends rather than here.
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#remove(java.lang.Object)
	 */
	@Transactional
	public void remove(Presentacion persistentInstance) {
		log.debug("removing Presentacion instance");
		try {
			// JPA requires a managed instance here. A detached one makes remove throw
			// IllegalArgumentException, which is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#merge(java.lang.Object)
	 */
	@Transactional
	public Presentacion merge(Presentacion detachedInstance) {
		log.debug("merging Presentacion instance");
		try {
			Presentacion result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#findById(java.lang.Object)
	 */
	public Presentacion findById(Integer id) {
		log.debug("getting Presentacion instance with id: " + id);
		try {
			Presentacion instance = entityManager.find(Presentacion.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#list()
	 */
	public List<Presentacion> list() {
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.PresentacionHome#getConCodigoCentral(java.lang.Integer)
	 */
	public Presentacion getConCodigoCentral(Integer codCentral) {
		log.debug("getting Presentacion for codCentral: " + codCentral);
		try {
			Query query = entityManager.createQuery("select distinct p from Presentacion p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			
			// Throws NoResultException when no presentacion has this code and
			// NonUniqueResultException when several do. Both pass through the catch unchanged.
			Presentacion instance = (Presentacion) query.getSingleResult();
			
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.PresentacionHome#getPresentacionesSinLiquidacion()
	 */
	public List<Presentacion> getPresentacionesSinLiquidacion() {
		log.debug("getting list Presentacion sin liquidacion");
		try {
			// Selects presentaciones whose liquidacion association is unset; distinct drops
			// repeated rows.
			Query query = entityManager.createQuery("select distinct p from Presentacion p where p.liquidacion is null");
			
			List<Presentacion> list = query.getResultList();
			
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.PresentacionHome#getPresentacionesParaFecha(java.util.Date)
	 */
	public List<Presentacion> getPresentacionesParaFecha(Date fecha) {
		log.debug("getting presentacion para fecha hasta " + fecha);
		try {
			// Matches fchHasta by equality with fecha, not as a range, and several presentaciones
			// can share the date.
			Query query = entityManager.createQuery("select distinct p from Presentacion p where p.fchHasta = ?");
			query.setParameter(1, fecha);
			
			List<Presentacion> list = query.getResultList();
			
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

}
