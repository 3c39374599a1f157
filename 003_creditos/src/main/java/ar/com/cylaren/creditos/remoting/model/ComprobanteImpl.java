/*
 * Holds the data of one comprobante as a mutable bean. Each getter, marked @Override, overrides a
 * ComprobanteI method, and the setters let the code that builds the object fill it field by field.
 * No method computes or checks anything, so the amounts, dates and codes are only as consistent as
 * whoever sets them.
 */
package ar.com.cylaren.creditos.remoting.model;

import java.math.BigDecimal;
import java.util.Date;

public class ComprobanteImpl implements ComprobanteI {
	/**
	 * Java serialization still finds this field although it is public rather than private. If
	 * instances are serialized, changing the value makes data written with the earlier value fail
	 * to read.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Every field is a wrapper type, so null stands for a value never set and any getter may
	 * return null. Unboxing such a result into a primitive throws NullPointerException.
	 */
	private Integer codComprobante;
	private Short nroPuntoEmision;
	private Integer nroComprobante;
	private Short codTipoComprobante;
	/**
	 * Dates are kept by reference: the setter stores the caller's Date and the getter hands back
	 * that same object, so changing it outside also changes this bean.
	 */
	private Date fchComprobante;
	private Integer codCliente;
	private Short codPuntoEmision;
	/**
	 * The four BigDecimal amounts are stored independently. Nothing here derives valTotal from
	 * valGravado and valIva, or relates valIva to valPorcentajeIva.
	 */
	private BigDecimal valTotal;
	private BigDecimal valIva;
	private BigDecimal valPorcentajeIva;
	private Date fchCreacion;
	private BigDecimal valGravado;
	private Integer codReciboItem;
	private Integer codCredito;
	private String strNombre;
	private String strDireccion;
	private String strLocalidad;
	private String strProvincia;
	/**
	 * As a Byte this holds only -128 to 127, so a cuota number above 127 cannot be represented.
	 */
	private Byte nroCuota;
	
	@Override
	public Integer getCodComprobante() {
		return codComprobante;
	}
	public void setCodComprobante(Integer codComprobante) {
		this.codComprobante = codComprobante;
	}
	@Override
	public Short getNroPuntoEmision() {
		return nroPuntoEmision;
	}
	public void setNroPuntoEmision(Short nroPuntoEmision) {
		this.nroPuntoEmision = nroPuntoEmision;
	}
	@Override
	public Integer getNroComprobante() {
		return nroComprobante;
	}
	public void setNroComprobante(Integer nroComprobante) {
		this.nroComprobante = nroComprobante;
	}
	@Override
	public Short getCodTipoComprobante() {
		return codTipoComprobante;
	}
	public void setCodTipoComprobante(Short codTipoComprobante) {
		this.codTipoComprobante = codTipoComprobante;
	}
	@Override
	public Date getFchComprobante() {
		return fchComprobante;
	}
	public void setFchComprobante(Date fchComprobante) {
		this.fchComprobante = fchComprobante;
	}
	@Override
	public Integer getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}
	@Override
	public Short getCodPuntoEmision() {
		return codPuntoEmision;
	}
	public void setCodPuntoEmision(Short codPuntoEmision) {
		this.codPuntoEmision = codPuntoEmision;
	}
	@Override
	public BigDecimal getValTotal() {
		return valTotal;
	}
	public void setValTotal(BigDecimal valTotal) {
		this.valTotal = valTotal;
	}
	@Override
	public BigDecimal getValIva() {
		return valIva;
	}
	public void setValIva(BigDecimal valIva) {
		this.valIva = valIva;
	}
	@Override
	public BigDecimal getValPorcentajeIva() {
		return valPorcentajeIva;
	}
	public void setValPorcentajeIva(BigDecimal valPorcentajeIva) {
		this.valPorcentajeIva = valPorcentajeIva;
	}
	@Override
	public Date getFchCreacion() {
		return fchCreacion;
	}
	public void setFchCreacion(Date fchCreacion) {
		this.fchCreacion = fchCreacion;
	}
	@Override
	public BigDecimal getValGravado() {
		return valGravado;
	}
	public void setValGravado(BigDecimal valGravado) {
		this.valGravado = valGravado;
	}
	@Override
	public Integer getCodReciboItem() {
		return codReciboItem;
	}
	public void setCodReciboItem(Integer codReciboItem) {
		this.codReciboItem = codReciboItem;
	}
	@Override
	public Integer getCodCredito() {
		return codCredito;
	}
	public void setCodCredito(Integer codCredito) {
		this.codCredito = codCredito;
	}
	@Override
	public String getStrNombre() {
		return strNombre;
	}
	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}
	@Override
	public String getStrDireccion() {
		return strDireccion;
	}
	public void setStrDireccion(String strDireccion) {
		this.strDireccion = strDireccion;
	}
	@Override
	public String getStrLocalidad() {
		return strLocalidad;
	}
	public void setStrLocalidad(String strLocalidad) {
		this.strLocalidad = strLocalidad;
	}
	@Override
	public String getStrProvincia() {
		return strProvincia;
	}
	public void setStrProvincia(String strProvincia) {
		this.strProvincia = strProvincia;
	}
	@Override
	public Byte getNroCuota() {
		return nroCuota;
	}
	public void setNroCuota(Byte nroCuota) {
		this.nroCuota = nroCuota;
	}
	
	
	
}
