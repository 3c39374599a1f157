/*
 * Provides JPA access to Baja entities with no caching. Writes run in Spring transactions, and
 * each query reads the EntityManager directly on every call. Three searches return lists, which
 * are empty when nothing matches. getConCodigoCentral goes through the related credito and expects
 * exactly one match. The searches differ in how they compare dates: one compares full timestamps,
 * the other only calendar days.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Baja;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BajaHomeImpl implements
		BajaHome {

	private static final Log log = LogFactory.getLog(BajaHomeImpl.class);

	/**
	 * Injected, transaction-scoped EntityManager used by every method in this class.
	 */
	@PersistenceContext private EntityManager entityManager; 


    @Transactional
    public void persist(Baja transientInstance) {
        log.debug("persisting Baja instance");
        try {
            entityManager.persist(transientInstance);
            log.debug("persist successful");
        } catch (RuntimeException re) {
            // Logs and rethrows the same exception, so the transaction rolls back.
            log.error("persist failed", re);
            throw re;
        }
    }

    @Transactional
    public void remove(Baja persistentInstance) {
        log.debug("removing Baja instance");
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
    public Baja merge(Baja detachedInstance) {
        log.debug("merging Baja instance");
        try {
            // Returns the managed copy; the detached argument is not tracked afterwards.
            Baja result = entityManager.merge(detachedInstance);
            log.debug("merge successful");
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    public Baja findById(Integer id) {
        log.debug("getting Baja instance with id: " + id);
        try {
        	// find returns null when no row has this id.
        	Baja instance = entityManager.find(Baja.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
	public List<Baja> list() {
        return null;
	}
	
    /**
     * Returns every Baja with no presentacion, whatever its date.
     */
    @SuppressWarnings("unchecked")
	public List<Baja> buscarParaPresentacion() {
        log.debug("getting list Baja para presentacion");
        try {
        	Query query = entityManager.createQuery(
                    "select distinct p from Baja p where p.presentacion is null ");
            List<Baja> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}

    /**
     * Adds an inclusive upper bound on fchBaja, compared as a full timestamp. A fechaHasta at
     * midnight therefore excludes a Baja at 09:00 on that same day.
     */
    @SuppressWarnings("unchecked")
	public List<Baja> buscarParaPresentacionHasta(Date fechaHasta) {
        log.debug("getting list bajas para presentacion anterior a: " + fechaHasta);
        try {
        	Query query = entityManager.createQuery(
                    "select distinct p from Baja p where p.presentacion is null and p.fchBaja <= ? ");
            query.setParameter(1, fechaHasta);
        	List<Baja> list = query.getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
	}
    
    /**
     * DATE() cuts both sides down to the calendar day, so both bounds cover whole days. A Baja at
     * 18:00 on the fechaHasta day is included, unlike in buscarParaPresentacionHasta. The path
     * through credito, clientexComercio and comercio is an implicit inner join, so a Baja missing
     * any of those links never matches. This query does not look at presentacion.
     */
    @SuppressWarnings("unchecked")
	public List<Baja> listaEntreFechas(Date fechaPresentacion, Date fechaHasta, Integer codComercio) {
        log.debug("getting Baja list en fecha: " + fechaPresentacion);
        try {
        	Query query = entityManager.createQuery(
            "select distinct p from Baja p where DATE(p.fchBaja) >= DATE(?) and "
            		+ " DATE(p.fchBaja) <= DATE(?)and p.credito.clientexComercio.comercio.codComercio = ?");
        	query.setParameter(1, fechaPresentacion);
        	query.setParameter(2, fechaHasta);
        	query.setParameter(3, codComercio);
        	List<Baja> list = query.getResultList();
            log.debug("get successful");
            return list;

        } catch (RuntimeException re) {
            throw re;
        }
	}


    /**
     * The argument is compared with credito.codCentral, and the join fetch loads that credito in
     * the same query. getSingleResult throws NoResultException for zero matches and
     * NonUniqueResultException for more than one.
     */
    public Baja getConCodigoCentral(Integer codCredito) {
        log.debug("getting Baja for codCentral: " + codCredito);
        try {
        	Query query = entityManager.createQuery(
                    "select distinct p from Baja p left join fetch p.credito a where a.codCentral = ?");
            query.setParameter(1, codCredito);
            Baja instance = (Baja) query.getSingleResult();
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

	
}
