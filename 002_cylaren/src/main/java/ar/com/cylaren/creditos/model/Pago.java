/*
 * Maps a payment with an optional bank, cheque number and date. It has a required lazy TipoPago
 * and an optional Liquidacion linked through codLiquidacion; that column owns
 * Liquidacion.getPagos. toString picks its wording from the payment type's code.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;
import ar.com.cylaren.creditos.CommonUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "Pago", uniqueConstraints = {})
public class Pago implements Serializable, ConCodCentral{

	private Integer codPago;
	private String strBanco;
	private String strNumeroCheque;
	// Required reference stored in codTipoPago, which is non-null.
	private TipoPago tipoPago;
	private BigDecimal valImporte;
	private Date fchPago;
	private Liquidacion liquidacion;
	// Defaults to false until it is set.
	private boolean flgAFavorComercio;
	private Integer codCentral;
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "codPago", unique = true, nullable = false, insertable = true, updatable = true)
	public Integer getCodPago() {
		return this.codPago;
	}
	public void setCodPago(Integer codPago) {
		this.codPago = codPago;
	}

	// Optional and up to 50 characters; it is read only by toString for type codes 2 and 3.
	@Column(name = "strBanco", unique = false, nullable = true, insertable = true, updatable = true, length = 50)
	public String getStrBanco() {
		return strBanco;
	}
	public void setStrBanco(String strBanco) {
		this.strBanco = strBanco;
	}

	@Column(name = "strNumeroCheque", unique = false, nullable = true, insertable = true, updatable = true, length = 50)
	public String getStrNumeroCheque() {
		return strNumeroCheque;
	}
	public void setStrNumeroCheque(String strNumeroCheque) {
		this.strNumeroCheque = strNumeroCheque;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codTipoPago", unique = false, nullable = false, insertable = true, updatable = true)
	public TipoPago getTipoPago() {
		return tipoPago;
	}
	public void setTipoPago(TipoPago codTipoPago) {
		this.tipoPago = codTipoPago;
	}

	// No precision or scale is given, unlike NotaCredito's 10 and 2, so the provider's default
	// decimal mapping applies.
	@Basic
	public BigDecimal getValImporte() {
		return valImporte;
	}
	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}

	// Date-only and nullable.
	@Type(type = "date")
	@Column(name = "fchPago", unique = false, nullable = true, insertable = true, updatable = true, length = 23)
	public Date getFchPago() {
		return fchPago;
	}
	public void setFchPago(Date fchPago) {
		this.fchPago = fchPago;
	}

	@Basic
	public boolean isFlgAFavorComercio() {
		return flgAFavorComercio;
	}
	public void setFlgAFavorComercio(boolean flgAFavorComercio) {
		this.flgAFavorComercio = flgAFavorComercio;
	}

	@Basic
	public Integer getCodCentral() {
		return codCentral;
	}
	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}
	
	@Override
	public String toString() {
		if(tipoPago != null){
			// Code 1 gives only the type name, as "Pago en " followed by the name.
			if(tipoPago.getCodTipoPago() == 1){
				return "Pago en " + tipoPago.getStrNombre();	
			}else if(tipoPago.getCodTipoPago() == 2){
				// Code 2 adds the cheque number, bank and formatted date; string concatenation
				// renders a null number or bank as "null".
				return "Pago con " + tipoPago.getStrNombre()
					+ " numero: " + strNumeroCheque 
					+ " del banco: " + strBanco
					+ " a la fecha: " + CommonUtils.fechaAString(fchPago);	
			}else if(tipoPago.getCodTipoPago() == 3){
				// Code 3 gives bank and date but no cheque number.
				return "Pago con " + tipoPago.getStrNombre()
					+ " del banco: " + strBanco
					+ " a la fecha: " + CommonUtils.fechaAString(fchPago);
			}else{
				// Any other code, like a missing tipoPago below, falls back to Object's default
				// text.
				return super.toString();
			}
		}else{
			return super.toString();
		}
	}

	// Owning side of Liquidacion.getPagos: setting it and saving adds the payment to that list.
	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codLiquidacion", unique = false, nullable = true, insertable = true, updatable = true)
	public Liquidacion getLiquidacion() {
		return liquidacion;
	}

	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}
	
	
	
}
