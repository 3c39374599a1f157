package ar.com.cylaren.creditos;

import ar.com.cylaren.central.ServidorCentral;
import ar.com.cylaren.creditos.manager.ParametrosManager;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * El sustituto del central para las pruebas: levantado una vez en este proceso, en el puerto de
 * la propiedad urlBase que pone el pom (18090 si no se cambia), con una copia del archivo de datos
 * de stubs/central que las pruebas pueden cambiar.
 */
public final class CentralDePrueba {

	private static ServidorCentral central;
	private static File datos;

	private CentralDePrueba() {
	}

	static synchronized void iniciar() {
		if (central == null) {
			try {
				datos = File.createTempFile("datos-central", ".xml");
				datos.deleteOnExit();
				Files.copy(new File("../stubs/central/datos-central.xml").toPath(), datos.toPath(),
						StandardCopyOption.REPLACE_EXISTING);
				central = ServidorCentral.iniciar(new URI(System.getProperty("urlBase")).getPort(), datos);
			} catch (Exception e) {
				throw new IllegalStateException("No se pudo levantar el central de prueba", e);
			}
		}
	}

	public static ServidorCentral getCentral() {
		return central;
	}

	public static File getDatos() {
		return datos;
	}

	/**
	 * El hilo de recepcion arranca con el contexto y carga todo lo del central: hasta que termina
	 * fchUltAct vale -1. Despues se detienen los dos hilos de fondo (envio y recepcion), para que un
	 * ciclo suyo no se cruce con una prueba: las que sincronizan llaman ellas mismas a los pasos.
	 */
	static void esperarPrimeraCarga(ParametrosManager parametrosManager) throws InterruptedException {
		for (int i = 0; i < 240 && "-1".equals(parametrosManager.getValor("fchUltAct")); i++) {
			Thread.sleep(500);
		}
		for (Thread hilo : Thread.getAllStackTraces().keySet()) {
			if (hilo.getName().equals("Proceso Sincronizador") || hilo.getName().equals("Proceso Recepcion cambios del central")) {
				hilo.interrupt();
			}
		}
	}
}
