/*
 * Holds the header of a printed receipt (number, date, business, client, seller, limit and total)
 * together with its list of ReciboItemPrint lines. The combined "number and date" caption is not
 * set directly: it is built by generarNumeroYFecha from nroRecibo and fchRecibo.
 */
package ar.com.cylaren.creditos.print;

import ar.com.cylaren.creditos.BaseUtils;

import java.util.Date;
import java.util.List;

public class ReciboPrint {
	/**
	 * setItems stores the caller's list itself, so any later change to that list also shows up on
	 * the receipt.
	 */
	private List<ReciboItemPrint> items;

	private Date fchRecibo;

	private String nroRecibo;

	private String comercio;

	private String cliente;

	/**
	 * This stays null until generarNumeroYFecha or setNumeroYFecha is called.
	 */
	private String numeroYFecha;

	private int cupo;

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

	/**
	 * Call this after setNroRecibo and setFchRecibo, since it reads them once; changing them later
	 * leaves the old caption in place. A null nroRecibo is written as the text "null", for example
	 * "Num: null Fecha: ...".
	 */
	public void generarNumeroYFecha() {
		setNumeroYFecha(new StringBuilder("Num: ")
				.append(this.nroRecibo)
				.append(" Fecha: ")
				.append(BaseUtils.fechaAString(fchRecibo))
				.toString());

	}

	public String getVendedor() {
		return vendedor;
	}

	public void setVendedor(String vendedor) {
		this.vendedor = vendedor;
	}

}
