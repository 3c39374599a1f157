-- Procedimientos que llama ClienteHomeImpl.recalcularTodosLosClientes(), en este orden:
--   {call recalcular_todos_los_creditos()}
--   {call recalcular_todos_los_clientexcomercio()}
-- Hacen, para todas las filas, lo mismo que CreditosManagerImpl#recalcularCredito y
-- ClientesManagerImpl#recalcularCliente hacen en Java para un credito o un cliente.
-- No hacen COMMIT: corren dentro de la transaccion del que los llama.
--
-- Redondeos: Java usa BigDecimal con RoundingMode.HALF_DOWN (el empate va hacia el
-- cero). En SQL eso es, para escala 0:  SIGN(x) * CEIL(ABS(x) - 0.5)
-- (y con *100 ... /100 para escala 2, *1000000 ... /1000000 para escala 6).
-- Las divisiones se hacen sobre CAST(... AS DECIMAL(38,20)) para que el cociente
-- tenga decimales de sobra antes de redondear, como el BigDecimal exacto.
-- Todo divisor pasa por NULLIF(..., 0): con el sql_mode estricto de MariaDB una
-- division por cero dentro de un UPDATE seria un error.
--
-- Se cargan con el cliente de linea de comandos:  mariadb creditos < procedimientos.sql

DROP PROCEDURE IF EXISTS recalcular_todos_los_creditos;
DROP PROCEDURE IF EXISTS recalcular_todos_los_clientexcomercio;

DELIMITER $$

