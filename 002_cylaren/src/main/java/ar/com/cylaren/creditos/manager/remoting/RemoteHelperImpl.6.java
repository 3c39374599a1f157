package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.dao.AutorizacionDeCreditoHome;
import ar.com.cylaren.creditos.dao.AutorizacionHome;
import ar.com.cylaren.creditos.dao.BajaHome;
import ar.com.cylaren.creditos.dao.ClienteHome;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.dao.CreditoHome;
import ar.com.cylaren.creditos.dao.EstadoDeCreditoHome;
import ar.com.cylaren.creditos.dao.LiquidacionHome;
import ar.com.cylaren.creditos.dao.PresentacionHome;
import ar.com.cylaren.creditos.dao.ReciboHome;
import ar.com.cylaren.creditos.dao.ReciboItemHome;
import ar.com.cylaren.creditos.dao.RefinanciacionHome;
import ar.com.cylaren.creditos.manager.AutorizacionesManager;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.model.Autorizacion;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.EstadoDeCredito;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.MotivoBaja;
import ar.com.cylaren.creditos.model.Presentacion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.util.Tupla;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Applies records received from the central server to the local database. Each recibir* method
 * looks a record up by its central code and updates it, or creates it when the lookup throws
 * NoResultException.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper {
	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);

	@Resource
	private EstadoDeCreditoHome estadoDeCreditoHome;
	@Resource
	private RecibosManager recibosManager;
	@Resource
	private AutorizacionesManager autorizacionesManager;

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private CreditosManager creditosManager;

	@Resource
	private BajaHome bajaHome;

	@Resource
	private ClientexComercioHome clientexComercioHome;

	@Resource
	private PresentacionHome presentacionHome;

	@Resource
	private ClienteHome clienteHome;
	@Resource
	private AutorizacionDeCreditoHome autorizacionDeCreditoHome;
	@Resource
	private CreditoHome creditoHome;
	@Resource
	private ReciboHome reciboHome;
	@Resource
	private ReciboItemHome reciboItemHome;
	@Resource
	private LiquidacionHome liquidacionHome;
	@Resource
	private AutorizacionHome autorizacionHome;
	@Resource
	private RefinanciacionHome refinanciacionHome;

	/**
	 * NoResultException is the not-found signal throughout this class, so noRollbackFor stops one
	 * that escapes from rolling back the transaction.
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public AutorizacionDeCredito recibirAutorizacion(
			AutorizacionDeCreditoI autorizacionDeCredito)
			throws ModeloDeDatosInconsistenteException {
		AutorizacionDeCredito impl = null;

		try {
			impl = autorizacionDeCreditoHome
					.getConCodigoCentral(autorizacionDeCredito
							.getCodAutorizacion());

			// Actualizo la autorizacion y el credito con los datos recibidos
			Autorizacion autorizacion = impl.getAutorizacion();
			// The same DTO feeds both the authorization and the credit. codAutorizacion is
			// excluded so the local key is never overwritten with the central code.
			BeanUtils.copyProperties(autorizacionDeCredito, autorizacion,
					new String[] { "codAutorizacion" });
			BeanUtils.copyProperties(autorizacionDeCredito, impl,
					new String[] { "codAutorizacion" });

			// A client missing locally is fetched from the central server instead of aborting the
			// update.
			try {
				impl.setCliente(clienteHome.getConCodigoCentral(autorizacionDeCredito.getCodCliente()));
			} catch (NoResultException e) {
				// Si el cliente no esta en la sucursal, se lo pido al central
				impl.setCliente(solicitarClienteAlCentral(autorizacionDeCredito.getCodCliente()));
			}

			autorizacionHome.merge(autorizacion);
			autorizacionDeCreditoHome.merge(impl);
		} catch (NoResultException ex) {
			// No existe el credito, hay que crearlo
			// Busco la autorizacion, la creo si no existe, y la asocio al
			// credito
			try {
				// Ya que el credito no existe, antes de crear una nueva
				// autorizacion, tengo que verificar que ya no exista en la
				// sucursal y no tenga linkeado el centralID
				AutorizacionDeCredito exist = autorizacionesManager
						.buscarSimilar(autorizacionDeCredito);
				// An existing similar credit is adopted only when its authorization has no central
				// code yet. If it already has one, nothing is changed and impl stays null.
				Autorizacion autorizacion = exist.getAutorizacion();
				if (autorizacion.getCodCentral() == null) {
					// Solo si no tenia el codigo central cargado actualizo la
					// autorizacion
					autorizacion
							.setCodCentral(autorizacionDeCredito.getCodAutorizacion());
					autorizacionHome.merge(autorizacion);
					impl = exist;
				}
			} catch (BusinessException e) {
				// The BusinessException is only logged, so the method returns null and nothing is
				// created.
				log.info(e.getMessage());
			} catch (NoResultException ex1) {
				Cliente cliente = null;
				try {
					cliente = clienteHome.getConCodigoCentral(autorizacionDeCredito.getCodCliente());
				} catch (NoResultException e) {
					cliente = solicitarClienteAlCentral(autorizacionDeCredito.getCodCliente());
				}

				Autorizacion autorizacion = null;
				// Busco la autorizacion, ya que como se puede crear un credito
				// de 2 cuotas con solo autorizar la cuota 1,
				// puede aparecer un autorizacion nueva por cada cuota
				try {
					// Several credits can share one authorization, one per installment, so reuse
					// it before creating another.
					autorizacion = autorizacionHome
							.getConCodigoCentral(autorizacionDeCredito
									.getCodAutorizacion());
				} catch (NoResultException e) {
					// Si vengo aqui la autorizacion es nueva, la tengo que
					// agregar
					autorizacion = new Autorizacion();
					BeanUtils.copyProperties(autorizacionDeCredito,
							autorizacion, new String[] { "codAutorizacion" });
					autorizacion
							.setCodCentral(autorizacionDeCredito.getCodAutorizacion());
					autorizacionHome.persist(autorizacion);
				}

				// Creo el credito asociado a la autorizacion
				impl = new AutorizacionDeCredito();
				BeanUtils.copyProperties(autorizacionDeCredito, impl,
						new String[] { "codAutorizacion" });
				impl.setCliente(cliente);
				// Links the credit to the local authorization key, not to the central code in the
				// DTO.
				impl.setCodAutorizacion(autorizacion.getCodAutorizacion());
				autorizacionDeCreditoHome.persist(impl);
			}
		}

		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Liquidacion recibirLiquidacion(LiquidacionI liquidacion) {
		// Not-found is detected here by a null result instead of by catching NoResultException.
		Liquidacion impl = liquidacionHome.getConCodigoCentral(liquidacion
				.getCodLiquidacion());
		if (impl != null) {
			BeanUtils.copyProperties(liquidacion, impl,
					new String[] { "codLiquidacion" });
			liquidacionHome.merge(impl);
		} else {
			impl = new Liquidacion();
			BeanUtils.copyProperties(liquidacion, impl,
					new String[] { "codLiquidacion" });
			impl.setCodCentral(liquidacion.getCodLiquidacion());
			liquidacionHome.persist(impl);
		}
		return impl;
	}

	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public Presentacion recibirPresentacion(PresentacionI presentacion) {
		Presentacion impl = null;
		try {
			// The central code is stored on both the update and the create path.
			impl = presentacionHome.getConCodigoCentral(presentacion.getCodPresentacion());
			BeanUtils.copyProperties(presentacion, impl, new String[] { "codPresentacion" });
			impl.setCodCentral(presentacion.getCodPresentacion());
			if (presentacion.getCodLiquidacion() != null) {
				impl.setLiquidacion(liquidacionHome.getConCodigoCentral(presentacion.getCodLiquidacion()));
			}
			presentacionHome.merge(impl);
		} catch (NoResultException ex) {
			impl = new Presentacion();
			BeanUtils.copyProperties(presentacion, impl, new String[] { "codPresentacion" });
			impl.setCodCentral(presentacion.getCodPresentacion());
			if (presentacion.getCodLiquidacion() != null) {
				impl.setLiquidacion(liquidacionHome.getConCodigoCentral(presentacion.getCodLiquidacion()));
			}
			presentacionHome.persist(impl);
		}
		return impl;
	}
	
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Recibo recibirRecibo(ReciboI recibo) {
		Recibo impl = null;

		try {
			impl = reciboHome.getConCodigoCentral(recibo.getCodRecibo());
			// An existing receipt only takes the observation, the date and number when they are
			// non-null, and the presentation. Its other fields keep their local values.
			impl.setStrObservacion(recibo.getStrObservacion());
			if (recibo.getFchRecibo() != null) {
				impl.setFchRecibo(recibo.getFchRecibo());				
			}
			if (recibo.getNroRecibo() != null) {
				impl.setNroRecibo(recibo.getNroRecibo());
			}
			
			//Vincula la presentación en caso de que exista.
			if (recibo.getCodPresentacion() != null) {
				// A missing presentation unlinks the receipt and is logged, so the receipt is
				// still saved.
				try{
					Presentacion presentacion = presentacionHome.getConCodigoCentral(recibo.getCodPresentacion());
					impl.setPresentacion(presentacion);
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ recibo.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}			
			reciboHome.merge(impl);
		} catch (NoResultException ex) {
			// Como no existe el recibo, lo tengo que crear
			impl = new Recibo();
			BeanUtils.copyProperties(recibo, impl, new String[] { "codRecibo" });
			impl.setCodCentral(recibo.getCodRecibo());
			if (recibo.getCodVendedor() != null) {
				// getReference links the seller by id without loading it.
				impl.setVendedor(entityManager.getReference(Vendedor.class,
						recibo.getCodVendedor()));
			}
			if (recibo.getCodPresentacion() != null) {
				try{
					Presentacion presentacion = presentacionHome.getConCodigoCentral(recibo.getCodPresentacion());
					impl.setPresentacion(presentacion);
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ recibo.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}			
			reciboHome.persist(impl);
		}
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public ReciboItem recibirReciboItem(ReciboItemI reciboItem) {
		// Each of the three lookups tolerates absence. The branches below decide what to do with
		// whatever was found.
		Credito credito = null;
		Recibo recibo = null;
		ReciboItem impl = null;
		try {
			credito = creditoHome.getConCodigoCentral(reciboItem.getCodCredito());
		} catch (NoResultException e) {
		}
		try {
			recibo = reciboHome.getConCodigoCentral(reciboItem.getCodRecibo());
		} catch (NoResultException e) {
		}
		try {
			impl = reciboItemHome.getConCodigoCentral(reciboItem.getCodReciboItem());
		} catch (NoResultException e) {
		}
		if (impl != null) {
			// El reciboItem ya existe
			BeanUtils.copyProperties(reciboItem, impl, new String[] {"codReciboItem"});
			// An existing item is relinked only when both the credit and the receipt were found.
			// Otherwise it keeps its current links.
			if ((credito != null) && (recibo != null)) {
				impl.setCredito(credito);
				impl.setRecibo(recibo);
			}
			reciboItemHome.merge(impl);
		} else {
			// El reciboItem no existe
			if (credito != null) {
				if (recibo != null) {
					// El recibo existe, se crea el reciboItem nuevo
					impl = new ReciboItem();
					BeanUtils.copyProperties(reciboItem, impl, new String[] {"codReciboItem"});
					impl.setCodCentral(reciboItem.getCodReciboItem());
					impl.setCredito(credito);
					impl.setRecibo(recibo);
					reciboItemHome.persist(impl);
				} else {
					// El recibo no existe, se registra el pago en el credito
					// nomas
					creditosManager.registrarReciboItem(credito, null, reciboItem.getNroCuota(), reciboItem.getValImporte(),
							reciboItem.getValInteres(), reciboItem.getValPunitorios(), reciboItem.getValAjuste(), false,
							false);
					log.error("No existe el recibo (nro: " + reciboItem.getCodRecibo()
							+ ", solo se registra el reciboItem en el credito original.");
				}
			} else {
				// No existe el credito del reciboItem
				log.error("No existe el credito del reciboItem (nro: " + reciboItem.getCodCredito()
						+ ", no se crea el recibo item.");
			}

		}
		if (impl != null) {
			try {
				// El reciboItem ya existe
				BeanUtils.copyProperties(reciboItem,impl, new String[] { "codReciboItem" });
				impl.setCredito(credito);
				impl.setRecibo(recibo);
				reciboItemHome.merge(impl);
			} catch (NoResultException ex) {
				// Como no existe el reciboItem, lo tengo que crear
				impl = new ReciboItem();
				BeanUtils.copyProperties(reciboItem, impl, new String[] { "codReciboItem" });
				impl.setCodCentral(reciboItem.getCodReciboItem());
				impl.setCredito(credito);
				impl.setRecibo(recibo);
				reciboItemHome.persist(impl);
			}	
		}
		
		return impl;
	}

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Refinanciacion recibirRefinanciacion(RefinanciacionI refinanciacion) {
		Refinanciacion impl = null;
		Credito creditoOriginal = null;
		Credito creditoRefi = null;

		try {
			// A refinancing is looked up by the original credit's central code.
			impl = refinanciacionHome.getConCodigoCentral(refinanciacion.getCodCredito());
		} catch (NoResultException e) {
		}
		try {
			creditoOriginal = creditoHome.getConCodigoCentral(refinanciacion.getCodCredito());
		} catch (NoResultException e) {
		}
		try {
			creditoRefi = creditoHome.getConCodigoCentral(refinanciacion.getCodCreditoRefinanciado());
		} catch (NoResultException e) {
		}

		if (impl != null) {
			// La refinanciacion ya existe
			BeanUtils.copyProperties(refinanciacion, impl);
			if ((creditoOriginal != null) && (creditoRefi != null)) {
				impl.setCredito(creditoOriginal);
				impl.setCreditoRefinanciado(creditoRefi);
			}
			refinanciacionHome.merge(impl);
		} else {
			// La refinanciacion no existe
			if (creditoOriginal != null) {
				// Se crea la refinanciacion
				impl = new Refinanciacion();
				// The refinancing is created even when the refinanced credit was not found. In
				// that case its link is left null.
				BeanUtils.copyProperties(refinanciacion, impl);
				impl.setCredito(creditoOriginal);
				impl.setCreditoRefinanciado(creditoRefi);
				refinanciacionHome.persist(impl);
				log.info("No existe la refinanciacion del credito: " + creditoOriginal.getNroCredito());
			} else {
				log.error("No existe el credito original de la refinanciacion, no se crea la relacion.");
			}
		}

		return impl;
	}

	/**
	 * Returns null when the credit is unknown locally. Only a newly created Baja changes balances,
	 * receipts and credit state. An existing one is just updated.
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public Baja recibirBaja(BajaI baja) {
		Credito credito = null;
		Baja impl = null;
		try {
			credito = creditoHome.getConCodigoCentral(baja.getCodCredito());
		} catch (NoResultException e) {
			// Si el credito no existe no hago nada
			log.info("El credito que se quiere dar de baja no existe: "
					+ baja.getCodCredito());
			return null;
		}

		try {
			impl = bajaHome.getConCodigoCentral(baja.getCodCredito());
			BeanUtils.copyProperties(baja, impl, new String[] { "codCredito" });
			impl.setMotivoBaja(entityManager.getReference(MotivoBaja.class,
					baja.getCodMotivoBaja()));
			if (baja.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class,
						baja.getCodVendedor()));
			}
			if (baja.getCodPresentacion() != null) {
				try{
					impl.setPresentacion(presentacionHome.getConCodigoCentral(baja.getCodPresentacion()));
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ baja.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}						
			impl.setCredito(credito);
			bajaHome.merge(impl);
			return impl;
		} catch (NoResultException ex) {
			// Creo la baja ya que no existe
			impl = new Baja();
			BeanUtils.copyProperties(baja, impl, new String[] { "codCredito" });
			impl.setCredito(credito);
			// codCredito was excluded from the copy because the DTO holds the central code. Here
			// it is replaced with the local key.
			impl.setCodCredito(impl.getCredito().getCodCredito());
			impl.setMotivoBaja(entityManager.getReference(MotivoBaja.class,
					baja.getCodMotivoBaja()));
			if (baja.getCodVendedor() != null) {
				impl.setVendedor(entityManager.getReference(Vendedor.class,
						baja.getCodVendedor()));
			}
			if (baja.getCodPresentacion() != null) {
				try{
					impl.setPresentacion(presentacionHome.getConCodigoCentral(baja.getCodPresentacion()));
				}catch(NoResultException e){
					impl.setPresentacion(null);
					log.error("No se encontro el nro de presentacion: "+ baja.getCodPresentacion());					
				}				
			}else{
				impl.setPresentacion(null);
			}						
			bajaHome.persist(impl);

			// Only the balance bucket matching the credit type is reduced. Each bucket is clamped
			// at zero so it never goes negative.
			ClientexComercio clientexComercio = credito.getClientexComercio();
			if (credito.isFlgRefinanciado()) {
				clientexComercio.setValCapitalRefinanciado(clientexComercio.getValCapitalRefinanciado().subtract(credito.getValCapital()));
				if (clientexComercio.getValCapitalRefinanciado().signum() == -1) {
					clientexComercio.setValCapitalRefinanciado(BigDecimal.ZERO);
				}

				// Si el credito era una refi, hay que restituir los valores al
				// credito original
				Set<Refinanciacion> refinanciaciones = credito.getRefinanciaciones();
				// Every original credit this refinancing replaced is set to the state with id 1
				// and has its counters rebuilt.
				EstadoDeCredito activo = estadoDeCreditoHome.findById((short) 1);
				for (Refinanciacion refi : refinanciaciones) {
					Credito creditoAReestablecer = refi.getCredito();
					creditoAReestablecer.setEstadoDeCredito(activo);

					// Traigo las cuotas que se pagaron para poder saber en que
					// cuota estoy
					Map<Byte, Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>>> cuotasPagas = creditosManager.getCuotasPagas(creditoAReestablecer);
					BigDecimal totalPagado = BigDecimal.ZERO;
					for (Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> cuota : cuotasPagas.values()) {
						// Sumo todas las cuotas pagadas
						totalPagado = totalPagado.add(cuota.getKey());
					}

					// Esto es para no hardcodear un redondeo con decimales, si
					// salio una cuota barata con mas decimales.
					byte cntCuotasPagas = totalPagado.divide(creditoAReestablecer.getValCuota(),2, RoundingMode.FLOOR).abs().byteValue();
					creditoAReestablecer.setCntCuotasPagadas(cntCuotasPagas);
					// La fecha de caida se reestablece segun las cuotas pagadas
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(creditoAReestablecer.getFchPrimerVencimiento());

					if (creditoAReestablecer.isFlgCuotaAdelantada()) {
						// Si el credito era cuota adelantada, se descuenta un
						// mes
						calendar.add(Calendar.MONTH,creditoAReestablecer.getCntCuotasPagadas() - 1);
					} else {
						calendar.add(Calendar.MONTH,creditoAReestablecer.getCntCuotasPagadas());
					}
					creditoAReestablecer.setFchCaida(calendar.getTime());

					// Takes back what the refinancing had counted as paid. With an amount of 1000
					// and interest of 200, interest paid drops by 200 and capital paid by 800.
					// Late charges are replaced by the refinancing value, not subtracted.
					creditoAReestablecer.setValInteresPagado(creditoAReestablecer.getValInteresPagado().subtract(refi.getValInteres()));
					creditoAReestablecer.setValCapitalPagado(creditoAReestablecer.getValCapitalPagado().subtract(refi.getValImporte().subtract(refi.getValInteres())));
					creditoAReestablecer.setValPunitoriosPagados(refi.getValPunitorios());

					creditoHome.merge(creditoAReestablecer);
				}
			} else {
				// Se divide la baja entre capital adelantado y vencido
				if (credito.isFlgCuotaAdelantada()) {
					clientexComercio.setValCapitalAdelantada(clientexComercio.getValCapitalAdelantada().subtract(credito.getValCapital()));
					if (clientexComercio.getValCapitalAdelantada().signum() == -1) {
						clientexComercio.setValCapitalAdelantada(BigDecimal.ZERO);
					}
				} else {
					clientexComercio.setValCapitalVencida(clientexComercio.getValCapitalVencida().subtract(credito.getValCapital()));
					if (clientexComercio.getValCapitalVencida().signum() == -1) {
						clientexComercio.setValCapitalVencida(BigDecimal.ZERO);
					}
				}
			}

			// El credito esta dado de baja, los pagos que tenga asociados los
			// tengo que dar de baja
			for (ReciboItem reciboItem : credito.getReciboItems()) {
				Recibo recibo = reciboItem.getRecibo();
				if (!recibo.isFlgBaja()) {
					recibosManager.bajaReciboItem(reciboItem, clientexComercio, credito);
					recibo.setFlgBaja(true);
					reciboHome.merge(recibo);
				}
			}

			// Merged after the receipt loop because bajaReciboItem receives this same
			// clientexComercio.
			clientexComercioHome.merge(clientexComercio);

			if (credito.getAutorizacionDeCredito() != null) {
				credito.setAutorizacionDeCredito(null);
			}
			
			// The state with id 4 is set, and fchCaida is cleared so the credit has no next due
			// date.
			credito.setEstadoDeCredito(estadoDeCreditoHome.findById((short) 4));
			credito.setFchCaida(null);
			
			if (credito.isFlgApertura()){
				// Si el credito era de apertura, se marca la apertura como anulada
				credito.setFlgAnulaApertura(true);
			}

			creditoHome.merge(credito);
		}
		return impl;
	}
}
