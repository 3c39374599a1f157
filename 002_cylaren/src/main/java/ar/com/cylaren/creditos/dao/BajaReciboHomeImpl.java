/*
 * Implements BajaRecibo data access over an injected JPA EntityManager as a Spring bean. persist,
 * remove and merge each run in a Spring transaction, log any RuntimeException and rethrow the same
 * one, so callers still see the failure. The reads open no transaction of their own. Both queries
 * fetch the linked recibo in the same select, so the returned entities carry it already loaded.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.BajaRecibo;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BajaReciboHomeImpl implements BajaReciboHome {
	private static final Log log = LogFactory.getLog(BajaReciboHomeImpl.class);
	@PersistenceContext
	private EntityManager entityManager;

	@Override
    @Transactional
	public void persist(BajaRecibo transientInstance) {
		log.debug("persisting BajaRecibo instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	@Override
    @Transactional
	public void remove(BajaRecibo persistentInstance) {
		log.debug("removing BajaRecibo instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	@Override
    @Transactional
	public BajaRecibo merge(BajaRecibo detachedInstance) {
		log.debug("merging BajaRecibo instance");
		try {
			BajaRecibo result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
  
	@Override
	public BajaRecibo getConCodigoCentralRecibo(Integer codRecibo) {
		log.debug("getting BajaRecibo for codCentral: " + codRecibo);
		try {
			// Filtering on the joined alias drops every BajaRecibo that has no recibo, and
			// distinct folds duplicate roots from the fetch join into one.
			Query query = entityManager.createQuery("select distinct p from BajaRecibo p left join fetch p.recibo a where a.codCentral = ?");
			query.setParameter(1, codRecibo);
			// getSingleResult throws NoResultException when nothing matches and
			// NonUniqueResultException when more than one BajaRecibo has that codCentral.
			BajaRecibo instance = (BajaRecibo)query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public BajaRecibo findById(Integer id) {
		log.debug("getting BajaRecibo instance with id: " + id);
		try {
			BajaRecibo instance = entityManager.find(BajaRecibo.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	public List<BajaRecibo> list() {
		return null;
	}

	@Override
	public List<BajaRecibo> listaEntreFechas(Date desde, Date hasta, int codComercio) {
		log.debug("getting list de fecha: " + desde + " hasta: " + hasta);
		try {
			// Both bounds are inclusive. Each side goes through DATE(), so the comparison is on
			// what DATE() yields rather than on raw timestamps. The codComercio filter goes
			// through p.recibo.
			Query query = entityManager.createQuery("select distinct p from BajaRecibo p left join fetch p.recibo a where DATE(p.fchBaja) >= DATE(?) and DATE(p.fchBaja) <= DATE(?) and p.recibo.codComercio = ?");
			// Ordinal parameters are bound by position: 1 and 2 are the bounds and 3 is the
			// codComercio.
			query.setParameter(1, desde);
			query.setParameter(2, hasta);
			query.setParameter(3, codComercio);
			List<BajaRecibo> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
}
