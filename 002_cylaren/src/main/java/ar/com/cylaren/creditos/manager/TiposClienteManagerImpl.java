/*
 * Looks up a client type and picks its quota limits. A client with an approved credit gets the
 * renovacion initial quotas, and any other client gets the apertura initial quotas; the maximum is
 * the same in both cases. A value that is null or equal to GeneralConsts.menosUno comes back as
 * null. The result is nested as (inicialAdelantada, (maximo, inicialVencida)).
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.dao.TipoClienteHome;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.util.Tupla;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TiposClienteManagerImpl extends BaseCrudManagerImpl<TipoCliente, Short, TipoClienteHome> implements TiposClienteManager{

	@Resource
	private TipoClienteHome tipoClienteHome;

	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(tipoClienteHome);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS, readOnly=true)
	public Tupla<BigDecimal, Tupla<BigDecimal, BigDecimal>> obtenerCuposInicialYMaximo(
			Short codTipoCliente, boolean tieneCreditoAprobado) {
		// If get returns null for an unknown code, the first getter below throws
		// NullPointerException.
		TipoCliente tipoCliente = get(codTipoCliente);
		
		BigDecimal inicialAdelantada = null;
		BigDecimal inicialVencida = null;
		BigDecimal maximo = null;
		
		// Un cupo igual a menosUno se trata como no definido
		if (tieneCreditoAprobado) {
			// compareTo ignores scale, unlike equals, so -1.00 counts as undefined just as -1
			// does.
			if (tipoCliente.getValCupoInicialRenovacionAdelantada() != null
					&& tipoCliente
							.getValCupoInicialRenovacionAdelantada()
							.compareTo(GeneralConsts.menosUno) != 0)
				inicialAdelantada = tipoCliente
						.getValCupoInicialRenovacionAdelantada();
			if (tipoCliente.getValCupoInicialRenovacionVencida() != null
					&& tipoCliente
							.getValCupoInicialRenovacionVencida()
							.compareTo(GeneralConsts.menosUno) != 0)
				inicialVencida = tipoCliente
						.getValCupoInicialRenovacionVencida();
			// The maximum uses the same rule in both branches, so an approved credit does not
			// change it.
			if (tipoCliente.getValCupoMaximo() != null
					&& tipoCliente.getValCupoMaximo().compareTo(
							GeneralConsts.menosUno) != 0)
				maximo = tipoCliente.getValCupoMaximo();
		} else {
			if (tipoCliente.getValCupoInicialAperturaAdelantada() != null
					&& tipoCliente
							.getValCupoInicialAperturaAdelantada()
							.compareTo(GeneralConsts.menosUno) != 0)
				inicialAdelantada = tipoCliente
						.getValCupoInicialAperturaAdelantada();
			if (tipoCliente.getValCupoInicialAperturaVencida() != null
					&& tipoCliente
							.getValCupoInicialAperturaVencida()
							.compareTo(GeneralConsts.menosUno) != 0)
				inicialVencida = tipoCliente
						.getValCupoInicialAperturaVencida();
			if (tipoCliente.getValCupoMaximo() != null
					&& tipoCliente.getValCupoMaximo().compareTo(
							GeneralConsts.menosUno) != 0)
				maximo = tipoCliente.getValCupoMaximo();
		}

		// The inner pair holds maximo first, then inicialVencida. For example, adelantada 500,
		// maximo 2000 and vencida -1 give (500, (2000, null)).
		return new Tupla(inicialAdelantada, new Tupla<BigDecimal, BigDecimal>(
				maximo, inicialVencida));
		
	}

}
