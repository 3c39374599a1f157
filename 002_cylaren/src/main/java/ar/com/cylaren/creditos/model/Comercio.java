/*
 * Maps a Comercio row: its code, name, address, type code, optional group and province, a set of
 * boolean flags, and the ClientexComercio rows that belong to it. Annotations on the getters make
 * the provider use property access. Properties that are @Basic or carry only a length take their
 * column names from the property names. Instances sort by codComercio through compareTo.
 */
package ar.com.cylaren.creditos.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Comercio", uniqueConstraints = {})
public class Comercio implements Comparable<Comercio> {

	private int codComercio;
	private GrupoComercio grupoComercio;
	private String strNombre;
	// Starts empty so the getter does not return null for a new instance.
	private Set<ClientexComercio> clientexComercios = new HashSet<ClientexComercio>(
			0);

	private Short codTipoComercio;
	private String nroComercio;
	
	private String strDireccion;
	private String strLocalidad;
	private Provincia provincia;
	
	private boolean flgCobranza;
	private boolean flgCompartenMora;
	private boolean flgCompartenCupo;
	private boolean flgCompartenClientes;
	private boolean flgConInternet;
	private boolean flgConCorredor;
	private boolean flgEstudio;
	
	
	public Comercio() {
	}

	public Comercio(int codComercio, String strNombre) {
		this.codComercio = codComercio;
		this.strNombre = strNombre;
	}

	// Assigned by the caller, since no generated-value strategy is mapped. compareTo also sorts on
	// it.
	@Id
	@Column(name = "codComercio", unique = true, nullable = false, insertable = true, updatable = true)
	public int getCodComercio() {
		return this.codComercio;
	}

	public void setCodComercio(int codComercio) {
		this.codComercio = codComercio;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codGrupoComercio", unique = false, nullable = true, insertable = true, updatable = true)
	public GrupoComercio getGrupoComercio() {
		return this.grupoComercio;
	}

	public void setGrupoComercio(GrupoComercio grupoComercio) {
		this.grupoComercio = grupoComercio;
	}

	@Column(name = "strNombre", unique = false, nullable = false, insertable = true, updatable = true, length = 60)
	public String getStrNombre() {
		return this.strNombre;
	}

	public void setStrNombre(String strNombre) {
		this.strNombre = strNombre;
	}

	// ClientexComercio owns this link through its comercio property. The REMOVE cascade means that
	// removing this Comercio through the EntityManager also removes its related ClientexComercio
	// rows.
	@OneToMany(fetch = FetchType.LAZY, cascade = { CascadeType.REMOVE }, mappedBy = "comercio")
	public Set<ClientexComercio> getClientexComercios() {
		return this.clientexComercios;
	}

	public void setClientexComercios(Set<ClientexComercio> clientexComercios) {
		this.clientexComercios = clientexComercios;
	}

	// Orders ascending by codComercio using comparisons rather than subtraction, so large codes
	// cannot overflow; for example, 7 against 3 gives 1. equals is not overridden, so a sorted set
	// treats two distinct instances with the same code as one, while a HashSet keeps both. A null
	// argument throws NullPointerException.
	@Override
	public int compareTo(Comercio otro) {
		if(this.getCodComercio()==otro.getCodComercio()){
			return 0;
		}else if(this.getCodComercio()>otro.getCodComercio()){
			return 1;
		}else{
			return -1;
		}
	}

	@Column(name = "nroComercio", unique = false, nullable = true, insertable = true, updatable = true, length = 10)
	public String getNroComercio() {
		return nroComercio;
	}

	public void setNroComercio(String nroComercio) {
		this.nroComercio = nroComercio;
	}

	// A wrapper, so it can be null in memory, but its column is not nullable, so it must be set
	// before persisting.
	@Column(name = "codTipoComercio", unique = false, nullable = false, insertable = true, updatable = true, length = 60)
	public Short getCodTipoComercio() {
		return codTipoComercio;
	}

	public void setCodTipoComercio(Short codTipoComercio) {
		this.codTipoComercio = codTipoComercio;
	}

	// Each @Basic flag maps to a column named after its property, such as flgCobranza. Because
	// they are primitive booleans, they are never null.
	@Basic
	public boolean isFlgCobranza() {
		return flgCobranza;
	}

	public void setFlgCobranza(boolean flgCobranza) {
		this.flgCobranza = flgCobranza;
	}

	@Basic
	public boolean isFlgCompartenCupo() {
		return flgCompartenCupo;
	}

	public void setFlgCompartenCupo(boolean flgCompartenCupo) {
		this.flgCompartenCupo = flgCompartenCupo;
	}

	@Basic
	public boolean isFlgCompartenClientes() {
		return flgCompartenClientes;
	}

	public void setFlgCompartenClientes(boolean flgCompartenClientes) {
		this.flgCompartenClientes = flgCompartenClientes;
	}

	@Basic
	public boolean isFlgCompartenMora() {
		return flgCompartenMora;
	}

	public void setFlgCompartenMora(boolean flgCompartenMora) {
		this.flgCompartenMora = flgCompartenMora;
	}

	@ManyToOne(cascade = {}, fetch = FetchType.LAZY)
	@JoinColumn(name = "codProvincia", unique = false, nullable = true, insertable = true, updatable = true)
	public Provincia getProvincia() {
		return provincia;
	}

	public void setProvincia(Provincia provincia) {
		this.provincia = provincia;
	}

	// Only the length is given, so the column is named strDireccion and stays nullable.
	@Column(length = 100)
	public String getStrDireccion() {
		return strDireccion;
	}

	public void setStrDireccion(String strDireccion) {
		this.strDireccion = strDireccion;
	}

	@Column(length = 60)
	public String getStrLocalidad() {
		return strLocalidad;
	}

	public void setStrLocalidad(String strLocalidad) {
		this.strLocalidad = strLocalidad;
	}

	@Basic
	public boolean isFlgConInternet() {
		return flgConInternet;
	}

	public void setFlgConInternet(boolean flgConInternet) {
		this.flgConInternet = flgConInternet;
	}

	@Basic
	public boolean isFlgConCorredor() {
		return flgConCorredor;
	}

	public void setFlgConCorredor(boolean flgConCorredor) {
		this.flgConCorredor = flgConCorredor;
	}

	@Basic
	public boolean isFlgEstudio() {
		return flgEstudio;
	}

	public void setFlgEstudio(boolean flgEstudio) {
		this.flgEstudio = flgEstudio;
	}
}
