/*
 * Sustituto simple del servidor central, guardado en stubs/ para correr y probar el comercio.
 * Contesta desde el archivo de datos (datos-central.xml) y desde lo que el comercio le envio.
 * No es el servidor central real ni toma decisiones de credito.
 */
package ar.com.cylaren.central;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.springframework.beans.BeanWrapperImpl;

/**
 * Lo que tiene el central: los datos del archivo y, en memoria, lo que cada comercio le envio.
 * <p>
 * Lo recibido se guarda por tipo (los mismos nombres que las tablas del archivo: "Cliente",
 * "Credito", "Autorizacion", ...), cada registro con un id central creciente por tipo. Las
 * busquedas ({@link #buscar}, {@link #conocidos}) miran primero lo recibido (lo mas nuevo primero)
 * y despues el archivo. Una prueba del comercio puede leer lo recibido con {@link #actual()}.
 */
public class Almacen {

	private static final Logger log = Logger.getLogger(Almacen.class.getName());

	private static volatile Almacen actual;

	/** El almacen del ultimo servidor iniciado en este proceso (null si no se inicio ninguno). */
	public static Almacen actual() {
		return actual;
	}

	/** Un objeto recibido de un comercio. */
	public static final class Registro {
		private final String tipo;
		private final int id;
		private final Integer comercio;
		private final Date fecha;
		private final Object objeto;

		Registro(String tipo, int id, Integer comercio, Object objeto) {
			this.tipo = tipo;
			this.id = id;
			this.comercio = comercio;
			this.fecha = new Date();
			this.objeto = objeto;
		}

		public String getTipo() {
			return tipo;
		}

		/** El id central que se le dio (o el que ya traia). */
		public int getId() {
			return id;
		}

		/** El codigo de comercio del pedido que lo trajo. */
		public Integer getComercio() {
			return comercio;
		}

		public Date getFecha() {
			return fecha;
		}

		public Object getObjeto() {
			return objeto;
		}

		@Override
		public String toString() {
			return tipo + " #" + id + " (comercio " + comercio + ", "
					+ new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(fecha) + "): " + describir(objeto);
		}
	}

	private final DatosCentral datos;
	private final Map<String, List<Registro>> recibidos = new LinkedHashMap<String, List<Registro>>();
	private final Map<String, Integer> ultimosIds = new HashMap<String, Integer>();

	public Almacen(DatosCentral datos) {
		this.datos = datos;
		actual = this;
	}

	public DatosCentral getDatos() {
		return datos;
	}

	// ------------------------------------------------------------------ guardar lo recibido

	/**
	 * Guarda un objeto cuyo id central viaja en {@code propiedadId}: si viene (mayor que 0) se
	 * reemplaza lo guardado con ese id; si no, se le da un id nuevo, que se escribe en el objeto.
	 */
	public synchronized int guardarConIdCentral(String tipo, Integer comercio, Object objeto, String propiedadId) {
		Object actualId = valor(objeto, propiedadId);
		if (actualId instanceof Number && ((Number) actualId).intValue() > 0) {
			final int id = ((Number) actualId).intValue();
			return agregar(tipo, comercio, objeto, id, "id central " + id + " (actualizacion)", new Coincide() {
				@Override
				public boolean con(Registro registro) {
					return registro.getId() == id;
				}
			});
		}
		return guardarConIdNuevo(tipo, comercio, objeto, propiedadId);
	}

	/**
	 * Guarda un objeto dandole siempre un id central nuevo, que se escribe en {@code propiedadId}
	 * (reemplaza el id propio del comercio que traia, que queda en el log).
	 */
	public synchronized int guardarConIdNuevo(String tipo, Integer comercio, Object objeto, String propiedadId) {
		int id = proximoId(tipo, propiedadId);
		String descripcion = describir(objeto);
		if (propiedadId != null) {
			new BeanWrapperImpl(objeto).setPropertyValue(propiedadId, id);
		}
		return agregar(tipo, comercio, objeto, id, "id central nuevo " + id, null, descripcion);
	}

