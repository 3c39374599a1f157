/*
 * Mutable bean behind PlanI: each getter returns what its setter last stored. Before any setter
 * runs, codPlan is 0, strNombre is null and flgActivo is false.
 */
package ar.com.cylaren.creditos.remoting.model;

public class PlanImpl implements PlanI {
    
    public static final long serialVersionUID = 1L;
    private int codPlan;
    private String strNombre;
    private boolean flgActivo;

    public int getCodPlan() {
	return codPlan;
    }

    public void setCodPlan(int codPlan) {
	this.codPlan = codPlan;
    }

    public String getStrNombre() {
	return strNombre;
    }

    public void setStrNombre(String strNombre) {
	this.strNombre = strNombre;
    }

    public boolean isFlgActivo() {
	return flgActivo;
    }

    public void setFlgActivo(boolean flgActivo) {
	this.flgActivo = flgActivo;
    }
}
