/*
 * Adds the two StatusComercioI2 strings, both null until set, on top of all state inherited from
 * StatusComercioImpl, so one instance answers both interface versions.
 */
package ar.com.cylaren.creditos.remoting.model;

public class StatusComercioImpl2 extends StatusComercioImpl implements StatusComercioI2 {

	private String warVersion;
	private String clientVersion;

	@Override
	public String getWarVersion() {
		return warVersion;
	}

	public void setWarVersion(String warVersion) {
		this.warVersion = warVersion;
	}

	@Override
	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

}
