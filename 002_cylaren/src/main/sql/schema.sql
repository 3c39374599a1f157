-- Esquema de la base del comercio (MariaDB), una tabla por cada @Entity de
-- ar.com.cylaren.creditos.model y model.remoting.
--
-- Es exactamente lo que espera Hibernate 3.6.10 con MySQL5InnoDBDialect y la
-- estrategia de nombres por defecto (se obtuvo con SchemaExport sobre las
-- entidades y se ordeno a mano). El programa corre sin hbm2ddl, asi que si se
-- cambia una entidad hay que cambiar esta tabla igual:
--   * GenerationType.AUTO en este dialecto = columna AUTO_INCREMENT;
--   * boolean = bit(1); Date con @Type(type="date") o TemporalType.DATE = date,
--     sin eso = datetime; BigDecimal = decimal(precision, scale) de @Column
--     (19,2 si no lo dice).
-- Unicos cambios respecto de lo que genera Hibernate:
--   * los byte[] de fotos, huellas y firmas (Foto, HuellaDigital, FirmaDigital
--     y sus copias Remote*) son LONGBLOB: Hibernate daria tinyblob (255 bytes).
--     MensajeBinario.binData ya es @Lob (longblob);
--   * se quito el "unique" redundante de las columnas que ya son primary key;
--   * DEFAULT CHARSET=utf8mb4 en todas las tablas.
--
-- Se carga sobre una base vacia (ver base.sh): primero las tablas y al final
-- las claves foraneas, asi el orden de los CREATE TABLE no importa.

