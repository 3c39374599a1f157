package ar.com.cylaren.creditos.model.helper;

import java.math.BigDecimal;

/**
 * One line of a grouped report: the group name, the detail that was added up (a list of numbers,
 * who pays) and the amount.
 */
public class ReportGroupBean {
	private String grupo;
	private String detalle;
	private BigDecimal importe;

	public ReportGroupBean(String grupo, String detalle, BigDecimal importe) {
		this.grupo = grupo;
		this.detalle = detalle;
		this.importe = importe;
	}

	public String getGrupo() {
		return grupo;
	}

	public String getDetalle() {
		return detalle;
	}

	public BigDecimal getImporte() {
		return importe;
	}
}
