/*
 * Holds the parts of a request that sets common attributes on an object and renders them as one
 * SOAP envelope string. Callers set the header, the object reference list and the modify data,
 * then call toXml. The header and each Rdn and Alias render their own fragments.
 */
package com.belletia.scan.ptns.domain.xml;

import java.util.List;

/**
 * 
 * @ClassName: CommonAttributes 
 * @Description: 设置备注请求对象
 *
 */
public class CommonAttributes {
	private Header header;
	private List<Rdn> objectRef;
	private ModifyData modifyData;
	public Header getHeader() {
		return header;
	}
	public void setHeader(Header header) {
		this.header = header;
	}
	public List<Rdn> getObjectRef() {
		return objectRef;
	}
	public void setObjectRef(List<Rdn> objectRef) {
		this.objectRef = objectRef;
	}
	public ModifyData getModifyData() {
		return modifyData;
	}
	public void setModifyData(ModifyData modifyData) {
		this.modifyData = modifyData;
	}
	/**
	 * All three fields must be set before this call, since a null header, object reference list,
	 * modify data or alias list throws a NullPointerException; empty lists give empty objectRef
	 * and aliasNameList elements.
	 */
	public String toXml(){
		StringBuffer sb = new StringBuffer();
		sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		sb.append("xmlns:v1=\"http://www.tmforum.org/mtop/fmw/xsd/hdr/v1\" ");
		sb.append("xmlns:v11=\"http://www.tmforum.org/mtop/rp/xsd/crp/v1\">");
		
		sb.append(getHeader().toXML2());
		sb.append("<soapenv:Body>");
		sb.append("<v11:setCommonAttributesRequest>");
		sb.append("<v11:objectRef>");
		List<Rdn> objectRef = getObjectRef();
		for(Rdn rdn : objectRef){
			sb.append(rdn.toXml2());
		}
		sb.append("</v11:objectRef>");
		sb.append("<v11:modifyData>");
		// Only aliasNameList is taken from modifyData; resourceState, userLabel,
		// isForceUniqueness, owner and networkAccessDomain are always sent as empty elements, each
		// declaring its own v12 prefix, and networkAccessDomain binds v12 to a different
		// namespace.
		sb.append("<v12:resourceState xmlns:v12=\"http://www.tmforum.org/mtop/fmw/xsd/cosd/v1\"/> ");
		sb.append("<v12:userLabel xmlns:v12=\"http://www.tmforum.org/mtop/fmw/xsd/cosd/v1\"/> ");
		sb.append("<v12:isForceUniqueness xmlns:v12=\"http://www.tmforum.org/mtop/fmw/xsd/cosd/v1\"/> ");
		sb.append("<v12:owner xmlns:v12=\"http://www.tmforum.org/mtop/fmw/xsd/cosd/v1\"/> ");
		sb.append("<v12:aliasNameList xmlns:v12=\"http://www.tmforum.org/mtop/fmw/xsd/cosd/v1\">");
		List<Alias> aliasNameList = getModifyData().getAliasNameList();
		for(Alias alias : aliasNameList){
			sb.append(alias.toXml());
		}
		sb.append("</v12:aliasNameList>");
		sb.append("<v12:networkAccessDomain xmlns:v12=\"http://www.tmforum.org/mtop/nrb/xsd/crmd/v1\"/> ");
		sb.append("</v11:modifyData>");
		sb.append("</v11:setCommonAttributesRequest>");
		sb.append("</soapenv:Body>");
		sb.append("</soapenv:Envelope>");
		return sb.toString();
	}
}
