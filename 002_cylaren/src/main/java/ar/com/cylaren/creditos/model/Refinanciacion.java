/*
 * Persists the link between a credit and the credit it refinances, with the amounts carried over
 * and an active flag. The row key is the credit's own code: getCodCredito reads it from credito,
 * and the setter discards its argument. The credito association is mapped read-only on that same
 * column, so the key column is written only through the id mapping. Instances compare and sort by
 * that code.
 */
package ar.com.cylaren.creditos.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Refinanciacion", uniqueConstraints = {})
public class Refinanciacion implements Comparable<Refinanciacion>, Serializable {
	
	private Credito credito;
	private Credito creditoRefinanciado;
	
	private BigDecimal valImporte;
	private BigDecimal valPunitorios;
	private BigDecimal valDescuento;	
	private BigDecimal valInteres ;
	private boolean flgActivo;
		
	
	public Refinanciacion()
	{ 
	}
	
	// credito must be non-null before the id is read, because getCodCredito dereferences it.
	public Refinanciacion(Credito credito, Credito creditoRefinanciado)
	{
		this.credito = credito;
		this.creditoRefinanciado = creditoRefinanciado;
	}
	
	  /**
     * @return the id
     */
    @Id
    @Column(name = "codCredito", unique = true, nullable = false, insertable = true, updatable = true)
    public Integer getCodCredito() {
        return this.credito.getCodCredito();
    }
    /**
     * The id is taken from the credito, so the value is ignored.
     */
    public void setCodCredito(int codCredito) {
        
    }
    
    // insertable and updatable are false because the @Id getter already maps the codCredito
    // column.
    @ManyToOne(cascade={}) 
    @JoinColumn(name = "codCredito", unique = true, nullable = false, insertable = false, updatable = false)
    public Credito getCredito() {
		return credito;
	}

	public void setCredito(Credito credito) {
		this.credito = credito;
	}
	
    @ManyToOne(cascade={}) 
    @JoinColumn(name = "codCreditoRefinanciado", unique = false, nullable = true, insertable = true, updatable = true)
	public Credito getCreditoRefinanciado() {
		return creditoRefinanciado;
	}

	public void setCreditoRefinanciado(Credito creditoRefinanciado) {
		this.creditoRefinanciado = creditoRefinanciado;
	}
	
    // Against a Credito, it is equal when the credit codes match. Against anything else, including
    // another Refinanciacion, it falls back to object identity.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Credito){
        	if (this.getCodCredito() == ((Credito)obj).getCodCredito())
        		return true;
        	else
        		return false;
        }
        else
        	return super.equals(obj);
    }

	// Orders by credit code: codes 5 and 9 give -1, 9 and 5 give 1, and equal codes give 0.
	@Override
	public int compareTo(Refinanciacion o) {
		
		if (getCodCredito().intValue()==o.getCodCredito().intValue()){
			return 0;
		}
		else
			if (getCodCredito() > o.getCodCredito())
			return 1;
		else
			return -1;
		
	}

    @Column(name = "valImporte", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValImporte() {
		return valImporte;
	}

	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}

    @Column(name = "valPunitorios", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValPunitorios() {
		return valPunitorios;
	}

	public void setValPunitorios(BigDecimal valPunitorios) {
		this.valPunitorios = valPunitorios;
	}

	@Column(name = "valDescuento", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValDescuento() {
		return valDescuento;
	}

	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
	}
	
	@Basic
	public BigDecimal getValInteres() {
		return valInteres;
	}
	
	public void setValInteres(BigDecimal valInteres) {
		this.valInteres = valInteres;
	}

	@Basic
	public boolean isFlgActivo() {
		return flgActivo;
	}
	public void setFlgActivo(boolean flgActivo) {
		this.flgActivo = flgActivo;
	}



}
