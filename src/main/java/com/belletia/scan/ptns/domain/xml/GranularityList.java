/*
 * Holds a single pmGranularity string, read and written only through its getter and setter.
 */
package com.belletia.scan.ptns.domain.xml;

public class GranularityList {
	private String pmGranularity;

	public String getPmGranularity() {
		return pmGranularity;
	}

	public void setPmGranularity(String pmGranularity) {
		this.pmGranularity = pmGranularity;
	}
	
}
