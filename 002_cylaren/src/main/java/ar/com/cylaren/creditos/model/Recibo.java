/*
 * Persists a receipt that groups ReciboItem rows, each tied to a Credito installment, together
 * with receipt-level amounts, flags and links to a seller, a presentation and a manual
 * authorization. The mappings sit on the getters, so the persistence provider reads and writes
 * through these accessors. Item totals are not stored on the receipt: calcularImporteTotal sums
 * the items into the transient total, importe and punitorios fields and overwrites the persisted
 * valDescuento. afterPropertiesSet runs that calculation when Spring initializes the bean.
 * actualizarCliente fills the transient cliente from one item's credit.
 */
package ar.com.cylaren.creditos.model;

import ar.com.cylaren.common.dao.ConCodCentral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;
import org.springframework.beans.factory.InitializingBean;

/**
  * Recibo
  */
@Entity
@Table(name = "Recibo", uniqueConstraints = {})
public class Recibo implements Serializable, InitializingBean, ConCodCentral 
{
	// Generated database key; it stays 0 on new instances until the generator assigns it, because
	// the field is a primitive int.
	private int codRecibo;
	private Vendedor vendedor;
	private Presentacion presentacion;

	private Date fchRecibo;
	private BigDecimal valRecargo;
	private BigDecimal valBonificacion;
	private BigDecimal valDescuento;
	private Integer codCentral;	
	// The ReciboItem.recibo side owns this link (mappedBy). The set is null on instances from the
	// no-arg constructor until it is set or loaded, and calcularImporteTotal and actualizarCliente
	// both check for that.
	private Set<ReciboItem> reciboItems;
	private boolean flgBaja;
	private String nroRecibo;
	private AutorizacionReciboManual autorizacionReciboManual;
	private Integer codComercio;
	private String strObservacion;
	
	private boolean flgAjuste;
	private boolean flgNotaDebito;
	
	// Starts the three receipt-level amounts at zero because their columns are non-null; items,
	// date and number stay unset.
	public Recibo()
	{ 
    	valRecargo = BigDecimal.ZERO; 
    	valBonificacion = BigDecimal.ZERO;
    	valDescuento = BigDecimal.ZERO; 		
	}
	

	
    // Builds a one-item receipt for a new credit. The seller and date come from the credit, and
    // the single item comes from ReciboItem(Credito), which covers installment 1. nroRecibo is
    // left null although its column is non-null, so the caller must set it before persisting.
    public Recibo(Credito credito) {
    	this.vendedor = credito.getVendedor();
    	this.fchRecibo = credito.getFchAlta();
    	valRecargo = BigDecimal.ZERO;
    	valBonificacion = BigDecimal.ZERO;
    	valDescuento = BigDecimal.ZERO; 
    	
    	this.reciboItems = new HashSet<ReciboItem>();
    	ReciboItem reciboItem = new ReciboItem(credito); 
    	
    	// The back-reference is needed because the item side owns the join and its codRecibo
    	// column is non-null; without it the link to this receipt would not be written.
    	reciboItem.setRecibo(this);
    	this.reciboItems.add(reciboItem);

    }
	
	 /**
     * @return the id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "codRecibo", unique = true, nullable = false, insertable = true, updatable = true)
    public int getCodRecibo() {
        return this.codRecibo;
    }

    /**
     * @param codRecibo the id to set
     */
    public void setCodRecibo(int codRecibo) {
        this.codRecibo = codRecibo;
    }
    
