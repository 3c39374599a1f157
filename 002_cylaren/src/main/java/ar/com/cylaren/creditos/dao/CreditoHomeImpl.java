/*
 * Reads and writes Credito entities through a container-injected JPA EntityManager, and is exposed
 * as a Spring service behind CreditoHome. The three write methods run in a Spring transaction;
 * they log any RuntimeException and rethrow it. The finders build JPQL strings, bind parameters by
 * position (by name in tieneCreditosCaidos) and return entities, lists or booleans. Several
 * finders fetch-join clientexComercio, cliente and the estado associations, so these come loaded
 * with each Credito. Some filters recur across them: estadoDeCredito code 1, or not code 4, and
 * estadoDeProceso other than rechazado and rechazadoDefinitivo.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeProceso;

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
public class CreditoHomeImpl implements CreditoHome {

	/**
	 * Shared by every method: debug lines trace each call, and error lines record a failed write
	 * before its exception is rethrown.
	 */
	private static final Log log = LogFactory.getLog(CreditoHomeImpl.class);

	@PersistenceContext
	private EntityManager entityManager;

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#persist(ar.com.cylaren.creditos.model.Credito)
	 */
	@Override
	@Transactional
	public void persist(Credito transientInstance) {
		log.debug("persisting Credito instance");
		try {
			// JPA makes the instance managed here, but the INSERT may be deferred to flush or
			// commit when the transaction ends, so a constraint error can be thrown outside this
			// try block and skip the error log.
			entityManager.persist(transientInstance);
			log.debug("persist successful");
		} catch (RuntimeException re) {
			log.error("persist failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#remove(ar.com.cylaren.creditos.model.Credito)
	 */
	@Override
	@Transactional
	public void remove(Credito persistentInstance) {
		log.debug("removing Credito instance");
		try {
			// JPA removes only managed instances; a detached one makes remove throw
			// IllegalArgumentException, which is logged and rethrown, so the Credito must be
			// managed in the current transaction.
			entityManager.remove(persistentInstance);
			log.debug("remove successful");
		} catch (RuntimeException re) {
			log.error("remove failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#merge(ar.com.cylaren.creditos.model.Credito)
	 */
	@Override
	@Transactional
	public Credito merge(Credito detachedInstance) {
		log.debug("merging Credito instance");
		try {
			// merge copies the detached state onto a managed instance and returns that one; the
			// argument itself stays detached, so callers must keep working with the returned
			// Credito.
			Credito result = entityManager.merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#findById(java.lang.Integer)
	 */
	@Override
	public Credito findById(Integer id) {
		log.debug("getting Credito instance with id: " + id);
		try {
			// find returns null when no Credito has this id rather than throwing; a null id makes
			// JPA throw IllegalArgumentException.
			Credito instance = entityManager.find(Credito.class, id);
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#list()
	 */
	@Override
	public List<Credito> list() {
		log.debug("getting Credito list");
		try {
			// The query has no joins and no order by, so the list holds every Credito once, in an
			// order the database chooses.
			@SuppressWarnings("unchecked")
			List<Credito> list = entityManager
			.createQuery("select distinct p from Credito p")
			.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> buscarCreditosActivos(ClientexComercio clientexComercio, Date fechaPago) {
		log.debug("getting Credito list for cliente, comercio y fecha de pago");
		try {
			// The five ? placeholders bind by position in the order they appear, so the
			// setParameter indexes below must follow the where clause; cliente and comercio codes
			// come from the compound id of clientexComercio.
			Query query = entityManager.createQuery("select distinct p from Credito p " +
					"left join fetch p.clientexComercio cc " +
					"left join fetch cc.cliente Cliente " +
					"where cc.cliente.codCliente = ? " +
					"and cc.comercio.codComercio = ? " +
					"and p.estadoDeCredito.codEstado = ? " +
					"and p.estadoDeProceso != ? and p.estadoDeProceso != ?");
			// If getId() returns null, this line throws NullPointerException before the query
			// runs.
			query.setParameter(1, clientexComercio.getId().getCodCliente());
			query.setParameter(2, clientexComercio.getId().getCodComercio());
			query.setParameter(3, (short) 1);
			query.setParameter(4, EstadoDeProceso.rechazado);
			query.setParameter(5, EstadoDeProceso.rechazadoDefinitivo);
			List<Credito> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#getConCodigoCentral(java.lang.Integer)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Credito getConCodigoCentral(Integer codCentral) {
		log.debug("getting Credito for codCentral: " + codCentral);
		try {
			Query query = entityManager.createQuery("select distinct p from Credito p where p.codCentral = ?");
			query.setParameter(1, codCentral);
			// setMaxResults(1) caps the fetch at one row; with no order by, the database decides
			// which Credito comes back when several share a codCentral, and an empty result yields
			// null.
			query.setMaxResults(1);
			List<Credito> results = query.getResultList();
			log.debug("get successful");
			return (results.isEmpty()) ? null : results.get(0);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/* (non-Javadoc)
	 * @see ar.com.cylaren.creditos.dao.CreditoHome#buscarPorNumero(java.lang.String)
	 */
	@Override
	public Credito buscarPorNumero(String numeroCredito) {
		log.debug("getting Credito for nroCredito: " + numeroCredito);
		try {
			// Fetch-joins clientexComercio, cliente and the cliente's copiaDocumento, so all three
			// are loaded together with the Credito.
			Query query = entityManager.createQuery(
					"select distinct p from Credito p " +
					"left join fetch p.clientexComercio cc " +
					"left join fetch cc.cliente c " +
					"left join fetch c.copiaDocumento " +
					"where p.nroCredito = ?");

			query.setParameter(1, numeroCredito);
			// getSingleResult throws NoResultException when no Credito has this number and
			// NonUniqueResultException when more than one does; both reach the caller, whereas
			// getConCodigoCentral returns null on no match.
			Credito instance = (Credito) query.getSingleResult();
			log.debug("get successful");
			return instance;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Returns creditos that have no presentacion or are marked noPresentado; a non-null hasta also
	 * restricts them to fchAlta at or before that moment, and a null hasta drops the date filter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Credito> buscarParaPresentacionEntreFechas(Date hasta) {
		log.debug("getting list Creditos anterior a: " + hasta);
		try {
			String consulta =
				"select distinct p from Credito p " +
				"left join fetch p.clientexComercio cc " +
				"left join fetch cc.cliente c " +
				"left join fetch p.estadoDeCredito " +
				"left join fetch p.vendedor " +
				"where (p.presentacion is null or p.estadoDeProceso = ?)";

			// The date placeholder is appended only when hasta is set, and the setParameter below
			// must use the same test, or the query runs with an unbound or surplus parameter.
			if (hasta != null) {
				consulta += " and p.fchAlta <= ?";
			}

			Query query = entityManager.createQuery(consulta);
			// Position 1 is always the noPresentado placeholder in the base where clause; the
			// optional date takes position 2.
			query.setParameter(1, EstadoDeProceso.noPresentado);

			if (hasta!= null) {
				query.setParameter(2, hasta);
			}

			List<Credito> list = query.getResultList();

			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Builds the report query step by step: the date range always applies, the estado filter only
	 * when codEstadoDeProceso is given, and exactly one presentacion condition chosen from
	 * flgSinPresentar and codPresentacion.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> buscarParaReporte(
			Date fechaDesde,
			Date fechaHasta,
			Short codEstadoDeProceso,
			Integer codPresentacion,
			boolean flgSinPresentar) {
		log.debug("getting list Creditos desde: " + fechaDesde + " hasta: " + fechaHasta +
				" estadoDeProceso: " + codEstadoDeProceso + " y presentacion: " + codPresentacion);
		try {
			// fechaDesde and fechaHasta are always bound; fechaHasta is the next midnight, so it is
			// left out.
			String consulta =
				"select distinct p from Credito p " +
				"left join fetch p.clientexComercio cc " +
				"left join fetch cc.cliente c " +
				"left join fetch p.estadoDeCredito " +
				"left join fetch p.estadoDeProceso e " +
				"left join fetch p.presentacion t " +
				"left join fetch p.vendedor " +
				"where p.fchAlta >= ? and p.fchAlta < ? ";

			if (codEstadoDeProceso != null) {
				consulta = consulta.concat("and e.codEstadoDeProceso = ? ");
			}

			// flgSinPresentar takes precedence over codPresentacion. When it is true, only
			// creditos without a presentacion are kept and any codPresentacion is ignored. When it
			// is false and no code is given, only creditos already in some presentacion are kept.
			if(flgSinPresentar) {
				consulta = consulta.concat("and p.presentacion is null ");
			} else if(codPresentacion != null) {
				consulta = consulta.concat("and t.codPresentacion = ? ");
			} else {
				consulta = consulta.concat("and p.presentacion is not null ");
			}

			Query query = entityManager.createQuery(consulta);

			query.setParameter(1, fechaDesde);
			query.setParameter(2, fechaHasta);

			// Positions after the two dates depend on which filters were appended. With an estado,
			// codPresentacion 7 and flgSinPresentar false, the estado binds to 3 and 7 to 4;
			// without an estado, 7 binds to 3.
			int param = 3;
			if (codEstadoDeProceso != null) {
				query.setParameter(param, codEstadoDeProceso);
				param++;
			}

			// Mirrors the else-if that builds the query, so the presentacion code is bound only
			// when its placeholder was appended.
			if (!flgSinPresentar && codPresentacion != null) {
				query.setParameter(param, codPresentacion);
			}

			List<Credito> list = query.getResultList();

			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * Lists every credito of one cliente at one comercio with estados and cliente fetched.
	 * Refinanced ones come first, then newest fchAlta, with highest codCredito as the final
	 * tie-breaker.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> listaCreditosPorClientexComercio(int codCliente, int codComercio) {
		log.debug("getting Credito list");
		try {
			Query query = entityManager.createQuery("select distinct p from Credito p " +
					"left join fetch p.estadoDeCredito EstadoDeCredito " +
					"left join fetch p.estadoDeProceso " +
					"left join fetch p.clientexComercio cc " +
					"left join fetch cc.cliente " +
					"where cc.cliente.codCliente = ? and cc.comercio.codComercio = ?" +
					"order by p.flgRefinanciado desc, p.fchAlta desc, p.codCredito desc");

			query.setParameter(1, codCliente);
			query.setParameter(2, codComercio);

			List<Credito> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> listaCreditosDeClientePostFecha(int codCliente, Date fecha) {
		log.debug("getting Credito list por cliente: " + codCliente + " y post fecha: " + fecha);
		try {
			// Keeps only estadoDeCredito code 1 and fchAlta at or after fecha, across every
			// comercio of the cliente, since no comercio filter is applied.
			Query query = entityManager.createQuery("select distinct p from Credito p " +
					"where p.clientexComercio.cliente.codCliente = ? and p.fchAlta >= ?" +
					" and p.estadoDeCredito.codEstado = ?");

			query.setParameter(1, codCliente);
			query.setParameter(2, fecha);
			query.setParameter(3, (short) 1);

			List<Credito> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> listaEntreFechas(Date desde, Date hasta, int codComercio) {
		log.debug("getting Credito list entre fecha: " + desde + " hasta: " + hasta);
		try {
			// DATE() drops the time of day on both sides, so both bounds cover whole days. Passing
			// the same day as desde and hasta returns that comercio's creditos from that day at
			// any hour, except those with estadoDeCredito code 4.
			Query query = entityManager.createQuery("select distinct p from Credito p " +
					"where DATE(p.fchAlta) >= DATE(?) and DATE(p.fchAlta) <= DATE(?) " +
					"and p.estadoDeCredito.codEstado != ? " +
					"and p.clientexComercio.comercio.codComercio = ?");

			query.setParameter(1, desde);
			query.setParameter(2, hasta);
			query.setParameter(3, (short) 4);
			query.setParameter(4, codComercio);

			List<Credito> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> listaRefinanciacionesActivas(int codCliente) {
		log.debug("getting Credito list refis de cliente: " + codCliente);
		try {
			// Matches estadoDeCredito code 1 with flgRefinanciado 1 and estadoDeProceso in neither
			// rejected state, for the given cliente at any comercio.
			Query query = entityManager.createQuery("select distinct p from Credito p " +
					"where p.estadoDeCredito.codEstado = ? and p.flgRefinanciado = 1 " +
					"and p.estadoDeProceso != ? and p.estadoDeProceso != ? " +
					"and p.clientexComercio.cliente.codCliente = ?");

			query.setParameter(1, (short) 1);
			query.setParameter(2, EstadoDeProceso.rechazado);
			query.setParameter(3, EstadoDeProceso.rechazadoDefinitivo);
			query.setParameter(4, codCliente);

			List<Credito> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Credito> listaCreditosDeCliente(int codCliente) {
		log.debug("getting Credito list de cliente: " + codCliente);
		try {
			// Every credito of the cliente at any comercio, except those with estadoDeCredito code
			// 4.
			Query query = entityManager.createQuery("select distinct p from Credito p " +
					"where p.clientexComercio.cliente.codCliente = ? " +
					"and p.estadoDeCredito.codEstado != ?");

			query.setParameter(1, codCliente);
			query.setParameter(2, (short) 4);

			List<Credito> list = query.getResultList();
			log.debug("get successful");
			return list;
		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean tieneCreditosAprobadosDeComercioPropioORelacionados(int codComercio, int codCliente) {

		log.debug("Pruguntamos si tiene creditos aprobados de este comercio o relacionado: "+codCliente);
		Query query;
		try {
			// Only codCredito is selected, because the caller needs just whether any row exists. A
			// credito counts if its comercio is the given one or any comercio with
			// flgCompartenClientes 1, it is not in estadoDeCredito code 4, and its estadoDeProceso
			// is aprobado.
			query = entityManager.createQuery("select p.codCredito from Credito p where " +
			                                  "p.clientexComercio.cliente.codCliente = ? and " +
			                                  "(p.clientexComercio.comercio.flgCompartenClientes = 1 or p.clientexComercio.comercio.codComercio = ?) and " +
					                          "p.estadoDeCredito.codEstado != ? and " +
			                                  "p.estadoDeProceso = ?");

			query.setParameter(1, codCliente);
			query.setParameter(2, codComercio);
			query.setParameter(3, (short) 4);
			query.setParameter(4, EstadoDeProceso.aprobado);

			List<Integer> result = query.getResultList();
			log.debug("get successful");
			// Any match gives true; all matching ids are still fetched, because no row limit is
			// set.
			return !result.isEmpty();

		} catch (RuntimeException re) {
			throw re;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean tieneAperturaNoAnulada(int codComercio, int codCliente) {

		log.debug("Pruguntamos si tiene apertura anulada: "+codCliente);
		Query query;
		try {
			// Uses the same comercio rule as tieneCreditosAprobadosDeComercioPropioORelacionados,
			// but accepts any estadoDeProceso except the two rejected ones, on a credito with
			// flgApertura 1 and flgAnulaApertura 0.
			query = entityManager.createQuery("select p.codCredito from Credito p where " +
			                                  "p.clientexComercio.cliente.codCliente = ? and " +
			                                  "(p.clientexComercio.comercio.flgCompartenClientes = 1 or p.clientexComercio.comercio.codComercio = ?) and " +
					                          "p.estadoDeCredito.codEstado != ? and " +
			                                  "p.estadoDeProceso != ? and " +
					                          "p.estadoDeProceso != ? and " +
			                                  "p.flgApertura = 1 and " +
					                          "p.flgAnulaApertura = 0");

			query.setParameter(1, codCliente);
			query.setParameter(2, codComercio);
			query.setParameter(3, (short) 4);
			query.setParameter(4, EstadoDeProceso.rechazado);
			query.setParameter(5, EstadoDeProceso.rechazadoDefinitivo);

			List<Integer> result = query.getResultList();
			log.debug("get successful");
			return !result.isEmpty();

		} catch (RuntimeException re) {
			throw re;
		}
	}


	@Override
	public boolean existeNroCredito(String nroCredito) {
		log.debug("existe Nro Credito: " + nroCredito);

		// Selecting the constant 1 is enough to test existence: any returned row makes the result
		// true.
		Query query = entityManager.createQuery(
				"select 1 from Credito p " +
				"where p.nroCredito = ?");
		query.setParameter(1, nroCredito);

		boolean result = query.getResultList().size() > 0;
		log.debug("get successful");

		return result;
	}

	@Override
	public boolean tieneCreditosCaidos(int codCliente, Integer codComercio) {
		log.debug("tiene creditos caidos de: " + codCliente);

		// a null codComercio matches creditos whose comercio is null
		Query query = entityManager.createQuery(
				"select 1 from Credito p " +
				"where p.clientexComercio.cliente.codCliente = :cliente " +
				"and ((p.clientexComercio.comercio.codComercio is null and :comercio is null) " +
				"or p.clientexComercio.comercio.codComercio = :comercio) " +
				"and p.estadoDeCredito.codEstado = :activo " +
				"and p.estadoDeProceso != :rechazado " +
				"and p.estadoDeProceso != :rechazadoDefinitivo " +
				"and p.fchCaida < :hoy");

		query.setParameter("cliente", codCliente);
		query.setParameter("comercio", codComercio);

		query.setParameter("activo", (short) 1);

		query.setParameter("rechazado", EstadoDeProceso.rechazado);
		query.setParameter("rechazadoDefinitivo", EstadoDeProceso.rechazadoDefinitivo);

		// hoy is CommonUtils.convertirASoloFecha applied to the current moment, and the comparison
		// is strict, so a credito whose fchCaida equals that value is not counted.
		query.setParameter("hoy", CommonUtils.convertirASoloFecha(new Date()));

		boolean result = query.getResultList().size() > 0;
		log.debug("get successful");

		return result;
	}

}
