/*
 * Sustituto simple del servidor central, guardado en stubs/ para correr y probar el comercio.
 * Contesta desde el archivo de datos (datos-central.xml) y desde lo que el comercio le envio.
 * No es el servidor central real ni toma decisiones de credito.
 */
package ar.com.cylaren.central;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * El archivo de datos del central: un mapa (java.beans.XMLEncoder/XMLDecoder) de nombre de tabla
 * (los mismos nombres que devuelve hayActualizaciones, p.ej. "Vendedor") a la lista de DTOs
 * (*Impl) de esa tabla.
 * <p>
 * Todos los registros del archivo cuentan como modificados en la fecha de modificacion del
 * archivo. El archivo se vuelve a leer cuando cambia esa fecha; si la lectura falla se sigue
 * usando lo leido antes.
 */
public class DatosCentral {

	private static final Logger log = Logger.getLogger(DatosCentral.class.getName());

	private final File archivo;
	/** lastModified del archivo leido; -1 mientras no se leyo nada. */
	private long modificado = -1;
	private Map<String, List<Object>> tablas = Collections.emptyMap();

	public DatosCentral(File archivo) {
		this.archivo = archivo;
	}

	public File getArchivo() {
		return archivo;
	}

	/** Fecha en que cuentan como modificados todos los registros del archivo. */
	public synchronized Date getFecha() {
		actualizar();
		return new Date(Math.max(modificado, 0));
	}

	/** Los registros de una tabla (lista vacia si el archivo no la tiene). No se deben modificar. */
	public synchronized List<Object> tabla(String nombre) {
		actualizar();
		List<Object> lista = tablas.get(nombre);
		return lista == null ? Collections.<Object>emptyList() : lista;
	}

	/** Los nombres de las tablas del archivo, en el orden del archivo. */
	public synchronized List<String> nombresDeTablas() {
		actualizar();
		return new ArrayList<String>(tablas.keySet());
	}

	private void actualizar() {
		long ultimo = archivo.lastModified();
		if (ultimo == modificado) {
			return;
		}
		modificado = ultimo;
		if (ultimo == 0) {
			log.warning("No existe el archivo de datos del central: " + archivo.getAbsolutePath());
			tablas = Collections.emptyMap();
			return;
		}
		try {
			tablas = leer(archivo);
			StringBuilder resumen = new StringBuilder();
			for (Map.Entry<String, List<Object>> tabla : tablas.entrySet()) {
				resumen.append(' ').append(tabla.getKey()).append('=').append(tabla.getValue().size());
			}
			log.info("Leido el archivo de datos " + archivo.getAbsolutePath() + " (modificado "
					+ new Date(ultimo) + "):" + resumen);
		} catch (Exception e) {
			log.log(Level.SEVERE, "No se pudo leer el archivo de datos " + archivo.getAbsolutePath()
					+ "; se sigue usando lo leido antes", e);
		}
	}

	/** Lee un archivo de datos: el primer objeto tiene que ser un Map de String a coleccion. */
	public static Map<String, List<Object>> leer(File archivo) throws IOException {
		final List<Exception> errores = new ArrayList<Exception>();
		Object leido;
		InputStream entrada = new BufferedInputStream(new FileInputStream(archivo));
		XMLDecoder decoder = new XMLDecoder(entrada, null, new ExceptionListener() {
			@Override
			public void exceptionThrown(Exception e) {
				errores.add(e);
			}
		}, DatosCentral.class.getClassLoader());
		try {
			leido = decoder.readObject();
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IOException("El archivo no tiene ningun objeto: " + archivo, e);
		} finally {
			decoder.close();
		}
		for (Exception error : errores) {
			// XMLDecoder sigue despues de un error: se avisa cada uno y se usa lo que se pudo leer.
			log.log(Level.SEVERE, "Error en el archivo de datos " + archivo + ": " + error, error);
		}
		if (!(leido instanceof Map)) {
			throw new IOException("El archivo de datos debe tener un java.util.Map de nombre de tabla a lista"
					+ " de registros, y tiene: " + (leido == null ? null : leido.getClass().getName()));
		}
		Map<String, List<Object>> resultado = new LinkedHashMap<String, List<Object>>();
		for (Map.Entry<?, ?> entrada2 : ((Map<?, ?>) leido).entrySet()) {
			Object valor = entrada2.getValue();
			List<Object> registros = new ArrayList<Object>();
			if (valor instanceof Collection) {
				registros.addAll((Collection<?>) valor);
			} else if (valor != null) {
				registros.add(valor);
			}
			resultado.put(String.valueOf(entrada2.getKey()), Collections.unmodifiableList(registros));
		}
		return resultado;
	}
}