-- CreditosManagerImpl#recalcularCredito para todos los creditos.
-- Los creditos con valCuota * cntCuotas = 0 no se tocan: en Java recalcularCredito
-- tira ArithmeticException (division por cero) con ellos.
CREATE PROCEDURE recalcular_todos_los_creditos()
BEGIN
    -- parametrosManager.getImporteDeToleranciaParaCancelacionDeCreditos():
    -- Parametro 'impTolCanc' con setScale(2, HALF_DOWN). Si falta, Java da
    -- NullPointerException; aca se usa 0.
    DECLARE tolerancia DECIMAL(38,20);
    SET tolerancia = COALESCE((
        SELECT SIGN(CAST(strValor AS DECIMAL(38,20)))
               * CEIL(ABS(CAST(strValor AS DECIMAL(38,20))) * 100 - 0.5) / 100
          FROM Parametro WHERE codParametro = 'impTolCanc'), 0);

    -- 1. Capital, interes y porcentaje de capital de la cuota.
    --    valTotal = valCuota * cntCuotas. Si valTotal <= valCapital: valInteres = 0 y
    --    valCapital = valTotal; si no, valInteres = valTotal - valCapital.
    --    valPorcentajeInteres = valCapital / (valInteres + valCapital) a 6 decimales
    --    HALF_DOWN (y valInteres + valCapital = valTotal en los dos casos).
    --    Las expresiones no dependen del orden de las asignaciones.
    UPDATE Credito
       SET valInteres = GREATEST(valCuota * cntCuotas - valCapital, 0),
           valPorcentajeInteres =
               SIGN(LEAST(valCapital, valCuota * cntCuotas))
               * CEIL(ABS(CAST(LEAST(valCapital, valCuota * cntCuotas) AS DECIMAL(38,20))
                          / NULLIF(valCuota * cntCuotas, 0)) * 1000000 - 0.5) / 1000000,
           valCapital = LEAST(valCapital, valCuota * cntCuotas)
     WHERE valCuota * cntCuotas <> 0;

    -- 2. Items de recibos no dados de baja ni de ajuste: se reescribe su interes con
    --    el porcentaje nuevo. capital = valImporte * valPorcentajeInteres a 0 decimales
    --    HALF_DOWN; valInteres = valImporte - capital.
    UPDATE ReciboItem ri
      JOIN Recibo r ON r.codRecibo = ri.codRecibo
      JOIN Credito c ON c.codCredito = ri.codCredito
       SET ri.valInteres = ri.valImporte
               - SIGN(ri.valImporte * c.valPorcentajeInteres)
                 * CEIL(ABS(ri.valImporte * c.valPorcentajeInteres) - 0.5)
     WHERE r.flgBaja = 0 AND r.flgAjuste = 0
       AND c.valCuota * c.cntCuotas <> 0;

    -- 3. Totales pagados, sobre los items de recibos no dados de baja:
    --    recibos de ajuste: capital = valAjuste * porcentaje (0 decimales HALF_DOWN)
    --      va a valCapitalAjustado y el resto de valAjuste a valInteresAjustado;
    --    los demas: capital (el del paso 2) a valCapitalPagado, valInteres a
    --      valInteresPagado, valPunitorios a valPunitoriosPagados.
    --    valBonificacion (solo si flgCuotaBonificada): valCuota / (cntCuotas - 1) a
    --      2 decimales HALF_DOWN por cada nroCuota entre 1 y cntCuotas - 1 cuyos items
    --      (no de ajuste) suman valImporte >= valCuota y valPunitorios = 0; si no, 0.
    --      (con cntCuotas = 1 Java divide por cero; aca no hay cuotas asi y da 0).
    UPDATE Credito c
       SET c.valCapitalAjustado = (
               SELECT COALESCE(SUM(SIGN(ri.valAjuste * c.valPorcentajeInteres)
                                   * CEIL(ABS(ri.valAjuste * c.valPorcentajeInteres) - 0.5)), 0)
                 FROM ReciboItem ri JOIN Recibo r ON r.codRecibo = ri.codRecibo
                WHERE ri.codCredito = c.codCredito AND r.flgBaja = 0 AND r.flgAjuste = 1),
           c.valInteresAjustado = (
               SELECT COALESCE(SUM(ri.valAjuste
                                   - SIGN(ri.valAjuste * c.valPorcentajeInteres)
                                     * CEIL(ABS(ri.valAjuste * c.valPorcentajeInteres) - 0.5)), 0)
                 FROM ReciboItem ri JOIN Recibo r ON r.codRecibo = ri.codRecibo
                WHERE ri.codCredito = c.codCredito AND r.flgBaja = 0 AND r.flgAjuste = 1),
           c.valCapitalPagado = (
               SELECT COALESCE(SUM(SIGN(ri.valImporte * c.valPorcentajeInteres)
                                   * CEIL(ABS(ri.valImporte * c.valPorcentajeInteres) - 0.5)), 0)
                 FROM ReciboItem ri JOIN Recibo r ON r.codRecibo = ri.codRecibo
                WHERE ri.codCredito = c.codCredito AND r.flgBaja = 0 AND r.flgAjuste = 0),
           c.valInteresPagado = (
               SELECT COALESCE(SUM(ri.valInteres), 0)
                 FROM ReciboItem ri JOIN Recibo r ON r.codRecibo = ri.codRecibo
                WHERE ri.codCredito = c.codCredito AND r.flgBaja = 0 AND r.flgAjuste = 0),
           c.valPunitoriosPagados = (
               SELECT COALESCE(SUM(ri.valPunitorios), 0)
                 FROM ReciboItem ri JOIN Recibo r ON r.codRecibo = ri.codRecibo
                WHERE ri.codCredito = c.codCredito AND r.flgBaja = 0 AND r.flgAjuste = 0),
           c.valBonificacion = IF(c.flgCuotaBonificada = 1, (
               SELECT COUNT(DISTINCT ri.nroCuota)
                 FROM ReciboItem ri JOIN Recibo r ON r.codRecibo = ri.codRecibo
                WHERE ri.codCredito = c.codCredito AND r.flgBaja = 0 AND r.flgAjuste = 0
                  AND ri.nroCuota > 0 AND ri.nroCuota < c.cntCuotas
                  AND (SELECT SUM(ri2.valImporte)
                         FROM ReciboItem ri2 JOIN Recibo r2 ON r2.codRecibo = ri2.codRecibo
                        WHERE ri2.codCredito = ri.codCredito AND ri2.nroCuota = ri.nroCuota
                          AND r2.flgBaja = 0 AND r2.flgAjuste = 0) >= c.valCuota
                  AND (SELECT SUM(ri2.valPunitorios)
                         FROM ReciboItem ri2 JOIN Recibo r2 ON r2.codRecibo = ri2.codRecibo
                        WHERE ri2.codCredito = ri.codCredito AND ri2.nroCuota = ri.nroCuota
                          AND r2.flgBaja = 0 AND r2.flgAjuste = 0) = 0
               ) * COALESCE(SIGN(c.valCuota)
                            * CEIL(ABS(CAST(c.valCuota AS DECIMAL(38,20))
                                       / NULLIF(c.cntCuotas - 1, 0)) * 100 - 0.5) / 100, 0), 0)
     WHERE c.valCuota * c.cntCuotas <> 0;

    -- 4. Cuotas pagadas y fecha de caida.
    --    totalPagado = capital ajustado + capital pagado + interes pagado + interes ajustado
    --    cuotasPagas = |totalPagado / valCuota a 2 decimales FLOOR|, sin decimales
    --    (byteValue; no se reproduce el desborde de byte por encima de 127).
    --    Si (totalPagado + tolerancia) / valCuota, igual calculado, llega a cntCuotas:
    --      cntCuotasPagadas = cntCuotas y fchCaida = NULL.
    --    Si no: cntCuotasPagadas = cuotasPagas y fchCaida = fchPrimerVencimiento mas
    --      cuotasPagas meses (cuotasPagas - 1 si flgCuotaAdelantada), como Calendar.add.
    UPDATE Credito
       SET cntCuotasPagadas = IF(
               ABS(FLOOR(CAST(valCapitalAjustado + valCapitalPagado + valInteresPagado
                              + valInteresAjustado + tolerancia AS DECIMAL(38,20)) * 100
                         / NULLIF(valCuota, 0))) DIV 100 >= cntCuotas,
               cntCuotas,
               ABS(FLOOR(CAST(valCapitalAjustado + valCapitalPagado + valInteresPagado
                              + valInteresAjustado AS DECIMAL(38,20)) * 100
                         / NULLIF(valCuota, 0))) DIV 100),
           fchCaida = IF(
               ABS(FLOOR(CAST(valCapitalAjustado + valCapitalPagado + valInteresPagado
                              + valInteresAjustado + tolerancia AS DECIMAL(38,20)) * 100
                         / NULLIF(valCuota, 0))) DIV 100 >= cntCuotas,
               NULL,
               DATE_ADD(fchPrimerVencimiento, INTERVAL
                   ABS(FLOOR(CAST(valCapitalAjustado + valCapitalPagado + valInteresPagado
                                  + valInteresAjustado AS DECIMAL(38,20)) * 100
                             / NULLIF(valCuota, 0))) DIV 100
                   - IF(flgCuotaAdelantada = 1, 1, 0) MONTH))
     WHERE valCuota * cntCuotas <> 0;

    -- 5. Refinanciaciones de los creditos refinanciados (Credito.getRefinanciaciones(),
    --    las que tienen codCreditoRefinanciado = el credito): quedan activas si el
    --    credito nuevo no tiene Baja ni estado de proceso 7 (rechazado definitivo).
    --    Java lo hace al final de cada credito; aca va antes del paso 6 para que el
    --    estado 3 de los creditos originales ya vea el flgActivo nuevo (es lo que da
    --    Java despues de una vuelta completa, sin depender del orden de los creditos).
    UPDATE Refinanciacion r
      JOIN Credito c ON c.codCredito = r.codCreditoRefinanciado
       SET r.flgActivo = NOT (EXISTS (SELECT 1 FROM Baja b WHERE b.codCredito = c.codCredito)
                              OR c.codEstadoDeProceso = 7)
     WHERE c.flgRefinanciado = 1
       AND c.valCuota * c.cntCuotas <> 0;

    -- 6. Estado: con Baja = 4 (baja); si no, con una Refinanciacion activa de este
    --    credito (refinanciacionHome.getDeCredito) = 3 (refinanciado); si no, sin
    --    fecha de caida = 2 (cancelado); si no = 1 (activo).
    --    Con estado 4 o 3, o con estado de proceso 7, fchCaida queda NULL.
    UPDATE Credito c
       SET c.codEstado = CASE
               WHEN EXISTS (SELECT 1 FROM Baja b WHERE b.codCredito = c.codCredito) THEN 4
               WHEN EXISTS (SELECT 1 FROM Refinanciacion r
                             WHERE r.codCredito = c.codCredito AND r.flgActivo = 1) THEN 3
               WHEN c.fchCaida IS NULL THEN 2
               ELSE 1 END,
           c.fchCaida = IF(
               EXISTS (SELECT 1 FROM Baja b WHERE b.codCredito = c.codCredito)
               OR EXISTS (SELECT 1 FROM Refinanciacion r
                           WHERE r.codCredito = c.codCredito AND r.flgActivo = 1)
               OR c.codEstadoDeProceso = 7,
               NULL, c.fchCaida)
     WHERE c.valCuota * c.cntCuotas <> 0;
