// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.fiscaldoc;

import com.gt.ifepson.IfCommand;
import com.gt.ifepson.capa_fisica.OutParam;
import com.gt.ifepson.capa_fisica.serialPort.PortConfig;
import com.gt.ifepson.commands.AbrirFNC;
import com.gt.ifepson.commands.CerrarFNC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A list of commands sent together by run(). No serial port is opened: run() writes the port
 * settings and every command, one per line, as one entry of the log "com.gt.ifepson", and
 * appends the same lines to the file named by the system property ifepson.registro (default
 * ifepson.log in java.io.tmpdir). Error flags are never set, so EF__NECESITA_Z and EF__ERROR_ESTADO_FISCAL stay
 * absent.
 */
public class FiscalDocument {
	private static final Log log = LogFactory.getLog("com.gt.ifepson");
	/** Last document number handed out, shared by every instance. The first document gets 1. */
	private static final AtomicInteger ultimoNroComprobante = new AtomicInteger();
	/** Keeps the lines of concurrent runs together in the file. */
	private static final Object lockRegistro = new Object();

	private PortConfig portConfig;
	private final List<IfCommand> comandos = new ArrayList<IfCommand>();
	private final Map<OutParam, String> respuesta = new EnumMap<OutParam, String>(OutParam.class);

	public void setPortConfig(PortConfig portConfig) {
		this.portConfig = portConfig;
	}

	public void addCommand(IfCommand comando) {
		comandos.add(comando);
	}

	/**
	 * The list itself, not a copy: changes made to it are sent by the next run().
	 */
	public List<IfCommand> getComandos() {
		return comandos;
	}

	/**
	 * Records the commands and answers. Every AbrirFNC followed later by a CerrarFNC closes one
	 * document and takes the next number; CFNC__NRO_COMPROBANTE holds the last one. A run without
	 * such a pair, such as a lone CierreZ, answers no number. The answer map is emptied and filled
	 * again, so a map got from getRespuesta() before the run shows the new answer.
	 */
	public void run() {
		respuesta.clear();
		boolean abierto = false;
		for (IfCommand comando : comandos) {
			if (comando instanceof AbrirFNC) {
				abierto = true;
			} else if (comando instanceof CerrarFNC && abierto) {
				abierto = false;
				respuesta.put(OutParam.CFNC__NRO_COMPROBANTE, String.valueOf(ultimoNroComprobante.incrementAndGet()));
			}
		}

		List<String> lineas = new ArrayList<String>();
		lineas.add("FiscalDocument.run " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + portConfig);
		for (IfCommand comando : comandos) {
			lineas.add("  " + comando);
		}
		lineas.add("  respuesta " + respuesta);
		registrar(lineas);
	}

	/**
	 * The same map on every call, kept up to date by run().
	 */
	public Map<OutParam, String> getRespuesta() {
		return respuesta;
	}

	/**
	 * A file that cannot be written is only logged as a warning.
	 */
	private static void registrar(List<String> lineas) {
		log.info(String.join(System.lineSeparator(), lineas));
		String ruta = System.getProperty("ifepson.registro",
				new File(System.getProperty("java.io.tmpdir"), "ifepson.log").getPath());
		synchronized (lockRegistro) {
			try (Writer writer = new OutputStreamWriter(new FileOutputStream(ruta, true), StandardCharsets.UTF_8)) {
				for (String linea : lineas) {
					writer.write(linea);
					writer.write(System.lineSeparator());
				}
			} catch (IOException e) {
				log.warn("No se pudo escribir el registro " + ruta, e);
			}
		}
	}
}
