/*
 * Serves Sector lookups by Short id and the full Sector list through a container-injected JPA
 * EntityManager; neither read is cached or declares a transaction.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Sector;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
/**
 * Home object for domain model class Sector.
 */
public class SectorHomeImpl implements SectorHome {
    
    private static final Log log = LogFactory.getLog(SectorHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;
    
    @Override
    public Sector findById(final Short id) {
        log.debug("getting Sector instance with id: " + id);
        try {
            // find returns null when no Sector has this id.
            final Sector instance = this.entityManager.find(Sector.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public List<Sector> list() {
        log.debug("getting Sector list");
        try {
            // distinct keeps each Sector once, and an empty table gives an empty list rather than
            // null.
            final List<Sector> list = this.entityManager
                    .createQuery("select distinct p from Sector p")
                    .getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }


	@Override
	public void persist(final Sector object) {
		
	}


	@Override
	public void remove(final Sector object) {
		
	}


	@Override
	public Sector merge(final Sector object) {
		return null;
	}
}
