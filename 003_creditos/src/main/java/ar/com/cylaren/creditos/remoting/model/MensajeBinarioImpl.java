/*
 * Plain holder for MensajeBinarioI. Both fields stay null until set. setBinData keeps the caller's
 * array, so later edits to that array show through getBinData.
 */
package ar.com.cylaren.creditos.remoting.model;

public class MensajeBinarioImpl
implements MensajeBinarioI {

    @Override
    public Integer getCodMensaje() {
		return codMensaje;
	}

	public void setCodMensaje(Integer codMensaje) {
		this.codMensaje = codMensaje;
	}

	@Override
	public byte[] getBinData() {
		return binData;
	}

	public void setBinData(byte[] binData) {
		this.binData = binData;
	}

	public static final long serialVersionUID = 1L;

    private Integer codMensaje;

    private byte[] binData;

}
