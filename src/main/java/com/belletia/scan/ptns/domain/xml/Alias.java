package com.belletia.scan.ptns.domain.xml;

/**
 * One alias of a connection, such as Description or Remark1, with its value.
 */
public class Alias {
	private String aliasName;
	private String aliasValue;
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public void setAliasValue(String aliasValue) {
		this.aliasValue = aliasValue;
	}
	/**
	 * Writes the alias inside v12:aliasNameList, which declares the v12 prefix.
	 */
	public String toXml(){
		// aliasName and aliasValue are written as given. One that was never set appears as the
		// text null.
		StringBuffer sb = new StringBuffer();
		sb.append("<v12:alias>");
		sb.append("<v12:aliasName>").append(aliasName).append("</v12:aliasName>");
		sb.append("<v12:aliasValue>").append(aliasValue).append("</v12:aliasValue>");
		sb.append("</v12:alias>");
		return sb.toString();
	}
}