    @ManyToOne(cascade={}, fetch=FetchType.LAZY) 
    @JoinColumn(name = "codVendedor", unique = false, nullable = true, insertable = true, updatable = true)
    public Vendedor getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedor vendedor) {
		this.vendedor = vendedor;
	}
	
    @ManyToOne(cascade={}, fetch=FetchType.LAZY) 
    @JoinColumn(name = "codPresentacion", unique = false, nullable = true, insertable = true, updatable = true)
    public Presentacion getPresentacion() {
		return presentacion;
	}

	public void setPresentacion(Presentacion presentacion) {
		this.presentacion = presentacion;
	}

    @Column(name = "fchRecibo", unique = false, nullable = false, insertable = true, updatable = true, length = 23)
    @Type(type = "date")
	public Date getFchRecibo() {
		return fchRecibo;
	}

	public void setFchRecibo(Date fchRecibo) {
		this.fchRecibo = fchRecibo;
	}

    @Column(name = "valRecargo", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValRecargo() {
		return valRecargo;
	}

	public void setValRecargo(BigDecimal valRecargo) {
		this.valRecargo = valRecargo;
	}

    @Column(name = "valBonificacion", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValBonificacion() {
		return valBonificacion;
	}

	public void setValBonificacion(BigDecimal valBonificacion) {
		this.valBonificacion = valBonificacion;
	}
	
	/**
     * Descuento total del recibo
     */
    @Column(name = "valDescuento", unique = false, nullable = false, insertable = true, updatable = true, precision = 10, scale=2)
	public BigDecimal getValDescuento() {
		return valDescuento;
	}


	public void setValDescuento(BigDecimal valDescuento) {
		this.valDescuento = valDescuento;
	}

	// Only deletion cascades to the items, so saving a receipt does not save newly added items;
	// those must be persisted separately.
	@OneToMany(cascade=CascadeType.REMOVE, fetch=FetchType.LAZY, mappedBy = "recibo")
	public Set<ReciboItem> getReciboItems() {
		return reciboItems;
	}

	public void setReciboItems(Set<ReciboItem> reciboItems) {
		this.reciboItems = reciboItems;
	}
	
    /**
	 * @return the codCentral
	 */
    @Override
    @Column(name = "codCentral", unique = true, nullable = true, insertable = true, updatable = true)
	public Integer getCodCentral() {
		return codCentral;
	}

	/**
	 * @param codCentral the codCentral to set
	 */
	public void setCodCentral(Integer codCentral) {
		this.codCentral = codCentral;
	}

    @Column(name = "flgBaja", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isFlgBaja() {
		return flgBaja;
	}

	public void setFlgBaja(boolean flgBaja) {
		this.flgBaja = flgBaja;
	}

    @Column(name = "nroRecibo", unique = false, nullable = false, insertable = true, updatable = true, length = 20)
    public String getNroRecibo() {
		return nroRecibo;
	}

	public void setNroRecibo(String nroRecibo) {
		this.nroRecibo = nroRecibo;
	}
	
	@OneToOne
	@JoinColumn(name="codAutorizacion")
	public AutorizacionReciboManual getAutorizacionReciboManual() {
		return autorizacionReciboManual;
	}
	
	public void setAutorizacionReciboManual(AutorizacionReciboManual autorizacionReciboManual) {
		this.autorizacionReciboManual = autorizacionReciboManual;
	}
	
    // Non-persistent: it returns whatever calcularImporteTotal or a caller last stored, starting
    // at zero.
    @javax.persistence.Transient
    public BigDecimal getValTotal() {
		return valTotal;
	}

	public void setValTotal(BigDecimal importe) {
		this.valTotal = importe;
	}


	// Sums the four amounts over the items, skipping null values, and stores the results; for
	// example, items with totals 1030 and 500 give a receipt total of 1530. After it runs, the
	// persisted receipt discount equals the sum of the item discounts. With a null item set
	// nothing changes, and an empty set yields zeros.
	public void calcularImporteTotal()
	{
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal importe = BigDecimal.ZERO;
		BigDecimal descuento = BigDecimal.ZERO;
		BigDecimal punitorios = BigDecimal.ZERO;
		
		if (this.getReciboItems() != null)
		{
			for (ReciboItem reciboItem : this.getReciboItems())
			{
				// ReciboItem.getValTotal computes an item's total on first read, so this call can
				// trigger that computation.
				if (reciboItem.getValTotal() != null)
					total = total.add(reciboItem.getValTotal());
				if (reciboItem.getValImporte() != null)
					importe = importe.add(reciboItem.getValImporte());
				if (reciboItem.getValDescuento() != null)
					descuento = descuento.add(reciboItem.getValDescuento());
				if (reciboItem.getValPunitorios() != null)
					punitorios = punitorios.add(reciboItem.getValPunitorios());
			}
			this.setValTotal(total);
			this.setValImporte(importe);
			this.setValDescuento(descuento);
			this.setValPunitorios(punitorios);
		}
		
	}

	/////////////////////////////////////////////////////////////////////////
	//// atributos no persistentes.
	private BigDecimal valTotal = BigDecimal.ZERO;
	// Transient sums filled by calcularImporteTotal. They start at zero, so reads before the first
	// calculation return zero rather than null.
	private BigDecimal valImporte = BigDecimal.ZERO;
	
	private BigDecimal valPunitorios = BigDecimal.ZERO;
	// Transient copy of the client, set by actualizarCliente or a caller and never stored.
	private Cliente cliente;

	@javax.persistence.Transient
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}	
	
	// Takes the client of the credit on whichever item the set's iterator yields first. With a
	// HashSet no particular item is guaranteed, so the result is only deterministic when every
	// item's credit has the same client. A null or empty set, or a first item without a credit,
	// leaves cliente unchanged.
	public void actualizarCliente(){
		
		Set<ReciboItem> recibosItem = this.getReciboItems();
		if (recibosItem!=null&&recibosItem.size()>0){
			
			ReciboItem reciboItem = recibosItem.iterator().next();
			if (reciboItem!=null){
				Credito credito = reciboItem.getCredito();
				if (credito!=null){
					setCliente(credito.getClientexComercio().getCliente());
				}
			}
		}
	}
	
	@Basic
	public Integer getCodComercio() {
		return codComercio;
	}
	
	public void setCodComercio(Integer codComercio) {
		this.codComercio = codComercio;
	}
	@Basic
	public String getStrObservacion() {
		return strObservacion;
	}

	public void setStrObservacion(String strObservacion) {
		this.strObservacion = strObservacion;
	}



	@Basic
	public boolean isFlgAjuste() {
		return flgAjuste;
	}



	public void setFlgAjuste(boolean flgAjuste) {
		this.flgAjuste = flgAjuste;
	}



	@Basic
	public boolean isFlgNotaDebito() {
		return flgNotaDebito;
	}



	public void setFlgNotaDebito(boolean flgNotaDebito) {
		this.flgNotaDebito = flgNotaDebito;
	}



	// Spring calls this once it has set the bean's properties; it derives the totals so they match
	// the items.
	public void afterPropertiesSet() throws Exception {
		this.calcularImporteTotal();
	}

	
	@Transient
	public BigDecimal getValImporte() {
		return valImporte;
	}
	
	public void setValImporte(BigDecimal valImporte) {
		this.valImporte = valImporte;
	}
	
	
	@Transient
	public BigDecimal getValPunitorios() {
		return valPunitorios;
	}
	
	public void setValPunitorios(BigDecimal valPunitorios) {
		this.valPunitorios = valPunitorios;
	}

}
