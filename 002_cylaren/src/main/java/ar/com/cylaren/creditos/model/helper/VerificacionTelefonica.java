/*
 * Holds up to three Telefono values, an address, a query code and a final-result flag, and turns
 * itself into the remoting VerificacionTelefonicaI form. Callers fill it through plain setters.
 * convertirARemoto then builds a fresh VerificacionTelefonicaImpl. It copies the simple properties
 * by name with Spring BeanUtils and converts each present Telefono through that phone's own
 * convertirARemoto.
 */
package ar.com.cylaren.creditos.model.helper;

import ar.com.cylaren.creditos.model.Telefono;
import ar.com.cylaren.creditos.remoting.model.VerificacionTelefonicaI;
import ar.com.cylaren.creditos.remoting.model.VerificacionTelefonicaImpl;

import org.springframework.beans.BeanUtils;

public class VerificacionTelefonica {

	private int codConsulta;
	private Telefono telefono1;
	private Telefono telefono2;
	private Telefono telefono3;
	private short flgResultadoFinal;
	private String strDireccion;
	
	public int getCodConsulta() {
		return codConsulta;
	}
	public void setCodConsulta(int codConsulta) {
		this.codConsulta = codConsulta;
	}
	public short getFlgResultadoFinal() {
		return flgResultadoFinal;
	}
	public void setFlgResultadoFinal(short flgResultadoFinal) {
		this.flgResultadoFinal = flgResultadoFinal;
	}
	public Telefono getTelefono1() {
		return telefono1;
	}
	public void setTelefono1(Telefono telefono1) {
		this.telefono1 = telefono1;
	}
	public Telefono getTelefono2() {
		return telefono2;
	}
	public void setTelefono2(Telefono telefono2) {
		this.telefono2 = telefono2;
	}
	public Telefono getTelefono3() {
		return telefono3;
	}
	public void setTelefono3(Telefono telefono3) {
		this.telefono3 = telefono3;
	}
	public String getStrDireccion() {
		return strDireccion;
	}
	public void setStrDireccion(String strDireccion) {
		this.strDireccion = strDireccion;
	}
	
	public VerificacionTelefonicaI convertirARemoto() {
		VerificacionTelefonicaImpl remoto = new VerificacionTelefonicaImpl();
		
		
		// Scalar properties are copied by matching getter and setter names. The three phones are
		// excluded so the local Telefono objects never land on the remote bean directly.
		BeanUtils.copyProperties(this, remoto, new String[] { "telefono1", "telefono2", "telefono3" });
		
		// A null phone is skipped, so the matching remote phone stays as the new Impl left it.
		if(this.getTelefono1() != null) {
			remoto.setTelefono1(this.getTelefono1().convertirARemoto());
		}
		if(this.getTelefono2() != null) {
			remoto.setTelefono2(this.getTelefono2().convertirARemoto());
		}
		if(this.getTelefono3() != null) {
			remoto.setTelefono3(this.getTelefono3().convertirARemoto());
		}
		
		return remoto;
	}	
		
}
