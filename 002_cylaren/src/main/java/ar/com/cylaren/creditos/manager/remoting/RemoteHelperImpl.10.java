package ar.com.cylaren.creditos.manager.remoting;

import ar.com.cylaren.creditos.manager.ClientesManager;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI;
import ar.com.cylaren.creditos.remoting.model.AcuerdoI2;
import ar.com.cylaren.creditos.remoting.model.FirmaDigitalI;
import ar.com.cylaren.creditos.remoting.model.FotoI;
import ar.com.cylaren.creditos.remoting.model.HuellaDigitalI;
import ar.com.cylaren.creditos.remoting.model.MensajeBinarioI;
import ar.com.cylaren.creditos.remoting.model.MensajeI;
import ar.com.cylaren.creditos.remoting.model.OperadorI;
import ar.com.cylaren.creditos.remoting.model.PaginaI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaPersonalizadoI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.TipoContactoI;
import ar.com.cylaren.creditos.remoting.model.TipoDocumentoI;
import ar.com.cylaren.creditos.remoting.model.VendedorI;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that pulls each kind of record from the server through GeneralRemotingService and
 * stores it locally. Each recibir method runs in a single transaction and reports its progress by
 * appending to the caller's StringBuffer.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper {
	@Resource
	private GeneralRemotingService generalRemotingService;

	@Resource
	private ClientesManager clientesManager;

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private RemotingHelper remotingHelper;

	/**
	 * Recibe los mensajes desde el servidor, usar con mucho cuidado el parametro fecha.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirMensajes(Date fecha, StringBuffer mensajes) throws ModeloDeDatosInconsistenteException {
		// The buffer must not be null. This append runs before the remote call, so a null buffer
		// fails before anything is fetched.
		mensajes.append("Recibiendo Mensajes..");
		int contador = 0;
		// Because of noRollbackFor, a NoResultException leaving this method does not roll back the
		// transaction, so records stored before it are kept. Any other runtime exception rolls
		// back the whole batch, including records already flushed, since flushing is not
		// committing. By default Spring also does not roll back on the checked
		// ModeloDeDatosInconsistenteException.
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, MensajeI.class);
			ListResponse<MensajeI> listResponse = generalRemotingService.getMensajes(dateSimpleRequest);

			for (MensajeI item : listResponse.getList()) {
				this.recibirMensaje(item);
				// The check runs before contador is incremented, so the first flush happens right
				// after the first record, then after records 21, 41 and so on. With 45 records the
				// flushes follow records 1, 21 and 41, and the last 4 are written at commit.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					// clear() detaches every managed entity, so nothing loaded earlier in the loop
					// may be reused later without reading it again. The flush must stay before it,
					// or pending inserts and updates would be discarded.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			// This runs even when a record fails, so the log still shows how many records were
			// fully processed. A record whose processing or flush threw is not counted.
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		// True only if at least one record was processed. An empty list returns false.
		return contador > 0;
	}

	/**
	 * Recibe los mensajes binarios desde el servidor, usar con mucho cuidado el parametro fecha.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirMensajesBinarios(Date fecha, StringBuffer mensajes)
			throws ModeloDeDatosInconsistenteException {
		mensajes.append("Recibiendo Adjuntos de mensajes..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, MensajeBinarioI.class);
			ListResponse<MensajeBinarioI> listResponse = generalRemotingService
					.getMensajesBinarios(dateSimpleRequest);

			for (MensajeBinarioI item : listResponse.getList()) {
				this.recibirMensajeBinario(item);

				// Same batching as in recibirMensajes: the flush and clear follow records 1, 21,
				// 41 and so on.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los planes de cuotas personalizados desde el servidor.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirPlanesCuotaPersonalizados(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Planes de cuotas personalizados..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, PlanCuotaPersonalizadoI.class);
			ListResponse<PlanCuotaPersonalizadoI> listResponse = generalRemotingService
					.getPlanesCuotaPersonalizados(dateSimpleRequest);

			for (PlanCuotaPersonalizadoI item : listResponse.getList()) {
				this.recibirPlanCuotaPersonalizado(item);

				// Same batching as in recibirMensajes. Entities read before a clear are detached
				// after it.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe las solicitudes de borrados de registros desde el servidor.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirRegistrosBorrados(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Registros borrados..");
		int contador = 0;
		try {
			// Con el metodo remotingHelper.createSimpleRequest indicamos que queremos obtener los registros
			// posteriores a una determinada fecha y ademas indicamos que queremos obtener la lista de objetos de
			// tipo RegistroBorrado (Nota: RegistroBorradoI es la interface del objeto RegistroBorrado)
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class,
					RegistroBorradoI.class);
			// Efectuamos la invocacion remota del metodo getRegistrosBorrados
			ListResponse<RegistroBorradoI> listResponse = generalRemotingService
					.getRegistrosBorrados(dateSimpleRequest);

			for (RegistroBorradoI item : listResponse.getList()) {
				this.recibirRegistroBorrado(item);
				// Same batching as in recibirMensajes. Deletions applied so far are flushed, but
				// they only become permanent at commit.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los Acuerdos desde el servidor.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public boolean recibirAcuerdos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Acuerdos..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, AcuerdoI2.class);
			ListResponse<AcuerdoI> listResponse = generalRemotingService.getAcuerdos(dateSimpleRequest);

			for (AcuerdoI item : listResponse.getList()) {
				this.recibirAcuerdo(item);

				// Same batching as in recibirMensajes, so the flush and clear follow records 1,
				// 21, 41 and so on.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los vendedores desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirVendedores(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Vendedores..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, VendedorI.class);
			ListResponse<VendedorI> iListResponse = generalRemotingService.getVendedores(dateSimpleRequest);

			for (VendedorI item : iListResponse.getList()) {
				recibirVendedor(item);

				// Same batching as in recibirMensajes, so the flush and clear follow records 1,
				// 21, 41 and so on.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los operadores desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirOperadores(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Operadores..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, OperadorI.class);
			ListResponse<OperadorI> iListResponse = generalRemotingService.getOperadores(dateSimpleRequest);

			for (OperadorI item : iListResponse.getList()) {
				recibirOperador(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los tipos de documento desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTiposDocumento(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Tipos de documento..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, TipoDocumentoI.class);
			ListResponse<TipoDocumentoI> iListResponse = generalRemotingService.getTiposDocumento(dateSimpleRequest);

			for (TipoDocumentoI item : iListResponse.getList()) {
				recibirTipoDocumento(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los tipos de contacto desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTiposContacto(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Tipos de contactos..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, TipoContactoI.class);
			ListResponse<TipoContactoI> iListResponse = generalRemotingService.getTiposContacto(dateSimpleRequest);

			for (TipoContactoI item : iListResponse.getList()) {
				recibirTipoContacto(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los paginas desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirPaginas(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Paginas..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, PaginaI.class);
			ListResponse<PaginaI> iListResponse = generalRemotingService.getPaginas(dateSimpleRequest);

			for (PaginaI item : iListResponse.getList()) {
				recibirPagina(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los huellas digitales desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirHuellaDigitales(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo HuellasDigitales..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, HuellaDigitalI.class);
			ListResponse<HuellaDigitalI> iListResponse = generalRemotingService.getHuellasDigitales(dateSimpleRequest);

			for (HuellaDigitalI item : iListResponse.getList()) {
				recibirHuellaDigital(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los firmas digitales desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirFirmasDigitales(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo FirmasDigitales..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, FirmaDigitalI.class);
			ListResponse<FirmaDigitalI> iListResponse = generalRemotingService.getFirmasDigitales(dateSimpleRequest);

			for (FirmaDigitalI item : iListResponse.getList()) {
				recibirFirmaDigital(item);

				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recibe los fotos desde el servidor
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirFotos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Fotos..");
		int contador = 0;
		try {
			SimpleRequest<Date> dateSimpleRequest = remotingHelper.createSimpleRequest(fecha, Date.class, FotoI.class);
			ListResponse<FotoI> iListResponse = generalRemotingService.getFotos(dateSimpleRequest);

			for (FotoI item : iListResponse.getList()) {
				recibirFoto(item);

				// Same batching as in recibirMensajes. Clearing every 20 records keeps the
				// persistence context small while the binary records are loaded.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		} finally {
			mensajes.append(" ").append(contador).append(" registros.\n");
		}
		return contador > 0;
	}

	/**
	 * Recalcula los totales de los clientes indicados.
	 */
	@Transactional(noRollbackFor = NoResultException.class)
	@Override
	public void recalcularClientes(HashSet<Integer> clientesARecalcular) {
		// Counts the clients processed only to decide when to flush. The method reports nothing to
		// the caller.
		int contador = 0;
		// A null set is ignored, and nothing is recalculated or flushed.
		if (clientesARecalcular != null) {
			// A HashSet has no defined iteration order, so clients are recalculated in an
			// unspecified order. Each code appears at most once.
			for (Integer codCliente : clientesARecalcular) {
				clientesManager.recalcularCliente(codCliente, true);
				// Same batching as the recibir methods: the flush and clear follow clients 1, 21,
				// 41 and so on, and the rest are written at commit.
				if (contador % 20 == 0) {
					// Cada x registros hacemos un flush para liberar la cache.
					entityManager.flush(); // ejecuta los SQL insert o update contra la base.
					// After this clear, no entity loaded in an earlier iteration is managed any
					// more. Each recalcularCliente call therefore works with whatever it reads
					// again.
					entityManager.clear(); // desconecta los objetos, se liberan recursos.
				}
				contador++;
			}
		}
	}

}
