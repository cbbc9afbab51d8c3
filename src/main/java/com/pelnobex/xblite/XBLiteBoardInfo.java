/*
 * Holds one board's description and serial as a mutable pair; XBLite compares these serials to
 * find a board's index.
 */
package com.pelnobex.xblite;

public class XBLiteBoardInfo {
	private String DeviceSerial, DeviceDescription;

	/**
	 * Arguments come description first and serial second, the reverse of the field order.
	 */
	public XBLiteBoardInfo(String DeviceDescription, String DeviceSerial) {
		this.DeviceSerial = DeviceSerial;
		this.DeviceDescription = DeviceDescription;
	}
	public String getDeviceSerial() {
		return DeviceSerial;
	}
	public void setDeviceSerial(String DeviceSerial) {
		this.DeviceSerial = DeviceSerial;
	}
	public String getDeviceDescription() {
		return DeviceDescription;
	}
	public void setDeviceDescription(String DeviceDescription) {
		this.DeviceDescription = DeviceDescription;
	}
}
