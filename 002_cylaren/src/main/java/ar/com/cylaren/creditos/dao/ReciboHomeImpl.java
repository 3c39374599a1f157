/*
 * Reads and writes Recibo entities and queries their ReciboItem rows through a container-injected
 * JPA EntityManager. persist, remove and merge run in Spring transactions, log failures at error
 * level and rethrow them; the reads run in the caller's transaction, if any. Several queries use
 * left join fetch to load items, credit, client per merchant, client, vendedor or presentacion in
 * the same query. The queries built at run time append conditions with positional ?, and each
 * bound index must match the order in which those markers appear.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** 
 * Objeto Servicio para la entidad Recibo.
 *
 */
@Service
public class ReciboHomeImpl implements ReciboHome {

	private static final Log log = LogFactory.getLog(ReciboHomeImpl.class);

	@PersistenceContext private EntityManager entityManager;
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#persist(java.lang.Object)
	 */
	@Transactional
	public void persist(Recibo transientInstance) {
		log.debug("persisting Recibo instance");
		try {
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#remove(java.lang.Object)
	 */
	@Transactional
	public void remove(Recibo persistentInstance) {
		log.debug("removing Recibo instance");
		try {
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#merge(java.lang.Object)
	 */
	@Transactional
	public Recibo merge(Recibo detachedInstance) {
		log.debug("merging Recibo instance");
		try {
			Recibo result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#findById(java.lang.Object)
	 */
	public Recibo findById(Integer id) {
		log.debug("getting Recibo instance with id: " + id);
		try {
			Recibo instance = entityManager.find(Recibo.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.common.dao.BaseCrudDao#list()
	 */
	public List<Recibo> list() {
		return null;
		
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#getConCodigoCentral(int)
	 */
	public Recibo getConCodigoCentral(int codCentral) {
		log.debug("getting Recibo for codCentral: " + codCentral);
		try {
			Query query = entityManager.createQuery("select distinct p from Recibo p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			
			// getSingleResult throws NoResultException or NonUniqueResultException unless exactly
			// one receipt has this code.
			Recibo instance = (Recibo) query.getSingleResult();
			// Runs actualizarCliente on the loaded receipt before returning; buscarPorNumero
			// returns its result without this call.
			instance.actualizarCliente();
			
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#buscarPorNumero(java.lang.String)
	 */
	public Recibo buscarPorNumero(String numeroRecibo) {
		log.debug("getting recibo for nroRecibo: " + numeroRecibo);
		try {
			// Fetch joins on items, their credit, client per merchant, client and copiaDocumento
			// load the graph in one query. The item joins repeat the receipt once per item, and
			// distinct collapses those rows so getSingleResult sees one receipt.
			Query query = entityManager.createQuery("select distinct p from Recibo p left join fetch p.reciboItems ri left join fetch ri.credito cr left join fetch cr.clientexComercio cc left join fetch cc.cliente c left join fetch c.copiaDocumento where p.nroRecibo = ?");
			query.setParameter(1, numeroRecibo);
			// An unknown number throws NoResultException, whereas existeNroRecibo checks the same
			// field without throwing.
			Recibo instance = (Recibo) query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#buscarParaPresentacionHasta(java.util.Date, java.lang.Integer)
	 */
	@SuppressWarnings("unchecked")
	public List<ReciboItem> buscarParaPresentacionHasta(Date hasta, Integer codComercio) {
		log.debug("getting list recibos anterior a: " + hasta);
		try {
			// Returns one row per ReciboItem whose receipt has no presentacion and belongs to
			// codComercio. The receipt, credit, vendedor and client come fetched with each item.
			String str = "SELECT i FROM ReciboItem i "
					+ "left join fetch i.recibo p "
					+ "left join fetch i.credito c "
					+ "left join fetch p.vendedor "
					+ "left join fetch c.clientexComercio cc "
					+ "left join fetch cc.cliente "
					+ "where p.presentacion is null and p.codComercio = ? ";
			
			// With hasta null the date bound is left out and every unpresented item of the
			// merchant is returned. Otherwise only receipts dated up to and including hasta count.
			if (hasta != null)
				str += "and p.fchRecibo <= ?";
					
			Query query = entityManager.createQuery(str);
			query.setParameter(1, codComercio);
			// Parameter 2 is bound only when its ? was appended above, so the two null checks must
			// stay in step.
			if (hasta != null)
				query.setParameter(2, hasta);
			
			List<ReciboItem> list = query.getResultList();
			
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#buscarParaReporte(java.util.Date, java.util.Date, java.lang.Integer, boolean, java.lang.Integer)
	 */
	@SuppressWarnings("unchecked")
	public List<Recibo> buscarParaReporte(Date fechaDesde, Date fechaHasta, 
			Integer codPresentacion, boolean flgSinPresentar, Integer codComercio) {
		log.debug("getting list Recibos desde: " + fechaDesde + " hasta: " + fechaHasta + " y presentacion: " + codPresentacion);
		try {
			// fechaHasta is the next midnight, so it is left out. Parameters 1 to 3 are always bound.
			String consulta = "select distinct p from Recibo p "
					+ "left join fetch p.reciboItems i "
					+ "left join fetch i.credito c "
					+ "left join fetch c.clientexComercio cc "
					+ "left join fetch cc.cliente "
					+ "left join fetch p.vendedor "
					+ "left join fetch p.presentacion t where p.fchRecibo >= ? and p.fchRecibo < ? and p.codComercio = ? ";
			
			// Three filters, only one of which applies. flgSinPresentar keeps only unpresented
			// receipts and ignores codPresentacion. Otherwise a given codPresentacion keeps that
			// presentacion only, and a null one keeps any presented receipt. For example,
			// flgSinPresentar false with codPresentacion 7 appends one ? that is bound as
			// parameter 4 to 7.
			if (flgSinPresentar) {
				// The left join on presentacion keeps receipts without one, which is what lets
				// this condition match.
				consulta = consulta.concat("and p.presentacion is null ");
			} else {
				if (codPresentacion != null)
					consulta = consulta.concat("and t.codPresentacion = ? ");
				else
					consulta = consulta.concat("and p.presentacion is not null ");
			}
			
			Query query = entityManager.createQuery(consulta);
			query.setParameter(1, fechaDesde);
			query.setParameter(2, fechaHasta);
			query.setParameter(3, codComercio);
			
			// Mirrors the branch that appended the fourth ?; in the other two branches only
			// parameters 1 to 3 exist.
			if (!flgSinPresentar && codPresentacion != null)
				query.setParameter(4, codPresentacion);
			
			List<Recibo> list = query.getResultList();
			
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#listaEntreFechas(java.util.Date, java.util.Date, int)
	 */
	public List<Recibo> listaEntreFechas(Date desde, Date hasta, int codComercio) {
		log.debug("getting list Recibos para fecha: " + desde + " hasta: " + hasta);
		try {
			// DATE() compares calendar days only, so both ends are inclusive: a receipt at any
			// hour on the hasta day is returned. Receipts with flgBaja or flgAjuste set are
			// excluded, and no associations are fetched.
			String consulta = "select distinct p from Recibo p "
					+ "where DATE(p.fchRecibo) >= DATE(?) and DATE(p.fchRecibo) <= DATE(?) and p.flgBaja = 0 and p.flgAjuste = 0 and p.codComercio = ? ";
			
			Query query = entityManager.createQuery(consulta);
			query.setParameter(1, desde);
			query.setParameter(2, hasta);
			query.setParameter(3, codComercio);
			
			List<Recibo> list = query.getResultList();
			
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#existeNroRecibo(java.lang.String)
	 */
	public boolean existeNroRecibo(String nroRecibo) {
		log.debug("existe Nro Recibo: " + nroRecibo);
		Query query = entityManager.createQuery("select 1 from Recibo p where p.nroRecibo = ?");
		query.setParameter(1, nroRecibo);
		// Selects a constant per matching row instead of loading entities. An empty list yields
		// false, so an absent number never throws here.
		boolean result = query.getResultList().size() > 0; 
		log.debug("get successful");
		return result;
	}
	
	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.ReciboHome#obtenerImportePagadoDeCuota(int, java.lang.Byte)
	 */
	public BigDecimal obtenerImportePagadoDeCuota(int codCredito, Byte nroCuota) {
		log.debug("Importe pagado de cuota: " + nroCuota + " de credito " + codCredito);
		
		// Adds valImporte and valAjuste on each item of that credit and instalment, then sums
		// across the items, skipping items of receipts with flgBaja set. For example, items of 100
		// with adjustment 0 and of 50 with adjustment -5 give 145.
		String strQuery = "select sum(p.valImporte + p.valAjuste) from ReciboItem p " +
				"where p.credito.codCredito = :credito and p.nroCuota = :cuota and p.recibo.flgBaja = 0";
		
		Query query = entityManager.createQuery(strQuery);
		query.setParameter("credito", codCredito);
		query.setParameter("cuota", nroCuota);
		
		// SUM over no matching items gives null, not zero, so callers receive null when nothing
		// was paid on the instalment.
		BigDecimal result = (BigDecimal) query.getSingleResult();
		log.debug("get successful");
		return result;
	}

}
