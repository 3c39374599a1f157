/*
 * Reads TipoPago rows through a container-injected JPA EntityManager and caches both reads: id
 * lookups in tipoPago and the full list in listTipoPago. No method here writes, so nothing in this
 * class evicts those caches.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.TipoPago;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class TipoPagoHomeImpl implements TipoPagoHome {

	private static final Log log = LogFactory.getLog(TipoPagoHomeImpl.class);

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    @Cacheable("tipoPago")
    public TipoPago findById(final short id) {
        log.debug("getting TipoPago instance with id: " + id);
        try {
            final TipoPago instance = this.entityManager.find(TipoPago.class, id);
            log.debug("get successful");
            return instance;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    @Cacheable("listTipoPago")
    public List<TipoPago> list() {
        log.debug("getting TipoPago list");
        try {
            final List<TipoPago> list = this.entityManager.createQuery("select distinct p from TipoPago p")
                .getResultList();
            log.debug("get successful");
            return list;
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
