/*
 * Builds a zip of seven DBF tables in memory, passes it to GeneralManager.importarDbfs, and then
 * reads the imported rows back with JPQL through the entity manager. The zip helper takes a number
 * prefix, so each test uses its own documents and credit numbers ("3" or "4"). It also takes a
 * flag that leaves out CLIENTES.DBF and an income for the second client, so a second import can be
 * told apart from the first. The first test imports twice and compares the seven entity counts
 * from cuentas, which shows the second run only updates rows. The second test expects a
 * BusinessException and checks that the counts and the presEnCom parameter are unchanged.
 */
package ar.com.cylaren.creditos.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.common.BusinessException;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.model.Refinanciacion;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.Test;

/**
 * La importacion de los DBF viejos del comercio (PLANES, REFINAN, CLIENTES, CREDITOS, RECIBOS,
 * CREBAJA y RECBAJA en un zip) por GeneralManager, como la llama el destino Flex.
 */
public class ImportacionDbfTest extends PruebaConContexto {

	@Resource
	private GeneralManager generalManager;

	/**
	 * Used only to read results back, through lista.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	@Test
	public void importaPlanesClientesCreditosRecibosRefinanciacionYBajasYReimportaSinDuplicar() throws Exception {
		// With prefix "3" the client number written is "00" + "3" + "0111222" = "0030111222". The
		// import drops the first two characters, which leaves the document "30111222" queried
		// below.
		assertTrue(generalManager.importarDbfs(zip("3", true, 90000.0)));

		// Clientes: NUMERO sin los dos primeros caracteres; TIPO "10" es el tipo de cliente 1, que
		// pide datos laborales: direccion y telefono del titular y del trabajo, y el empleador.
		Cliente perez = unico("select c from Cliente c where c.strDocumento = ?1", "30111222");
		assertEquals("PEREZ JUAN", perez.getStrNombre());
		assertEquals(new BigDecimal("150000"), perez.getValIngresosMensuales());
		// The CLIENTES row carries "15/03/80" in NROCUI, and the import reads it as the birth date
		// 1980-03-15.
		assertEquals("1980-03-15", new SimpleDateFormat("yyyy-MM-dd").format(perez.getFchNacimiento()));
		// The TIPO "10" of PLANES and CLIENTES must give exactly one ClientexComercio with tipo de
		// cliente 1.
		assertEquals(1L, cuenta("select count(*) from ClientexComercio cc where cc.cliente.strDocumento = ?1 and cc.tipoCliente.codTipoCliente = 1", "30111222"));
		// Both the home address (DIRECCION) and the work address (EDIRECC) are stored. Ordering by
		// text puts "Calle 7 500" before "San Martin 100".
		assertEquals(Arrays.asList("Calle 7 500", "San Martin 100"),
				lista("select d.strDireccion from Direccion d where d.cliente.strDocumento = ?1 order by d.strDireccion", "30111222"));
		// The CLIENTES row has no province column, so this checks the province the import gives
		// the home address.
		assertEquals("Buenos Aires", unico("select d.provincia.strProvincia from Direccion d where d.strDireccion = ?1", "San Martin 100"));
		assertEquals(Arrays.asList("221-4001000", "221-4002000"),
				lista("select t.strTelefono from Telefono t where t.cliente.strDocumento = ?1 order by t.strTelefono", "30111222"));
		assertEquals("Acme SA", unico("select e.strNombreEmpresa from ClienteEmpleado e where e.cliente.strDocumento = ?1", "30111222"));
		// The second client exists once, even though the first client also has rows in the zip.
		assertEquals(1L, cuenta("select count(c) from Cliente c where c.strDocumento = ?1", "30222333"));

		// Creditos: 3001 y 3002 con el plan de cuota adelantada A06 (la primera cuota queda como
		// recibo "-PC"); 3003 refinancia 3001 con el plan R06, y 3001 queda refinanciado y saldado.
		Credito c1 = credito("3001");
		assertEquals(new BigDecimal("1000.00"), c1.getValCapital());
		// CANCUOT is a character field ("6") and comes back as the int 6. The 30 days come from
		// PLAZO in PLANES.
		assertEquals(6, c1.getCntCuotas());
		assertEquals(30, c1.getCntDiasPlazo());
		// Plan A06 has ADEVEN "A", while R06 has "V" and does not give this flag.
		assertTrue(c1.isFlgCuotaAdelantada());
		// 1000 / 225 / 6 cuotas.
		assertEquals(new BigDecimal("0.740741"), c1.getValPorcentajeInteres());
		// OBSERVAC "Sin garante" is joined with AUTORIZA "123".
		assertEquals("Sin garante. Nro Autorizacion: 123", c1.getStrObservaciones());
		assertEquals(3, c1.getEstadoDeCredito().getCodEstado());
		assertNull(c1.getFchCaida());
		// Only 3001 and 3002 use A06, so there are two "-PC" receipts of one 225 cuota each: 450.
		// In LIKE, '_' matches exactly one character.
		assertEquals(new BigDecimal("450.00"), unico("select sum(ri.valImporte) from ReciboItem ri where ri.recibo.nroRecibo like '300_-PC'"));
		Credito c3 = credito("3003");
		assertTrue(c3.isFlgRefinanciado());
		// The CREDITOS row of 3003 has ANTICIPO 0; this 50 comes from its ADELANREF column.
		assertEquals(new BigDecimal("50.00"), c3.getValAnticipo());
		// REFINAN links the new credit (REFINAN, 3003) to the old one (CREDITO, 3001). The
		// Refinanciacion is found through the new credit, and getCredito returns the old one.
		Refinanciacion refi = unico("select r from Refinanciacion r where r.creditoRefinanciado.nroCredito = ?1", "3003");
		assertEquals("3001", refi.getCredito().getNroCredito());
		// Importe, punitorios and descuento come from the SALDOCUO 900, SALDOPUN 15 and DESCUENTO
		// 20 columns of the 3003 row.
		assertEquals(new BigDecimal("900.00"), refi.getValImporte());
		assertEquals(new BigDecimal("15.00"), refi.getValPunitorios());
		assertEquals(new BigDecimal("20.00"), refi.getValDescuento());
		// 900 x 0,740741 = 666,67: 667 de capital, el resto interes.
		assertEquals(new BigDecimal("233.00"), refi.getValInteres());
		// 1000 + 1000 + 900 = 2900, so each of the three credits was stored once.
		assertEquals(new BigDecimal("2900.00"), unico("select sum(c.valCapital) from Credito c where c.nroCredito like '300_'"));

		// Recibos: CODIGO + "-V", uno por numero con todos sus renglones.
		assertEquals(2L, cuenta("select count(ri) from ReciboItem ri where ri.recibo.nroRecibo = ?1", "3501-V"));
		// Three rows of 120 make 360. The RECARGO of 5 on the 3502 row is not part of the item
		// amounts.
		assertEquals(new BigDecimal("360.00"), unico("select sum(ri.valImporte) from ReciboItem ri where ri.recibo.nroRecibo like '350_-V'"));

		// Bajas: CREBAJA da de baja el credito 3002 y RECBAJA el recibo 3502.
		assertEquals(1L, cuenta("select count(b) from Baja b where b.credito.nroCredito = ?1", "3002"));
		// Only the receipt listed in RECBAJA is in BajaRecibo; 3501-V has none.
		assertEquals(Arrays.asList("3502-V"), lista("select b.recibo.nroRecibo from BajaRecibo b where b.recibo.nroRecibo like '350_-V'"));
		assertEquals(Boolean.TRUE, unico("select r.flgBaja from Recibo r where r.nroRecibo = ?1", "3502-V"));

		// parametrosManager comes from PruebaConContexto. The import leaves presEnCom at "1".
		assertEquals("1", parametrosManager.getValor("presEnCom"));
		// Informa la ultima importacion desde el central; la de los DBF no le agrega nada.
		assertTrue(generalManager.getEstadoImportacion().startsWith("Iniciando proceso de importacion"));

		// Otra vez el mismo zip, con otro ingreso de GOMEZ: actualiza los clientes que ya existen
		// (los dos, no solo el primero) y no agrega ni repite nada.
		List<Long> antes = cuentas();
		// Same prefix and rows; only GOMEZ's INGMEN changes.
		assertTrue(generalManager.importarDbfs(zip("3", true, 95000.0)));
		// cuentas returns a list in a fixed order, so equals compares each entity's count with its
		// earlier value.
		assertEquals(antes, cuentas());
		// The explicit <Cliente> is needed because the result is used directly in a call, so Java
		// cannot infer T from an assignment target.
		assertEquals(new BigDecimal("95000"), this.<Cliente>unico("select c from Cliente c where c.strDocumento = ?1", "30222333").getValIngresosMensuales());
	}

	@Test
	public void sinClientesNoImportaNadaYAvisaPorElPrimerCredito() throws Exception {
		// Snapshot taken before the failing import, so rows left by other tests don't matter.
		List<Long> antes = cuentas();
		// Remembered because the other test may already have set it; the failed import must not
		// change it.
		String presEnCom = parametrosManager.getValor("presEnCom");
		try {
			// Prefix "4" without CLIENTES.DBF: credit 4001 points to "0040111222", which is
			// stripped to 40111222, a client that does not exist.
			generalManager.importarDbfs(zip("4", false, 90000.0));
			// Reached only if no exception was thrown.
			fail();
		} catch (BusinessException e) {
			assertEquals("No existe el cliente nro: 40111222 del credito nro: 4001", e.getMessage());
		}
		// None of the seven counted entities gained rows, including the PLANES and REFINAN data
		// read before the failure.
		assertEquals(antes, cuentas());
		assertEquals(presEnCom, parametrosManager.getValor("presEnCom"));
	}

	/**
	 * Seven counts in a fixed order: clients, credits, receipts, receipt items, refinancings,
	 * credit bajas and receipt bajas.
	 */
	private List<Long> cuentas() {
		return Arrays.asList(
				(Long) unico("select count(x) from Cliente x"), (Long) unico("select count(x) from Credito x"),
				(Long) unico("select count(x) from Recibo x"), (Long) unico("select count(x) from ReciboItem x"),
				(Long) unico("select count(x) from Refinanciacion x"), (Long) unico("select count(x) from Baja x"),
				(Long) unico("select count(x) from BajaRecibo x"));
	}

