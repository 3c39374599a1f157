/*
 * Maps a credit or debit note with a required date and amount and an optional description. It
 * links to a Liquidacion through codLiquidacion; that column is the owning side of
 * Liquidacion.getNotasCredito. toString builds a readable label from the date, the description
 * and, when present, codCentral.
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
@Table(name = "NotaCredito", uniqueConstraints = {})
public class NotaCredito implements Serializable, ConCodCentral{

	private Integer codNotaCredito;
	private Date fchCreacion;
	private BigDecimal valImporte;
	private String strDescripcion;
	private boolean flgCreditoDebito;//true para credito, false para débito	
	private Liquidacion liquidacion;
	private Integer codCentral;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "codNotaCredito", unique = true, nullable = false, insertable = true, updatable = true)
	public Integer getCodNotaCredito() {
		return codNotaCredito;
	}
	public void setCodNotaCredito(Integer codNotaCredito){
		this.codNotaCredito = codNotaCredito;
	}

	// Date-only storage, so any time of day is discarded.
	@Type(type = "date")
	@Column(name = "fchCreacion", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
	public Date getFchCreacion() {
		return fchCreacion;
	}
	public void setFchCreacion(Date fchCreacion){
		this.fchCreacion = fchCreacion;
	}

	// Precision 10 and scale 2 allow up to eight integer digits and two decimals, for example
	// 12345678.90.
	@Column(name = "valImporte", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale = 2)
	public BigDecimal getValImporte() {
		return valImporte;
	}
	public void setValImporte(BigDecimal valImporte){
		this.valImporte = valImporte;
	}

	// Optional description of up to 300 characters, also used by toString.
	@Column(length = 300)
	public String getStrDescripcion() {
		return strDescripcion;
	}
	public void setStrDescripcion(String strDescripcion){
		this.strDescripcion = strDescripcion;
	}
	
	@Basic
	public boolean isFlgCreditoDebito() {
		return flgCreditoDebito;
	}

	public void setFlgCreditoDebito(boolean flgCreditoDebito) {
		this.flgCreditoDebito = flgCreditoDebito;
	}

	// Owning side: setting this and saving is what puts the note into the liquidation's list.
	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codLiquidacion", unique = false, nullable = true, insertable = true, updatable = true)
	public Liquidacion getLiquidacion() {
		return liquidacion;
	}
	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}
	
	// The @Override shows this method is declared by ConCodCentral.
	@Override
	@Basic
	public Integer getCodCentral() {
		return codCentral;
	}
	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}

	@Override
	public String toString() {
		// Without both description and date it falls back to Object's class-and-hash text.
		if(strDescripcion == null || fchCreacion == null){
			return super.toString();
		}
		String result = CommonUtils.fechaAString(fchCreacion) + ": " + strDescripcion;
		// Only a positive codCentral adds a prefix; a null or 0 value is omitted. For example,
		// codCentral 15 gives "Nro: 15 - " followed by the formatted date, ": " and the
		// description.
		if(codCentral != null && codCentral > 0){
			result = "Nro: " + codCentral + " - " + result;
		}
		return result;
	}

}
