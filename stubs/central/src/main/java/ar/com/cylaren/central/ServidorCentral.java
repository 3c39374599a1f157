/*
 * Sustituto simple del servidor central, guardado en stubs/ para correr y probar el comercio.
 * Contesta desde el archivo de datos (datos-central.xml) y desde lo que el comercio le envio.
 * No es el servidor central real ni toma decisiones de credito.
 */
package ar.com.cylaren.central;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.springframework.remoting.httpinvoker.SimpleHttpInvokerServiceExporter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Levanta el sustituto del central: el servidor HTTP del JDK en localhost, con cada
 * *RemotingService exportado por HttpInvoker en /central/&lt;NombreDeLaInterfaz&gt; (la urlBase del
 * comercio es http://localhost:&lt;puerto&gt;/central) y GET /central/estado con lo que tiene.
 * <p>
 * Desde la raiz del proyecto: {@code mvn -q -pl stubs/central exec:java} (puerto 8090, o
 * -Dcentral.puerto=N; archivo stubs/central/datos-central.xml, o -Dcentral.datos=ruta). Desde una
 * prueba: {@link #iniciar(int, File)} y {@link #detener()}.
 */
public class ServidorCentral {

	private static final Logger log = Logger.getLogger(ServidorCentral.class.getName());

	public static final int PUERTO_POR_DEFECTO = 8090;
	public static final String CONTEXTO = "/central";

	private final HttpServer servidor;
	private final ExecutorService hilos;
	private final Almacen almacen;

	private ServidorCentral(HttpServer servidor, ExecutorService hilos, Almacen almacen) {
		this.servidor = servidor;
		this.hilos = hilos;
		this.almacen = almacen;
	}

	/**
	 * Levanta el central en ese puerto de localhost (0: uno libre, ver {@link #getPuerto()}) con ese
	 * archivo de datos.
	 */
	public static ServidorCentral iniciar(int puerto, File datos) throws IOException {
		Almacen almacen = new Almacen(new DatosCentral(datos));
		almacen.getDatos().nombresDeTablas(); // primera lectura, para que los errores salgan al iniciar
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		StringBuilder servicios = new StringBuilder();
		for (Map.Entry<Class<?>, Object> servicio : Servicios.todos(almacen).entrySet()) {
			SimpleHttpInvokerServiceExporter exportador = new SimpleHttpInvokerServiceExporter();
			exportador.setServiceInterface(servicio.getKey());
			exportador.setService(servicio.getValue());
			exportador.setBeanClassLoader(ServidorCentral.class.getClassLoader());
			exportador.afterPropertiesSet();
			servidor.createContext(CONTEXTO + "/" + servicio.getKey().getSimpleName(), exportador);
			servicios.append(' ').append(servicio.getKey().getSimpleName());
		}
		servidor.createContext(CONTEXTO + "/estado", new Estado(almacen));
		ExecutorService hilos = Executors.newCachedThreadPool(new ThreadFactory() {
			private final AtomicInteger numero = new AtomicInteger();

			@Override
			public Thread newThread(Runnable tarea) {
				Thread hilo = new Thread(tarea, "central-" + numero.incrementAndGet());
				hilo.setDaemon(true);
				hilo.setContextClassLoader(ServidorCentral.class.getClassLoader());
				return hilo;
			}
		});
		servidor.setExecutor(hilos);
		servidor.start();
		ServidorCentral central = new ServidorCentral(servidor, hilos, almacen);
		log.info("Central (sustituto) escuchando en " + central.getUrlBase() + " con datos de "
				+ datos.getAbsolutePath() + ". Servicios:" + servicios + ". Estado: " + central.getUrlBase() + "/estado");
		return central;
	}

	/** Detiene el servidor (lo que tenia en memoria se pierde). */
	public void detener() {
		servidor.stop(0);
		hilos.shutdownNow();
		log.info("Central (sustituto) detenido en el puerto " + getPuerto());
	}

	public int getPuerto() {
		return servidor.getAddress().getPort();
	}

	/** La urlBase que tiene que usar el comercio. */
	public String getUrlBase() {
		return "http://localhost:" + getPuerto() + CONTEXTO;
	}

	/** Lo que tiene este central: datos del archivo y lo recibido. */
	public Almacen getAlmacen() {
		return almacen;
	}

	/**
	 * El archivo de datos: la propiedad central.datos, o datos-central.xml buscado en el directorio
	 * actual, en stubs/central/ y en ../stubs/central/.
	 */
	public static File archivoDeDatosPorDefecto() {
		String propiedad = System.getProperty("central.datos");
		if (propiedad != null && propiedad.trim().length() > 0) {
			return new File(propiedad.trim());
		}
		String[] lugares = { "datos-central.xml", "stubs/central/datos-central.xml", "../stubs/central/datos-central.xml" };
		for (String lugar : lugares) {
			File archivo = new File(lugar);
			if (archivo.isFile()) {
				return archivo;
			}
		}
		return new File(lugares[1]);
	}

	public static void main(String[] args) throws Exception {
		int puerto = Integer.getInteger("central.puerto", PUERTO_POR_DEFECTO);
		File datos = args.length > 0 ? new File(args[0]) : archivoDeDatosPorDefecto();
		final ServidorCentral central = iniciar(puerto, datos);
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			@Override
			public void run() {
				central.detener();
			}
		}));
		System.out.println("Central (sustituto) en " + central.getUrlBase() + " - estado: " + central.getUrlBase()
				+ "/estado - Ctrl+C para terminar");
		new CountDownLatch(1).await();
	}

	/** GET /central/estado: texto con las tablas del archivo y lo recibido (los ultimos 5 de cada tipo). */
	private static class Estado implements HttpHandler {
		private final Almacen almacen;

		Estado(Almacen almacen) {
			this.almacen = almacen;
		}

		@Override
		public void handle(HttpExchange intercambio) throws IOException {
			int ultimos = 5;
			String consulta = intercambio.getRequestURI().getQuery();
			if (consulta != null && consulta.startsWith("ultimos=")) {
				try {
					ultimos = Integer.parseInt(consulta.substring("ultimos=".length()));
				} catch (NumberFormatException e) {
					// se queda con 5
				}
			}
			byte[] texto = ("Central (sustituto para pruebas del comercio)\n\n" + almacen.estado(ultimos))
					.getBytes(Charset.forName("UTF-8"));
			intercambio.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			intercambio.sendResponseHeaders(200, texto.length);
			OutputStream salida = intercambio.getResponseBody();
			try {
				salida.write(texto);
			} finally {
				salida.close();
			}
		}
	}
}
