/*
 * Reads and writes Refinanciacion entities through a container-injected JPA EntityManager. Each
 * write runs in a Spring transaction, logs at debug level, and logs then rethrows runtime failures
 * unchanged, so the transaction still rolls back. Reads declare no transaction. They look up a row
 * by primary key, by the linked credito's central code, or by credit code, and the last can be
 * limited to active rows.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Refinanciacion;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
/**
 * Home object for domain model class Refinanciacion.
 */
public class RefinanciacionHomeImpl implements RefinanciacionHome {
    
    private static final Log log = LogFactory
            .getLog(RefinanciacionHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;
   
    @Override
    @Transactional
    public void persist(final Refinanciacion transientInstance) {
        log.debug("persisting Refinanciacion instance");
        try {
            this.entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            log.error("persist failed", re);
            throw re;
        }
    }

    @Override
    @Transactional
    public void remove(final Refinanciacion persistentInstance) {
        log.debug("removing Refinanciacion instance");
        try {
            this.entityManager.remove(persistentInstance);
            log.debug("remove successful");
        } catch (RuntimeException re) {
            log.error("remove failed", re);
            throw re;
        }
    }

    @Override
    @Transactional
    public Refinanciacion merge(final Refinanciacion detachedInstance) {
        log.debug("merging Refinanciacion instance");
        try {
            // The managed copy is returned while the passed instance stays detached, so further
            // changes belong on the result.
            final Refinanciacion result = this.entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @Override
    public Refinanciacion findById(final Integer id) {
        log.debug("getting Refinanciacion instance with id: " + id);
        try {
            // find gives null for an unknown id.
            final Refinanciacion instance = this.entityManager.find(
                    Refinanciacion.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

	@Override
	public List<Refinanciacion> list() {
		return null;
	}
	@Override
	public Refinanciacion getConCodigoCentral(final Integer codCentral) {
		log.debug("getting Refinanciacion for codCentral: " + codCentral);
		try {
			// p.credito.codCentral navigates the credito association, and distinct drops repeated
			// rows.
			final Query query = this.entityManager.createQuery("select distinct p from Refinanciacion p where p.credito.codCentral = ?");
			query.setParameter(1, codCentral);
			// getSingleResult throws NoResultException when nothing matches and
			// NonUniqueResultException when several rows match, so absence shows up as an
			// exception, not as null.
			final Refinanciacion instance = (Refinanciacion) query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	@Override
	public Refinanciacion getDeCredito(final int codCredito) {
		// Defaults to active rows only: getDeCredito(7) behaves as getDeCredito(7, true).
		return getDeCredito(codCredito, true);
	}

	@Override
	public Refinanciacion getDeCredito(final int codCredito, final boolean soloRefinanciacionesActivas) {
		log.debug("getting Refinanciacion ");
		try {
			String strQuery = "select distinct p from Refinanciacion p where p.credito.codCredito = ?";
			// true adds the flgActivo = 1 filter; false matches active and inactive rows alike.
			if(soloRefinanciacionesActivas) {
				strQuery += " and p.flgActivo = 1";
			}
			final Query query = this.entityManager.createQuery(strQuery);
			query.setParameter(1, codCredito);
			// Fetches at most one row. The query has no ordering, so which of several matches
			// comes back is up to the database.
			query.setMaxResults(1);
			final List<Refinanciacion> list = query.getResultList();
			log.debug("get successful");
			// No match gives null here, unlike getConCodigoCentral.
			if(list.isEmpty()) return null;
			return list.get(0);
		} catch (RuntimeException re) {
			throw re;
		} 
	}
}
