-- Datos que el comercio necesita en su primer arranque. Se cargan despues de
-- schema.sql, sobre tablas vacias.
--
-- Los datos maestros que manda el central (vendedores, operadores, paginas, planes,
-- tipos de cliente, comercios, provincias, codigos postales, tipos de documento y de
-- contacto, copias de documento, parametros...) los trae el hilo de recepcion la
-- primera vez (fchUltAct = -1). El central los actualiza si ya existen, asi que lo
-- que se siembra aca con el mismo codigo se pisa sin error.

-- ---------------------------------------------------------------------------
-- Parametro: todos los codigos que lee el programa (ParametrosManagerImpl y las
-- llamadas parametrosManager.getValor*/get("...") de los managers).
-- Como se leen (ParametrosManagerImpl):
--   getValorBinario: solo "1" es verdadero; getValorEntero: Integer, falta = 0;
--   getValorNumerico: BigDecimal a 2 decimales, falta = null;
--   getValorPorcentaje: BigDecimal / 100 a 4 decimales, falta = null;
--   getValor: texto, falta = "".
-- ---------------------------------------------------------------------------
INSERT INTO Parametro (codParametro, strValor, strDescripcion) VALUES
-- Comercio y sincronizacion con el central
('codCom',     '1',  'Codigo de comercio (el central sirve el Comercio 1, nroComercio 100)'),
('fchUltAct',  '-1', 'Fecha de ultima actualizacion con el central (-1: traer todo)'),
('intReceMin', '1',  'Minutos entre recepciones de cambios del central'),
('presEnCom',  '0',  'Realiza presentacion luego de importacion en comercio'),
('consuAutom', '0',  'Realiza consulta remota automatica'),
('consPagCom', '0',  'Consulta paginas desde el comercio'),
-- Numeradores (obtenerEIncrementar: Integer, devuelve el valor y lo incrementa)
('nroCredito', '1',  'Proximo numero de credito'),
('nroRecibo',  '1',  'Proximo numero de recibo'),
('proxLiqCom', '1',  'Proximo numero de liquidacion en comercio'),
('proxPreCom', '1',  'Proximo numero de presentacion en comercio'),
-- Presentaciones: dia de la semana de Calendar (1 = domingo ... 7 = sabado)
('diaVuelta',  '2',  'Dia de la semana de vuelta de presentaciones (2 = lunes)'),
('diasHasta',  '3',  'Dias habiles antes de la vuelta que cierran la presentacion'),
-- Empresa (los reportes leen get("empresa") y get("cuit") sin control de nulo)
('empresa',    'Creditos de Prueba S.A.', 'Nombre de la empresa'),
('cuit',       '00-00000000-0',    'CUIT de la empresa'),
('telefono',   '',   'Telefono de la empresa'),
-- Ventas
('venta',      '1',  'El comercio puede vender'),
('cobranza',   '1',  'El comercio puede cobrar'),
('efectivo',   '0',  'Venta en efectivo'),
('sinAutoriz', '0',  'Autorizacion automatica (sin pedir autorizacion)'),
('maxSinAuto', '0',  'Importe de venta maximo sin autorizar'),
('maxImpSRem', '0',  'Importe maximo a autorizar sin remito'),
('pideRemito', '0',  'Muestra mensaje de pedir remito de entrega'),
('formAutori', '',   'Formula de autorizacion de creditos (vacia: sin formula)'),
('porcAntCre', '0',  'Porcentaje minimo de anticipo de creditos'),
('comPideCBU', '0',  'El comercio puede pedir CBU'),
('renAperApr', '0',  'Requiere apertura aprobada para renovar'),
('ren1CrCanc', '0',  'Renueva solo con el primer credito cancelado'),
('conRefiMor', '0',  'Con refinanciacion activa es moroso'),
('refDeEstud', '0',  'Puede refinanciar creditos en estudio'),
('porIntFact', '100', 'Porcentaje de intereses a facturar'),
-- Cupo
('formulCupo', 'min(cupoMaximo,cupoInicial+capitalCuotasPagadas)-saldoCapital-saldoCapitalRefinanciaciones',
               'Formula de calculo de cupo (exp4j)'),
