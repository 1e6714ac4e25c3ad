package com.belletia.base.util;

import java.io.InputStreamReader;
import java.util.ArrayList;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * Parses the reply to a setCommonAttributes request.
 */
public class ParseCommonAttributesXML {
	/**
	 * The reply's aliases as aliasName=aliasValue joined by ";", or "" where there are none.
	 */
	public static String parseXML(InputStreamReader isr) throws DocumentException {
		StringBuffer sb = new StringBuffer();
		for (Element alias : ParseXmlFile.findAll(ParseXmlFile.readRoot(isr), "alias", new ArrayList<Element>())) {
			// The separator goes only between aliases. Two aliases give a=1;b=2, and none gives an
			// empty result.
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append(alias.elementText("aliasName")).append("=").append(alias.elementText("aliasValue"));
		}
		return sb.toString();
	}
}
