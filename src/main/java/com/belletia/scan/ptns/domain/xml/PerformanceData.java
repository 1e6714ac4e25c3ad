package com.belletia.scan.ptns.domain.xml;

/**
 * A performance record as GetAllPerformancePTPXML keeps it: the port that it belongs to and
 * when it was taken.
 */
public class PerformanceData {
	/**
	 * id is the key that each PerformanceEventData of this record carries as pid, so both must
	 * hold the same text.
	 */
	private String id;
	private String managedElement;
	private String slot;
	private String ptp;
	/**
	 * All fields are kept as the reply's text. None of them is parsed or checked here.
	 */
	private String granularity;
	private String layerRate;
	private String retrievalTime;
	public void setId(String id) {
		this.id = id;
	}
	public void setManagedElement(String managedElement) {
		this.managedElement = managedElement;
	}
	public void setSlot(String slot) {
		this.slot = slot;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}
	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}
	public void setRetrievalTime(String retrievalTime) {
		this.retrievalTime = retrievalTime;
	}
}
