/*
 * Holds one credit-status answer as a mutable bean. Its getters implement
 * ConsultaEstadoCrediticioI by matching signatures, though none carries @Override, and its setters
 * let the code that builds the answer fill it in. No accessor validates, copies or derives
 * anything, so each value read back is exactly what was last set, or the field's default.
 * ConsultaEstadoCrediticioExtendido and ConsultaEstadoCrediticioExtendido2 build on this class and
 * inherit every field through these accessors.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Implementacion concreta para reflejar la consulta y las respuestas
 * de confeccionar un credito
 */
public class ConsultaEstadoCrediticioImpl implements ConsultaEstadoCrediticioI {

	/**
	 * If instances are serialized, altering this value breaks reading data written with the
	 * current one.
	 */
	public static final long serialVersionUID = 1L;

	private Integer codConsulta;
	private List <RespuestaAPregunta> respuestasSeguridad;
	/**
	 * Primitive fields like this start at 0, or false for booleans. An answer whose setter was
	 * never called therefore cannot be told apart from one explicitly set to 0 or false.
	 */
	private short modalidad;
	private String codAutorizacion;
	private BigDecimal valCupoAutorizado;
	private Date fchConsulta;
	private Date fchNacimiento;
	/**
	 * This is a Byte, unlike most codes here, so it can be null and holds only -128 to 127.
	 */
	private Byte codVerificacionRemito;

	/**
	 * Defaults to false, so an answer built without calling setAprobado reads as not approved.
	 */
	private boolean aprobado;
	private String mensaje;
	private String nombre;
	private short codTipoDocumento;
	private String trabajo;
	private String trabajoDetalle;
	private String nivel;
	private String nivelDetalle;
	private boolean jubilado;
	private boolean pensionado;
	private boolean asignacion;
	private String cuil;

	private Date ingresoTrabajo;
	private String cuitTrabajo;

	/**
	 * Pairs with codTipoClienteSinPapeles below: this one is a primitive short that reads 0 when
	 * unset, while the other is a Short that reads null.
	 */
	private short codTipoCliente;
	/**
	 * The three amounts are independent BigDecimal values; none is derived here from
	 * valCupoAutorizado or from each other.
	 */
	private BigDecimal valImporteConPapeles;

	private BigDecimal valImporteSinPapelesAdelantada;
	private BigDecimal valImporteSinPapelesVencida;

	private boolean menorDe21;
	private boolean mayorDe75;
	private Short codTipoClienteSinPapeles;
	
	private boolean debeLlamar;
	private boolean trabajaEnPenitenciaria;

	private String strPapelesAperturaConPapeles;
	private String strPapelesAperturaSinPapeles;
	private String strNombreTipoClienteConPapeles;
	private String strNombreTipoClienteSinPapeles;

	/**
	 * Lists are kept by reference: the setter stores the caller's list and the getter returns it,
	 * so both sides see later changes, and a null list stays null.
	 */
	private List <PreguntaView> preguntas;
	/**
	 * Typed as the concrete class rather than the interface, which narrows what the setter
	 * accepts. The getter overrides the interface method with this narrower covariant return type.
	 */
	private RespuestaMoraYCupoGlobalImpl personaTieneMoraYCupoGlobal;