	/**
	 * Guarda un objeto sin id central: reemplaza lo recibido antes del mismo comercio con los mismos
	 * valores en {@code claves} (sin claves: lo ultimo del mismo comercio).
	 */
	public synchronized int guardarPorClave(String tipo, final Integer comercio, final Object objeto,
			final String... claves) {
		Registro anterior = null;
		for (Registro registro : lista(tipo)) {
			if (iguales(registro.getComercio(), comercio) && mismasClaves(registro.getObjeto(), objeto, claves)) {
				anterior = registro;
			}
		}
		final int id = anterior != null ? anterior.getId() : proximoId(tipo, null);
		return agregar(tipo, comercio, objeto, id, anterior != null ? "reemplaza #" + id : "#" + id, new Coincide() {
			@Override
			public boolean con(Registro registro) {
				return registro.getId() == id;
			}
		});
	}

	private interface Coincide {
		boolean con(Registro registro);
	}

	private int agregar(String tipo, Integer comercio, Object objeto, int id, String comentario, Coincide reemplaza) {
		return agregar(tipo, comercio, objeto, id, comentario, reemplaza, describir(objeto));
	}

	private int agregar(String tipo, Integer comercio, Object objeto, int id, String comentario, Coincide reemplaza,
			String descripcion) {
		List<Registro> lista = lista(tipo);
		if (reemplaza != null) {
			for (int i = lista.size() - 1; i >= 0; i--) {
				if (reemplaza.con(lista.get(i))) {
					lista.remove(i);
				}
			}
		}
		lista.add(new Registro(tipo, id, comercio, objeto));
		log.info("Recibido del comercio " + comercio + ": " + tipo + " -> " + comentario + ": " + descripcion);
		return id;
	}

	private List<Registro> lista(String tipo) {
		List<Registro> lista = recibidos.get(tipo);
		if (lista == null) {
			lista = new ArrayList<Registro>();
			recibidos.put(tipo, lista);
		}
		return lista;
	}

	/** El proximo id de un tipo: mayor que todo lo recibido y que los ids de esa tabla del archivo. */
	private int proximoId(String tipo, String propiedadId) {
		// Las autorizaciones de credito, de baja y de recibo manual comparten los ids: el comercio
		// guarda su codigo central en una sola tabla Autorizacion.
		String contador = tipo.startsWith("Autorizacion") ? "Autorizacion" : tipo;
		Integer ultimo = ultimosIds.get(contador);
		int maximo = ultimo == null ? 0 : ultimo;
		for (Registro registro : lista(tipo)) {
			maximo = Math.max(maximo, registro.getId());
		}
		if (propiedadId != null) {
			for (Object objeto : datos.tabla(tipo)) {
				Object id = valor(objeto, propiedadId);
				if (id instanceof Number) {
					maximo = Math.max(maximo, ((Number) id).intValue());
				}
			}
		}
		ultimosIds.put(contador, maximo + 1);
		return maximo + 1;
	}

	// ------------------------------------------------------------------ consultar

	/** Los tipos de los que se recibio algo. */
	public synchronized Set<String> tiposRecibidos() {
		return new HashSet<String>(recibidos.keySet());
	}

	/** Lo recibido de un tipo, en orden de llegada (las actualizaciones reemplazan a lo anterior). */
	public synchronized List<Registro> registros(String tipo) {
		List<Registro> lista = recibidos.get(tipo);
		return lista == null ? new ArrayList<Registro>() : new ArrayList<Registro>(lista);
	}

	/** Los objetos recibidos de un tipo, en orden de llegada. */
	public synchronized List<Object> recibidos(String tipo) {
		List<Object> objetos = new ArrayList<Object>();
		for (Registro registro : registros(tipo)) {
			objetos.add(registro.getObjeto());
		}
		return objetos;
	}

	/** El registro de un objeto recibido (por identidad), o null si vino del archivo. */
	public synchronized Registro registroDe(Object objeto) {
		for (List<Registro> lista : recibidos.values()) {
			for (Registro registro : lista) {
				if (registro.getObjeto() == objeto) {
					return registro;
				}
			}
		}
		return null;
	}

	/** Olvida todo lo recibido. */
	public synchronized void limpiar() {
		recibidos.clear();
		ultimosIds.clear();
	}

