/*
 * Gathers, for one comercio, three Credito lists and three JRDataSource fields for reports, and
 * orders instances by comercio. Lists start empty and datasources start null; nothing here builds
 * a datasource from a list, so callers set each one.
 */
package ar.com.cylaren.creditos.view;

import ar.com.cylaren.creditos.model.Credito;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

public class CreditoListadoView implements Comparable<CreditoListadoView> {
	private String comercio;
	private JRDataSource creditosDatasource;
	private JRDataSource refisDatasource;
	private JRDataSource bajasDatasource;
	/**
	 * Getters return these live lists, so callers add to them in place; setters may replace them,
	 * including with null.
	 */
	private List<Credito> creditos=new ArrayList<Credito>();
	private List<Credito> refis=new ArrayList<Credito>();
	private List<Credito> bajas=new ArrayList<Credito>();

	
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

	@Override
	public int compareTo(CreditoListadoView o) {
		// Case-sensitive String order: "Zarate" sorts before "abasto" because uppercase letters
		// have lower codes; a null comercio on either side throws NullPointerException.
		return this.getComercio().compareTo(o.getComercio());
	}

	public JRDataSource getCreditosDatasource() {
		return creditosDatasource;
	}

	public void setCreditosDatasource(JRDataSource creditosDatasource) {
		this.creditosDatasource = creditosDatasource;
	}

	public JRDataSource getRefisDatasource() {
		return refisDatasource;
	}

	public void setRefisDatasource(JRDataSource refisDatasource) {
		this.refisDatasource = refisDatasource;
	}

	public List<Credito> getCreditos() {
		return creditos;
	}

	public void setCreditos(List<Credito> creditos) {
		this.creditos = creditos;
	}

	public List<Credito> getRefis() {
		return refis;
	}

	public void setRefis(List<Credito> refis) {
		this.refis = refis;
	}

	public List<Credito> getBajas() {
		return bajas;
	}

	public void setBajas(List<Credito> bajas) {
		this.bajas = bajas;
	}
}
