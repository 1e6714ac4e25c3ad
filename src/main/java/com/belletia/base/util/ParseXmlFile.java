package com.belletia.base.util;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * Reads SOAP replies with dom4j. Elements are matched by local name, never by prefix.
 */
public class ParseXmlFile {
	/**
	 * Maps each leaf element's local name to its text, so a fault gives faultcode and
	 * faultstring. A later leaf of the same name overwrites an earlier one.
	 */
	public static HashMap parseXmlFile(InputStreamReader isr) throws DocumentException {
		HashMap map = new HashMap();
		putLeaves(readRoot(isr), map);
		return map;
	}

	/**
	 * Only leaves are stored. An element with children adds nothing of its own text, and keys are
	 * local names, so a soapenv:Fault's child is stored as faultstring.
	 */
	private static void putLeaves(Element element, Map map) {
		List<Element> elements = element.elements();
		if (elements.isEmpty()) {
			map.put(element.getName(), element.getText());
		}
		for (Element child : elements) {
			putLeaves(child, map);
		}
	}

	/**
	 * Parses a whole reply; external entities resolve to nothing, as in SoapUtil.
	 */
	public static Element readRoot(Reader reader) throws DocumentException {
		SAXReader saxReader = new SAXReader();
		// Every external entity reads as empty text, so parsing never fetches a file or URL named
		// in the reply.
		saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		return saxReader.read(reader).getRootElement();
	}

	/**
	 * Collects, depth first, the elements below element whose local name is name; the walk does
	 * not go into a match.
	 */
	public static List<Element> findAll(Element element, String name, List<Element> found) {
		// element must not be null. A leaf has no children, so the walk ends there.
		for (Element child : element.elements()) {
			// getName is the local name, so v11:alarm and alarm both match.
			if (child.getName().equals(name)) {
				found.add(child);
			} else {
				findAll(child, name, found);
			}
		}
		return found;
	}
}