	/**
	 * Todo lo que se tiene de un tipo: lo recibido (lo mas nuevo primero) y despues lo del archivo.
	 * Si se dan {@code claves}, queda uno solo por cada combinacion de valores (el primero).
	 */
	public synchronized List<Object> conocidos(String tipo, String... claves) {
		List<Object> todos = new ArrayList<Object>();
		List<Registro> lista = registros(tipo);
		Collections.reverse(lista);
		for (Registro registro : lista) {
			todos.add(registro.getObjeto());
		}
		todos.addAll(datos.tabla(tipo));
		if (claves.length == 0) {
			return todos;
		}
		List<Object> unicos = new ArrayList<Object>();
		Set<List<String>> vistos = new HashSet<List<String>>();
		for (Object objeto : todos) {
			List<String> valores = new ArrayList<String>();
			boolean algunValor = false;
			for (String clave : claves) {
				Object valor = valor(objeto, clave);
				algunValor |= valor != null;
				valores.add(valor == null ? null : normalizar(valor));
			}
			if (!algunValor || vistos.add(valores)) {
				unicos.add(objeto);
			}
		}
		return unicos;
	}

	/** Lo que se tiene de un tipo con {@code propiedad} igual a {@code valor} (ver conocidos). */
	public List<Object> buscarTodos(String tipo, String propiedad, Object valor, String... claves) {
		List<Object> encontrados = new ArrayList<Object>();
		if (valor == null) {
			return encontrados;
		}
		for (Object objeto : conocidos(tipo, claves)) {
			if (iguales(valor(objeto, propiedad), valor)) {
				encontrados.add(objeto);
			}
		}
		return encontrados;
	}

	/** Lo primero que se tiene de un tipo con {@code propiedad} igual a {@code valor}, o null. */
	public Object buscar(String tipo, String propiedad, Object valor) {
		List<Object> encontrados = buscarTodos(tipo, propiedad, valor);
		return encontrados.isEmpty() ? null : encontrados.get(0);
	}

	/** El comercio de un registro: su codComercio, o el comercio que lo envio. */
	public Integer comercioDe(Object objeto) {
		Object codComercio = valor(objeto, "codComercio");
		if (codComercio instanceof Number && ((Number) codComercio).intValue() != 0) {
			return ((Number) codComercio).intValue();
		}
		Registro registro = registroDe(objeto);
		return registro == null ? null : registro.getComercio();
	}

	/**
	 * Si un registro del archivo le corresponde a un comercio, como hace el central con los datos de
	 * cada comercio: lo que tiene codComercio, por ese codigo; lo que tiene codCliente, si el
	 * cliente tiene un ClientexComercio con ese comercio; lo que tiene codCredito / codRecibo /
	 * codMensaje, segun ese credito / recibo / mensaje. Lo demas (datos generales, la tabla Comercio)
	 * es para todos. Sin comercio en el pedido, todo.
	 */
	public boolean esDelComercio(String tabla, Object objeto, Integer comercio) {
		if (comercio == null || "Comercio".equals(tabla)) {
			return true;
		}
		Object codComercio = valor(objeto, "codComercio");
		if (codComercio != null) {
			return iguales(codComercio, comercio);
		}
		Object codCliente = valor(objeto, "codCliente");
		if (codCliente != null) {
			return clienteDelComercio(codCliente, comercio);
		}
		String[][] referencias = { { "codCredito", "Credito" }, { "codRecibo", "Recibo" }, { "codMensaje", "Mensaje" } };
		for (String[] referencia : referencias) {
			Object codigo = valor(objeto, referencia[0]);
			if (codigo != null && !referencia[1].equals(tabla)) {
				Object referido = buscar(referencia[1], referencia[0], codigo);
				return referido == null || esDelComercio(referencia[1], referido, comercio);
			}
		}
		return true;
	}

	/** Si el cliente (codigo central) tiene relacion con el comercio: un ClientexComercio o lo envio el. */
	public boolean clienteDelComercio(Object codCliente, Integer comercio) {
		for (Object cxc : buscarTodos("ClientexComercio", "codCliente", codCliente)) {
			if (iguales(valor(cxc, "codComercio"), comercio)) {
				return true;
			}
		}
		for (Registro registro : registros("Cliente")) {
			if (iguales(registro.getComercio(), comercio) && iguales(valor(registro.getObjeto(), "codCliente"), codCliente)) {
				return true;
			}
		}
		return false;
	}

