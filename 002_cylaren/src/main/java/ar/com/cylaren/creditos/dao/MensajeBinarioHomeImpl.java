/*
 * Stores and reads MensajeBinario records through a container-injected JPA EntityManager, with a
 * cache in front of each read: mensajeBinario keyed by id and listMensajeBinario holding the full
 * list. Each write runs in a transaction and clears both caches entirely, so neither a cached list
 * nor a cached entry survives a change made through this class.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.MensajeBinario;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Controla todo lo relacionado con los mensajes binarios entre central y concesionaria
 */
@Service
public class MensajeBinarioHomeImpl implements MensajeBinarioHome {
    
    private static final Log log = LogFactory.getLog(MensajeBinarioHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;

		
    @Override
    @Transactional
    @CacheEvict(value = {"mensajeBinario", "listMensajeBinario"}, allEntries = true)
	public void persist(MensajeBinario transientInstance) {
		log.debug("persisting MensajeBinario instance");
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
    @CacheEvict(value = {"mensajeBinario", "listMensajeBinario"}, allEntries = true)
	public void remove(MensajeBinario persistentInstance) {
		log.debug("removing MensajeBinario instance");
		try {
			// remove accepts only a managed instance; a detached one raises an exception that is
			// logged and rethrown.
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
    @CacheEvict(value = {"mensajeBinario", "listMensajeBinario"}, allEntries = true)
	public MensajeBinario merge(MensajeBinario detachedInstance) {
		log.debug("merging MensajeBinario instance");
		try {
			// Callers must use the returned managed copy; the argument stays detached.
			MensajeBinario result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    @Override
    @Cacheable("mensajeBinario")
	public MensajeBinario findById(Integer id) {
        log.debug("getting MensajeBinario instance with id: " + id);
        try {
			// find returns null when no row has the id.
			MensajeBinario instance = entityManager.find(MensajeBinario.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {

			throw re;
		}
	}
    
    @Override
    @Cacheable("listMensajeBinario")
    public List<MensajeBinario> list() {
        log.debug("getting MensajeBinario list");
        
        try {
        	// There is no distinct and no ordering, so rows come back in whatever order the
        	// database returns them.
        	List<MensajeBinario> list = entityManager.createQuery("select p from MensajeBinario p ").getResultList();
            
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }
    
}
