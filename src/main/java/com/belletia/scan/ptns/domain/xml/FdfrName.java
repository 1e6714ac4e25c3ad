package com.belletia.scan.ptns.domain.xml;

/**
 * One flow domain fragment (PWE3) of the server's list: its FDFR value and native name.
 */
public class FdfrName {
	/**
	 * The FDFR rdn value, such as PWE3TRAIL=121213. It is null when the reply had no FDFR rdn.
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
