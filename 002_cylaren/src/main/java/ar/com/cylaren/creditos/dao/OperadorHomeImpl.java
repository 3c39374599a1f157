/*
 * Loads and stores Operador entities through a JPA EntityManager injected by Spring. findById,
 * list and findByName are cached, each keyed by its argument, so repeated lookups skip the
 * database, while persist, remove and merge run in a transaction. Every method logs at debug level
 * and lets a RuntimeException reach the caller unchanged, and the writes also log it at error
 * level first.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Operador;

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

/**
 * DAO for Operador; its writes clear the operador, listOperador and operadorPorNombre caches so
 * later id, list and name reads reload.
 */
@Service
public class OperadorHomeImpl implements OperadorHome {

    private static final Log log = LogFactory.getLog(OperadorHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;
    
    /**
     * allEntries empties all three caches, since one write can change any cached lookup or the
     * cached list.
     */
    @Transactional
    @CacheEvict(value={"operador", "listOperador", "operadorPorNombre"}, allEntries = true)
    public void persist(Operador transientInstance) {
        // Eviction runs only after a normal return, so a persist that throws leaves all three
        // caches untouched.
        log.debug("persisting Operador instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"operador", "listOperador", "operadorPorNombre"}, allEntries = true)
    public void remove(Operador persistentInstance) {
        log.debug("removing Operador instance");
        try {
            // JPA rejects a detached instance here with IllegalArgumentException, which is logged
            // and rethrown below.
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"operador", "listOperador", "operadorPorNombre"}, allEntries = true)
    public Operador merge(Operador detachedInstance) {
        log.debug("merging Operador instance");
        try {
            // Callers must keep using the returned managed copy, since detachedInstance stays
            // detached.
            Operador result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    @Cacheable("operador")
    public Operador findById(Short id) {
        log.debug("getting Operador instance with id: " + id);
        try {
            // find returns null when no Operador has this id.
            Operador instance = entityManager.find(Operador.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Override
    @Cacheable("listOperador")
    public List<Operador> list() {
        log.debug("getting Operador list");
        try {
			// The raw List is assigned unchecked and cached whole under listOperador until a write
			// here clears it.
			List<Operador> list = entityManager.createQuery("select distinct p from Operador p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Override
    @Cacheable("operadorPorNombre")
    public Operador findByName(String nombre) {
        log.debug("getting Operador instance with name: " + nombre);
        try {
        	Query query = entityManager
        		.createQuery("select distinct p from Operador p where strNombre = ?");
        	query.setParameter(1, nombre);
        	
            // getSingleResult throws NoResultException for an unknown name and
            // NonUniqueResultException when several rows share it; exceptions are not cached, so
            // the next call queries again.
            Operador instance = (Operador) query.getSingleResult();
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
