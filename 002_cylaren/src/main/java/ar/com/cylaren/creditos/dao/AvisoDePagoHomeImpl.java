/*
 * Provides JPA access to AvisoDePago entities: writes run in Spring transactions, and reads are
 * cached by their arguments. Every write clears all three caches after a normal return, including
 * the per-date results, because a new, removed or changed entry can belong in any cached date
 * query. Caching and transactions apply only to calls made through the Spring proxy.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.AvisoDePago;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AvisoDePagoHomeImpl implements
		AvisoDePagoHome {

	private static final Log log = LogFactory.getLog(AvisoDePagoHomeImpl.class);

	/**
	 * Injected, transaction-scoped EntityManager used by every method in this class.
	 */
	@PersistenceContext private EntityManager entityManager; 


    /**
     * The per-date cache is cleared too, because a new entry with no liquidacion belongs in every
     * cached date result on or after its fchPago.
     */
    @Transactional
    @CacheEvict(value = {"avisoDePago", "listAvisoDePago", "listAvisoDePagoPorFecha"}, allEntries=true)
    public void persist(AvisoDePago transientInstance) {
        log.debug("persisting AvisoDePago instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            // Logs and rethrows, so Spring rolls the transaction back on the runtime exception.
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = {"avisoDePago", "listAvisoDePago", "listAvisoDePagoPorFecha"}, allEntries=true)
    public void remove(AvisoDePago persistentInstance) {
        log.debug("removing AvisoDePago instance");
        try {
            // The instance must be managed; a detached one makes the EntityManager throw
            // IllegalArgumentException.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = {"avisoDePago", "listAvisoDePago", "listAvisoDePagoPorFecha"}, allEntries=true)
    public AvisoDePago merge(AvisoDePago detachedInstance) {
        log.debug("merging AvisoDePago instance");
        try {
            // Returns the managed copy; later edits must go to the returned object.
            AvisoDePago result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Results are cached per id; find returns null when no row exists.
     */
    @Cacheable(value="avisoDePago")
    public AvisoDePago findById(Integer id) {
        log.debug("getting AvisoDePago instance with id: " + id);
        try {
        	AvisoDePago instance = entityManager.find(AvisoDePago.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    /**
     * Takes no arguments, so the full list is cached under one key until a write clears it.
     */
    @SuppressWarnings("unchecked")
	@Cacheable(value="listAvisoDePago")
	public List<AvisoDePago> list() {
        log.debug("getting AvisoDePago list");
        try {
            Query query = entityManager.createQuery(
                    "select distinct p from AvisoDePago p");
            List<AvisoDePago> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}
	
    /**
     * Results are cached per Date. Date.equals compares to the millisecond, so two calls on the
     * same day but at different times create separate entries.
     */
    @SuppressWarnings("unchecked")
    @Cacheable(value="listAvisoDePagoPorFecha")
	public List<AvisoDePago> buscarAnteriorAFechaSinLiquidacion(Date fecha) {
        log.debug("getting AvisoDePago list");
        try {
            Query query = entityManager.createQuery(
                    "select distinct p from AvisoDePago p where p.fchPago <= ? and p.liquidacion is null");
            query.setParameter(1, fecha);
            List<AvisoDePago> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}
	 
}
