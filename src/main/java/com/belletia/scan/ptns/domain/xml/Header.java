/*
 * Carries a request's header fields and writes them as the soapenv:Header fragment.
 * AlarmParaModel, PerformanceMonitoring and SubnetworkConnection insert this fragment right after
 * the envelope's opening tag. Callers set security, communication pattern and communication style
 * before toXML2, while the two batch fields are optional.
 */
package com.belletia.scan.ptns.domain.xml;

/**
 * The MTOSI request header (v1:header) that every SOAP request carries.
 */
public class Header {
	private String security;
	private String communicationPattern;
	private String communicationStyle;
	private String requestedBatchSize;
	private String batchSequenceNumber;
	public void setSecurity(String security) {
		this.security = security;
	}
	public void setCommunicationPattern(String communicationPattern) {
		this.communicationPattern = communicationPattern;
	}
	public void setCommunicationStyle(String communicationStyle) {
		this.communicationStyle = communicationStyle;
	}
	public void setRequestedBatchSize(String requestedBatchSize) {
		this.requestedBatchSize = requestedBatchSize;
	}
	public void setBatchSequenceNumber(String batchSequenceNumber) {
		this.batchSequenceNumber = batchSequenceNumber;
	}
	/**
	 * Writes soapenv:Header; the envelope declares the soapenv and v1 prefixes. The batch fields
	 * are written only when they were set.
	 */
	public String toXML2(){
		StringBuffer sb = new StringBuffer();
		sb.append("<soapenv:Header>");
		sb.append("<v1:header>");
		// An unset field among these three is written as the literal text null, since
		// StringBuffer.append of a null String appends "null".
		sb.append("<v1:security>").append(security).append("</v1:security>");
		sb.append("<v1:communicationPattern>").append(communicationPattern).append("</v1:communicationPattern>");
		sb.append("<v1:communicationStyle>").append(communicationStyle).append("</v1:communicationStyle>");
		// The batch elements are omitted entirely while their fields are null, so a request
		// without them carries neither tag rather than a null value.
		if(requestedBatchSize != null){
			sb.append("<v1:requestedBatchSize>").append(requestedBatchSize).append("</v1:requestedBatchSize>");
		}
		if(batchSequenceNumber != null){
			sb.append("<v1:batchSequenceNumber>").append(batchSequenceNumber).append("</v1:batchSequenceNumber>");
		}
		sb.append("</v1:header>");
		sb.append("</soapenv:Header>");
		return sb.toString();
	}
}
