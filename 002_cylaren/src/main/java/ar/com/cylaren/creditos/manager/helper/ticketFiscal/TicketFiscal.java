/*
 * Builds a B-letter ticket-invoice and sends it to a fiscal printer over a serial port through the
 * ifepson command library. Subclass constructors fill cliente, documento and the line list,
 * usually through agregarItems, which splits a credit payment into capital, interest, expenses and
 * penalty lines. imprimir then queues the optional preferences, the open command, one command per
 * line and the close command, and runs them in that order. Afterwards it reads the ticket number
 * from the printer response, and when the response asks for a Z closure it sends a CierreZ, either
 * ahead of a rerun of the ticket or on its own.
 */
package ar.com.cylaren.creditos.manager.helper.ticketFiscal;

import com.gt.ifepson.IFException;
import com.gt.ifepson.IfCommand;
import com.gt.ifepson.capa_fisica.OutParam;
import com.gt.ifepson.capa_fisica.serialPort.PortConfig;
import com.gt.ifepson.commands.AbrirFNC;
import com.gt.ifepson.commands.CerrarFNC;
import com.gt.ifepson.commands.CierreZ;
import com.gt.ifepson.commands.ImprItemFNC;
import com.gt.ifepson.commands.ImprTxtFiscTique;
import com.gt.ifepson.commands.SelPrefUsuario;
import com.gt.ifepson.commands.enums.CalificadorItem;
import com.gt.ifepson.commands.enums.LetraDocumento;
import com.gt.ifepson.commands.enums.Opcion1PreferenciasUsuario;
import com.gt.ifepson.commands.enums.ResponsabilidadAFIP;
import com.gt.ifepson.commands.enums.TipoComprobante;
import com.gt.ifepson.commands.enums.TipoDocComprador;
import com.gt.ifepson.commands.enums.TipoPreferenciasUsuario;
import com.gt.ifepson.fiscaldoc.FiscalDocument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TicketFiscal {
	/**
	 * Filled by subclass constructors through agregarItems or getLineas, and the list order is the
	 * print order.
	 */
	private List<TicketFiscalLinea> lineas = new ArrayList<>();
	/**
	 * Buyer name and document for the open command; they stay null when a subclass adds no lines.
	 */
	protected String cliente;
	protected String documento;
	private String portName;
	private Integer stopBits;
	private Integer parity;
	private Integer baudRate;
	private Integer dataBits;
	/**
	 * Set only by obtenerNroTicket after a run, and null until then or when the response held no
	 * number.
	 */
	private Integer nroTicket;
	/**
	 * When true, imprimir first sends two user-preference commands that deselect printing the
	 * legend and the price-times-quantity line.
	 */
	private boolean enviaParametrosDeConfiguracion;
	
	public TicketFiscal(String portName, Integer stopBits, Integer parity, Integer baudRate,
			Integer dataBits, boolean enviaParametrosDeConfiguracion) {
		this.portName = portName;
		this.stopBits = stopBits;
		this.parity = parity;
		this.baudRate = baudRate;
		this.dataBits = dataBits;
		this.enviaParametrosDeConfiguracion = enviaParametrosDeConfiguracion;
	}
	
	protected List<TicketFiscalLinea> getLineas() {
		return lineas;
	}

	public boolean imprimir() {
		FiscalDocument fiscalDocument = new FiscalDocument();
		
		// The serial settings are applied again on each call, because every imprimir builds a new
		// document and port config.
		PortConfig portConfig = new PortConfig();
        portConfig.setPortName(portName);
	    portConfig.setStopBits(stopBits);
	    portConfig.setParity(parity);
	    portConfig.setBaudRate(baudRate);
	    portConfig.setDataBits(dataBits);
	    
        fiscalDocument.setPortConfig(portConfig);
        
		if (enviaParametrosDeConfiguracion) {
			IfCommand comando = new SelPrefUsuario();
            ((SelPrefUsuario)comando).setTipoSeteo(TipoPreferenciasUsuario.PREFERENCIAS_COMPROBANTES_FISCALES);
            ((SelPrefUsuario)comando).setOpcion1(Opcion1PreferenciasUsuario.PREF_IMPRIMIR_LEYENDA);
            ((SelPrefUsuario)comando).setOpcion2(SelPrefUsuario.Opcion2PreferenciasUsuario.DESELECCIONAR);
            fiscalDocument.addCommand(comando);
            
			comando = new SelPrefUsuario();
            ((SelPrefUsuario)comando).setTipoSeteo(TipoPreferenciasUsuario.PREFERENCIAS_COMPROBANTES_FISCALES);
            ((SelPrefUsuario)comando).setOpcion1(Opcion1PreferenciasUsuario.PREF_IMPRIMIR_PREC_X_CANTIDAD);
            ((SelPrefUsuario)comando).setOpcion2(SelPrefUsuario.Opcion2PreferenciasUsuario.DESELECCIONAR);
            fiscalDocument.addCommand(comando);
		}
		
		AbrirFNC abrirFnc = new AbrirFNC();
        ((AbrirFNC)abrirFnc).setComprador_linea1(cliente);
        ((AbrirFNC)abrirFnc).setCUIT_Comprador(documento);
        ((AbrirFNC)abrirFnc).setLetra(LetraDocumento.B);
        ((AbrirFNC)abrirFnc).setTipoComprobante(TipoComprobante.TIQUE_FACTURA);
        ((AbrirFNC)abrirFnc).setTipoDNIComprador(TipoDocComprador.DNI);
        // If the library rejects a responsibility value, the exception is only printed and the
        // open command is still queued.
        try {
            ((AbrirFNC)abrirFnc).setRespVendedor(ResponsabilidadAFIP.RESPONSABLE_INSCRIPTO);
            ((AbrirFNC)abrirFnc).setRespComprador(ResponsabilidadAFIP.CONSUMIDOR_FINAL);
        }
        catch (IFException e) {
            e.printStackTrace();
        }
        fiscalDocument.addCommand((IfCommand) (Object) abrirFnc);
        
        for (TicketFiscalLinea linea : getLineas()) {
        	Object comandoLinea;
        	// A line without importe prints as fiscal text only. Any other line becomes a sale
        	// item of quantity 1, with the whole importe as unit price, taxed at porcentajeIva.
        	if (linea.importe == null) {
        		comandoLinea = new ImprTxtFiscTique();
                ((ImprTxtFiscTique)comandoLinea).setLineaExtra(linea.descripcion);
        	}
        	else {
        		comandoLinea = new ImprItemFNC();
        		((ImprItemFNC)comandoLinea).setBultos(1);
        		((ImprItemFNC)comandoLinea).setCalificador(CalificadorItem.MONTO_AGREGADO_O_VENTA_SUMA);
        		((ImprItemFNC)comandoLinea).setCantidad(1.0);
        		((ImprItemFNC)comandoLinea).setDescripcion(linea.descripcion);
        		if (linea.descripcionExtra != null) {
        			((ImprItemFNC)comandoLinea).setDescripcionExtra1(linea.descripcionExtra);
        		}
        		((ImprItemFNC)comandoLinea).setPrecioUnitario(linea.importe.doubleValue());
        		((ImprItemFNC)comandoLinea).setIva(linea.porcentajeIva.doubleValue());
        	}
        	fiscalDocument.addCommand((IfCommand) comandoLinea);
        }
        
        IfCommand cerrarFnc = new CerrarFNC();
        ((CerrarFNC)cerrarFnc).setLetra(LetraDocumento.B);
        ((CerrarFNC)cerrarFnc).setTipoComprobante(TipoComprobante.TIQUE_FACTURA);
        fiscalDocument.addCommand(cerrarFnc);
        
        // Sends all queued commands in order, and the response map read next holds the printer's
        // output fields.
        fiscalDocument.run();
        
        Map<OutParam, String> respuesta = fiscalDocument.getRespuesta();
        
        obtenerNroTicket(respuesta);
        
        // A NECESITA_Z value of "1" is the only case that triggers a CierreZ.
        String valorNecesitaZ = respuesta.get(OutParam.EF__NECESITA_Z); 
        if (valorNecesitaZ != null && valorNecesitaZ.equals("1")) {
        	CierreZ cierreCommand = new CierreZ();
        	// Without a ticket number, the CierreZ goes in front of the queued ticket commands and
        	// everything is run again, then the number is read again from respuesta.
        	if (getNroTicket() == null) {
        		fiscalDocument.getComandos().add(0, cierreCommand);
                fiscalDocument.run();
                obtenerNroTicket(respuesta);
        	} 
        	else {
                // A number was obtained, so the queued ticket commands are dropped and only the
                // CierreZ runs, which keeps the ticket from being sent a second time.
                fiscalDocument.getComandos().clear();
                fiscalDocument.getComandos().add(cierreCommand);
                fiscalDocument.run();
        	}
        }
		return true;
	}

	/**
	 * Reads the voucher number field. A non-numeric value makes Integer.parseInt throw
	 * NumberFormatException, and an absent field resets nroTicket to null.
	 */
	protected void obtenerNroTicket(Map<OutParam, String> respuesta) {
		String valorNroComprobante = respuesta.get(OutParam.CFNC__NRO_COMPROBANTE); 
        if (valorNroComprobante != null) { 
            setNroTicket(Integer.parseInt(valorNroComprobante));
        }
    	else {
			setNroTicket(null);
        }
	}

	/**
	 * Adds a capital line, then spreads any discount over interest and penalties, then adds
	 * interest, expenses and penalty lines for positive amounts only. valInteres, valPunitorios,
	 * valGastos and valDescuentos must be non-null.
	 */
	protected void agregarItems(Byte nroCuota, String nroCredito, BigDecimal valCapital, BigDecimal valInteres, BigDecimal valPunitorios, BigDecimal valGastos, BigDecimal valDescuentos) {
		String descripcion = "Cred: " + nroCredito;
		// The suffix names the installment: none for null, " P. unico" for 0, " Anticipo" for -1,
		// and otherwise the number, so installment 3 of credit 45 gives "Cred: 45 Cuo: 3".
		if (nroCuota == null) {
			descripcion += "";
		} else if (nroCuota.byteValue() == (byte) 0) {
			descripcion += " P. unico";
		} else if (nroCuota.byteValue() == (byte) -1) {
			descripcion += " Anticipo";
		} else {
			descripcion += " Cuo: " + nroCuota;
		}

		// The capital line is always added, even for a zero amount. It carries the credit
		// description as extra text and has 0% VAT.
		TicketFiscalLinea capital = new TicketFiscalLinea();
		getLineas().add(capital);
		capital.descripcionExtra = descripcion;
		capital.descripcion = "Capital";
		capital.importe = valCapital;
		capital.porcentajeIva = BigDecimal.ZERO;

		if (valDescuentos.compareTo(BigDecimal.ZERO) > 0) {
			BigDecimal descuentoIntereses = BigDecimal.ZERO;
			BigDecimal descuentoPunitorios = BigDecimal.ZERO;
			// Dividing by 2 always terminates, so the exact BigDecimal divide cannot throw here;
			// for example, 0.05 gives 0.025.
			BigDecimal mitad = valDescuentos.divide(new BigDecimal(2));
			// For a discount of 10, penalties of 8 exceed the half of 5, so both interest and
			// penalties drop by 5. Penalties of 3 are discounted in full, and interest drops by
			// the remaining 7.
			if (valPunitorios.compareTo(mitad) > 0) { // si se supera el 50% se le reta lo mismo a interes y punitorios
				descuentoPunitorios = mitad;
				descuentoIntereses = mitad;
			} else { // si no, se le resta el porcentaje completo a punitorios
				descuentoPunitorios = valPunitorios;
				descuentoIntereses = valDescuentos.subtract(descuentoPunitorios);
			}
			// Interest can end up zero or negative, and in that case its line is skipped below.
			valInteres = valInteres.subtract(descuentoIntereses);
			valPunitorios = valPunitorios.subtract(descuentoPunitorios);
		}

		// Interest, expenses and penalties are taxed at 21%, and each gets a line only when above
		// zero.
		if (valInteres.compareTo(BigDecimal.ZERO) > 0) {
			TicketFiscalLinea interes = new TicketFiscalLinea();
			getLineas().add(interes);  
			interes.descripcion = "Interes";
			interes.importe = valInteres; 
			interes.porcentajeIva = new BigDecimal(21);
		}

		if (valGastos.compareTo(BigDecimal.ZERO) > 0) {
			TicketFiscalLinea gastos = new TicketFiscalLinea();
			getLineas().add(gastos);  
			gastos.descripcion = "Gastos";
			gastos.importe = valGastos;
			gastos.porcentajeIva = new BigDecimal(21);
		}

		if (valPunitorios.compareTo(BigDecimal.ZERO) > 0) {
			TicketFiscalLinea punitorios = new TicketFiscalLinea();
			getLineas().add(punitorios);
			punitorios.descripcion = "Punitorios";
			punitorios.importe = valPunitorios;
			punitorios.porcentajeIva = new BigDecimal(21);
		}
	}

	public Integer getNroTicket() {
		return nroTicket;
	}

	protected void setNroTicket(Integer nroTicket) {
		this.nroTicket = nroTicket;
	}
}
