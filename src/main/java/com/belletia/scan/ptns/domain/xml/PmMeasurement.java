/*
 * Holds one pmMeasurement of a reply as five strings that ParsePerforManceXmlFile copies from the
 * element's children. Any absent child leaves its field null. The value stays text, so a caller
 * that needs a number must parse it.
 */
package com.belletia.scan.ptns.domain.xml;

/**
 * One measured value of a performance record.
 */
public class PmMeasurement {
	private String pmParameterName;
	private String pmLocation;
	private String value;
	private String measurementUnits;
	private String pmIntervalStatus;
	public String getPmParameterName() {
		return pmParameterName;
	}
	public void setPmParameterName(String pmParameterName) {
		this.pmParameterName = pmParameterName;
	}
	public String getPmLocation() {
		return pmLocation;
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
	public String getMeasurementUnits() {
		return measurementUnits;
	}
	public void setMeasurementUnits(String measurementUnits) {
		this.measurementUnits = measurementUnits;
	}
	public String getPmIntervalStatus() {
		return pmIntervalStatus;
	}
	public void setPmIntervalStatus(String pmIntervalStatus) {
		this.pmIntervalStatus = pmIntervalStatus;
	}
}
