package ar.com.cylaren.creditos.manager.remoting;

import ar.com.cylaren.common.dao.ConCodCentral;
import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.dao.ClientexComercioHome;
import ar.com.cylaren.creditos.model.Camara;
import ar.com.cylaren.creditos.model.CamaraId;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.AvisoDePagoI;
import ar.com.cylaren.creditos.remoting.model.ClienteEmpleadoI;
import ar.com.cylaren.creditos.remoting.model.ClienteI;
import ar.com.cylaren.creditos.remoting.model.ClienteI2;
import ar.com.cylaren.creditos.remoting.model.ClientexComercioI;
import ar.com.cylaren.creditos.remoting.model.ComercioI;
import ar.com.cylaren.creditos.remoting.model.CreditoI;
import ar.com.cylaren.creditos.remoting.model.CreditoI4;
import ar.com.cylaren.creditos.remoting.model.DireccionI;
import ar.com.cylaren.creditos.remoting.model.NotaCreditoI;
import ar.com.cylaren.creditos.remoting.model.PagoI;
import ar.com.cylaren.creditos.remoting.model.ParametroI;
import ar.com.cylaren.creditos.remoting.model.RegistroBorradoI;
import ar.com.cylaren.creditos.remoting.model.TelefonoI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI;
import ar.com.cylaren.creditos.remoting.model.TipoClienteI6;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Receives remote records from the central system and stores them locally,
 * flushing the persistence context in batches.
 */
@Service public class RemoteHelperImpl implements RemoteHelper {

