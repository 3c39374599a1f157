/*
 * A receipt header plus its installment items, ready for printing. generarNumeroYFecha() must run
 * after nroRecibo and fchRecibo are set, because the text printer reads only the combined
 * numeroYFecha string. The items list is used as given, in order, and must not be null when
 * printed.
 */
package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.CommonUtils;

import java.util.Date;
import java.util.List;

/**
 * Representa una CabeceraRecibo mas su lista de PlanDePago para imprimir
 */
public class ReciboPrint {

	/**
	 * Order matters: the printer starts a new credit block whenever consecutive items reference
	 * different credits.
	 */
	private List<ReciboItemPrint> items;
	private Date fchRecibo;
	private String nroRecibo;
 	private String comercio;
 	private String cliente;
 	/**
 	 * Set only by the plain setter or by generarNumeroYFecha(); it does not follow later changes
 	 * to nroRecibo or fchRecibo.
 	 */
 	private String numeroYFecha;
 	/**
 	 * The printer adds its credit-limit line only when this is greater than zero.
 	 */
 	private int cupo;
 	/**
 	 * The text receipt sums the item totals itself and does not print this field.
 	 */
 	private int total;
 	private String vendedor;

 	public List<ReciboItemPrint> getItems() {
		return items;
	}
	public void setItems(List<ReciboItemPrint> items) {
		this.items = items;
	}
	public Date getFchRecibo() {
		return fchRecibo;
	}
	public void setFchRecibo(Date fchRecibo) {
		this.fchRecibo = fchRecibo;
	}
	public String getNroRecibo() {
		return nroRecibo;
	}
	public void setNroRecibo(String nroRecibo) {
		this.nroRecibo = nroRecibo;
	}
	public String getComercio() {
		return comercio;
	}
	public void setComercio(String comercio) {
		this.comercio = comercio;
	}
	public String getCliente() {
		return cliente;
	}
	public void setCliente(String cliente) {
		this.cliente = cliente;
	}
	public int getCupo() {
		return cupo;
	}
	public void setCupo(int cupo) {
		this.cupo = cupo;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public String getNumeroYFecha() {
		return numeroYFecha;
	}
	public void setNumeroYFecha(String numeroYFecha) {
		this.numeroYFecha = numeroYFecha;
	}
	
	public void generarNumeroYFecha() {
		this.setNumeroYFecha("Numero: " + this.nroRecibo + " Fecha: " + CommonUtils.fechaAString(this.fchRecibo));
	}
	
	public String getVendedor() {
		return vendedor;
	}
	public void setVendedor(String vendedor) {
		this.vendedor = vendedor;
	}

}
