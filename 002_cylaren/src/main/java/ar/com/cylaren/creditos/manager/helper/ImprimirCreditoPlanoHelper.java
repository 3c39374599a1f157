/*
 * Builds the fixed-width plain-text printout of one credit into the inherited buffer. Call
 * configurar first to store the credit, the company name and the optional payment code, then
 * generar. generar reads the merchant, client and employee data from the credit, reduces the
 * client's phones and addresses to text for the current merchant, and appends the sheets in order:
 * the application and general conditions (opening credits only), the promissory note, a receipt
 * (when a payment was made up front), and the payment schedule with a summary column placed beside
 * it. Every step writes to the shared buffer and relies on the fields that generar sets.
 */
package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.CommonUtils;
import ar.com.cylaren.creditos.manager.CreditosManager;
import ar.com.cylaren.creditos.manager.RecibosManager;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClienteEmpleado;
import ar.com.cylaren.creditos.model.Comercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.Recibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.util.NumeroALetras;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope gives each lookup a fresh instance, which matters because the fields below hold
 * the state of a single printout.
 */
@Component("ImprimirCreditoPlanoHelper")
@Scope("prototype")
public class ImprimirCreditoPlanoHelper extends ImprimirPlanoHelper {
	
	@Resource
	private RecibosManager recibosManager;
	@Resource
	private CreditosManager creditosManager;
	
	/**
	 * Set by configurar; generar reads the merchant and client from it.
	 */
	private Credito credito;
	/**
	 * Derived from credito at the start of generar and read by every section builder.
	 */
	private Cliente cliente;
	/**
	 * May be null; the application sheet prints its employment column only when it is present.
	 */
	private ClienteEmpleado clienteEmpleado;
	private Comercio comercio;
	private String empresa;
	private String codigoRapiPago;
	/**
	 * Set before the phone and address lookups, because they keep only entries whose merchant code
	 * equals this value.
	 */
	private int codComercio;
	
	/**
	 * Must run before generar. A null codigoRapiPago is allowed and only drops the payment-code
	 * line from the schedule.
	 */
	public void configurar(Credito credito, String empresa, String codigoRapiPago) {
		this.credito = credito;
		this.empresa = empresa;
		this.codigoRapiPago = codigoRapiPago;
	}
	
	@Override
	public void generar() throws ConfigurationException {		
		// The fields must be filled here, before getTelefonos and getDirecciones run, since both
		// read cliente and codComercio.
		this.comercio = credito.getClientexComercio().getComercio();
		cliente = credito.getClientexComercio().getCliente();
		clienteEmpleado = cliente.getClienteEmpleado();
		codComercio = comercio.getCodComercio();
		
		String[] telefonos = this.getTelefonos();
		String[] direcciones = this.getDirecciones();
		
		// A new buffer on each call, so calling generar again replaces the earlier output rather
		// than adding to it.
		buffer = new StringBuffer();

		if(credito.isFlgApertura()) {
			//me fijo si es apertura para generar la primera hoja y las condiciones generales
			this.generarPrimeraHoja(telefonos, direcciones);
			this.generarCondicionesGeneralesHoja();
		}
		
		this.generarPagare(telefonos, direcciones);
		
		// A receipt is printed when the first instalment was paid at signing, or when a refinanced
		// credit has a down payment above zero. Because of short-circuit evaluation,
		// getValAnticipo is read only for refinanced credits.
		if (credito.isFlgCuotaAdelantada() || (credito.isFlgRefinanciado() && credito.getValAnticipo().compareTo(BigDecimal.ZERO) > 0)) {
			//si la primera cuota está adelantada es como si hubiera tenido un anticipo y tengo que imprimir un recibo
			this.generarReciboDeCredito(credito);
		}
		
		// The schedule goes last because it inserts text at offsets it records in the buffer while
		// writing.
		this.generarPlanDeCuotas();
	}
	
