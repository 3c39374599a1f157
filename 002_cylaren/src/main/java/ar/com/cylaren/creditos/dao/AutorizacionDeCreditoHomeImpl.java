/*
 * Provides JPA access to AutorizacionDeCredito entities, with Spring managing transactions and
 * caching. Writes (persist, remove, merge) run in a transaction. After a normal return, each write
 * clears every entry of the four caches that the read methods fill, so the next read goes back to
 * the database. Reads go through the injected EntityManager and are cached by their arguments. The
 * lookups that join through the related autorizacion use single-result queries, which throw
 * instead of returning null when zero or several rows match. Caching and transactions apply only
 * to calls made through the Spring proxy, not to calls from inside this class.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;

import java.math.BigDecimal;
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
public class AutorizacionDeCreditoHomeImpl implements
		AutorizacionDeCreditoHome {

	/**
	 * One logger for the whole class; only the write methods log failures at error level before
	 * rethrowing.
	 */
	private static final Log log = LogFactory.getLog(AutorizacionDeCreditoHomeImpl.class);

	/**
	 * Container-injected, transaction-scoped EntityManager used by every method. Entities it
	 * returns outside a caller's transaction are detached once the call ends.
	 */
	@PersistenceContext private EntityManager entityManager; 


    /**
     * All four caches are cleared because a new row can change the result of any cached query: the
     * full list, the codCentral lookup and the field-matching lookup. Eviction runs only after a
     * normal return, so a failed persist leaves the caches as they were.
     */
    @Transactional
    @CacheEvict(value = {"autorizacionDeCredito", "listAutorizacionDeCredito","autorizacionDeCreditoSimilar", "autorizacionDeCreditoConCodCentral"}, allEntries=true)
    public void persist(AutorizacionDeCredito transientInstance) {
        log.debug("persisting AutorizacionDeCredito instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = {"autorizacionDeCredito", "listAutorizacionDeCredito","autorizacionDeCreditoSimilar", "autorizacionDeCreditoConCodCentral"}, allEntries=true)
    public void remove(AutorizacionDeCredito persistentInstance) {
        log.debug("removing AutorizacionDeCredito instance");
        try {
            // remove needs a managed instance; for a detached one the EntityManager throws
            // IllegalArgumentException, which is logged and rethrown below.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Transactional
    @CacheEvict(value = {"autorizacionDeCredito", "listAutorizacionDeCredito","autorizacionDeCreditoSimilar", "autorizacionDeCreditoConCodCentral"}, allEntries=true)
    public AutorizacionDeCredito merge(AutorizacionDeCredito detachedInstance) {
        log.debug("merging AutorizacionDeCredito instance");
        try {
            // merge copies the argument's state onto a managed instance and returns that instance;
            // the argument itself stays detached, so callers must carry on with the returned
            // object.
            AutorizacionDeCredito result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Results are cached per id until any write method clears the cache.
     */
    @Cacheable(value="autorizacionDeCredito")
    public AutorizacionDeCredito findById(Integer id) {
        log.debug("getting AutorizacionDeCredito instance with id: " + id);
        try {
        	// find returns null when no row has this id; it does not throw.
        	AutorizacionDeCredito instance = entityManager.find(AutorizacionDeCredito.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    /**
     * Takes no arguments, so the whole list is cached under a single key until a write evicts it.
     * The distinct keyword drops duplicate entity rows from the result.
     */
    @SuppressWarnings("unchecked")
	@Cacheable(value="listAutorizacionDeCredito")
	public List<AutorizacionDeCredito> list() {
        log.debug("getting AutorizacionDeCredito list");
        try {
            Query query = entityManager.createQuery(
                    "select distinct p from AutorizacionDeCredito p");
            List<AutorizacionDeCredito> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}
	
	    /**
	     * Results are cached per codCentral. The left join fetch loads the autorizacion in the
	     * same query, and the where clause on a.codCentral drops rows that have none.
	     * getSingleResult throws NoResultException for zero matches and NonUniqueResultException
	     * for more than one, so callers must expect exceptions, never null.
	     */
	    @Cacheable(value="autorizacionDeCreditoConCodCentral")
	    public AutorizacionDeCredito getConCodigoCentral(int codCentral) {
	        log.debug("getting AutorizacionDeCredito for codCentral: " + codCentral);
	        try {
	        	Query query = entityManager.createQuery(
                        "select distinct p from AutorizacionDeCredito p left join fetch p.autorizacion a where a.codCentral = ?");
	            query.setParameter(1, codCentral);
	            AutorizacionDeCredito instance = (AutorizacionDeCredito) query.getSingleResult();
	            log.debug("get successful");
	            return instance;
	        } catch (RuntimeException re) {
	            throw re;
	        }
	    }
	    
	    /**
	     * The cache key is built from all seven arguments compared with equals. Because
	     * BigDecimal.equals counts scale, a valMonto of 100.00 and one of 100.0 produce separate
	     * cache entries. Only entries whose credito is still null can match, and the single-result
	     * rules apply.
	     */
	    @Cacheable(value="autorizacionDeCreditoSimilar")
	    public AutorizacionDeCredito buscarSimilar(Date fecha, String codigo,
				Integer codCliente, BigDecimal valMonto,
				boolean bonificada, boolean adelantada, BigDecimal valAnticipo) {
	        log.debug("getting AutorizacionDeCredito similar a otro");
	        try {
	        	Query query = entityManager.createQuery(
                        "select distinct p from AutorizacionDeCredito p left join fetch p.autorizacion a where a.fchAutorizacion = ? and a.strCodigo = ? and p.cliente.codCliente = ? and p.valMonto = ? and p.flgBonificada = ? and p.flgAdelantada = ? and p.valAnticipo = ? and p.credito is null");
                            // Positional parameters are bound in the order their question marks
                            // appear in the query, starting at 1.
                            query.setParameter(1, fecha);
                            query.setParameter(2, codigo);
                            query.setParameter(3, codCliente);
                            query.setParameter(4, valMonto);
                            query.setParameter(5, bonificada);
                            query.setParameter(6, adelantada);
                            query.setParameter(7, valAnticipo);
	            AutorizacionDeCredito instance = (AutorizacionDeCredito) query.getSingleResult();
	            log.debug("get successful");
	            return instance;
	        } catch (RuntimeException re) {
	            throw re;
	        }
	    }
	    
	    /**
	     * Uses the same match as buscarSimilar, but without the credito-is-null condition and
	     * without caching, and takes the values from the given instance. Its autorizacion and
	     * cliente must be non-null, or a NullPointerException is thrown before the query runs. It
	     * throws when zero or several rows match.
	     */
	    @Override
	    public AutorizacionDeCredito obtenerSiExisteAutorizacionDelCentral(AutorizacionDeCredito autorizacionDeCredito) {
	        log.debug("getting AutorizacionDeCredito si existe desde el central igual a otra");
	        Autorizacion autorizacion = autorizacionDeCredito.getAutorizacion();
	        try {
	        	Query query = entityManager.createQuery(
                        "select distinct p from AutorizacionDeCredito p left join fetch p.autorizacion a where a.fchAutorizacion = ? and a.strCodigo = ? and p.cliente.codCliente = ? and p.valMonto = ? and p.flgBonificada = ? and p.flgAdelantada = ? and p.valAnticipo = ?");
	                            query.setParameter(1, autorizacion.getFchAutorizacion());
	                            query.setParameter(2, autorizacion.getStrCodigo());
	                            query.setParameter(3, autorizacionDeCredito.getCliente().getCodCliente());
	                            query.setParameter(4, autorizacionDeCredito.getValMonto());
	                            query.setParameter(5, autorizacionDeCredito.isFlgBonificada());
	                            query.setParameter(6, autorizacionDeCredito.isFlgAdelantada());
	                            query.setParameter(7, autorizacionDeCredito.getValAnticipo());
	            AutorizacionDeCredito instance = (AutorizacionDeCredito) query.getSingleResult();
	            log.debug("get successful");
	            return instance;
	        } catch (RuntimeException re) {
	            throw re;
	        }
	   }

	
}
