/*
 * Builds a getAllCurrentPerformanceMonitoringData SOAP request for one termination point. The
 * caller sets the header, the name parts and optionally a granularity before calling toXML. The
 * envelope declares the soapenv, v1 and v11 prefixes used by Header and this body, while each name
 * part declares its own v12 prefix.
 */
package com.belletia.scan.ptns.domain.xml;

import java.util.List;

/**
 * Request object for the current performance data of one termination point.
 */
public class PerformanceMonitoring {
	private Header header;
	private List<NamingType> names;
	/**
	 * When left null, the request carries no granularity filter.
	 */
	private GranularityList granularityList;
	public void setHeader(Header header) {
		this.header = header;
	}
	public void setNames(List<NamingType> names) {
		this.names = names;
	}
	public void setGranularityList(GranularityList granularityList) {
		this.granularityList = granularityList;
	}
	/**
	 * Builds a getAllCurrentPerformanceMonitoringData request; the granularity filter is written
	 * only when one was set.
	 */
	public String toXML(){
		StringBuffer sb = new StringBuffer();
		sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		sb.append("xmlns:v1=\"http://www.tmforum.org/mtop/fmw/xsd/hdr/v1\" ");
		sb.append("xmlns:v11=\"http://www.tmforum.org/mtop/rpm/xsd/pmr/v1\">");
		// header and names must both be set. A null header fails here and a null names list fails
		// at the loop below.
		sb.append(header.toXML2());
		sb.append("<soapenv:Body>");
		sb.append("<v11:getAllCurrentPerformanceMonitoringDataRequest>");
		sb.append("<v11:pmObjectSelectList>");
		sb.append("<v11:pmObjectSelect>");
		sb.append("<v11:name>");
		// All name parts go into a single pmObjectSelect, so one request selects exactly one
		// object, with its parts in list order.
		for(NamingType namingType : names){
			sb.append(namingType.toXml2());
		}
		sb.append("</v11:name>");
		sb.append("</v11:pmObjectSelect>");
		sb.append("</v11:pmObjectSelectList>");
		if(granularityList != null){
			sb.append("<v11:granularityList>");
			// Only getPmGranularity is written, as a single granularity element inside the list.
			sb.append("<v11:granularity>").append(granularityList.getPmGranularity()).append("</v11:granularity>");
			sb.append("</v11:granularityList>");
		}
		sb.append("</v11:getAllCurrentPerformanceMonitoringDataRequest>");
		sb.append("</soapenv:Body>");
		sb.append("</soapenv:Envelope>");
		return sb.toString();
	}
}
