/*
 * Maps a LiquidacionImpl object to the RemoteLiquidacion table, with a generated int id and one
 * extra Integer code held only here. Property access follows from the annotated @Id getter. The
 * overrides therefore map the parent's amounts, date and codes, while the values stay in
 * LiquidacionImpl.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.LiquidacionImpl;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table( name = "RemoteLiquidacion", uniqueConstraints = {
        
})
public class RemoteLiquidacion extends LiquidacionImpl {

    // The int key reads 0 until it is generated. codCentral is an Integer held only in this
    // subclass and stays null until set.
    private int id;
    private Integer codCentral;
    
    @Id @GeneratedValue(strategy=GenerationType.AUTO) 
    @Column(name="id", unique=true, nullable=false, insertable=true, updatable=true) 
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    
    @Override public @Basic Integer getCodLiquidacion() {
        return super.getCodLiquidacion();
    }

    // Hibernate's date type stores only the calendar day and drops the time of day.
    @Override public @Basic @Type(type="date") Date getFchLiquidacion(){
        return super.getFchLiquidacion();
    }
    
    @Override public @Basic BigDecimal getValAvisosDePago() {
        return super.getValAvisosDePago();
    }
    @Override public @Basic BigDecimal getValCobranzasEnComercio() {
        return super.getValCobranzasEnComercio();
    }
    // It has no @Basic, but JPA maps an unannotated property as a basic column by default, so it
    // is persisted like the others.
    @Override public BigDecimal getValCobranzasManuales() {
        return super.getValCobranzasManuales();
    }
    @Override public @Basic BigDecimal getValNotas() {
        return super.getValNotas();
    }
    @Override public @Basic BigDecimal getValPagos() {
        return super.getValPagos();
    }
    @Override public @Basic BigDecimal getValSaldo() {
        return super.getValSaldo();
    }

    @Basic public Integer getCodCentral() {
        return codCentral;
    }
    public void setCodCentral(Integer codCentral) {
        this.codCentral = codCentral;
    }

    @Override public @Column(length=20) String getNroLiquidacion() {
        return super.getNroLiquidacion();
    }
    
}
