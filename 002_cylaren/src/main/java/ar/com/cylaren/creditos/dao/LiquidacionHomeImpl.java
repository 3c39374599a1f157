/*
 * Stores and reads Liquidacion settlements through a container-injected JPA EntityManager. The
 * three writes run in a transaction, log any runtime failure and rethrow it, and clear both
 * settlement caches in full, so a lookup by central code is never served stale after a change. Two
 * queries each return the single newest settlement, ordered by date and then by code. One of them
 * is limited to a date and can leave out one code. A missing row gives null, not an exception.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Liquidacion;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Controla todo lo relacionado con las Liquidaciones
 */
@Service
public class LiquidacionHomeImpl implements LiquidacionHome {
    
    private static final Log log = LogFactory.getLog(LiquidacionHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;

		
    @Override
    @Transactional
    @CacheEvict(value = {"liquidacion", "liquidacionConCodCentral"}, allEntries = true)
	public void persist(Liquidacion transientInstance) {
		log.debug("persisting Liquidacion instance");
		try {
			entityManager.persist(transientInstance);
			
			log.debug("persist successful");
		}
		catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}
	
    @Override
    @Transactional
    @CacheEvict(value = {"liquidacion", "liquidacionConCodCentral"}, allEntries = true)
	public void remove(Liquidacion persistentInstance) {
		log.debug("removing Liquidacion instance");
		try {
			// remove accepts only a managed instance; a detached one makes the call throw, and the
			// exception is logged and rethrown.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		}
		catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}
	
    @Override
    @Transactional
    @CacheEvict(value = {"liquidacion", "liquidacionConCodCentral"}, allEntries = true)
	public Liquidacion merge(Liquidacion detachedInstance) {
		log.debug("merging Liquidacion instance");
		try {
			// merge copies the state onto a managed instance and returns that; the argument stays
			// detached, so callers must keep using the returned object.
			Liquidacion result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    // Not cached: the lists of a settlement load lazily in the session of the caller, and a copy
    // kept from an earlier call (obtener) has none left for generarLiquidacion.
    @Override
	public Liquidacion findById(Integer id) {
        log.debug("getting Liquidacion instance with id: " + id);
        try {
			Liquidacion instance = entityManager.find(Liquidacion.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {

			throw re;
		}
	}
    
    @Override
    public List<Liquidacion> list() {
    	// no implementado
    	return null;
    }
    
    /**
     * Each result is kept per codCentral until the next persist, remove or merge through this
     * class clears the cache.
     */
    @Override
    @Cacheable("liquidacionConCodCentral")
    public Liquidacion getConCodigoCentral(int codCentral) {
    	log.debug("getting Liquidacion for codCentral: " + codCentral);
        
        try {
            Query query = entityManager.createQuery("select distinct p from Liquidacion p where p.codCentral = ?");
            query.setParameter(1, codCentral);
            
            // getSingleResult throws NoResultException when nothing matches, turned into null
            // below; two rows with the same code raise NonUniqueResultException, which is
            // rethrown.
            Liquidacion instance = (Liquidacion)query.getSingleResult();
            
            log.debug("get successful");
            return instance;
        } catch (NoResultException nre) {
            return null;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }
    
	@Override
	public Liquidacion obtenerLiquidacionAnteriorAFecha(Date fchLiquidacion, Integer codLiquidacion) {
        log.debug("getting Liquidacion anterior a" + fchLiquidacion);
        
        try {
            String strQuery = "select distinct p from Liquidacion p where p.fchLiquidacion <= ? ";
            // When a code is given, that settlement is left out, so asking from a settlement's own
            // date does not return the settlement itself.
            if (codLiquidacion != null) {
            	strQuery += "and p.codLiquidacion != ? ";
            }
            // Ties on date go to the higher code. Example: codes 7 and 9 on day 10 and code 4 on
            // day 8, asked for day 10 excluding 9, leaves 7 and 4 and returns 7.
            strQuery += "order by p.fchLiquidacion desc , codLiquidacion desc";
            
			Query query = entityManager.createQuery(strQuery);
            query.setParameter(1, fchLiquidacion);
            // Position 2 is bound only when its clause was appended above; the two checks must
            // stay in step.
            if (codLiquidacion != null) {
            	query.setParameter(2, codLiquidacion);
            }
            query.setMaxResults(1); // nos alcanza con el primero
            
            // With at most one row fetched, getSingleResult cannot see duplicates; an empty result
            // gives null.
            Liquidacion result = (Liquidacion)query.getSingleResult();
            
            log.debug("get successful");
            return result;
        } catch (NoResultException nre) {
            return null;
        } catch (RuntimeException re) {
            
            throw re;
        }
	}
	
	@Override
	public Liquidacion obtenerUltimaLiquidacion() {
        log.debug("getting ultima Liquidacion");
        
        try {
            // Uses the same ordering with no filter: the newest date, the highest code on ties, or
            // null when there are no settlements.
            String strQuery = "select distinct p from Liquidacion p order by p.fchLiquidacion desc , codLiquidacion desc";
            
			Query query = entityManager.createQuery(strQuery);
            query.setMaxResults(1); // nos alcanza con el primero
            
            Liquidacion result = (Liquidacion)query.getSingleResult();
            
            log.debug("get successful");
            return result;
        } catch (NoResultException nre) {
            return null;
        } catch (RuntimeException re) {
            
            throw re;
        }
	}

}