('cupoUnico',  '0',  'Cupo global'),
('cupSumRefi', '0',  'Suma capital refinanciado al cupo'),
('cupCoeCuPa', '0',  'Coeficiente de cuotas pagadas para el cupo (en desuso)'),
('cupoEnReci', '0',  'Muestra cupo disponible en recibo'),
-- Vencimientos, plazos y punitorios
('diaVencCuo', '10', 'Dia del mes de vencimiento de las cuotas'),
('diaMesSig',  '20', 'Dia limite del mes para que la primera cuota venza el mes siguiente'),
('mes1erVenc', '1',  'Meses base para el primer vencimiento'),
('plazosVenc', '0',  'Puede ofrecer mas plazo de vencimiento'),
('formPlazVe', '',   'Formula de meses de plazo de vencimiento (vacia: sin formula)'),
('punitDia',   '0.1', 'Porcentaje diario de punitorios'),
('diasGracPu', '5',  'Dias de gracia de punitorios'),
('impTolCanc', '1',  'Importe de tolerancia para la cancelacion de creditos'),
('coefAdeVen', '0',  'Porcentaje cuota adelantada y vencida'),
('cuoBon',     '',   'Cuotas bonificadas (lista separada por comas)'),
-- Pago unico y refinanciaciones
('pagoUnico',  '0',  'Con pago unico'),
('descIntPU',  '0',  'Porcentaje de descuento de intereses en pago unico'),
('descPunPU',  '0',  'Porcentaje de descuento de punitorios en pago unico'),
('diasCargGe', '30', 'Dias de caida para cargos de gestion'),
('impCargGes', '0',  'Importe fijo de cargos de gestion'),
('impDiaCaGe', '0',  'Importe por dia de cargos de gestion'),
('porcComEst', '0',  'Porcentaje de comision de estudio'),
('porcAdeRef', '0',  'Porcentaje minimo de adelanto en refinanciaciones'),
('refiCoefi',  '1',  'Coeficiente para refinanciacion'),
('refiMaxCuo', '12', 'Cantidad maxima de cuotas para refinanciacion'),
('codPlanRef', '0',  'Plan de refinanciacion (0: ninguno)'),
-- Impresion y facturacion
('tipoRecibo', '1',  'Tipo de recibo (1: simple, otro: triplicado)'),
('impHojaEnt', '0',  'El comercio imprime en hoja entera'),
('impCondApe', '0',  'Imprime condiciones de apertura'),
('impPagVac',  '0',  'Imprime pagare vacio'),
('impDirecto', '0',  'Imprime directo a la impresora predeterminada'),
('imprimLPT1', '0',  'El comercio imprime en LPT1'),
('rapiPago',   '0',  'Muestra parametros de RapiPago'),
('coRapiPago', '',   'Codigo de cliente RapiPago'),
('porIva',     '21', 'Porcentaje de IVA'),
('codPunEmis', '1',  'Tipo de punto de emision (1: tradicional)'),
('nroPunEmis', '1',  'Numero de punto de emision'),
-- Impresora fiscal (usaFP = 0: no se usa)
('usaFP',      '0',  'Impresora fiscal habilitada'),
('puertoFP',   'COM1', 'Puerto de la impresora fiscal'),
('bitStopFP',  '1',  'Bits de stop de la impresora fiscal'),
('paridadFP',  '0',  'Paridad de la impresora fiscal'),
('tasaFP',     '9600', 'Velocidad de la impresora fiscal'),
('bitsDatoFP', '8',  'Bits de datos de la impresora fiscal'),
('canCrSinFP', '0',  'Cantidad de creditos sin facturar en impresora fiscal'),
('conCrSinFP', '0',  'Contador de creditos sin facturar en impresora fiscal'),
('configTkFP', '0',  'Envia configuracion de ticket a la impresora fiscal'),
-- Biometria
('huellaDigi', '0',  'Comercio con lector de huella digital'),
('obligaHDig', '0',  'Validacion biometrica obligatoria en renovaciones'),
('lectorHDig', '',   'Version del lector de huella digital'),
('firmaDigit', '0',  'Comercio con firma digital'),
-- Cobranzas
('ingManuCob', '0',  'Puede ingresar manualmente en cobranzas');

-- ---------------------------------------------------------------------------
-- Tablas de codigos fijos que no manda el central.
-- ---------------------------------------------------------------------------

-- EstadoDeCredito: constantes de EstadoDeCredito (activo 1, cancelado 2,
-- refinanciado 3, baja 4), usadas con findById/getReference.
INSERT INTO EstadoDeCredito (codEstado, strNombre) VALUES
(1, 'Activo'),
(2, 'Cancelado'),
(3, 'Refinanciado'),
(4, 'Baja');

-- EstadoDeProceso: constantes de EstadoDeProceso (mismos codigos y nombres).
INSERT INTO EstadoDeProceso (codEstadoDeProceso, strNombre) VALUES
(1, 'Pendiente de presentacion'),
(2, 'Presentado'),
(3, 'Aprobado'),
(4, 'Rechazado'),
(5, 'Pendiente por documentacion'),
(6, 'No Presentado'),
(7, 'Rechazado');

-- TipoPago: Pago.toString() distingue 1 (solo el nombre), 2 (cheque: numero, banco
-- y fecha) y 3 (banco y fecha). Los pagos del central traen uno de estos codigos.
INSERT INTO TipoPago (codTipoPago, strNombre) VALUES
(1, 'Efectivo'),
(2, 'Cheque'),
(3, 'Transferencia');

-- MotivoBaja: codTipoMotivo 1 = bajas de creditos, 2 = bajas de recibos
-- (GeneralConsts.MotivosDeBaja). La importacion usa el motivo 1 para ambos.
INSERT INTO MotivoBaja (codMotivo, codTipoMotivo, strMotivo) VALUES
(1, 1, 'Baja de credito'),
(2, 2, 'Baja de recibo');

-- TipoDocumento: TiposDocumentoManagerImpl.getTipoDNI() busca el codigo 1.
-- (Tambien lo manda el central, que solo le actualiza el nombre.)
INSERT INTO TipoDocumento (codTipoDocumento, strNombre) VALUES
(1, 'DNI');

-- TipoContacto: GeneralConsts.Model.tipoContactoTitular = 1, tipoContactoLaboral = 2.
-- (Tambien lo manda el central, que solo le actualiza el nombre.)
INSERT INTO TipoContacto (codTipoContacto, strNombre) VALUES
(1, 'Titular'),
(2, 'Laboral');
