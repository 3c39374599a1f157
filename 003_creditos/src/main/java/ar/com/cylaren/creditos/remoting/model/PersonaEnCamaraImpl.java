/*
 * Plain holder for PersonaEnCamaraI. codPersona is a primitive int that reads 0 until set.
 * nroDocumento is kept as a String, so leading zeros are preserved.
 */
package ar.com.cylaren.creditos.remoting.model;

public class PersonaEnCamaraImpl
implements PersonaEnCamaraI {

    @Override
    public int getCodPersona() {
		return codPersona;
	}

	public void setCodPersona(int codPersona) {
		this.codPersona = codPersona;
	}

	@Override
	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	public static final long serialVersionUID = 1L;

    private int codPersona;

    private String nroDocumento;
}
