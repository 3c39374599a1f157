/*
 * Maps a plan with a name and an active flag, and links it to its PlanCuota rows. Those rows own
 * the relation through their plan property and codPlan column.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Plan2", uniqueConstraints = {})
public class Plan2 implements Serializable {

    // Assigned key with no generator, so it must be set before persisting.
    private int codPlan;
    private String strNombre;
    private boolean flgActivo;
    // Null on a new instance until setPlanesCuotas is called or the provider loads the entity.
    private Set<PlanCuota> planesCuotas;

    @Id
    @Column(name = "codPlan", unique = true, nullable = false)
    public int getCodPlan() {
        return codPlan;
    }

    public void setCodPlan(int codPlan) {
        this.codPlan = codPlan;
    }

    @Column(name = "strNombre", nullable = false, length = 100)
    public String getStrNombre() {
        return strNombre;
    }

    public void setStrNombre(String strNombre) {
        this.strNombre = strNombre;
    }

    @Column(name = "flgActivo", nullable = false)
    public boolean isFlgActivo() {
        return flgActivo;
    }

    public void setFlgActivo(boolean flgActivo) {
        this.flgActivo = flgActivo;
    }

    // Loaded on first access. The set only mirrors PlanCuota.plan, so adding to it writes nothing.
    // Removing the plan through the entity manager also removes its PlanCuota rows.
    @OneToMany(cascade = { CascadeType.REMOVE }, fetch = FetchType.LAZY, mappedBy = "plan")
    public Set<PlanCuota> getPlanesCuotas() {
        return planesCuotas;
    }

    public void setPlanesCuotas(Set<PlanCuota> planesCuotas) {
        this.planesCuotas = planesCuotas;
    }

}
