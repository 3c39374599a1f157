// Plain stand-in of the Epson fiscal printer driver, kept in this project's stubs/. It records the
// commands it is given instead of driving a printer.
package com.gt.ifepson.capa_fisica.serialPort;

/**
 * Serial port settings. Only recorded, since no port is opened. Every value may be null.
 */
public class PortConfig {
	private String portName;
	private Integer stopBits;
	private Integer parity;
	private Integer baudRate;
	private Integer dataBits;

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public Integer getStopBits() {
		return stopBits;
	}

	public void setStopBits(Integer stopBits) {
		this.stopBits = stopBits;
	}

	public Integer getParity() {
		return parity;
	}

	public void setParity(Integer parity) {
		this.parity = parity;
	}

	public Integer getBaudRate() {
		return baudRate;
	}

	public void setBaudRate(Integer baudRate) {
		this.baudRate = baudRate;
	}

	public Integer getDataBits() {
		return dataBits;
	}

	public void setDataBits(Integer dataBits) {
		this.dataBits = dataBits;
	}

	@Override
	public String toString() {
		return "PortConfig{portName=" + portName + ", stopBits=" + stopBits + ", parity=" + parity
				+ ", baudRate=" + baudRate + ", dataBits=" + dataBits + "}";
	}
}
