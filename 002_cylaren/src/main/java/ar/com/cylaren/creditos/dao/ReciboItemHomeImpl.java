/*
 * Reads and writes ReciboItem entities through a container-injected JPA EntityManager. persist,
 * remove and merge run in Spring transactions, log failures at error level and rethrow them.
 * list(Credito) returns every item of one credit with its receipt loaded, and getConCodigoCentral
 * fetches the single item carrying a given codCentral. Neither read is transactional or cached.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** 
 * Objecte Servicio para la entidad ReciboItem
 *
 */
@Service
public class ReciboItemHomeImpl implements ReciboItemHome {

	private static final Log log = LogFactory.getLog(ReciboItemHomeImpl.class);

	@PersistenceContext private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#persist(java.lang.Object)
	 */
	@Transactional
	public void persist(ReciboItem transientInstance) {
		log.debug("persisting ReciboItem instance");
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
	public void remove(ReciboItem persistentInstance) {
		log.debug("removing ReciboItem instance");
		try {
			// A detached instance makes remove throw IllegalArgumentException, so the item must be
			// managed in the current persistence context.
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
	public ReciboItem merge(ReciboItem detachedInstance) {
		log.debug("merging ReciboItem instance");
		try {
			// Only the returned instance is managed, and further changes to the argument are not
			// saved.
			ReciboItem result = entityManager.merge(detachedInstance);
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
	public ReciboItem findById(Integer id) {
		log.debug("getting ReciboItem instance with id: " + id);
		try {
			ReciboItem instance = entityManager.find(ReciboItem.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#list()
	 */
	public List<ReciboItem> list() {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboItemHome#list(ar.com.cylaren.creditos.model.Credito)
	 */
	@SuppressWarnings("unchecked")
	public List<ReciboItem> list(Credito credito) {
		// A null credito throws NullPointerException here, before any query runs, because its code
		// is read to build the log message.
		log.debug("getting ReciboItem list for credito: " + credito.getCodCredito());
		try {
			// Binding the Credito entity compares by its identifier. The fetch join loads each
			// item's receipt in the same query, and an empty list comes back when the credit has
			// no items.
			Query query = entityManager.createQuery("select distinct p from ReciboItem p left join fetch p.recibo Recibo where p.credito = ?");
			query.setParameter(1, credito);
			
			List<ReciboItem> list = query.getResultList();
			
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboItemHome#getConCodigoCentral(java.lang.Integer)
	 */
	public ReciboItem getConCodigoCentral(Integer codCentral) {
		log.debug("getting ReciboItem for codCentral: " + codCentral);
		try {
			Query query = entityManager.createQuery("select distinct p from ReciboItem p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			
			// Throws NoResultException when no item has this code and NonUniqueResultException
			// when several do.
			ReciboItem instance = (ReciboItem) query.getSingleResult();
			
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

}
