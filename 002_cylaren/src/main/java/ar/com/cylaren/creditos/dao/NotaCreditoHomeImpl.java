/*
 * Stores and reads NotaCredito records through a container-injected JPA EntityManager, with no
 * caching, so every read goes to the database. Writes run in a transaction, log any runtime
 * failure and rethrow it. Besides lookup by id and a full list, it returns the notes whose
 * settlement code is null and the single note carrying a given central code, or null when none
 * does.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.NotaCredito;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Controla todo lo relacionado con las Notas de Crédito
 */
@Service
public class NotaCreditoHomeImpl implements NotaCreditoHome {
    
    private static final Log log = LogFactory.getLog(NotaCreditoHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;

		
    @Override
    @Transactional
	public void persist(NotaCredito transientInstance) {
		log.debug("persisting NotaCredito instance");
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
	public void remove(NotaCredito persistentInstance) {
		log.debug("removing NotaCredito instance");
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
	public NotaCredito merge(NotaCredito detachedInstance) {
		log.debug("merging NotaCredito instance");
		try {
			// Keep the returned managed copy; merge does not attach the argument itself.
			NotaCredito result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    @Override
	public NotaCredito findById(Integer id) {
        log.debug("getting NotaCredito instance with id: " + id);
        try {
			// find gives null when no note has the id.
			NotaCredito instance = entityManager.find(NotaCredito.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {

			throw re;
		}
	}
    
    @Override
    public List<NotaCredito> list() {
        log.debug("getting NotaCredito list");
        
        try {
            // The query has no filter: every credit note is loaded, with duplicates removed by
            // distinct.
            List<NotaCredito> list = entityManager.createQuery("select distinct p from NotaCredito p").getResultList();
        
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }

	@Override
	public List<NotaCredito> buscarSinLiquidacion() {
        log.debug("getting NotaCredito list");
        
        try {
            // The condition tests the settlement code through the liquidacion path, so the result
            // holds notes whose settlement code is null; an empty list, not null, comes back when
            // no note matches.
            Query query = entityManager.createQuery("select distinct p from NotaCredito p where p.liquidacion.codLiquidacion is null");
        
            List<NotaCredito> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }

	@Override
    public NotaCredito getConCodigoCentral(Integer codCentral) {
        log.debug("getting NotaCredito for codCentral: " + codCentral);
        
        try {
            Query query = entityManager.createQuery("select distinct p from NotaCredito p where p.codCentral = ?");
            query.setParameter(1, codCentral);
            
            // getSingleResult raises NoResultException for an unknown code, mapped to null as the
            // interface promises; more than one match raises NonUniqueResultException, which is
            // rethrown.
            NotaCredito instance = (NotaCredito)query.getSingleResult();
            
            log.debug("get successful");
            return instance;
        } catch (NoResultException nre) {
            return null;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }

}