	private long cuenta(String jpql, Object... parametros) {
		return this.<Long>unico(jpql, parametros).longValue();
	}

	private Credito credito(String nro) {
		// The join fetch loads the state with the credit, so getEstadoDeCredito can be read after
		// the query.
		return unico("select c from Credito c join fetch c.estadoDeCredito where c.nroCredito = ?1", nro);
	}

	@SuppressWarnings("unchecked")
	private <T> T unico(String jpql, Object... parametros) {
		return (T) lista(jpql, parametros).get(0);
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> lista(String jpql, Object... parametros) {
		javax.persistence.Query query = entityManager.createQuery(jpql);
		for (int i = 0; i < parametros.length; i++) {
			// JPQL positional parameters start at ?1, so index i binds ?(i + 1).
			query.setParameter(i + 1, parametros[i]);
		}
		return query.getResultList();
	}

	/**
	 * Los siete DBF, con numeros que empiezan con p: clientes p0111222 y p0222333, creditos p001
	 * a p003 (p003 refinancia p001, p002 dado de baja) y recibos p501 (dos cuotas de p003) y p502
	 * (dado de baja).
	 */
	private static byte[] zip(String p, boolean conClientes, double ingresoGomez) throws Exception {
		// alta dates credits 3001 and 3002; pago dates 3003 and the receipts.
		Date alta = fecha("2024-01-10");
		Date pago = fecha("2024-02-10");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// KOEFIC matches the credit rows: A06 1.35 = 225 x 6 / 1000, and R06 1.5 = (900 + 450) /
		// 900.
		agregar(zip, "PLANES.DBF", new String[] {"CODIGO:C3", "ADEVEN:C1", "CUOBON:L", "CANCUO:N2", "KOEFIC:N8.4", "PLAZO:N3", "TIPO:C2"},
				new Object[] {"A06", "A", false, 6, 1.35, 30, "10"},
				new Object[] {"R06", "V", false, 6, 1.5, 30, "10"});
		agregar(zip, "REFINAN.DBF", new String[] {"REFINAN:C10", "CREDITO:C10"},
				new Object[] {p + "003", p + "001"});
		// When false, the CLIENTES.DBF entry is left out of the zip entirely.
		if (conClientes) {
			String[] campos = {"NUMERO:C10", "NOMBRE:C40", "INGMEN:N12.2", "NROCUI:C13", "TIPO:C2", "DIRECCION:C40", "ECALLES:C40",
					"LOCALIDAD:C30", "BARRIO:C30", "CODPOS:C8", "TELEFO:C20", "EDIRECC:C40", "EECALLE:C40", "ELOCALI:C30",
					"EBARRIO:C30", "ECODPOS:C8", "ETELEFO:C20", "EMPRESA:C40"};
			agregar(zip, "CLIENTES.DBF", campos,
					new Object[] {"00" + p + "0111222", "PEREZ JUAN", 150000.0, "15/03/80", "10", "San Martin 100", "1 y 2",
							"La Plata", "Centro", "1900", "221-4001000", "Calle 7 500", "", "La Plata", "", "", "221-4002000", "Acme SA"},
					new Object[] {"00" + p + "0222333", "GOMEZ ANA", ingresoGomez, "02/11/91", "10", "Belgrano 20", "", "Avellaneda",
							"", "1870", "11-42001000", "Mitre 300", "", "Avellaneda", "", "1870", "11-42002000", "Fabrica SRL"});
		}
		// This campos is legal because the earlier one is scoped to the if block.
		String[] campos = {"PRESTAM:C10", "CLIENTE:C10", "PLAN:C3", "CANCUOT:C2", "FECHA:D", "CAPITAL:N10.2", "INTERES:N10.2",
				"IMPCUOT:N10.2", "COMISION:N10.2", "GASTOS:N10.2", "OBSERVAC:C60", "AUTORIZA:C10", "ANTICIPO:N10.2",
				"ADELANREF:N10.2", "DESCUENTO:N10.2", "SALDOPUN:N10.2", "SALDOCUO:N10.2"};
		// Only the p003 row carries refinancing amounts (ADELANREF, DESCUENTO, SALDOPUN,
		// SALDOCUO).
		agregar(zip, "CREDITOS.DBF", campos,
				new Object[] {p + "001", "00" + p + "0111222", "A06", "6", alta, 1000.0, 350.0, 225.0, 50.0, 10.0, "Sin garante", "123", 100.0, 0.0, 0.0, 0.0, 0.0},
				new Object[] {p + "002", "00" + p + "0222333", "A06", "6", alta, 1000.0, 350.0, 225.0, 50.0, 10.0, "", "0000000000", 0.0, 0.0, 0.0, 0.0, 0.0},
				new Object[] {p + "003", "00" + p + "0111222", "R06", "6", pago, 900.0, 450.0, 225.0, 0.0, 0.0, "", "", 0.0, 50.0, 20.0, 15.0, 900.0});
		agregar(zip, "RECIBOS.DBF", new String[] {"CODIGO:C10", "FECHA:D", "PRESTAM:C10", "CUOTA:C2", "IMPORTE:N10.2", "RECARGO:N10.2", "DESCUENTO:N10.2"},
				new Object[] {p + "501", pago, p + "003", "1", 120.0, 0.0, 0.0},
				new Object[] {p + "501", pago, p + "003", "2", 120.0, 0.0, 0.0},
				new Object[] {p + "502", pago, p + "003", "3", 120.0, 5.0, 0.0});
		agregar(zip, "CREBAJA.DBF", new String[] {"PRESTAM:C10"}, new Object[] {p + "002"});
		agregar(zip, "RECBAJA.DBF", new String[] {"CODIGO:C10"}, new Object[] {p + "502"});
		// Closing writes the zip's central directory. The bytes read before this would not be a
		// complete zip.
		zip.close();
		return bytes.toByteArray();
	}

	/**
	 * Cada campo como NOMBRE:TIPO: C40 caracter de 40, N10.2 numerico con 2 decimales, D fecha, L
	 * logico.
	 */
	private static void agregar(ZipOutputStream zip, String nombre, String[] campos, Object[]... filas) throws Exception {
		DBFField[] fields = new DBFField[campos.length];
		for (int i = 0; i < campos.length; i++) {
			// Example: "KOEFIC:N8.4" gives name "KOEFIC", type 'N' and medida ["8", "4"]. For
			// "FECHA:D", medida is [""] and is not read.
			String[] partes = campos[i].split(":");
			String[] medida = partes[1].substring(1).split("\\.");
			switch (partes[1].charAt(0)) {
			case 'C':
				fields[i] = new DBFField(partes[0], DBFDataType.CHARACTER, Integer.parseInt(medida[0]));
				break;
			case 'N':
				// Without a '.' part, as in "CANCUO:N2", the field has 0 decimals.
				fields[i] = new DBFField(partes[0], DBFDataType.NUMERIC, Integer.parseInt(medida[0]), medida.length > 1 ? Integer.parseInt(medida[1]) : 0);
				break;
			default:
				// Any type other than C or N is a date if 'D' and logical otherwise.
				fields[i] = new DBFField(partes[0], partes[1].charAt(0) == 'D' ? DBFDataType.DATE : DBFDataType.LOGICAL);
			}
		}
		ByteArrayOutputStream dbf = new ByteArrayOutputStream();
		DBFWriter writer = new DBFWriter(dbf, StandardCharsets.ISO_8859_1);
		writer.setFields(fields);
		for (Object[] fila : filas) {
			writer.addRecord(fila);
		}
		// Closing the writer completes the DBF before its bytes are copied into the zip entry.
		writer.close();
		// Each DBF becomes one zip entry named after its table file.
		zip.putNextEntry(new ZipEntry(nombre));
		zip.write(dbf.toByteArray());
		zip.closeEntry();
	}

	private static Date fecha(String texto) throws Exception {
		// Parsed in the default time zone at midnight.
		return new SimpleDateFormat("yyyy-MM-dd").parse(texto);
	}
}
