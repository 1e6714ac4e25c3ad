/*
 * Groups what ParsePerforManceXmlFile reads from one pmData. That is the termination point's name
 * parts; its layer rate, granularity and retrieval time as text; and its list of measurements. The
 * parser always sets both lists, empty when the reply has none.
 */
package com.belletia.scan.ptns.domain.xml;

import java.util.List;

/**
 * One performance record of a termination point as the server returns it (one pmData).
 */
public class PerformanceModel {
	/**
	 * Name parts in reply order, MD included, each a type and value written the same way as an
	 * Rdn.
	 */
	private List<NamingType> tpName;
	private String layerRate;
	private String granularity;
	private String retrievalTime;
	private List<PmMeasurement> pmMeasurementList;
	public List<NamingType> getTpName() {
		return tpName;
	}
	public void setTpName(List<NamingType> tpName) {
		this.tpName = tpName;
	}
	public String getLayerRate() {
		return layerRate;
	}
	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}
	public String getGranularity() {
		return granularity;
	}
	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}
	public String getRetrievalTime() {
		return retrievalTime;
	}
	public void setRetrievalTime(String retrievalTime) {
		this.retrievalTime = retrievalTime;
	}
	public List<PmMeasurement> getPmMeasurementList() {
		return pmMeasurementList;
	}
	public void setPmMeasurementList(List<PmMeasurement> pmMeasurementList) {
		this.pmMeasurementList = pmMeasurementList;
	}
}