	private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);

	@Resource
	private GeneralRemotingService generalRemotingService;
	@PersistenceContext
	private EntityManager entityManager;
	@Resource
	private ClientexComercioHome clientexComercioHome;

	@Resource
	private RemotingHelper remotingHelper;

	// Metodo para borrado distribuido.
	@Override
	@Transactional(noRollbackFor=NoResultException.class)
	public void recibirRegistroBorrado(RegistroBorradoI registroBorrado) {
		// strTabla must be the simple name of an entity class in the same package as
		// ClientexComercio. An unknown name is only printed, and nothing is deleted. A
		// NoResultException escaping this method does not roll back the transaction.
		Class<?> clazz = null;

		try {
			clazz = Class.forName(ClientexComercio.class.getPackage().getName() + "." + registroBorrado.getStrTabla());

			String id = registroBorrado.getStrId();
			Object entity = null;
			
			// En el caso de PK's compuestas la información de las partes de la
			// PK está en el campo getStrId con una coma como separador
			if (id.lastIndexOf(',') != -1) {
				// Composite keys arrive as exactly two comma-separated numbers. Only
				// ClientexComercio and Camara are resolved here; any other class leaves entity
				// null, so nothing is removed. A non-numeric part throws NumberFormatException out
				// of the method.
				String[] ids = id.split(",");
				
				if (clazz == ClientexComercio.class)
					entity = clientexComercioHome.getConCodCentral(new Integer(ids[0]), new Integer(ids[1]));
				else if(clazz == Camara.class){
					// The second key part of Camara is parsed as a Short, so values outside
					// -32768..32767 fail to parse.
					CamaraId clave = new CamaraId(new Integer(ids[0]), new Short(ids[1]));

					entity = entityManager.find(clazz, clave);
				}
			} 
			// Si encuentro la clase en instanceof ConCodCentral, es porque es una clase
			// con composiciones propias y tiene en su cabecera varios registros
			else if (ConCodCentral.class.isAssignableFrom(clazz)) {
				
				// For ConCodCentral entities strId holds a codCentral, and every row sharing that
				// value is removed, not just one.
				Integer codCentral = Integer.parseInt(registroBorrado.getStrId());
				try {
					// The native Hibernate session is used so the rows can be matched by the
					// property name codCentral, which every class on this path must have.
					Session session = (Session) entityManager.getDelegate();
					Criteria crit = session.createCriteria(clazz);
					crit.add(Restrictions.eq("codCentral", codCentral));
					List<?> result = crit.list();
					for (Iterator<?> iterator = result.iterator(); iterator.hasNext();) {
						Object obj = (Object) iterator.next();
						entityManager.remove(obj);
					}
					// The matching rows are already removed, so this returns before the
					// single-entity removal below.
					return;

				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} 

			} else {
				// The key type is taken from the return type of the getter annotated with @Id.
				Method method = CommonUtils.getMethodWithAnnotationFromClass(clazz, Id.class);

				Class<?> returnType = method.getReturnType();

				Object instance = null;

				// Only primitive short and int are parsed directly. Wrapper and other key types
				// need a public constructor taking a String, e.g. Integer("42") or String itself.
				if (returnType == short.class)
					instance = Short.parseShort(registroBorrado.getStrId());
				else if (returnType == int.class)
					instance = Integer.parseInt(registroBorrado.getStrId());
				else {
					try {
						Constructor<?> constructor = returnType.getConstructor(String.class);
						// If reflection fails here, the error is printed and instance reaches find
						// as null.
						instance = constructor.newInstance(registroBorrado.getStrId());
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}

				entity = entityManager.find(clazz, instance);
			}
			if (entity != null) {
				entityManager.remove(entity);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each recibir* method follows the same pattern. It asks the central service for the records
	 * changed since fecha and stores them one by one. It returns true only if at least one record
	 * was stored. The count is appended to mensajes in the finally block, so a partial count is
	 * still reported when a record fails and the exception propagates.
	 */
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirClientesxComercio(Date fecha, StringBuffer mensajes) throws ModeloDeDatosInconsistenteException {
		mensajes.append("Recibiendo Clientes por comercio..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClientexComercioI.class);
			ListResponse<ClientexComercioI> response = generalRemotingService.getClientesxComercio(request);
			final Collection<ClientexComercioI> list = response.getList();
			for (ClientexComercioI clientexComercio : list) {
				recibirClientexComercio(clientexComercio);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					// The check runs before contador is incremented, so the first flush comes
					// right after the first record, then after the 21st, 41st and so on. With 45
					// records, the last 4 are written at commit. clear() detaches everything
					// loaded so far, so no entity from an earlier iteration may be used after this
					// point.
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirComercios(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Comercios..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ComercioI.class);
			ListResponse<ComercioI> response = generalRemotingService.getComercios(request);
			final Collection<ComercioI> list = response.getList();
			for (ComercioI comercio : list) {
				recibirComercio(comercio);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirNotasCredito(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Notas de credito..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, NotaCreditoI.class);
			ListResponse<NotaCreditoI> response = generalRemotingService.getNotasCredito(request);
			final Collection<NotaCreditoI> list = response.getList();
			for (NotaCreditoI notaCredito : list) {
				recibirNotaCredito(notaCredito);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirAvisosDePago(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Avisos de pago..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, AvisoDePagoI.class);
			ListResponse<AvisoDePagoI> response = generalRemotingService.getAvisosDePago(request);
			final Collection<AvisoDePagoI> list = response.getList();
			for (AvisoDePagoI avisoDePago : list) {
				recibirAvisoDePago(avisoDePago);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");	
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirPagos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Pagos..");
		int contador = 0;
		try {
			try {
				SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, PagoI.class);
				ListResponse<PagoI> response = generalRemotingService.getPagos(request);
				final Collection<PagoI> list = response.getList();
				for (PagoI pago : list) {
					recibirPago(pago);
					// Incremento el índice y hago flush de los Entities
					// pendientes
					// cada 20 iteraciones.
					if (contador % 20 == 0) {
						entityManager.flush();
						entityManager.clear();
					}
					contador++;
				}
			} catch (RuntimeException e) {
				// Here a RuntimeException from the service or from a payment is printed and
				// swallowed. The caller gets a normal return with the count of payments stored
				// before the failure, and the exception never reaches the transactional proxy.
				e.printStackTrace();
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirClientes(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Clientes..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteI2.class);
			ListResponse<ClienteI> response = generalRemotingService.getClientes(request);
			final Collection<ClienteI> list = response.getList();
			for (ClienteI cliente : list) {
				recibirCliente(cliente);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTelefonos(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Telefonos..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteI.class);
			ListResponse<TelefonoI> response = generalRemotingService.getTelefonos(request);
			final Collection<TelefonoI> list = response.getList();
			for (TelefonoI telefono : list) {
				recibirTelefono(telefono);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirDirecciones(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Direcciones..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteI.class);
			ListResponse<DireccionI> response = generalRemotingService.getDirecciones(request);
			final Collection<DireccionI> list = response.getList();
			for (DireccionI direccion : list) {
				recibirDireccion(direccion);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirClienteEmpleados(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Clientes empleados..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ClienteEmpleadoI.class);
			ListResponse<ClienteEmpleadoI> response = generalRemotingService.getClienteEmpleados(request);
			final Collection<ClienteEmpleadoI> list = response.getList();
			for (ClienteEmpleadoI clienteEmpleado : list) {
				try {
					recibirClienteEmpleado(clienteEmpleado);
					// Incremento el índice y hago flush de los Entities
					// pendientes
					// cada 20 iteraciones.
					if (contador % 20 == 0) {
						entityManager.flush();
						entityManager.clear();
					}
					// A record whose client is not found locally is skipped. It is not counted and
					// does not advance the flush cycle.
					contador++;
				} catch (NoResultException e) {
					// El cliente no existe en la copia local: se registra y se
					// sigue con el proximo.
					log.info("Actualizando el ClienteEmpleado, no se encontro el cliente (codCentral): " + clienteEmpleado.getCodCliente());
				}
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirParametros(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Parametros..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, ParametroI.class);
			ListResponse<ParametroI> response = generalRemotingService.getParametros(request);
			final Collection<ParametroI> list = response.getList();
			for (ParametroI parametro : list) {
				recibirParametro(parametro);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirTiposCliente(Date fecha, StringBuffer mensajes) {
		mensajes.append("Recibiendo Tipos de clientes..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, TipoClienteI6.class);
			ListResponse<TipoClienteI> response = generalRemotingService.getTiposCliente(request);
			final Collection<TipoClienteI> list = response.getList();
			for (TipoClienteI tipoCliente : list) {
				recibirTipoCliente(tipoCliente);
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

	// ///////////////////////////////////////////////////////////

	// clientesARecalcular acumula los clientes de los creditos recibidos.
	@Override
	@Transactional(noRollbackFor = NoResultException.class)
	public boolean recibirCreditos(Date fecha, StringBuffer mensajes, HashSet<Integer> clientesARecalcular) throws ModeloDeDatosInconsistenteException {
		mensajes.append("Recibiendo Creditos..");
		int contador = 0;
		try {
			SimpleRequest<Date> request = remotingHelper.createSimpleRequest(fecha, Date.class, CreditoI4.class);
			ListResponse<CreditoI> response = generalRemotingService.getCreditos(request);
			final Collection<CreditoI> list = response.getList();
			for (CreditoI credito : list) {
				// The client code must be read from impl before the flush and clear below, while
				// impl is still managed. clientesARecalcular belongs to the caller and only grows.
				// As a set, it holds a client with several credits once, and entries added before
				// a failure stay in it.
				Credito impl = recibirCredito(credito);
				// agrego el cliente para la lista de recalculo
				clientesARecalcular.add(impl.getClientexComercio().getCliente().getCodCliente());
				// Incremento el índice y hago flush de los Entities pendientes
				// cada 20 iteraciones.
				if (contador % 20 == 0) {
					entityManager.flush();
					entityManager.clear();
				}
				contador++;
			}
		} finally {
			mensajes.append(" " + contador + " registros.\n");
		}
		return contador > 0;
	}

}
