/*
 * Holds the four text fields that ParseSubnetworkConnectionXML reads from each alarm element. They
 * can only be set, and toString is the one way to read them, which is how the tests compare a
 * whole alarm.
 */
package com.belletia.base.alarmModel;

/**
 * One active alarm: the alarmed object and what the server says of it.
 */
public class AlarmSubnetworkConnection {
	private String objectName;
	private String nativeProbableCause;
	private String perceivedSeverity;
	private String emsTime;
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	public void setNativeProbableCause(String nativeProbableCause) {
		this.nativeProbableCause = nativeProbableCause;
	}
	public void setPerceivedSeverity(String perceivedSeverity) {
		this.perceivedSeverity = perceivedSeverity;
	}
	public void setEmsTime(String emsTime) {
		this.emsTime = emsTime;
	}
	@Override
	public String toString() {
		// Fields are concatenated as they stand, so a field left unset prints as null.
		// GetAlarmTest matches this exact layout, so changing the labels or their order breaks it.
		return "AlarmSubnetworkConnection [objectName=" + objectName + ", nativeProbableCause="
				+ nativeProbableCause + ", perceivedSeverity=" + perceivedSeverity + ", emsTime=" + emsTime + "]";
	}
}