	public boolean isAprobado() {
		return aprobado;
	}
	public void setAprobado(boolean aprobado) {
		this.aprobado = aprobado;
	}
	public String getMensaje() {
		return mensaje;
	}
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public short getCodTipoDocumento() {
		return codTipoDocumento;
	}
	public void setCodTipoDocumento(short codTipoDocumento) {
		this.codTipoDocumento = codTipoDocumento;
	}
	public String getTrabajo() {
		return trabajo;
	}
	public void setTrabajo(String trabajo) {
		this.trabajo = trabajo;
	}
	public String getTrabajoDetalle() {
		return trabajoDetalle;
	}
	public void setTrabajoDetalle(String trabajoDetalle) {
		this.trabajoDetalle = trabajoDetalle;
	}
	public String getNivel() {
		return nivel;
	}
	public void setNivel(String nivel) {
		this.nivel = nivel;
	}
	public String getNivelDetalle() {
		return nivelDetalle;
	}
	public void setNivelDetalle(String nivelDetalle) {
		this.nivelDetalle = nivelDetalle;
	}
	public boolean isJubilado() {
		return jubilado;
	}
	public void setJubilado(boolean jubilado) {
		this.jubilado = jubilado;
	}
	public boolean isPensionado() {
		return pensionado;
	}
	public void setPensionado(boolean pensionado) {
		this.pensionado = pensionado;
	}
	public boolean isAsignacion() {
		return asignacion;
	}
	public void setAsignacion(boolean asignacion) {
		this.asignacion = asignacion;
	}
	public String getCuil() {
		return cuil;
	}
	public void setCuil(String cuil) {
		this.cuil = cuil;
	}
	public BigDecimal getValImporteConPapeles() {
		return valImporteConPapeles;
	}
	public void setValImporteConPapeles(BigDecimal valImporteConPapeles) {
		this.valImporteConPapeles = valImporteConPapeles;
	}
	public BigDecimal getValImporteSinPapelesAdelantada() {
		return valImporteSinPapelesAdelantada;
	}
	public void setValImporteSinPapelesAdelantada(BigDecimal valImporteSinPapelesAdelantada) {
		this.valImporteSinPapelesAdelantada = valImporteSinPapelesAdelantada;
	}
	public BigDecimal getValImporteSinPapelesVencida() {
		return valImporteSinPapelesVencida;
	}
	public void setValImporteSinPapelesVencida(BigDecimal valImporteSinPapelesVencida) {
		this.valImporteSinPapelesVencida = valImporteSinPapelesVencida;
	}