CREATE TABLE Acuerdo (
    codAcuerdo integer not null,
    cntCuotas smallint,
    cntDiasGracia smallint,
    codModoAcuerdo smallint,
    fchVencimiento date,
    flgUtilizado bit not null,
    strCreditos varchar(100),
    valAnticipo decimal(19,2),
    valCuota decimal(19,2),
    valDescuento decimal(19,2),
    valPagoUnico decimal(19,2),
    valTotal decimal(19,2),
    codCliente integer not null,
    primary key (codAcuerdo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Ajuste (
    codAjuste integer not null,
    fchAjuste datetime not null,
    nroCuota tinyint not null,
    valAjuste decimal(10,2) not null,
    codCredito integer not null,
    primary key (codAjuste)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Autorizacion (
    codAutorizacion integer not null auto_increment,
    codCentral integer unique,
    fchAutorizacion datetime not null,
    flgAprobada bit not null,
    strCodigo varchar(10) not null,
    strObservacion varchar(256),
    primary key (codAutorizacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE AutorizacionBaja (
    codAutorizacion integer not null,
    codRecibo integer not null,
    primary key (codAutorizacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE AutorizacionDeCredito (
    codAutorizacion integer not null,
    flgAdelantada bit not null,
    flgBonificada bit not null,
    valAnticipo decimal(10,2) not null,
    valMonto decimal(10,2) not null,
    codCliente integer not null,
    primary key (codAutorizacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE AutorizacionReciboManual (
    codAutorizacion integer not null,
    nroRecibo varchar(20),
    codCliente integer not null,
    primary key (codAutorizacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE AvisoDePago (
    codAvisoDePago integer not null,
    fchEmision datetime not null,
    fchPago date,
    nroAvisoDePago varchar(255),
    valTotal decimal(10,2) not null,
    codLiquidacion integer,
    primary key (codAvisoDePago)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Baja (
    codCredito integer not null,
    fchBaja datetime,
    strObservaciones varchar(60),
    codAutorizacion integer,
    codMotivo smallint not null,
    codPresentacion integer,
    codVendedor integer,
    primary key (codCredito)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE BajaRecibo (
    codRecibo integer not null,
    fchBaja datetime,
    strObservaciones varchar(60),
    codAutorizacion integer,
    codMotivo smallint not null,
    codPresentacion integer,
    codVendedor integer,
    primary key (codRecibo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Beneficio (
    codBeneficio smallint not null auto_increment,
    cntCuotas tinyint,
    fchDesde datetime,
    fchHasta datetime,
    strNombre varchar(100) not null,
    valImporte decimal(10,2),
    primary key (codBeneficio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Camara (
    codEntidad smallint not null,
    codPersona integer not null,
    primary key (codEntidad, codPersona)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Cliente (
    codCliente integer not null auto_increment,
    codCentral integer unique,
    fchNacimiento datetime,
    flgHabilitado bit not null,
    strApellido varchar(50),
    strCorreoElectronico varchar(100),
    strDocumento varchar(20) not null,
    strNombre varchar(100) not null,
    strSexo char(1) not null,
    valIngresosMensuales decimal(10,0),
    codCopiaDocumento smallint,
    codPresentacion integer,
    codTipoCliente smallint,
    codTipoDocumento smallint,
    primary key (codCliente)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ClienteEmpleado (
    codClienteEmpleado integer not null auto_increment,
    fchIngreso date,
    strCorreoElectronico varchar(100),
    strCuit varchar(15) not null,
    strNombreEmpresa varchar(50) not null,
    codCliente integer,
    primary key (codClienteEmpleado)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ClientexComercio (
    codCliente integer not null,
    codComercio integer not null,
    valCapitalAdelantada decimal(10,2) not null,
    valCapitalCuotasPagadas decimal(10,0) not null,
    valCapitalPagado decimal(10,2) not null,
    valCapitalRefinanciado decimal(10,2) not null,
    valCapitalRefinanciadoPagado decimal(10,2) not null,
    valCapitalVencida decimal(10,2) not null,
    valCuotasPagadas decimal(10,2) not null,
    valCupoInicial decimal(10,0),
    valCupoMaximo decimal(10,0),
    valSaldoCapital decimal(10,0) not null,
    valSaldoCapitalRefinanciaciones decimal(10,0) not null,
    codTipoCliente smallint,
    primary key (codCliente, codComercio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE CodigoPostal (
    id integer not null,
    strCodigoPostal varchar(9) not null,
    strLocalidad varchar(80) not null,
    codProvincia smallint not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Comercio (
    codComercio integer not null,
    codTipoComercio smallint not null,
    flgCobranza bit not null,
    flgCompartenClientes bit not null,
    flgCompartenCupo bit not null,
    flgCompartenMora bit not null,
    flgConCorredor bit not null,
    flgConInternet bit not null,
    flgEstudio bit not null,
    nroComercio varchar(10),
    strDireccion varchar(100),
    strLocalidad varchar(60),
    strNombre varchar(60) not null,
    codGrupoComercio smallint,
    codProvincia smallint,
    primary key (codComercio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE CopiaDocumento (
    codCopiaDocumento smallint not null,
    strNombre varchar(50) not null,
    primary key (codCopiaDocumento)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Credito (
    codCredito integer not null auto_increment,
    cntCuotas tinyint not null,
    cntCuotasPagadas tinyint not null,
    cntDiasPlazo smallint not null,
    codCentral integer unique,
    fchAjuste date,
    fchAlta date not null,
    fchCaida date,
    fchPago date,
    fchPrimerVencimiento date not null,
    flgAnulaApertura bit not null,
    flgApertura bit not null,
    flgAsignadoAEstudio bit not null,
    flgCuotaAdelantada bit not null,
    flgCuotaBonificada bit not null,
    flgRefinanciado bit not null,
    nroCredito varchar(20),
    strCbu varchar(255),
    strObservaciones varchar(256),
    strOrdenDeCompra varchar(20),
    strRemitoEntrega varchar(20),
    valAnticipo decimal(10,2) not null,
    valBonificacion decimal(10,2),
    valCapital decimal(10,2) not null,
    valCapitalAjustado decimal(10,2) not null,
    valCapitalPagado decimal(10,2) not null,
    valComision decimal(10,2) not null,
    valCuota decimal(10,2) not null,
    valGastos decimal(10,2) not null,
    valInteres decimal(10,2) not null,
    valInteresAFacturar decimal(19,2),
    valInteresAjustado decimal(10,2) not null,
    valInteresPagado decimal(10,2) not null,
    valPorcentajeInteres decimal(10,6) not null,
    valPunitoriosPagados decimal(10,2) not null,
    codAutorizacion integer,
    codCliente integer not null,
    codComercio integer not null,
    codEstado smallint not null,
    codEstadoDeProceso smallint not null,
    codPresentacion integer,
    codVendedor integer,
    primary key (codCredito)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Direccion (
    codDireccion integer not null auto_increment,
    codCentral integer,
    codComercio integer,
    strBarrio varchar(50),
    strCalle varchar(50),
    strCodigoPostal varchar(10),
    strDepartamento varchar(2),
    strDireccion varchar(100),
    strEntrecalle1 varchar(50),
    strEntrecalle2 varchar(50),
    strEntrecalles varchar(100),
    strLocalidad varchar(50),
    strNumero varchar(10),
    strPiso varchar(3),
    codCliente integer not null,
    codProvincia smallint,
    codTipoContacto smallint,
    primary key (codDireccion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Entidad (
    codEntidad smallint not null,
    strNombre varchar(255),
    primary key (codEntidad)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE EstadoDeCredito (
    codEstado smallint not null,
    strNombre varchar(50) not null,
    primary key (codEstado)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE EstadoDeProceso (
    codEstadoDeProceso smallint not null,
    strNombre varchar(50) not null,
    primary key (codEstadoDeProceso)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE FirmaDigital (
    codFirmaDigital integer not null auto_increment,
    binFirma longblob,
    binFirmaImagen longblob,
    codCentral integer,
    fchCreacion datetime,
    flgActivo bit not null,
    codCliente integer not null,
    codComercio integer not null,
    primary key (codFirmaDigital)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Foto (
    codFoto integer not null auto_increment,
    binFoto longblob,
    codCentral integer,
    fchCreacion datetime,
    flgActivo bit not null,
    codCliente integer not null,
    codComercio integer not null,
    codCredito integer,
    primary key (codFoto)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE GrupoComercio (
    codGrupoComercio smallint not null auto_increment,
    flgCompartenCupo bit not null,
    strNombre varchar(100) not null,
    primary key (codGrupoComercio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE HuellaDigital (
    codHuellaDigital integer not null auto_increment,
    binHuella longblob,
    codCentral integer,
    fchCreacion datetime,
    strVersion varchar(255),
    codCliente integer not null,
    codComercio integer not null,
    primary key (codHuellaDigital)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Liquidacion (
    codLiquidacion integer not null auto_increment,
    codCentral integer,
    fchLiquidacion date not null,
    nroLiquidacion varchar(20),
    valAvisosDePago decimal(19,2),
    valCobranzasEnComercio decimal(19,2),
    valCobranzasManuales decimal(19,2),
    valNotas decimal(19,2),
    valPagos decimal(19,2),
    valSaldo decimal(19,2),
    primary key (codLiquidacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Mensaje (
    codMensaje integer not null auto_increment,
    codCentral integer,
    fchMensaje datetime not null,
    flgDeCentral bit not null,
    flgImportante bit not null,
    strMensaje varchar(250) not null,
    codCliente integer,
    codCredito integer,
    codMensajeOriginal integer,
    codSector smallint,
    codVendedor integer,
    codVendedorLectura integer,
    primary key (codMensaje)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE MensajeBinario (
    codMensaje integer not null,
    binData longblob not null,
    primary key (codMensaje)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE MotivoBaja (
    codMotivo smallint not null auto_increment,
    codTipoMotivo tinyint not null,
    strMotivo varchar(100) not null,
    primary key (codMotivo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE NotaCredito (
    codNotaCredito integer not null auto_increment,
    codCentral integer,
    fchCreacion date not null,
    flgCreditoDebito bit not null,
    strDescripcion varchar(300),
    valImporte decimal(10,2) not null,
    codLiquidacion integer,
    primary key (codNotaCredito)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Operador (
    codOperador smallint not null,
    strClave varchar(50) not null,
    strNombre varchar(100) not null,
    primary key (codOperador)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Pagina (
    codPagina smallint not null,
    strNombre varchar(60) not null,
    primary key (codPagina)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Pago (
    codPago integer not null auto_increment,
    codCentral integer,
    fchPago date,
    flgAFavorComercio bit not null,
    strBanco varchar(50),
    strNumeroCheque varchar(50),
    valImporte decimal(19,2),
    codLiquidacion integer,
    codTipoPago smallint not null,
    primary key (codPago)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Parametro (
    codParametro varchar(10) not null,
    strDescripcion varchar(100) not null,
    strValor varchar(100) not null,
    primary key (codParametro)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE PersonaEnCamara (
    codPersona integer not null,
    nroDocumento varchar(255),
    primary key (codPersona)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Plan2 (
    codPlan integer not null,
    flgActivo bit not null,
    strNombre varchar(100) not null,
    primary key (codPlan)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE PlanCuota (
    codPlanCuota integer not null,
    cntDiasPlazo tinyint not null,
    flgActivo bit not null,
    nroCuota tinyint not null,
    valCoeficiente decimal(19,4) not null,
    valPorcentajeComision decimal(19,2) not null,
    codPlan integer not null,
    primary key (codPlanCuota)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE PlanCuotaPersonalizado (
    id integer not null,
    cntDiasPlazoAdelantada tinyint not null,
    cntDiasPlazoBonificada tinyint not null,
    cntDiasPlazoVencida tinyint not null,
    nroCuota smallint not null,
    valPuntosDiferenciaAdelantada smallint not null,
    valPuntosDiferenciaBonificada smallint not null,
    valPuntosDiferenciaVencida smallint not null,
    codTipoCliente smallint not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Presentacion (
    codPresentacion integer not null auto_increment,
    cntCreditos smallint not null,
    cntRecibos smallint not null,
    codCentral integer unique,
    fchCreacion datetime not null,
    fchHasta date,
    fchProceso datetime,
    nroPresentacion varchar(20),
    valCobranzasEnComercio decimal(19,2),
    valCobranzasManuales decimal(19,2),
    valCreditosPresentados decimal(19,2),
    codLiquidacion integer,
    primary key (codPresentacion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Provincia (
    codProvincia smallint not null,
    strProvincia varchar(60) not null,
    primary key (codProvincia)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Recibo (
    codRecibo integer not null auto_increment,
    codCentral integer unique,
    codComercio integer,
    fchRecibo date not null,
    flgAjuste bit not null,
    flgBaja bit not null,
    flgNotaDebito bit not null,
    nroRecibo varchar(20) not null,
    strObservacion varchar(255),
    valBonificacion decimal(10,2) not null,
    valDescuento decimal(10,2) not null,
    valRecargo decimal(10,2) not null,
    codAutorizacion integer,
    codPresentacion integer,
    codVendedor integer,
    primary key (codRecibo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ReciboItem (
    codReciboItem integer not null auto_increment,
    codCentral integer unique,
    nroCuota tinyint,
    valAjuste decimal(10,2) not null,
    valDescuento decimal(10,2) not null,
    valImporte decimal(10,2) not null,
    valInteres decimal(19,2),
    valPunitorios decimal(10,2) not null,
    valRecargo decimal(10,2) not null,
    codCredito integer not null,
    codRecibo integer not null,
    primary key (codReciboItem)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Refinanciacion (
    codCredito integer not null,
    flgActivo bit not null,
    valDescuento decimal(10,2) not null,
    valImporte decimal(10,2) not null,
    valInteres decimal(19,2),
    valPunitorios decimal(10,2) not null,
    codCreditoRefinanciado integer,
    primary key (codCredito)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteAutorizacionBaja (
    id integer not null auto_increment,
    codAutorizacion integer,
    codCliente integer,
    codClienteComercio integer,
    codRecibo integer,
    codReciboComercio integer,
    fchAutorizacion datetime,
    strCodigo varchar(10),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteAutorizacionDeCredito (
    id integer not null auto_increment,
    codAutorizacion integer not null,
    codCliente integer,
    codClienteComercio integer,
    fchAutorizacion datetime,
    flgAdelantada bit not null,
    flgBonificada bit not null,
    strCodigo varchar(10),
    valAnticipo decimal(19,2),
    valMonto decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteAutorizacionReciboManual (
    id integer not null auto_increment,
    codAutorizacion integer,
    codCliente integer,
    codClienteComercio integer,
    fchAutorizacion date,
    nroRecibo varchar(20),
    strCodigo varchar(10),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteAvisoDePago (
    id integer not null auto_increment,
    codAvisoDePago integer not null,
    codLiquidacion integer,
    codLiquidacionComercio integer,
    fchEmision datetime,
    fchPago date,
    nroAvisoDePago varchar(20),
    valTotal decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteBaja (
    id integer not null auto_increment,
    codCredito integer,
    codCreditoComercio integer,
    codMotivoBaja smallint,
    codPresentacion integer,
    codPresentacionComercio integer,
    codVendedor integer,
    fchBaja date,
    strObservaciones varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteBajaRecibo (
    id integer not null auto_increment,
    codAutorizacion integer,
    codAutorizacionComercio integer,
    codMotivo smallint,
    codPresentacion integer,
    codPresentacionComercio integer,
    codRecibo integer,
    codReciboComercio integer,
    codVendedor integer,
    fchBaja datetime,
    strObservaciones varchar(60),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteCliente (
    id integer not null auto_increment,
    codCentral integer,
    codCliente integer,
    codCopiaDocumento smallint not null,
    codTipoCliente smallint,
    codTipoDocumento smallint not null,
    fchNacimiento datetime,
    strApellido varchar(100),
    strCorreoElectronico varchar(100),
    strDocumento varchar(20),
    strNombre varchar(100),
    strSexo char(1),
    valIngresosMensuales decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteClienteEmpleado (
    id integer not null auto_increment,
    codCliente integer,
    codClienteComercio integer,
    fchIngreso date,
    strCorreoElectronico varchar(100),
    strCuit varchar(50),
    strNombreEmpresa varchar(50),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteClientexComercio (
    id integer not null auto_increment,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer not null,
    codTipoCliente smallint not null,
    valCapitalAdelantada decimal(19,2),
    valCapitalPagado decimal(19,2),
    valCapitalRefinanciado decimal(19,2),
    valCapitalRefinanciadoPagado decimal(19,2),
    valCapitalVencida decimal(19,2),
    valCuotasPagadas decimal(19,2),
    valCupoInicial decimal(19,2),
    valCupoMaximo decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteComprobante (
    id integer not null auto_increment,
    codCliente integer,
    codClienteComercio integer,
    codComprobante integer,
    codComprobanteComercio integer,
    codCredito integer,
    codCreditoComercio integer,
    codPuntoEmision smallint,
    codReciboItem integer,
    codReciboItemComercio integer,
    codTipoComprobante smallint,
    fchComprobante datetime,
    fchCreacion datetime,
    nroComprobante integer,
    nroCuota tinyint,
    nroPuntoEmision smallint,
    strDireccion varchar(100),
    strLocalidad varchar(50),
    strNombre varchar(100),
    strProvincia varchar(50),
    valGravado decimal(19,2),
    valIva decimal(19,2),
    valPorcentajeIva decimal(19,2),
    valTotal decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteCredito (
    id integer not null auto_increment,
    cntCuotas tinyint not null,
    cntCuotasPagadas tinyint not null,
    cntDiasPlazo smallint not null,
    codAutorizacion integer,
    codAutorizacionComercio integer,
    codCentral integer,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer,
    codCredito integer,
    codEstadoDeCredito smallint not null,
    codEstadoDeProceso smallint,
    codPresentacion integer,
    codPresentacionComercio integer,
    codVendedor integer,
    fchAjuste date,
    fchAlta date,
    fchCaida date,
    fchPago date,
    fchPrimerVencimiento date,
    flgApertura bit not null,
    flgCuotaAdelantada bit not null,
    flgCuotaBonificada bit not null,
    flgRefinanciado bit not null,
    nroCredito varchar(20),
    strCbu varchar(255),
    strObservaciones varchar(256),
    strOrdenDeCompra varchar(20),
    strRemitoEntrega varchar(20),
    valAnticipo decimal(19,2),
    valBonificacion decimal(10,2),
    valCapital decimal(19,2),
    valCapitalPagado decimal(19,2),
    valComision decimal(19,2),
    valCuota decimal(19,2),
    valGastos decimal(19,2),
    valInteres decimal(19,2),
    valInteresAFacturar decimal(10,2),
    valInteresPagado decimal(19,2),
    valPorcentajeInteres decimal(10,6),
    valPunitoriosPagados decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteDireccion (
    id integer not null auto_increment,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer,
    codDireccion integer,
    codDireccionComercio integer,
    codProvincia smallint,
    codTipoContacto smallint,
    strBarrio varchar(50),
    strCalle varchar(50),
    strCodigoPostal varchar(10),
    strDepartamento varchar(2),
    strDireccion varchar(100),
    strEntrecalle1 varchar(50),
    strEntrecalle2 varchar(50),
    strEntrecalles varchar(100),
    strLocalidad varchar(50),
    strNumero varchar(10),
    strPiso varchar(3),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteFirmaDigital (
    id integer not null auto_increment,
    binFirma longblob,
    binFirmaImagen longblob,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer not null,
    codFirmaDigital integer,
    codFirmaDigitalComercio integer not null,
    fchCreacion datetime,
    flgActivo bit not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteFoto (
    id integer not null auto_increment,
    binFoto longblob,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer not null,
    codCredito integer,
    codCreditoComercio integer not null,
    codFoto integer,
    codFotoComercio integer not null,
    fchCreacion datetime,
    flgActivo bit not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteHuellaDigital (
    id integer not null auto_increment,
    binHuella longblob,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer not null,
    codHuellaDigital integer,
    codHuellaDigitalComercio integer not null,
    fchCreacion datetime,
    strVersion varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteItemComprobante (
    id integer not null auto_increment,
    codComprobante integer,
    codComprobanteComercio integer,
    codItemComprobante integer,
    codItemComprobanteComercio integer,
    nroPosicion smallint not null,
    strDescripcion varchar(100),
    valImporte decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteLiquidacion (
    id integer not null auto_increment,
    codCentral integer,
    codLiquidacion integer,
    fchLiquidacion date,
    nroLiquidacion varchar(20),
    valAvisosDePago decimal(19,2),
    valCobranzasEnComercio decimal(19,2),
    valCobranzasManuales decimal(19,2),
    valNotas decimal(19,2),
    valPagos decimal(19,2),
    valSaldo decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteMensaje (
    id integer not null auto_increment,
    codCliente integer,
    codClienteComercio integer,
    codCredito integer,
    codCreditoComercio integer,
    codMensaje integer,
    codMensajeComercio integer not null,
    codMensajeOriginal integer,
    codMensajeOriginalComercio integer,
    codSector smallint,
    codVendedor integer,
    codVendedorLectura integer,
    fchMensaje datetime,
    flgDeCentral bit not null,
    flgImportante bit not null,
    strMensaje varchar(250),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteNotaCredito (
    id integer not null auto_increment,
    codLiquidacion integer,
    codLiquidacionComercio integer,
    codNotaCredito integer,
    codNotaCreditoComercio integer not null,
    fchCreacion date,
    flgCreditoDebito bit not null,
    strDescripcion varchar(100),
    valImporte decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemotePago (
    id integer not null auto_increment,
    codLiquidacion integer,
    codLiquidacionComercio integer,
    codPago integer,
    codPagoComercio integer not null,
    codTipoPago smallint not null,
    fchPago date,
    flgAFavorComercio bit not null,
    strBanco varchar(50),
    strNumeroCheque varchar(50),
    valImporte decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteParametro (
    id integer not null auto_increment,
    codParametro varchar(10),
    strDescripcion varchar(100),
    strValor varchar(100),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemotePresentacion (
    id integer not null auto_increment,
    cntCreditos smallint not null,
    cntRecibos smallint not null,
    codCentral integer,
    codLiquidacion integer,
    codLiquidacionComercio integer,
    codPresentacion integer,
    fchCreacion datetime,
    fchHasta date,
    nroPresentacion varchar(20),
    valCobranzasEnComercio decimal(19,2),
    valCobranzasManuales decimal(19,2),
    valCreditosPresentados decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteRecibo (
    id integer not null auto_increment,
    codAutorizacion integer,
    codAutorizacionComercio integer,
    codCentral integer,
    codComercio integer,
    codPresentacion integer,
    codPresentacionComercio integer,
    codRecibo integer,
    codVendedor integer,
    fchRecibo date,
    nroRecibo varchar(20),
    valBonificacion decimal(19,2),
    valDescuento decimal(19,2),
    valRecargo decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteReciboItem (
    id integer not null auto_increment,
    codCredito integer,
    codCreditoComercio integer not null,
    codRecibo integer,
    codReciboComercio integer not null,
    codReciboItem integer,
    nroCuota tinyint,
    valAjuste decimal(19,2),
    valDescuento decimal(19,2),
    valImporte decimal(19,2),
    valInteres decimal(19,2),
    valPunitorios decimal(19,2),
    valRecargo decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteRefinanciacion (
    id integer not null auto_increment,
    codCredito integer,
    codCreditoComercio integer not null,
    codCreditoRefinanciado integer,
    codCreditoRefinanciadoComercio integer not null,
    valDescuento decimal(19,2),
    valImporte decimal(19,2),
    valInteres decimal(19,2),
    valPunitorios decimal(19,2),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE RemoteTelefono (
    id integer not null auto_increment,
    codCliente integer,
    codClienteComercio integer,
    codComercio integer,
    codTelefono integer,
    codTelefonoComercio integer,
    codTipoContacto smallint not null,
    flgCelular bit not null,
    flgValidado smallint not null,
    strDescripcion varchar(100),
    strTelefono varchar(200),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Sector (
    codSector smallint not null auto_increment,
    strNombre varchar(50) not null,
    primary key (codSector)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Telefono (
    codTelefono integer not null auto_increment,
    codCentral integer,
    codComercio integer,
    flgCelular bit not null,
    flgValidado smallint not null,
    strDescripcion varchar(100),
    strTelefono varchar(200),
    codCliente integer not null,
    codTipoContacto smallint,
    primary key (codTelefono)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE TipoCliente (
    codTipoCliente smallint not null,
    cntCuotasAdelantada tinyint not null,
    cntCuotasVencida tinyint not null,
    cntDiasPlazo tinyint not null,
    codCategoria tinyint,
    codTipoClienteSinPapeles smallint,
    flgActivo bit not null,
    flgBeneficioCupoVencida bit not null,
    flgPideDatosLaborales bit not null,
    flgPideIngresosMensuales bit not null,
    flgSoloClienteAdulto bit not null,
    porComision decimal(10,0),
    porGastos decimal(10,0),
    porInteres decimal(10,0),
    strAbreviatura varchar(255),
    strCuotasAdelantada varchar(255),
    strCuotasBonificadas varchar(255),
    strCuotasVencida varchar(255),
    strNivelReportes varchar(255),
    strNombre varchar(50) not null,
    strPapelesApertura varchar(255),
    valCoeficiente decimal(10,6),
    valCupoInicial decimal(10,0),
    valCupoInicialAperturaAdelantada decimal(10,0),
    valCupoInicialAperturaVencida decimal(10,0),
    valCupoInicialRenovacionAdelantada decimal(10,0),
    valCupoInicialRenovacionVencida decimal(10,0),
    valCupoMaximo decimal(10,0),
    valCupoMaximoVencida decimal(10,0),
    valDeltaCentecimos smallint not null,
    valPorcAdicCupoDeCapitalPago decimal(10,0) not null,
    codPlanAdelantada integer,
    codPlanBonificada integer,
    codPlanVencida integer,
    primary key (codTipoCliente)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE TipoContacto (
    codTipoContacto smallint not null,
    strNombre varchar(50) not null,
    primary key (codTipoContacto)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE TipoDocumento (
    codTipoDocumento smallint not null,
    strNombre varchar(50) not null,
    primary key (codTipoDocumento)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE TipoPago (
    codTipoPago smallint not null auto_increment,
    strNombre varchar(50) not null,
    primary key (codTipoPago)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE Vendedor (
    codVendedor integer not null,
    flgAvanzado bit not null,
    strClave varchar(50) not null,
    strNombre varchar(50) not null,
    primary key (codVendedor)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Claves foraneas (las mismas que genera Hibernate, con sus nombres).

ALTER TABLE Acuerdo
    add index FK1E0530EB63BF044E (codCliente),
    add constraint FK1E0530EB63BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE Ajuste
    add index FK74F7A95877C76186 (codCredito),
    add constraint FK74F7A95877C76186 foreign key (codCredito) references Credito (codCredito);

ALTER TABLE AutorizacionBaja
    add index FKD491290898B73C32 (codRecibo),
    add constraint FKD491290898B73C32 foreign key (codRecibo) references Recibo (codRecibo);

ALTER TABLE AutorizacionBaja
    add index FKD4912908670AB80A (codAutorizacion),
    add constraint FKD4912908670AB80A foreign key (codAutorizacion) references Autorizacion (codAutorizacion);

ALTER TABLE AutorizacionDeCredito
    add index FK3E227CC363BF044E (codCliente),
    add constraint FK3E227CC363BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE AutorizacionDeCredito
    add index FK3E227CC3670AB80A (codAutorizacion),
    add constraint FK3E227CC3670AB80A foreign key (codAutorizacion) references Autorizacion (codAutorizacion);

ALTER TABLE AutorizacionReciboManual
    add index FK4B40D49E63BF044E (codCliente),
    add constraint FK4B40D49E63BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE AutorizacionReciboManual
    add index FK4B40D49E670AB80A (codAutorizacion),
    add constraint FK4B40D49E670AB80A foreign key (codAutorizacion) references Autorizacion (codAutorizacion);

ALTER TABLE AvisoDePago
    add index FK4BB68EEA6003B52E (codLiquidacion),
    add constraint FK4BB68EEA6003B52E foreign key (codLiquidacion) references Liquidacion (codLiquidacion);

ALTER TABLE Baja
    add index FK1F79D6FEB0A05C (codMotivo),
    add constraint FK1F79D6FEB0A05C foreign key (codMotivo) references MotivoBaja (codMotivo);

ALTER TABLE Baja
    add index FK1F79D641ADB97C (codPresentacion),
    add constraint FK1F79D641ADB97C foreign key (codPresentacion) references Presentacion (codPresentacion);

ALTER TABLE Baja
    add index FK1F79D6ABE294B4 (codVendedor),
    add constraint FK1F79D6ABE294B4 foreign key (codVendedor) references Vendedor (codVendedor);

ALTER TABLE Baja
    add index FK1F79D677C76186 (codCredito),
    add constraint FK1F79D677C76186 foreign key (codCredito) references Credito (codCredito);

ALTER TABLE Baja
    add index FK1F79D6670AB80A (codAutorizacion),
    add constraint FK1F79D6670AB80A foreign key (codAutorizacion) references Autorizacion (codAutorizacion);

ALTER TABLE BajaRecibo
    add index FKC901815C98B73C32 (codRecibo),
    add constraint FKC901815C98B73C32 foreign key (codRecibo) references Recibo (codRecibo);

ALTER TABLE BajaRecibo
    add index FKC901815CFEB0A05C (codMotivo),
    add constraint FKC901815CFEB0A05C foreign key (codMotivo) references MotivoBaja (codMotivo);

ALTER TABLE BajaRecibo
    add index FKC901815C41ADB97C (codPresentacion),
    add constraint FKC901815C41ADB97C foreign key (codPresentacion) references Presentacion (codPresentacion);

ALTER TABLE BajaRecibo
    add index FKC901815CABE294B4 (codVendedor),
    add constraint FKC901815CABE294B4 foreign key (codVendedor) references Vendedor (codVendedor);

ALTER TABLE BajaRecibo
    add index FKC901815C3CD2F1E0 (codAutorizacion),
    add constraint FKC901815C3CD2F1E0 foreign key (codAutorizacion) references AutorizacionBaja (codAutorizacion);

ALTER TABLE Camara
    add index FK77DEA0413F64AC2C (codEntidad),
    add constraint FK77DEA0413F64AC2C foreign key (codEntidad) references Entidad (codEntidad);

ALTER TABLE Camara
    add index FK77DEA041631367FC (codPersona),
    add constraint FK77DEA041631367FC foreign key (codPersona) references PersonaEnCamara (codPersona);

ALTER TABLE Cliente
    add index FK96841DDA4F643776 (codCopiaDocumento),
    add constraint FK96841DDA4F643776 foreign key (codCopiaDocumento) references CopiaDocumento (codCopiaDocumento);

ALTER TABLE Cliente
    add index FK96841DDA41ADB97C (codPresentacion),
    add constraint FK96841DDA41ADB97C foreign key (codPresentacion) references Presentacion (codPresentacion);

ALTER TABLE Cliente
    add index FK96841DDA646FA0BA (codTipoDocumento),
    add constraint FK96841DDA646FA0BA foreign key (codTipoDocumento) references TipoDocumento (codTipoDocumento);

ALTER TABLE Cliente
    add index FK96841DDAABD6B3C6 (codTipoCliente),
    add constraint FK96841DDAABD6B3C6 foreign key (codTipoCliente) references TipoCliente (codTipoCliente);

ALTER TABLE ClienteEmpleado
    add index FK205608C563BF044E (codCliente),
    add constraint FK205608C563BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE ClientexComercio
    add index FK35F2241963BF044E (codCliente),
    add constraint FK35F2241963BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE ClientexComercio
    add index FK35F224195F30D31C (codComercio),
    add constraint FK35F224195F30D31C foreign key (codComercio) references Comercio (codComercio);

ALTER TABLE ClientexComercio
    add index FK35F22419ABD6B3C6 (codTipoCliente),
    add constraint FK35F22419ABD6B3C6 foreign key (codTipoCliente) references TipoCliente (codTipoCliente);

ALTER TABLE CodigoPostal
    add index FK19AC28E411CDC134 (codProvincia),
    add constraint FK19AC28E411CDC134 foreign key (codProvincia) references Provincia (codProvincia);

ALTER TABLE Comercio
    add index FKDF87443B11CDC134 (codProvincia),
    add constraint FKDF87443B11CDC134 foreign key (codProvincia) references Provincia (codProvincia);

ALTER TABLE Comercio
    add index FKDF87443BD5C01802 (codGrupoComercio),
    add constraint FKDF87443BD5C01802 foreign key (codGrupoComercio) references GrupoComercio (codGrupoComercio);

ALTER TABLE Credito
    add index FKA0884C76F03AD5BF (codEstado),
    add constraint FKA0884C76F03AD5BF foreign key (codEstado) references EstadoDeCredito (codEstado);

ALTER TABLE Credito
    add index FKA0884C7641ADB97C (codPresentacion),
    add constraint FKA0884C7641ADB97C foreign key (codPresentacion) references Presentacion (codPresentacion);

ALTER TABLE Credito
    add index FKA0884C76ABE294B4 (codVendedor),
    add constraint FKA0884C76ABE294B4 foreign key (codVendedor) references Vendedor (codVendedor);

ALTER TABLE Credito
    add index FKA0884C76CEC60662 (codEstadoDeProceso),
    add constraint FKA0884C76CEC60662 foreign key (codEstadoDeProceso) references EstadoDeProceso (codEstadoDeProceso);

ALTER TABLE Credito
    add index FKA0884C76D7D4727C (codCliente, codComercio),
    add constraint FKA0884C76D7D4727C foreign key (codCliente, codComercio) references ClientexComercio (codCliente, codComercio);

ALTER TABLE Credito
    add index FKA0884C76CE46B7BF (codAutorizacion),
    add constraint FKA0884C76CE46B7BF foreign key (codAutorizacion) references AutorizacionDeCredito (codAutorizacion);

ALTER TABLE Direccion
    add index FK3E0A6D1063BF044E (codCliente),
    add constraint FK3E0A6D1063BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE Direccion
    add index FK3E0A6D101F10130C (codTipoContacto),
    add constraint FK3E0A6D101F10130C foreign key (codTipoContacto) references TipoContacto (codTipoContacto);

ALTER TABLE Direccion
    add index FK3E0A6D1011CDC134 (codProvincia),
    add constraint FK3E0A6D1011CDC134 foreign key (codProvincia) references Provincia (codProvincia);

ALTER TABLE FirmaDigital
    add index FK38BBB2D5D7D4727C (codCliente, codComercio),
    add constraint FK38BBB2D5D7D4727C foreign key (codCliente, codComercio) references ClientexComercio (codCliente, codComercio);

ALTER TABLE Foto
    add index FK21812477C76186 (codCredito),
    add constraint FK21812477C76186 foreign key (codCredito) references Credito (codCredito);

ALTER TABLE Foto
    add index FK218124D7D4727C (codCliente, codComercio),
    add constraint FK218124D7D4727C foreign key (codCliente, codComercio) references ClientexComercio (codCliente, codComercio);

ALTER TABLE HuellaDigital
    add index FK15A302CFD7D4727C (codCliente, codComercio),
    add constraint FK15A302CFD7D4727C foreign key (codCliente, codComercio) references ClientexComercio (codCliente, codComercio);

ALTER TABLE Mensaje
    add index FK9BDD22BF63BF044E (codCliente),
    add constraint FK9BDD22BF63BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE Mensaje
    add index FK9BDD22BFABE294B4 (codVendedor),
    add constraint FK9BDD22BFABE294B4 foreign key (codVendedor) references Vendedor (codVendedor);

ALTER TABLE Mensaje
    add index FK9BDD22BF77C76186 (codCredito),
    add constraint FK9BDD22BF77C76186 foreign key (codCredito) references Credito (codCredito);

ALTER TABLE Mensaje
    add index FK9BDD22BF993A7490 (codVendedorLectura),
    add constraint FK9BDD22BF993A7490 foreign key (codVendedorLectura) references Vendedor (codVendedor);

ALTER TABLE Mensaje
    add index FK9BDD22BF9C214332 (codSector),
    add constraint FK9BDD22BF9C214332 foreign key (codSector) references Sector (codSector);

ALTER TABLE Mensaje
    add index FK9BDD22BFAD1A40E9 (codMensajeOriginal),
    add constraint FK9BDD22BFAD1A40E9 foreign key (codMensajeOriginal) references Mensaje (codMensaje);

ALTER TABLE MensajeBinario
    add index FK873D22DF6E710E18 (codMensaje),
    add constraint FK873D22DF6E710E18 foreign key (codMensaje) references Mensaje (codMensaje);

ALTER TABLE NotaCredito
    add index FK75631CA86003B52E (codLiquidacion),
    add constraint FK75631CA86003B52E foreign key (codLiquidacion) references Liquidacion (codLiquidacion);

ALTER TABLE Pago
    add index FK25D6B96003B52E (codLiquidacion),
    add constraint FK25D6B96003B52E foreign key (codLiquidacion) references Liquidacion (codLiquidacion);

ALTER TABLE Pago
    add index FK25D6B9BB947EA0 (codTipoPago),
    add constraint FK25D6B9BB947EA0 foreign key (codTipoPago) references TipoPago (codTipoPago);

ALTER TABLE PlanCuota
    add index FKF33A2BA1E397081C (codPlan),
    add constraint FKF33A2BA1E397081C foreign key (codPlan) references Plan2 (codPlan);

ALTER TABLE PlanCuotaPersonalizado
    add index FK3B33057AABD6B3C6 (codTipoCliente),
    add constraint FK3B33057AABD6B3C6 foreign key (codTipoCliente) references TipoCliente (codTipoCliente);

ALTER TABLE Presentacion
    add index FK334E98EB6003B52E (codLiquidacion),
    add constraint FK334E98EB6003B52E foreign key (codLiquidacion) references Liquidacion (codLiquidacion);

ALTER TABLE Recibo
    add index FK91AB400641ADB97C (codPresentacion),
    add constraint FK91AB400641ADB97C foreign key (codPresentacion) references Presentacion (codPresentacion);

ALTER TABLE Recibo
    add index FK91AB4006ABE294B4 (codVendedor),
    add constraint FK91AB4006ABE294B4 foreign key (codVendedor) references Vendedor (codVendedor);

ALTER TABLE Recibo
    add index FK91AB40064B756F76 (codAutorizacion),
    add constraint FK91AB40064B756F76 foreign key (codAutorizacion) references AutorizacionReciboManual (codAutorizacion);

ALTER TABLE ReciboItem
    add index FK4A82BC3998B73C32 (codRecibo),
    add constraint FK4A82BC3998B73C32 foreign key (codRecibo) references Recibo (codRecibo);

ALTER TABLE ReciboItem
    add index FK4A82BC3977C76186 (codCredito),
    add constraint FK4A82BC3977C76186 foreign key (codCredito) references Credito (codCredito);

ALTER TABLE Refinanciacion
    add index FK8B4A915B3BDA0307 (codCreditoRefinanciado),
    add constraint FK8B4A915B3BDA0307 foreign key (codCreditoRefinanciado) references Credito (codCredito);

ALTER TABLE Refinanciacion
    add index FK8B4A915B77C76186 (codCredito),
    add constraint FK8B4A915B77C76186 foreign key (codCredito) references Credito (codCredito);

ALTER TABLE Telefono
    add index FKB2C2CF1463BF044E (codCliente),
    add constraint FKB2C2CF1463BF044E foreign key (codCliente) references Cliente (codCliente);

ALTER TABLE Telefono
    add index FKB2C2CF141F10130C (codTipoContacto),
    add constraint FKB2C2CF141F10130C foreign key (codTipoContacto) references TipoContacto (codTipoContacto);

ALTER TABLE TipoCliente
    add index FK8C413006F0F4E442 (codPlanBonificada),
    add constraint FK8C413006F0F4E442 foreign key (codPlanBonificada) references Plan2 (codPlan);

ALTER TABLE TipoCliente
    add index FK8C4130068D48C0BD (codPlanAdelantada),
    add constraint FK8C4130068D48C0BD foreign key (codPlanAdelantada) references Plan2 (codPlan);

ALTER TABLE TipoCliente
    add index FK8C41300688D6973C (codPlanVencida),
    add constraint FK8C41300688D6973C foreign key (codPlanVencida) references Plan2 (codPlan);