END$$

-- ClientesManagerImpl#recalcularCliente (sin recalcular creditos: eso lo hace el
-- procedimiento anterior) para todos los ClientexComercio.
-- Cuentan los creditos del cliente en el comercio con codEstado <> 4 y
-- codEstadoDeProceso distinto de 4 (rechazado) y 7 (rechazado definitivo);
-- capital = valCapital - valCapitalAjustado.
--   refinanciados (flgRefinanciado = 1):
--     valCapitalRefinanciado          += capital
--     valCapitalRefinanciadoPagado    += valCapitalPagado
--     valSaldoCapitalRefinanciaciones += capital - valCapitalPagado  (solo codEstado 1)
--   los demas:
--     valCapitalAdelantada / valCapitalVencida += capital  (segun flgCuotaAdelantada)
--     valCapitalPagado        += valCapitalPagado
--     valCuotasPagadas        += valCapitalPagado + valInteresPagado
--     valSaldoCapital         += capital - valCapitalPagado  (solo codEstado 1)
--     valCapitalCuotasPagadas += valCapitalPagado, menos valCapital / cntCuotas a
--                                0 decimales HALF_DOWN si es de cuota adelantada
--                                (con cntCuotas = 0 Java divide por cero; aca resta 0).
-- Sin creditos que cuenten, todo queda en 0. Las columnas decimal(10,0) redondean al
-- guardar, igual que cuando Hibernate guarda el BigDecimal.
CREATE PROCEDURE recalcular_todos_los_clientexcomercio()
BEGIN
    UPDATE ClientexComercio cc
      LEFT JOIN (
          SELECT codCliente, codComercio,
                 SUM(IF(flgRefinanciado = 0 AND flgCuotaAdelantada = 1,
                        valCapital - valCapitalAjustado, 0)) AS capitalAdelantada,
                 SUM(IF(flgRefinanciado = 0 AND flgCuotaAdelantada = 0,
                        valCapital - valCapitalAjustado, 0)) AS capitalVencida,
                 SUM(IF(flgRefinanciado = 0, valCapitalPagado, 0)) AS capitalPagado,
                 SUM(IF(flgRefinanciado = 1,
                        valCapital - valCapitalAjustado, 0)) AS capitalRefinanciado,
                 SUM(IF(flgRefinanciado = 1, valCapitalPagado, 0)) AS capitalRefinanciadoPagado,
                 SUM(IF(flgRefinanciado = 0,
                        valCapitalPagado + valInteresPagado, 0)) AS cuotasPagadas,
                 SUM(IF(flgRefinanciado = 0 AND codEstado = 1,
                        valCapital - valCapitalAjustado - valCapitalPagado, 0)) AS saldoCapital,
                 SUM(IF(flgRefinanciado = 1 AND codEstado = 1,
                        valCapital - valCapitalAjustado - valCapitalPagado, 0))
                     AS saldoCapitalRefinanciaciones,
                 SUM(IF(flgRefinanciado = 0,
                        valCapitalPagado
                        - IF(flgCuotaAdelantada = 1,
                             COALESCE(SIGN(valCapital)
                                      * CEIL(ABS(CAST(valCapital AS DECIMAL(38,20))
                                                 / NULLIF(cntCuotas, 0)) - 0.5), 0),
                             0),
                        0)) AS capitalCuotasPagadas
            FROM Credito
           WHERE codEstado <> 4 AND codEstadoDeProceso NOT IN (4, 7)
           GROUP BY codCliente, codComercio) t
        ON t.codCliente = cc.codCliente AND t.codComercio = cc.codComercio
       SET cc.valCapitalAdelantada            = COALESCE(t.capitalAdelantada, 0),
           cc.valCapitalVencida               = COALESCE(t.capitalVencida, 0),
           cc.valCapitalPagado                = COALESCE(t.capitalPagado, 0),
           cc.valCapitalRefinanciado          = COALESCE(t.capitalRefinanciado, 0),
           cc.valCapitalRefinanciadoPagado    = COALESCE(t.capitalRefinanciadoPagado, 0),
           cc.valCuotasPagadas                = COALESCE(t.cuotasPagadas, 0),
           cc.valSaldoCapital                 = COALESCE(t.saldoCapital, 0),
           cc.valSaldoCapitalRefinanciaciones = COALESCE(t.saldoCapitalRefinanciaciones, 0),
           cc.valCapitalCuotasPagadas         = COALESCE(t.capitalCuotasPagadas, 0);
END$$

DELIMITER ;
