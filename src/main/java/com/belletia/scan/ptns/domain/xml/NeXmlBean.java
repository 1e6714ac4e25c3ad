package com.belletia.scan.ptns.domain.xml;

/**
 * One network element of the server's list: its ME value and native name.
 */
public class NeXmlBean {
	/**
	 * The ME rdn value, such as 3162532. It is null when the me had no ME rdn.
	 */
	private String name;
	private String nativeEMSName;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNativeEMSName() {
		return nativeEMSName;
	}
	public void setNativeEMSName(String nativeEMSName) {
		this.nativeEMSName = nativeEMSName;
	}
}
