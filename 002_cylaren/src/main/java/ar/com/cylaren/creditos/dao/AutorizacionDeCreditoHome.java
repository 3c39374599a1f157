/*
 * AutorizacionDeCredito DAO keyed by Integer. getConCodigoCentral takes a primitive int here,
 * unlike the Integer in AutorizacionBajaHome. buscarSimilar takes a date, a code, a recibo number,
 * an amount, two flags and a used-balance amount.
 */
package ar.com.cylaren.creditos.dao;

import ar.com.cylaren.common.dao.BaseCrudDao;
import ar.com.cylaren.creditos.model.AutorizacionDeCredito;

import java.math.BigDecimal;
import java.util.Date;

public interface AutorizacionDeCreditoHome extends BaseCrudDao<AutorizacionDeCredito, Integer> {

    AutorizacionDeCredito getConCodigoCentral(int codCentral);

    AutorizacionDeCredito obtenerSiExisteAutorizacionDelCentral(AutorizacionDeCredito autorizacionDeCredito);

    AutorizacionDeCredito buscarSimilar(Date fchAutorizacion, String strCodigo, Integer nroRecibo,
                                        BigDecimal importe, boolean incluirBajas, boolean soloVigentes, BigDecimal saldoUtilizado);

}
