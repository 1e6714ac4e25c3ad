/*
 * Holds one measured value as a flat record: the fields of a PmMeasurement plus its record's
 * granularity. The id names this row and pid holds the id of the PerformanceData it belongs to.
 * Only granularity, pmParameterName and value can be read back.
 */
package com.belletia.scan.ptns.domain.xml;

/**
 * One measured value as GetAllPerformancePTPXML keeps it, tied to its PerformanceData by
 * pid.
 */
public class PerformanceEventData {
	private String id;
	/**
	 * This must equal the id set on the parent PerformanceData, or the value cannot be tied to its
	 * port and retrieval time.
	 */
	private String pid;
	private String granularity;
	private String pmParameterName;
	private String pmLocation;
	private String value;
	private String measurementUnits;
	private String pmIntervalStatus;
	public void setId(String id) {
		this.id = id;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getGranularity() {
		return granularity;
	}
	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}
	public String getPmParameterName() {
		return pmParameterName;
	}
	public void setPmParameterName(String pmParameterName) {
		this.pmParameterName = pmParameterName;
	}
	public void setPmLocation(String pmLocation) {
		this.pmLocation = pmLocation;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setMeasurementUnits(String measurementUnits) {
		this.measurementUnits = measurementUnits;
	}
	public void setPmIntervalStatus(String pmIntervalStatus) {
		this.pmIntervalStatus = pmIntervalStatus;
	}
}
