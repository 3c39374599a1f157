/*
 * Reads and writes PersonaEnCamara entities through an injected JPA EntityManager with Spring
 * caching in front. findById results are cached in personaEnCamara by id and the full list in
 * listPersonaEnCamara. persist, remove and merge run in a transaction and then empty both caches
 * completely, since a single write can change any cached entry or the list. Write failures are
 * logged at error level and rethrown.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.PersonaEnCamara;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonaEnCamaraHomeImpl implements BaseCrudDao<PersonaEnCamara, Integer>, PersonaEnCamaraHome {
    
    private static final Log log = LogFactory.getLog(PersonaEnCamaraHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Transactional
    @CacheEvict(value={"personaEnCamara", "listPersonaEnCamara"}, allEntries = true)
    public void persist(PersonaEnCamara transientInstance) {
        // Eviction happens only after a normal return, so a failing write keeps the caches as they
        // were.
        log.debug("persisting PersonaEnCamara instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"personaEnCamara", "listPersonaEnCamara"}, allEntries = true)
    public void remove(PersonaEnCamara persistentInstance) {
        log.debug("removing PersonaEnCamara instance");
        try {
            entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }
    
    @Transactional
    @CacheEvict(value={"personaEnCamara", "listPersonaEnCamara"}, allEntries = true)
    public PersonaEnCamara merge(PersonaEnCamara detachedInstance) {
        log.debug("merging PersonaEnCamara instance");
        try {
            // Callers must use the returned managed copy; both caches are cleared once this
            // returns normally.
            PersonaEnCamara result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
    
    @Cacheable("personaEnCamara")
    public PersonaEnCamara findById(Integer id) {
        log.debug("getting PersonaEnCamara instance with id: " + id);
        try {
            // find returns null for an unknown id, and a later call with the same id gets the
            // cached result until a write here evicts it.
            PersonaEnCamara instance = entityManager.find(PersonaEnCamara.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    @Cacheable("listPersonaEnCamara")
    public List<PersonaEnCamara> list() {
        log.debug("getting PersonaEnCamara list");
        try {
			// The whole list is cached under one entry, so it stays as loaded here until a write
			// in this class clears it.
			List<PersonaEnCamara> list = entityManager.createQuery("select distinct p from PersonaEnCamara p").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