	/** Texto con lo que tiene el central, para GET /central/estado. */
	public synchronized String estado(int ultimos) {
		StringBuilder texto = new StringBuilder();
		texto.append("Archivo de datos: ").append(datos.getArchivo().getAbsolutePath()).append(" (modificado ")
				.append(datos.getFecha()).append(")\n");
		for (String tabla : datos.nombresDeTablas()) {
			texto.append("  ").append(tabla).append(": ").append(datos.tabla(tabla).size()).append('\n');
		}
		texto.append("\nRecibido de los comercios:\n");
		if (recibidos.isEmpty()) {
			texto.append("  (nada)\n");
		}
		for (Map.Entry<String, List<Registro>> tipo : new TreeMap<String, List<Registro>>(recibidos).entrySet()) {
			List<Registro> lista = tipo.getValue();
			texto.append("  ").append(tipo.getKey()).append(": ").append(lista.size()).append('\n');
			for (Registro registro : lista.subList(Math.max(0, lista.size() - ultimos), lista.size())) {
				texto.append("    ").append(registro).append('\n');
			}
		}
		return texto.toString();
	}

	// ------------------------------------------------------------------ utilidades

	/** El valor de una propiedad de un bean, o null si no la tiene. */
	public static Object valor(Object bean, String propiedad) {
		if (bean == null || propiedad == null) {
			return null;
		}
		BeanWrapperImpl wrapper = new BeanWrapperImpl(bean);
		return wrapper.isReadableProperty(propiedad) ? wrapper.getPropertyValue(propiedad) : null;
	}

	/** Compara dos valores: numeros por valor, lo demas como texto sin espacios a los costados. */
	public static boolean iguales(Object a, Object b) {
		if (a == null || b == null) {
			return a == b;
		}
		return normalizar(a).equals(normalizar(b));
	}

	private static String normalizar(Object valor) {
		if (valor instanceof Number) {
			return String.valueOf(((Number) valor).longValue());
		}
		return String.valueOf(valor).trim();
	}

	private static boolean mismasClaves(Object a, Object b, String... claves) {
		for (String clave : claves) {
			if (!iguales(valor(a, clave), valor(b, clave))) {
				return false;
			}
		}
		return true;
	}

	/** Tipo y propiedades no nulas de un objeto, para el log y el estado. */
	public static String describir(Object objeto) {
		if (objeto == null) {
			return "null";
		}
		if (objeto instanceof Collection || !objeto.getClass().getName().startsWith("ar.com.cylaren")) {
			return mostrar(objeto);
		}
		StringBuilder texto = new StringBuilder(objeto.getClass().getSimpleName()).append('{');
		try {
			BeanInfo info = Introspector.getBeanInfo(objeto.getClass(), Object.class);
			PropertyDescriptor[] propiedades = info.getPropertyDescriptors();
			Arrays.sort(propiedades, new java.util.Comparator<PropertyDescriptor>() {
				@Override
				public int compare(PropertyDescriptor a, PropertyDescriptor b) {
					return a.getName().compareTo(b.getName());
				}
			});
			boolean primero = true;
			for (PropertyDescriptor propiedad : propiedades) {
				Method lectura = propiedad.getReadMethod();
				if (lectura == null) {
					continue;
				}
				Object valor = lectura.invoke(objeto);
				if (valor == null) {
					continue;
				}
				texto.append(primero ? "" : ", ").append(propiedad.getName()).append('=').append(mostrar(valor));
				primero = false;
			}
		} catch (Exception e) {
			texto.append("no se pudo leer: ").append(e);
		}
		return texto.append('}').toString();
	}

	private static String mostrar(Object valor) {
		if (valor instanceof byte[]) {
			return "[" + ((byte[]) valor).length + " bytes]";
		}
		if (valor instanceof Date) {
			return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format((Date) valor);
		}
		if (valor instanceof Throwable) {
			return valor.getClass().getName() + ": " + ((Throwable) valor).getMessage();
		}
		if (valor instanceof Collection) {
			List<String> elementos = new ArrayList<String>();
			for (Object elemento : (Collection<?>) valor) {
				elementos.add(elemento == null || elemento instanceof String || elemento instanceof Number
						? String.valueOf(elemento) : describir(elemento));
			}
			return elementos.toString();
		}
		if (valor.getClass().getName().startsWith("ar.com.cylaren")) {
			return describir(valor);
		}
		return String.valueOf(valor);
	}
}
