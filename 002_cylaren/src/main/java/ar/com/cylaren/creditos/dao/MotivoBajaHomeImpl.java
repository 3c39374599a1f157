/*
 * Stores and reads MotivoBaja records, keyed by a Short id, through a container-injected JPA
 * EntityManager. Writes run in a transaction and clear the motivoBaja and listMotivoBaja caches in
 * full. findById and list are served from those caches, while the filtered listaPorTipo always
 * queries the database, so it reflects writes at once.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.MotivoBaja;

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
 * Controla todo lo relacionado con las Motivo de Baja
 */
@Service
public class MotivoBajaHomeImpl implements BaseCrudDao<MotivoBaja, Short>, MotivoBajaHome {
    
    private static final Log log = LogFactory.getLog(MotivoBajaHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;

		
    @Override
    @Transactional
    @CacheEvict(value = {"motivoBaja", "listMotivoBaja"}, allEntries = true)
	public void persist(MotivoBaja transientInstance) {
		log.debug("persisting MotivoBaja instance");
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
    @CacheEvict(value = {"motivoBaja", "listMotivoBaja"}, allEntries = true)
	public void remove(MotivoBaja persistentInstance) {
		log.debug("removing MotivoBaja instance");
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
    @CacheEvict(value = {"motivoBaja", "listMotivoBaja"}, allEntries = true)
	public MotivoBaja merge(MotivoBaja detachedInstance) {
		log.debug("merging MotivoBaja instance");
		try {
			// The returned instance is the managed one; the argument stays detached.
			MotivoBaja result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    @Override
    @Cacheable("motivoBaja")
	public MotivoBaja findById(Short id) {
        log.debug("getting MotivoBaja instance with id: " + id);
        try {
			// No row for the id gives null.
			MotivoBaja instance = entityManager.find(MotivoBaja.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {

			throw re;
		}
	}
    
    @Override
    @Cacheable("listMotivoBaja")
    public List<MotivoBaja> list() {
        log.debug("getting MotivoBaja list");
        
        try {
            List<MotivoBaja> list = entityManager.createQuery("select distinct p from MotivoBaja p").getResultList();
        
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }

	@Override
	public List<MotivoBaja> listaPorTipo(byte tipoMotivoBaja) {
		   log.debug("getting MotivoBaja list por tipo " + tipoMotivoBaja);
	        
	        try {
	        	// This query is not cached, so each call runs it. The byte argument is matched
	        	// against codTipoMotivo, and a type with no rows gives an empty list.
	        	Query query = entityManager.createQuery("select distinct p from MotivoBaja p where p.codTipoMotivo = ?");
                query.setParameter(1, tipoMotivoBaja);
                
                List<MotivoBaja> list = query.getResultList();
	        
	            log.debug("get successful");
	            return list;
	        } catch (RuntimeException re) {
	            
	            throw re;
	        }
	    }

}
