package com.belletia.scan.ptns.domain.xml;

/**
 * One relative distinguished name of an object's name, such as ME=3146608.
 */
public class Rdn {
	private String type;
	private String value;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * Writes the rdn with its own prefix declared on the element.
	 */
	public String toXml2(){
		StringBuffer sb = new StringBuffer();
		// Declaring v12 on each rdn lets it sit in any request, whatever prefixes that envelope
		// declares. Unset fields appear as the text null.
		sb.append("<v12:rdn xmlns:v12=\"http://www.tmforum.org/mtop/fmw/xsd/nam/v1\">");
		sb.append("<v12:type>").append(type).append("</v12:type>");
		sb.append("<v12:value>").append(value).append("</v12:value>");
		sb.append("</v12:rdn>");
		return sb.toString();
	}
}
