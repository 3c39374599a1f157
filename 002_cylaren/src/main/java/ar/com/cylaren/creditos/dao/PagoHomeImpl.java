/*
 * Reads and writes Pago entities through an injected JPA EntityManager, without caching. The
 * transactional persist, remove and merge log failures and rethrow them. findById and list load by
 * key or load everything, buscarSinLiquidacion selects payments whose liquidacion is null together
 * with their tipoPago, and getConCodigoCentral expects exactly one Pago per codCentral. None of
 * the reads is marked transactional, so each joins a caller's transaction when one is active.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Pago;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PagoHomeImpl implements PagoHome {
    
    private static final Log log = LogFactory.getLog(PagoHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Transactional
    public void persist(Pago transientInstance) {
        log.debug("persisting Pago instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    public void remove(Pago persistentInstance) {
        log.debug("removing Pago instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    public Pago merge(Pago detachedInstance) {
        log.debug("merging Pago instance");
        try {
            Pago result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    public Pago findById(Integer id) {
        log.debug("getting Pago instance with id: " + id);
        try {
            Pago instance = entityManager.find(Pago.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    public List<Pago> list() {
        log.debug("getting Pago list");
        try {
			List<Pago> list = entityManager.createQuery("select distinct p from Pago p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public List<Pago> buscarSinLiquidacion() {
        log.debug("getting Pago list si liquidacion");
        try {
			// The left join fetch loads tipoPago in the same query, so it can be read after the
			// persistence context closes, and it keeps Pago rows that have none; distinct lists
			// each Pago once even if the join yields several rows for it.
			Query query = entityManager.createQuery("select distinct p from Pago p left join fetch p.tipoPago where p.liquidacion is null");
			
			@SuppressWarnings("unchecked")
            List<Pago> list = query.getResultList();
            
			log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

	@Override
	public Pago getConCodigoCentral(Integer codCentral) {
		log.debug("getting Pago for codCentral: " + codCentral);
        try {
        	Query instanceQuery = entityManager.createQuery("select distinct p from Pago p where p.codCentral = ?");
        	instanceQuery.setParameter(1, codCentral);
        	
            // getSingleResult throws NoResultException when no Pago has this codCentral and
            // NonUniqueResultException when more than one does, so a caller must handle absence as
            // an exception, not a null.
            Pago result = (Pago) instanceQuery.getSingleResult();
            log.debug("get successful");
            return result;
        } catch (RuntimeException re) {
            throw re;
        }
	}
}
