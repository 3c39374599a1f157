package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Mensaje;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Controla todo lo relacionado con los mensajes entre central y concesionaria
 */
@Service
public class MensajeHomeImpl implements MensajeHome {
    
    private static final Log log = LogFactory.getLog(MensajeHomeImpl.class);
    
    @PersistenceContext
    private EntityManager entityManager;

		
    /**
     * Each write clears all five Mensaje caches, including the parameterised lists, because any
     * change to a message can alter the contents of any of them.
     */
    @Override
    @Transactional
    @CacheEvict(value = {"mensaje", "listMensaje", "mensajeConCodCentral", "listMensajePorCredito", "listMensajeEntreFechas"}, allEntries = true)
	public void persist(Mensaje transientInstance) {
		log.debug("persisting Mensaje instance");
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
    @CacheEvict(value = {"mensaje", "listMensaje", "mensajeConCodCentral", "listMensajePorCredito", "listMensajeEntreFechas"}, allEntries = true)
	public void remove(Mensaje persistentInstance) {
		log.debug("removing Mensaje instance");
		try {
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
    @CacheEvict(value = {"mensaje", "listMensaje", "mensajeConCodCentral", "listMensajePorCredito", "listMensajeEntreFechas"}, allEntries = true)
	public Mensaje merge(Mensaje detachedInstance) {
		log.debug("merging Mensaje instance");
		try {
			Mensaje result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		}
		catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

    @Override
    @Cacheable("mensaje")
	public Mensaje findById(Integer id) {
        log.debug("getting Mensaje instance with id: " + id);
        try {
			Mensaje instance = entityManager.find(Mensaje.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {

			throw re;
		}
	}
    
    /**
     * The fetch joins load vendedor, cliente and credito in the same query. Distinct removes
     * repeated root rows that the joins can produce.
     */
    @Override
    @Cacheable("listMensaje")
    public List<Mensaje> list() {
        log.debug("getting Mensaje list");
        
        try {
        	List<Mensaje> list = entityManager.createQuery(
                    "select distinct p from Mensaje p " +
                    		"left join fetch p.vendedor " +
                    		"left join fetch p.cliente " +
                    		"left join fetch p.credito ").getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
    
    /**
     * When no message matches, getSingleResult's NoResultException propagates instead of returning
     * null. Several matches raise NonUniqueResultException.
     */
    @Override
    @Cacheable("mensajeConCodCentral")
    public Mensaje getConCodigoCentral(Integer codCentral) {
        log.debug("getting Mensaje for codCentral: " + codCentral);
        
        try {
            Query query = entityManager.createQuery("select distinct p from Mensaje p where p.codCentral = ?");
            query.setParameter(1, codCentral);
            
            Mensaje instance = (Mensaje)query.getSingleResult();
            
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }

    @Override
    @Cacheable("listMensajePorCredito")
    public List<Mensaje> listaPorCredito(int codCredito) {
        log.debug("getting list Mensajes for codCredito: " + codCredito);
        
        try {
            // The filter is applied through the fetch-joined alias c, so messages without a
            // credito never appear in this list.
            Query query = entityManager.createQuery("select distinct p from Mensaje p " +
                    		"left join fetch p.vendedor " +
                    		"left join fetch p.credito c where c.codCredito = ?");
            query.setParameter(1, codCredito);
            
            List<Mensaje> lista = query.getResultList();
            log.debug("get list successful");
            return lista;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Results are cached for each combination of arguments until the next write through this
     * class.
     */
    @Override
    @Cacheable("listMensajeEntreFechas")
    public List<Mensaje> listaEntreFechas(Date desde, Date hasta, boolean flgDeCentral) {
        log.debug("getting Mensaje list entre fechas");
        
        try {
        	Query query = entityManager.createQuery("select distinct p from Mensaje p " +
        			"left join fetch p.vendedor " +
            		"left join fetch p.vendedorLectura " +
        			"left join fetch p.cliente " +
        			"left join fetch p.credito " +
        			"left join fetch p.mensajeOriginal " +
        			"where p.fchMensaje >= ? and p.fchMensaje <= ? and p.flgDeCentral = ? and p.flgImportante = ?");
            query.setParameter(1, desde);
            query.setParameter(2, hasta);
            query.setParameter(3, flgDeCentral);
            query.setParameter(4, flgDeCentral);
            List<Mensaje> list = query.getResultList();
            
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            
            throw re;
        }
    }
    
    /**
     * Cuenta los mensajes globales de la central (no vinculados a un cliente ni crédito)
     * sin leer.
     */
    @Override
    public int cantidadMensajesSinLeerGeneral() {
        // The count uses the Hibernate Criteria API, reached through the session behind the
        // EntityManager. It is not cached, so it always reads the database.
        Session session = (Session)entityManager.getDelegate();
        
        Criteria crit = session.createCriteria(Mensaje.class);
        crit.setProjection(Projections.rowCount());
        // These conditions keep only messages that come from the central, are not yet read by any
        // vendedor, and are linked to neither a credito nor a cliente.
        crit.add(Restrictions.isNull("vendedorLectura"));
        crit.add(Restrictions.isNull("credito"));
        crit.add(Restrictions.isNull("cliente"));
        crit.add(Restrictions.eq("flgDeCentral", Boolean.TRUE));
        
        return ((Number) crit.uniqueResult()).intValue();
    }

    
}