	/**
	 * Renders a receipt with a separate ImprimirReciboPlanoHelper and appends its text, followed
	 * by two blank lines. For an advanced-instalment credit, the receipt comes from the item for
	 * instalment 1. Otherwise the credit's down payment is converted into a receipt.
	 */
	private void generarReciboDeCredito(Credito credito) throws ConfigurationException {
		ImprimirReciboPlanoHelper helperRecibo = new ImprimirReciboPlanoHelper();
		ReciboPrint print = null;
		
		if (credito.isFlgCuotaAdelantada()) {
			ReciboItem reciboItem = null;
			// Takes the first item numbered 1 and ignores any later ones.
			for(ReciboItem item : credito.getReciboItems()) {
				if (item.getNroCuota().byteValue() == 1) {
					reciboItem = item; break;
				}
			}
			
			if (reciboItem != null) {
				Recibo recibo = reciboItem.getRecibo();
				// The total and the client are refreshed on the receipt before it is converted, so
				// the printed copy shows current values.
				recibo.calcularImporteTotal();
				recibo.actualizarCliente();
				print = this.recibosManager.convertirReciboAPrint(recibo);
			}
		}
		else {
			print = this.creditosManager.convertirAnticipoAPrint(credito);
		}
		
		helperRecibo.configurar(print, empresa);
		helperRecibo.generar();
		
		buffer.append(helperRecibo.getResultadoTexto());
		buffer.append('\n').append('\n');
	}

	
	/**
	 * Sets the due date of each receipt item that belongs to a credit and has an instalment number
	 * above zero; other items are left unchanged. Worked example with a first due date of 10
	 * March: for a normal credit, instalment 3 gets plus 2 months, giving 10 May. For an
	 * advanced-instalment credit, instalment 1 gets the signing date and instalment 3 gets plus 1
	 * month, giving 10 April, because instalment 2 is the one that falls due on the first due
	 * date.
	 */
	public void calcularFechasDeRecibosItem(Recibo recibo) {
		for(ReciboItem reciboItem : recibo.getReciboItems()) {
			Credito credito = reciboItem.getCredito();
			if (credito != null && reciboItem.getNroCuota().byteValue() > 0) {
				//la fecha de caida se calcula a partir del primer vencimiento del credito
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(credito.getFchPrimerVencimiento());
				
				if (credito.isFlgCuotaAdelantada() && reciboItem.getNroCuota().byteValue() == 1) {
					//la primera cuota adelantada se registra a la misma fecha del alta
					calendar.setTime(credito.getFchAlta());
				}
				else {
					//vencida -> (nroCuota-1) || adelantada -> (nroCuota-2)
					if (credito.isFlgCuotaAdelantada()) {
						calendar.add(Calendar.MONTH, reciboItem.getNroCuota().byteValue() - 2);
					}
					else {
						calendar.add(Calendar.MONTH, reciboItem.getNroCuota().byteValue() - 1);
					}
				}
				// Items that do not qualify keep their previous fchCaida.
				reciboItem.setFchCaida(calendar.getTime());
			}
		}
	}
	
