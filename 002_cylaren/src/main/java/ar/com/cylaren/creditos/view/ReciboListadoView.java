/*
 * Groups the Recibo and baja lists of one comercio with a JRDataSource for each, ordered by
 * comercio. Lists start empty and can be changed through their getters; datasources stay null
 * until set.
 */
package ar.com.cylaren.creditos.view;

import ar.com.cylaren.creditos.model.Recibo;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

public class ReciboListadoView implements Comparable<ReciboListadoView> {
	private String comercio;
	private JRDataSource recibosDatasource;
	/**
	 * Set independently of bajas; nothing keeps it in step with that list.
	 */
	private JRDataSource bajasDatasource;
	private List<Recibo> recibos=new ArrayList<Recibo>();
	private List<Recibo> bajas=new ArrayList<Recibo>();
	
	public JRDataSource getBajasDatasource() {
		return bajasDatasource;
	}
	public void setBajasDatasource(JRDataSource bajasDatasource) {
		this.bajasDatasource = bajasDatasource;
	}
	public String getComercio() {
		return comercio;
	}
	public void setComercio(String comercio) {
		this.comercio = comercio;
	}
	public JRDataSource getRecibosDatasource() {
		return recibosDatasource;
	}
	public void setRecibosDatasource(JRDataSource recibosDatasource) {
		this.recibosDatasource = recibosDatasource;
	}
	public List<Recibo> getRecibos() {
		return recibos;
	}
	public void setRecibos(List<Recibo> recibos) {
		this.recibos = recibos;
	}
	public List<Recibo> getBajas() {
		return bajas;
	}
	public void setBajas(List<Recibo> bajas) {
		this.bajas = bajas;
	}
	@Override
	public int compareTo(ReciboListadoView o) {
		// Compares comercio with String.compareTo, so order is case-sensitive and either value
		// being null throws NullPointerException; "Centro" sorts before "Norte".
		return this.getComercio().compareTo(o.getComercio());
	}
}
