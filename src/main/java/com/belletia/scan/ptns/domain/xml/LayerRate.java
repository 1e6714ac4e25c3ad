package com.belletia.scan.ptns.domain.xml;

/**
 * One layer rate that a connection query asks for.
 */
public class LayerRate {
	/**
	 * Written as given into one v11:layerRate element of connectionRateList.
	 */
	private String value;
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
