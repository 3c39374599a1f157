package ar.com.cylaren.creditos.manager;


import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Cliente;
import ar.com.cylaren.creditos.model.ClientexComercio;
import ar.com.cylaren.creditos.model.Credito;
import ar.com.cylaren.creditos.service.ClientesService;


import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Los totales que ClientesManagerImpl#recalcularCliente deja en el ClientexComercio, y el cupo que
 * sale de ellos con la formula del central:
 * min(cupoMaximo, cupoInicial + capitalCuotasPagadas) - saldoCapital - saldoCapitalRefinanciaciones
 * (tipo de cliente 1: cupo inicial 50000, maximo 200000).
 */
public class RecalculoClienteTest extends PruebaConContexto {

	@Resource
	private ClientesService clientesService;
	@Resource
	private DataSource dataSource;

	/**
	 * Una venta de 1200 con 200 de anticipo en 3 cuotas de 1000 x 0.3834 = 383 (capital 1000) con la
	 * primera cuota pagada (383 x 1000 / 1149 = 333 de capital + 50 de interes) y otra de 600 sin
	 * anticipo en 3 cuotas, marcada de cuota adelantada, sin pagos: capital vencida 1000, adelantada
	 * 600, pagado 333, cuotas pagadas 383, saldo 1000 - 333 + 600 = 1267; la cuota adelantada
	 * (600 / 3 = 200) no suma al cupo: capitalCuotasPagadas = 333 - 200 = 133. Otra de 900 marcada
	 * refinanciada va aparte (saldo de refinanciaciones 900) y una de 300 rechazada no cuenta: el
	 * cupo es min(200000, 50000 + 133) - 1267 - 900 = 47966.
	 */
	@Test
	public void totalesDespuesDeUnaVentaYUnPago() throws Exception {
		Credito vencida = venderACredito(nuevoCliente("42200001", "Recalculada"), "1200", "200", 3);
		int codCliente = vencida.getClientexComercio().getCliente().getCodCliente();
		cobrarPrimeraCuota(codCliente);
		Cliente cliente = porAmf(clientesService.buscar("42200001"));
		Credito adelantada = venderACredito(cliente, "600", "0", 3);
		Credito refinanciada = venderACredito(cliente, "900", "0", 3);
		Credito rechazada = venderACredito(cliente, "300", "0", 3);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("update Credito set flgCuotaAdelantada = 1 where codCredito = ?", adelantada.getCodCredito());
		jdbc.update("update Credito set flgRefinanciado = 1 where codCredito = ?", refinanciada.getCodCredito());
		jdbc.update("update Credito set codEstadoDeProceso = 4 where codCredito = ?", rechazada.getCodCredito());

		clientesService.recalcularCliente(codCliente);

		ClientexComercio totales = porAmf(clientesxComercioService.buscarParaVer(codCliente).get(0));
		assertImporte("1000", totales.getValCapitalVencida());
		assertImporte("600", totales.getValCapitalAdelantada());
		assertImporte("333", totales.getValCapitalPagado());
		assertImporte("383", totales.getValCuotasPagadas());
		assertImporte("1267", totales.getValSaldoCapital());
		assertImporte("133", totales.getValCapitalCuotasPagadas());
		assertImporte("900", totales.getValCapitalRefinanciado());
		assertImporte("0", totales.getValCapitalRefinanciadoPagado());
		assertImporte("900", totales.getValSaldoCapitalRefinanciaciones());
		assertImporte("47966", totales.getCliente().getValCupoAdelantada());
	}
}
