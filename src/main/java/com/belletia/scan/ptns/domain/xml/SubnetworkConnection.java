package com.belletia.scan.ptns.domain.xml;

import java.util.List;

/**
 * Request object for the connection retrieval service: all connections of a subnetwork at the
 * given layer rates (toXML), or one connection (toXML2).
 */
public class SubnetworkConnection {
	/**
	 * toXML uses mlsnRef and connectionRateList, and toXML2 uses only sncRef. Both need header.
	 */
	private Header header;
	private List<Rdn> mlsnRef;
	private List<LayerRate> connectionRateList;
	private List<Rdn> sncRef;
	public void setHeader(Header header) {
		this.header = header;
	}
	public void setMlsnRef(List<Rdn> mlsnRef) {
		this.mlsnRef = mlsnRef;
	}
	public void setConnectionRateList(List<LayerRate> connectionRateList) {
		this.connectionRateList = connectionRateList;
	}
	public void setSncRef(List<Rdn> sncRef) {
		this.sncRef = sncRef;
	}
	/**
	 * Builds a getAllSubnetworkConnections request; header, mlsnRef and connectionRateList must be
	 * set.
	 */
	public String toXML(){
		StringBuffer sb = new StringBuffer();
		sb.append("<v11:getAllSubnetworkConnectionsRequest>");
		sb.append("<v11:mlsnRef>");
		// A null list throws here, and an empty one gives an empty mlsnRef.
		for(Rdn rdn : mlsnRef){
			sb.append(rdn.toXml2());
		}
		sb.append("</v11:mlsnRef>");
		sb.append("<v11:connectionRateList>");
		// Each rate becomes one v11:layerRate, in list order.
		for(LayerRate layerRate : connectionRateList){
			sb.append("<v11:layerRate>").append(layerRate.getValue()).append("</v11:layerRate>");
		}
		sb.append("</v11:connectionRateList>");
		sb.append("</v11:getAllSubnetworkConnectionsRequest>");
		return toEnvelope(sb.toString());
	}
	/**
	 * Builds a getSubnetworkConnection request; header and sncRef must be set.
	 */
	public String toXML2(){
		StringBuffer sb = new StringBuffer();
		sb.append("<v11:getSubnetworkConnectionRequest>");
		sb.append("<v11:sncRef>");
		// A null sncRef throws here, and an empty one gives an empty sncRef element.
		for(Rdn rdn : sncRef){
			sb.append(rdn.toXml2());
		}
		sb.append("</v11:sncRef>");
		sb.append("</v11:getSubnetworkConnectionRequest>");
		return toEnvelope(sb.toString());
	}
	/**
	 * Both requests share this envelope. Its v11 namespace is the one both request elements use.
	 */
	private String toEnvelope(String request){
		StringBuffer sb = new StringBuffer();
		sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		sb.append("xmlns:v1=\"http://www.tmforum.org/mtop/fmw/xsd/hdr/v1\" ");
		sb.append("xmlns:v11=\"http://www.tmforum.org/mtop/mri/xsd/conr/v1\">");
		// A null header throws here, after the body text has already been built.
		sb.append(header.toXML2());
		sb.append("<soapenv:Body>");
		sb.append(request);
		sb.append("</soapenv:Body>");
		sb.append("</soapenv:Envelope>");
		return sb.toString();
	}
}
