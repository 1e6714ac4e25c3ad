package com.belletia.base.alarmModel;

import com.belletia.scan.ptns.domain.xml.Header;
import com.belletia.scan.ptns.domain.xml.Rdn;

/**
 * Request object for the active alarms of one network element.
 */
public class AlarmParaModel {
	/**
	 * Goes into the ME rdn of meRef as given. If it is never set, the request carries the text
	 * null.
	 */
	private String meValue;
	public void setMEValue(String meValue) {
		this.meValue = meValue;
	}
	/**
	 * The request in the plain form, with the managed domain Huawei/U2000.
	 */
	public String toXml(){
		return toXml("Huawei/U2000");
	}
	/**
	 * The request in the NCE form, with the managed domain Huawei/NCE.
	 */
	public String toXmlNce(){
		return toXml("Huawei/NCE");
	}
	/**
	 * Both public forms share this body and differ only in the MD value. GetAlarmTest checks which
	 * form each server gets.
	 */
	private String toXml(String mdValue){
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		Rdn md = new Rdn();
		md.setType("MD");
		md.setValue(mdValue);
		Rdn me = new Rdn();
		me.setType("ME");
		me.setValue(meValue);
		StringBuffer sb = new StringBuffer();
		sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		sb.append("xmlns:v1=\"http://www.tmforum.org/mtop/fmw/xsd/hdr/v1\" ");
		sb.append("xmlns:v11=\"http://www.tmforum.org/mtop/rtm/xsd/ar/v1\">");
		// The header comes before the Body. The envelope declares the v1 prefix that the header's
		// elements use.
		sb.append(header.toXML2());
		sb.append("<soapenv:Body>");
		sb.append("<v11:getActiveAlarmsRequest>");
		sb.append("<v11:filter>");
		sb.append("<v11:source>");
		sb.append("<v11:meRef>");
		// The rdns of meRef go from the managed domain down to the element: MD, then ME.
		sb.append(md.toXml2());
		sb.append(me.toXml2());
		sb.append("</v11:meRef>");
		sb.append("</v11:source>");
		sb.append("</v11:filter>");
		sb.append("</v11:getActiveAlarmsRequest>");
		sb.append("</soapenv:Body>");
		sb.append("</soapenv:Envelope>");
		return sb.toString();
	}
}