	/**
	 * This is an Integer, so it stays null until the query code is assigned; the interface
	 * declares the same boxed type.
	 */
	public Integer getCodConsulta() {
		return codConsulta;
	}
	public void setCodConsulta(Integer codConsulta) {
		this.codConsulta = codConsulta;
	}
	public short getModalidad() {
		return modalidad;
	}
	public void setModalidad(short modalidad) {
		this.modalidad = modalidad;
	}
	public String getCodAutorizacion() {
		return codAutorizacion;
	}
	public void setCodAutorizacion(String codAutorizacion) {
		this.codAutorizacion = codAutorizacion;
	}
	public BigDecimal getValCupoAutorizado() {
		return valCupoAutorizado;
	}
	public void setValCupoAutorizado(BigDecimal valCupoAutorizado) {
		this.valCupoAutorizado = valCupoAutorizado;
	}
	/**
	 * Dates are stored and returned by reference, so a caller that mutates the returned Date
	 * changes this answer too.
	 */
	public Date getFchConsulta() {
		return fchConsulta;
	}
	public void setFchConsulta(Date fchConsulta) {
		this.fchConsulta = fchConsulta;
	}
	public Date getFchNacimiento() {
		return fchNacimiento;
	}
	public void setFchNacimiento(Date fchNacimiento) {
		this.fchNacimiento = fchNacimiento;
	}
	public Date getIngresoTrabajo() {
		return ingresoTrabajo;
	}
	public void setIngresoTrabajo(Date ingresoTrabajo) {
		this.ingresoTrabajo = ingresoTrabajo;
	}
	public String getCuitTrabajo() {
		return cuitTrabajo;
	}
	public void setCuitTrabajo(String cuitTrabajo) {
		this.cuitTrabajo = cuitTrabajo;
	}
	public List <PreguntaView> getPreguntas() {
		return preguntas;
	}
	public void setPreguntas(List <PreguntaView> preguntas) {
		this.preguntas = preguntas;
	}
	public short getCodTipoCliente() {
		return codTipoCliente;
	}
	public void setCodTipoCliente(short codTipoCliente) {
		this.codTipoCliente = codTipoCliente;
	}
	/**
	 * Returns the concrete type; callers holding only ConsultaEstadoCrediticioI see it as
	 * RespuestaMoraYCupoGlobalI.
	 */
	public RespuestaMoraYCupoGlobalImpl getPersonaTieneMoraYCupoGlobal() {
		return personaTieneMoraYCupoGlobal;
	}
	/**
	 * Only RespuestaMoraYCupoGlobalImpl instances can be stored; passing another implementation of
	 * the interface is rejected at compile time.
	 */
	public void setPersonaTieneMoraYCupoGlobal(
			RespuestaMoraYCupoGlobalImpl personaTieneMoraYCupoGlobal) {
		this.personaTieneMoraYCupoGlobal = personaTieneMoraYCupoGlobal;
	}
	public boolean isMenorDe21() {
		return menorDe21;
	}
	public void setMenorDe21(boolean menorDe21) {
		this.menorDe21 = menorDe21;
	}
	public Short getCodTipoClienteSinPapeles() {
		return codTipoClienteSinPapeles;
	}
	public void setCodTipoClienteSinPapeles(Short codTipoClienteSinPapeles) {
		this.codTipoClienteSinPapeles = codTipoClienteSinPapeles;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes answers changes this
	 * object's list.
	 */
	public List<RespuestaAPregunta> getRespuestasSeguridad() {
		return respuestasSeguridad;
	}
	public void setRespuestasSeguridad(List<RespuestaAPregunta> respuestasSeguridad) {
		this.respuestasSeguridad = respuestasSeguridad;
	}
	public boolean isDebeLlamar() {
		return debeLlamar;
	}
	public void setDebeLlamar(boolean debeLlamar) {
		this.debeLlamar = debeLlamar;
	}
	/**
	 * Returns null when never set, since the field is a boxed Byte.
	 */
	public Byte getCodVerificacionRemito() {
		return codVerificacionRemito;
	}
	public void setCodVerificacionRemito(Byte codVerificacionRemito) {
		this.codVerificacionRemito = codVerificacionRemito;
	}
	public boolean isMayorDe75() {
		return mayorDe75;
	}
	public void setMayorDe75(boolean mayorDe75) {
		this.mayorDe75 = mayorDe75;
	}
	public String getStrPapelesAperturaConPapeles() {
		return strPapelesAperturaConPapeles;
	}
	public void setStrPapelesAperturaConPapeles(String strPapelesAperturaConPapeles) {
		this.strPapelesAperturaConPapeles = strPapelesAperturaConPapeles;
	}
	public String getStrPapelesAperturaSinPapeles() {
		return strPapelesAperturaSinPapeles;
	}
	public void setStrPapelesAperturaSinPapeles(String strPapelesAperturaSinPapeles) {
		this.strPapelesAperturaSinPapeles = strPapelesAperturaSinPapeles;
	}
	public String getStrNombreTipoClienteConPapeles() {
		return strNombreTipoClienteConPapeles;
	}
	public void setStrNombreTipoClienteConPapeles(String strNombreTipoClienteConPapeles) {
		this.strNombreTipoClienteConPapeles = strNombreTipoClienteConPapeles;
	}
	public String getStrNombreTipoClienteSinPapeles() {
		return strNombreTipoClienteSinPapeles;
	}
	public void setStrNombreTipoClienteSinPapeles(String strNombreTipoClienteSinPapeles) {
		this.strNombreTipoClienteSinPapeles = strNombreTipoClienteSinPapeles;
	}
	/**
	 * Like the other flags, this is false unless set, since the backing field is a primitive
	 * boolean.
	 */
	public boolean isTrabajaEnPenitenciaria() {
		return trabajaEnPenitenciaria;
	}
	public void setTrabajaEnPenitenciaria(boolean trabajaEnPenitenciaria) {
		this.trabajaEnPenitenciaria = trabajaEnPenitenciaria;
	}
	
}