	/**
	 * Returns {principal, second, third, work}, and any slot with no match stays null. Contact
	 * type 1 fills the principal slot and type 2 fills the work slot. Any other type fills the
	 * second slot and then the third, adding contact details. Only phones of the current merchant
	 * count, and within a slot the first match wins.
	 */
	private String[] getTelefonos() {
		//creo una copia de los telefonos
		List<Telefono> telefonos = new ArrayList<Telefono>(cliente.getTelefonos());
		String telefonoPrincipal = null;
		String telefono2 = null;
		String telefono3 = null;
		String telefonoLaboral = null;
		for(Telefono telefono : telefonos) {
			switch(telefono.getTipoContacto().getCodTipoContacto()) {
				case 1:
					if (telefonoPrincipal == null && (telefono.getCodComercio() != null && telefono.getCodComercio().equals(this.codComercio))) {
						telefonoPrincipal = this.telefonoATexto(telefono);
					}
					break;
				case 2:
					if (telefonoLaboral == null && (telefono.getCodComercio() != null && telefono.getCodComercio().equals(this.codComercio))) {
						telefonoLaboral = this.telefonoATexto(telefono);
					}
					break;
				default:
					// The third slot is tried only after the second has been filled. So while the
					// second slot is empty, a non-matching phone is skipped, not placed in the
					// third slot.
					if (telefono2 == null) {
						if (telefono.getCodComercio() != null && telefono.getCodComercio().equals(this.codComercio)) {
							telefono2 = this.telefonoATexto(telefono, true);
						}
					} else if (telefono3 == null) {
						if (telefono.getCodComercio() != null && telefono.getCodComercio().equals(this.codComercio)) {
							telefono3 = this.telefonoATexto(telefono, true);
						}
					}
			}
		}
		return new String[] {telefonoPrincipal, telefono2, telefono3, telefonoLaboral};
	}
	/**
	 * Returns {principal, alternative, work}. The types map as in getTelefonos: 1 is principal, 2
	 * is work, any other type is the alternative. Only addresses of the current merchant count,
	 * the first match wins, and slots without a match are null.
	 */
	private String[] getDirecciones() {
		String direccionPrincipal = null;
		String direccionAlt = null;
		String direccionLaboral = null;
		List<Direccion> direcciones = new ArrayList<Direccion>(cliente.getDirecciones());
		for(Direccion direccion : direcciones) {
			switch(direccion.getTipoContacto().getCodTipoContacto()) {
				case 1:
					if (direccionPrincipal == null && (direccion.getCodComercio() != null && direccion.getCodComercio().equals(this.codComercio))) {
						direccionPrincipal = this.direccionATexto(direccion);
					}
					break;
				case 2:
					if (direccionLaboral == null && (direccion.getCodComercio() != null && direccion.getCodComercio().equals(this.codComercio))) {
						direccionLaboral = this.direccionATexto(direccion);
					}
					break;
				default:
					if (direccionAlt == null && (direccion.getCodComercio() != null && direccion.getCodComercio().equals(this.codComercio))) {
						//la alternativa es todo lo demás
						direccionAlt = this.direccionATexto(direccion);
					}
			}
		}
		return new String[] {direccionPrincipal, direccionAlt, direccionLaboral};
	}

	
	/**
	 * Writes the application sheet 80 columns wide. Rows pair a 14-column label with a 26-column
	 * value twice (14+26+14+26 = 80), and full-width rows use 14+66. The employment column on the
	 * right is written only when clienteEmpleado is not null; otherwise the rows end after the
	 * left half.
	 */
	protected void generarPrimeraHoja(String[] telefonos, String[] direcciones) {
		//d(telefonos) >= 4 && d(direcciones) >= 3
		String telefonoPrincipal = telefonos[0];
		String telefono2 = telefonos[1];
		String telefono3 = telefonos[2];
		String telefonoLaboral = telefonos[3];
		String direccionPrincipal = direcciones[0];
		String direccionAlt= direcciones[1];
		String direccionLaboral = direcciones[2];
		
		String linea = comercio.getNroComercio() + " - " + comercio.getStrNombre();
		// The merchant label gets 80 minus the length of the company name, so the company name
		// ends at column 80. With a 10-character name, the label gets 70 columns.
		linea = CommonUtils.completarYTruncarString(linea, 80 - this.empresa.length());
		buffer.append(linea).append(empresa).append('\n');
		
		linea = "SOLICITUD (Nro " + credito.getNroCredito() + ")";
		buffer.append(CommonUtils.centrarTexto(linea, 80)).append('\n');
		buffer.append('\n');
		
		buffer.append("DATOS PERSONALES").append('\n');
		
		buffer.append(CommonUtils.completarYTruncarString("Nombre", 14)).append(CommonUtils.completarYTruncarString(cliente.getStrNombreCompleto(), 66)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Documento", 14)).append(CommonUtils.completarYTruncarString(cliente.getStrDocumento(), 26));
		if (clienteEmpleado != null)
			buffer.append(CommonUtils.completarYTruncarString("Empresa", 14)).append(CommonUtils.completarYTruncarString(clienteEmpleado.getStrNombreEmpresa(), 26));
		buffer.append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Tipo Doc.", 14)).append(CommonUtils.completarYTruncarString(cliente.getCopiaDocumento().getStrNombre(), 26));
		if (clienteEmpleado != null)
			buffer.append(CommonUtils.completarYTruncarString("Cuit", 14)).append(CommonUtils.completarYTruncarString(clienteEmpleado.getStrCuit(), 26));
		buffer.append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Sexo", 14)).append(CommonUtils.completarYTruncarString(this.getSexo(cliente.getStrSexo()), 26));
		if (clienteEmpleado != null)
			buffer.append(CommonUtils.completarYTruncarString("Email lab", 14)).append(CommonUtils.completarYTruncarString(clienteEmpleado.getStrCorreoElectronico(), 26));
		buffer.append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Fec Nac.", 14)).append(CommonUtils.completarYTruncarString(CommonUtils.fechaAString(cliente.getFchNacimiento()), 26));
		if (clienteEmpleado != null)
			buffer.append(CommonUtils.completarYTruncarString("Fec Ingreso", 14)).append(CommonUtils.completarYTruncarString(CommonUtils.fechaAString(clienteEmpleado.getFchIngreso()), 26));
		buffer.append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Tipo Cliente", 14)).append(CommonUtils.completarYTruncarString(cliente.getTipoCliente().getStrNombre(), 26));
		if (clienteEmpleado != null)
			buffer.append(CommonUtils.completarYTruncarString("Telefono lab", 14)).append(CommonUtils.completarYTruncarString(telefonoLaboral, 26));
		buffer.append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Ing Mensuales", 14)).append(CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(cliente.getValIngresosMensuales()), 26));
		if (clienteEmpleado != null)
			buffer.append(CommonUtils.completarYTruncarString("Direccion lab", 14)).append(CommonUtils.completarYTruncarString(direccionLaboral, 26));
		buffer.append('\n');
		buffer.append('\n');
		
		buffer.append("DATOS DE CONTACTO").append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Tel principal", 14)).append(CommonUtils.completarYTruncarString(telefonoPrincipal, 66)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Telefono 2", 14)).append(CommonUtils.completarYTruncarString(telefono2, 66)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Telefono 3", 14)).append(CommonUtils.completarYTruncarString(telefono3, 66)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Direccion", 14)).append(CommonUtils.completarYTruncarString(direccionPrincipal, 66)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Dir Alterna", 14)).append(CommonUtils.completarYTruncarString(direccionAlt, 66)).append('\n');
		
		// Ends the sheet with 14 newlines.
		buffer.append(CommonUtils.repetirCaracter('\n', 14));
	}
	
	/**
	 * Any value other than 'M' gives FEMENINO.
	 */
	private String getSexo(char sexo) {
		if (sexo == 'M')
			return "MASCULINO";
		else
			return "FEMENINO";
	}
	
	/**
	 * Writes the schedule as a 39-column left column. After each line it records the index of that
	 * line's '\n' in posiciones. Summary text is then inserted at those indexes, so it appears to
	 * the right of those lines. The 20 slots hold at most 8 header lines plus at most 8 instalment
	 * rows.
	 */
	private void generarPlanDeCuotas() {
		int[] posiciones = new int[20];
		int pos=0;
		
		buffer.append(CommonUtils.centrarTexto("CRONOGRAMA DE PAGOS", 40)).append('\n');
		// buffer.length() - 1 points at the newline just appended. Inserting there puts text
		// before the line break, on the same line.
		posiciones[pos++] = buffer.length() - 1;
		String texto = CommonUtils.repetirCaracter('_', 39);
		// This full-width rule is not recorded, so no summary text goes beside it.
		buffer.append(texto).append("  ").append(texto).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Documento", 10)).append(CommonUtils.completarYTruncarString(cliente.getStrDocumento(), 29)).append('\n');
		posiciones[pos++] = buffer.length() - 1;
		buffer.append(CommonUtils.completarYTruncarString("Numero", 10)).append(CommonUtils.completarYTruncarString(credito.getNroCredito(), 29)).append('\n');
		posiciones[pos++] = buffer.length() - 1;
		buffer.append(CommonUtils.completarYTruncarString("Cuotas", 10)).append(CommonUtils.completarYTruncarString(String.valueOf(credito.getCntCuotas()) + " de $ " +
				CommonUtils.convertirNumeroATexto(credito.getValCuota()), 29)).append('\n');
		posiciones[pos++] = buffer.length() - 1;
		buffer.append(CommonUtils.completarYTruncarString("Comercio", 10)).append(CommonUtils.completarYTruncarString(comercio.getNroComercio() + "-" + comercio.getStrNombre(), 29)).append('\n');
		posiciones[pos++] = buffer.length() - 1;
		
		// With a payment code there is one more recorded line. All later recorded lines then move
		// up by one slot, which changes which schedule lines the summary entries at slots 6 to 9
		// sit beside.
		if (codigoRapiPago != null) {
			buffer.append(CommonUtils.completarYTruncarString("Rapi Pago", 10)).append(CommonUtils.completarYTruncarString(codigoRapiPago, 29)).append('\n');
			posiciones[pos++] = buffer.length() - 1;
		}
		buffer.append(CommonUtils.repetirCaracter('_', 39)).append('\n');
		posiciones[pos++] = buffer.length() - 1;
		
		buffer.append("CUOTA     VENCIMIENTO      IMPORTE     ").append('\n');
		posiciones[pos++] = buffer.length() - 1;
		
		//empiezo desde la proxima cuota no pagada
		Calendar cal = Calendar.getInstance();
		cal.setTime(credito.getFchCaida());
		
		// Rows start at the first unpaid instalment, numbered cuotaActual + 1. Their dates start
		// at the credit's current due date and advance one month per row.
		int cuotaActual = credito.getCntCuotasPagadas();
		int max = 6;
		int impresas = 0;
		// With 8 or fewer instalments left, all of them are listed. With more, only 6 are listed,
		// followed by "..." and the last one. For example, 12 instalments with none paid list 1 to
		// 6, then "...", then 12.
		if (credito.getCntCuotas() - cuotaActual <= 8) {
			//imprimir 8 cuotas si son 7 u 8 restantes
			max = 8;
		}
		while(cuotaActual < credito.getCntCuotas()) {
			if (impresas >= max)
				break;
			
			buffer.append(String.format("%-9s %-16s %-12s", String.valueOf(cuotaActual + 1), CommonUtils.fechaAString(cal.getTime()), CommonUtils.convertirNumeroATexto(credito.getValCuota())))
						.append('\n');
			
			cal.add(Calendar.MONTH, 1);			
			cuotaActual++;
			impresas++;
			posiciones[pos++] = buffer.length() - 1;
		}
		// The "..." and final-instalment lines are not recorded in posiciones, so no summary text
		// is inserted beside them.
		if (credito.getCntCuotas() - cuotaActual > 2) {
			buffer.append("...").append('\n');
			//accedo directo al último vencimiento a través de la fch del primer vencimiento + el número de cuotas totales
			cal.setTime(credito.getFchPrimerVencimiento());
			// The last due date uses the same rule as calcularFechasDeRecibosItem: the first due
			// date plus the total count minus 1, or minus 2 for advanced instalments. Example: 12
			// normal instalments starting 10 March end on 10 February of the following year.
			cal.add(Calendar.MONTH, credito.getCntCuotas() - (credito.isFlgCuotaAdelantada() ? 2 : 1));
			
			buffer.append(String.format("%-9s %-16s %-13s", credito.getCntCuotas(), CommonUtils.fechaAString(cal.getTime()), CommonUtils.convertirNumeroATexto(credito.getValCuota())))
						.append('\n');			
		}
		
		//ahora hago inserts desde las posiciones mas grandes para no mover las anteriores
		String fechaString = CommonUtils.fechaAString(credito.getFchAlta());
		// A slot stays 0 when too few lines were written to fill it, for example slot 7 when there
		// is no payment code and no instalments are left. A 39-space line is then added. Its
		// recorded index is that line's newline, the same kind of index the other slots hold, and
		// because it is at the end of the buffer it stays greater than all earlier slots.
		if (posiciones[7] == 0) {
			//si faltan lineas para el resumen agrego lineas en blanco
			buffer.append(CommonUtils.repetirCaracter(' ', 39));
			posiciones[7] = buffer.length();
			buffer.append('\n');
		}
		if (posiciones[8] == 0) {
			buffer.append(CommonUtils.repetirCaracter(' ', 39));
			posiciones[8] = buffer.length();
			buffer.append('\n');
		}
		if (posiciones[9] == 0) {
			buffer.append(CommonUtils.repetirCaracter(' ', 39));
			posiciones[9] = buffer.length();
			buffer.append('\n');
		}
		
		// Slots must be in increasing order for the top-down inserts to stay valid. Slot 5 gets no
		// summary text.
		buffer.insert(posiciones[9], "  " + CommonUtils.completarYTruncarString("Tipo", 10) + CommonUtils.completarYTruncarString(cliente.getTipoCliente().getStrNombre(), 29));
		buffer.insert(posiciones[8], "  " + CommonUtils.completarYTruncarString("Comercio", 10) + CommonUtils.completarYTruncarString(comercio.getNroComercio() + " - " + comercio.getStrNombre(), 29));
		buffer.insert(posiciones[7], "  " + CommonUtils.completarYTruncarString("Nombre", 10) + CommonUtils.completarYTruncarString(cliente.getStrNombreCompleto(), 29));
		buffer.insert(posiciones[6], "  " + CommonUtils.completarYTruncarString("Documento", 10) + CommonUtils.completarYTruncarString(cliente.getStrDocumento(), 14));
		buffer.insert(posiciones[4], "  " + CommonUtils.completarYTruncarString("Modalidad", 10) + CommonUtils.completarYTruncarString(this.getModalidad(credito), 12) +
				CommonUtils.completarYTruncarString("Val Cuo", 8) + CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(credito.getValCuota()), 9));
		buffer.insert(posiciones[3], "  " + CommonUtils.completarYTruncarString("Calif.", 10) + CommonUtils.completarYTruncarString(this.getCalificacion(credito), 12) +
				CommonUtils.completarYTruncarString("Cuotas", 8) + CommonUtils.completarYTruncarString(String.valueOf(credito.getCntCuotas()), 9));
		buffer.insert(posiciones[2], "  " + CommonUtils.completarYTruncarString("Fecha", 10) + CommonUtils.completarYTruncarString(fechaString, 12) +
				CommonUtils.completarYTruncarString("Ant.", 8) + CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(credito.getValAnticipo()), 9));
		buffer.insert(posiciones[1], "  " + CommonUtils.completarYTruncarString("Credito", 10) + CommonUtils.completarYTruncarString(credito.getNroCredito(), 12) +
				CommonUtils.completarYTruncarString("Capital", 8) + CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(credito.getValCapital()), 9));
		buffer.insert(posiciones[0], "  " + CommonUtils.centrarTexto("RESUMEN DE CUENTA", 40));
	}
	
	/**
	 * Writes the credit data block, two 14+14 and 14+38 column pairs to a row, and then the
	 * promissory note for capital plus interest, signed by the debtor.
	 */
	private void generarPagare(String[] telefonos, String[] direcciones) {
		String telefonoPrincipal = telefonos[0];
		String direccionPrincipal = direcciones[0];
		
		String fechaString = CommonUtils.fechaAString(credito.getFchAlta());
		String fechaStringLargo = CommonUtils.fechaCompletaAString(credito.getFchAlta());
		
		//capital + interes
		int totalInt = credito.getValCapital().add(credito.getValInteres()).intValue();
		String total = CommonUtils.convertirNumeroATexto(credito.getValCapital().add(credito.getValInteres()));
		String totalLetras = NumeroALetras.numeroEnTexto(totalInt);
		
		//datos del crédito
		buffer.append('\n').append('\n');
		buffer.append(CommonUtils.centrarTexto(empresa, 30)).append('\n');
		buffer.append(CommonUtils.centrarTexto("SOLICITUD DE CREDITO", 30)).append('\n').append('\n');
		
		buffer.append(CommonUtils.completarYTruncarString("Numero", 14)).append(CommonUtils.completarYTruncarString(credito.getNroCredito(), 14));
		buffer.append(CommonUtils.completarYTruncarString("Fecha", 14)).append(CommonUtils.completarYTruncarString(fechaString, 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Documento", 14)).append(CommonUtils.completarYTruncarString(cliente.getStrDocumento(), 14));
		buffer.append(CommonUtils.completarYTruncarString("Nombre", 14)).append(CommonUtils.completarYTruncarString(cliente.getStrNombreCompleto(), 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Capital", 14)).append(CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(credito.getValCapital()), 14));
		buffer.append(CommonUtils.completarYTruncarString("Comercio", 14)).append(CommonUtils.completarYTruncarString(comercio.getNroComercio() + " - " + comercio.getStrNombre(), 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Anticipo", 14)).append(CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(credito.getValAnticipo()), 14));
		buffer.append(CommonUtils.completarYTruncarString("Telefono", 14)).append(CommonUtils.completarYTruncarString(telefonoPrincipal, 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Cant Cuotas", 14)).append(CommonUtils.completarYTruncarString(String.valueOf(credito.getCntCuotas()), 14));
		buffer.append(CommonUtils.completarYTruncarString("Modalidad", 14)).append(CommonUtils.completarYTruncarString(this.getModalidad(credito), 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Imp Cuota", 14)).append(CommonUtils.completarYTruncarString(CommonUtils.convertirNumeroATexto(credito.getValCuota()), 14));
		buffer.append(CommonUtils.completarYTruncarString("Calificacion", 14)).append(CommonUtils.completarYTruncarString(this.getCalificacion(credito), 38)).append('\n');
		buffer.append(CommonUtils.repetirCaracter('_', 80)).append('\n').append('\n');
		
		//pagare		
		buffer.append(CommonUtils.repetirCaracter(' ', 80 - fechaStringLargo.length())).append(fechaStringLargo).append('\n');
		
		String texto = "NUMERO: " + credito.getNroCredito();
		String textoTotal = "POR: $" + total;
		// The credit number is left-aligned and the amount right-aligned, with spaces between them
		// so the line is 80 wide.
		buffer.append(texto).append(CommonUtils.repetirCaracter(' ', 80 - texto.length() - textoTotal.length())).append(textoTotal).append('\n');
		
		buffer.append('\n');
		buffer.append("Pagaremos a la vista a ").append(empresa).append(" o a su orden sin protesto (Art 5").append('\n');
		texto = "D.Ley 5965/63) la cantidad de PESOS: " + totalLetras;
		// Fills the rest of the amount-in-words line with dashes up to column 80.
		buffer.append(texto).append(CommonUtils.repetirCaracter('-', 80 - texto.length())).append('\n');
		buffer.append("Por igual valor recibido a nuestra entera satisfaccion dejamos expresamente").append('\n');		
		buffer.append("aclarado en nuestro concepto de libradores que, de conformidad con lo dispuesto").append('\n');
		buffer.append("en el art.36 del decreto ley 5965/63, ampliamos el plazo de presentacion hasta").append('\n');
		buffer.append("un maximo de 10 a\u00c3\u00b1os, a contar desde la fecha del libramiento del presente.").append('\n');
		buffer.append("Pagadero en: _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _").append('\n');
		buffer.append('\n').append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Aclaracion", 14)).append(CommonUtils.completarYTruncarString(cliente.getStrNombreCompleto(), 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Nro Documento", 14)).append(CommonUtils.completarYTruncarString(cliente.getStrDocumento(), 38)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Telefono", 14)).append(CommonUtils.completarYTruncarString(telefonoPrincipal, 38));
		// The signature rule starts after 14 + 38 + 8 columns, so it ends at column 80. The
		// caption below it is centered in the same 20 columns.
		buffer.append(CommonUtils.repetirCaracter(' ', 8)).append(CommonUtils.repetirCaracter('_', 20)).append('\n');
		buffer.append(CommonUtils.completarYTruncarString("Direccion", 14)).append(CommonUtils.completarYTruncarString(direccionPrincipal, 38));
		buffer.append(CommonUtils.repetirCaracter(' ', 8)).append(CommonUtils.centrarTexto("Firma del deudor", 20));
		buffer.append('\n').append('\n').append('\n');
	}
	
	/**
	 * The first flag that is set decides the result, in this order: advanced, bonus, refinanced,
	 * otherwise overdue. A credit that is both advanced and refinanced prints as Adelantada.
	 */
	private String getModalidad(Credito credito) {
		if (credito.isFlgCuotaAdelantada())
			return "Adelantada";
		else if (credito.isFlgCuotaBonificada())
			return "Bonificada";
		else if (credito.isFlgRefinanciado())
			return "Refinanciacion";
		else
			return "Vencida";
	}
	
	/**
	 * Only the opening flag is checked; every other credit is reported as a renewal.
	 */
	private String getCalificacion(Credito credito) {
		if (credito.isFlgApertura())
			return "Apertura";
		else
			return "Renovador";
	}
	
	/**
	 * Printed only for opening credits, after the application sheet. The company name is inserted
	 * into the clauses, so line widths vary with its length.
	 */
	private void generarCondicionesGeneralesHoja() {
		buffer.append('\n').append('\n');
		buffer.append(CommonUtils.centrarTexto("CONDICIONES GENERALES", 80)).append('\n').append('\n');
		buffer.append("LOS DATOS CONSIGNADOS EN LA PRESENTE REVISTEN EL CARACTER DE DECLARACION JURADA").append('\n');
		buffer.append("CONDICIONES GENERALES DE ADHESION AL SISTEMA DE CREDITOS ").append(empresa).append('\n');
		buffer.append("1. ").append(empresa).append(" no se responsabiliza por inconvenientes de ninguna indole").append('\n');
		buffer.append("con articulos adquiridos en los respectivos comercios adheridos.").append('\n');
		buffer.append("2. El solicitante debera abonar sus creditos en la cantidad de cuotas indicadas.").append('\n');
		buffer.append("3. Una vez vencido el plazo de cualquiera de las cuotas pactadas, el credito").append('\n');
		buffer.append("sera considerado de plazo vencido, haciendose exigible en su totalidad mas los").append('\n');
		buffer.append("intereses compensatorios y punitorios vigentes, junto con los gastos ocasionados").append('\n');
		buffer.append("por gestiones extrajudiciales y/o judiciales.").append('\n');
		buffer.append("4. Una vez transacurridos los 30 dias a contar desde la fecha de cancelacion de").append('\n');
		buffer.append("los sucesivos creditos, autorizo a ").append(empresa).append(" a la destruccion del").append('\n');
		buffer.append("documento que lo avala como asi tambien la documentacion presentada para tal fin.").append('\n');
		buffer.append("5. Los pagos de las cuotas se acreditaran como tales en la fecha de que ingresan").append('\n');
		buffer.append("en ").append(empresa).append(". Los intereses devengados se liquidaran en el momento").append('\n');
		buffer.append("de la cancelacion de cada credito.").append('\n');
		buffer.append("6. Autorizo a ").append(empresa).append(" a que incluya mi apellido, nombre y mi numero de").append('\n');
		buffer.append("documento de identidad en las bases de datos de clientes MOROSOS, existentes o a").append('\n');
		buffer.append("crearse en el futuro, una vez transcurridos 30 dias corridos desde la fecha de ").append('\n');		
		buffer.append("vencimiento de cualquiera de las cuotas pactadas, como asi tambien hasta el ").append('\n');
		buffer.append("cumplimiento total de su eventual renovacion o refinanciacion.").append('\n');
		buffer.append("7. Me notifico que en caso de ser incluido en bases de datos de MOROSOS mis").append('\n');
		buffer.append("datos no seran actualizados en las mismas hasta transcurridos 30 dias corridos").append('\n');
		buffer.append("de la fecha efectiva de cancelacion de la deuda por la cual se me afecto.").append('\n');
		buffer.append("En confirmidad de la antes anunciada y reconocidendo haberme notificado de todos").append('\n');
		buffer.append("y cada uno de los puntos precedentes, firmo  al pie de la persente,");
		buffer.append('\n').append('\n').append('\n').append('\n');
		
		// The label plus the rule is 38 characters, so 42 spaces before it align the signature
		// line to column 80.
		String texto = "Firma del cliente:" + CommonUtils.repetirCaracter('_', 20);
		buffer.append(CommonUtils.repetirCaracter(' ', 80 - texto.length())).append(texto);
		buffer.append('\n').append('\n');
	}
	
	private String telefonoATexto(Telefono telefono) {
		return this.telefonoATexto(telefono, false);
	}
	/**
	 * The contact type name and description are added only when the flag is true, which
	 * getTelefonos does for the second and third phones. The principal and work phones show just
	 * the number and the mobile mark.
	 */
	private String telefonoATexto(Telefono telefono, boolean conDatosContacto) {
		String texto = telefono.getStrTelefono();
		if (telefono.isFlgCelular())
			texto += " (celular)";
		if (conDatosContacto)
			texto += " " + telefono.getTipoContacto().getStrNombre() + " " + telefono.getStrDescripcion();
		return texto;
	}
	
	/**
	 * The postal code is always added in parentheses. The cross streets are added only when both
	 * are non-null, and the neighbourhood only when it is non-null. The locality and province
	 * always close the text.
	 */
	private String direccionATexto(Direccion direccion) {
		String texto = direccion.getStrDireccionCompleta();
		texto += " (" + direccion.getStrCodigoPostal() + ")";
		if (direccion.getStrEntrecalle1() != null && direccion.getStrEntrecalle2() != null) {
			texto += " entre " + direccion.getStrEntreCallesCompleto();
		}
		if (direccion.getStrBarrio() != null) {
			texto += ", " + direccion.getStrBarrio();
		}
		texto += ", " + direccion.getStrLocalidad() + ", " + direccion.getProvincia().getStrProvincia();
		return texto;
	}
}
