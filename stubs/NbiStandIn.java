/*
 * NbiStandIn: a plain stand-in for the network management system's northbound interface (TMF
 * MTOSI over SOAP/HTTP), which commands a whole network and can't be had here. It is not that
 * server: it answers the project's requests from a data file, as shared/NBI.md describes.
 * JDK only. Start: java stubs/NbiStandIn.java DATAFILE [PORT]   (port 9997 when none is given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NbiStandIn {
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final Map<String, String> ENTRIES = new HashMap<String, String>();
	static {
		ENTRIES.put("getAllSubnetworkConnections", "snc");
		ENTRIES.put("getSubnetworkConnection", "snc");
		ENTRIES.put("setCommonAttributes", "snc");
		ENTRIES.put("getAllManagedElements", "me");
		ENTRIES.put("getAllFlowDomainFragments", "fdfr");
		ENTRIES.put("getAllCurrentPerformanceMonitoringData", "pmData");
		ENTRIES.put("getActiveAlarms", "alarm");
	}

	public static void main(String[] args) throws Exception {
		final File data = new File(args[0]);
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 9997;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> handle(exchange, data));
		server.start();
		System.out.println("NbiStandIn on 127.0.0.1:" + port + ", data " + data);
	}

	static void handle(HttpExchange exchange, File data) {
		int status = 200;
		String reply;
		try {
			Element body = first(parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getDocumentElement(), "Body");
			String operation = firstElement(body).getLocalName().replaceFirst("Request$", "");
			System.out.println(exchange.getRequestHeaders().getFirst("Host") + " " + exchange.getRequestURI().getPath() + " " + operation);
			reply = answer(operation, body, data);
		} catch (Exception e) {
			status = 500;
			reply = envelope("Fault", new ArrayList<Element>(), String.valueOf(e.getMessage()));
		}
		try {
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream os = exchange.getResponseBody();
			os.write(bytes);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The reply to one operation; an exception becomes a 500 fault. */
	static synchronized String answer(String operation, Element body, File data) throws Exception {
		String entryName = ENTRIES.get(operation);
		if (entryName == null) {
			throw new IllegalArgumentException("operation not supported: " + operation);
		}
		Document doc = parse(new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8));
		Set<String> rdns = rdns(body);
		rdns.removeIf(rdn -> rdn.startsWith("MD="));
		Set<String> layerRates = texts(body, "layerRate");
		Set<String> granularities = texts(body, "granularity");
		List<Element> matches = new ArrayList<Element>();
		for (Node node = doc.getDocumentElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && entryName.equals(node.getLocalName())) {
				Element entry = (Element) node;
				if (rdns(entry).containsAll(rdns) && passes(entry, "layerRate", layerRates)
						&& passes(entry, "granularity", granularities)) {
					matches.add(entry);
				}
			}
		}
		if (matches.isEmpty() && (operation.equals("getSubnetworkConnection") || operation.equals("setCommonAttributes"))) {
			throw new IllegalArgumentException("object not found: " + rdns);
		}
		if (operation.equals("setCommonAttributes")) {
			NodeList aliases = body.getElementsByTagNameNS("*", "alias");
			for (Element entry : matches) {
				for (int i = 0; i < aliases.getLength(); i++) {
					Element alias = (Element) aliases.item(i);
					setAlias(entry, text(first(alias, "aliasName")), text(first(alias, "aliasValue")));
				}
			}
			write(doc, data);
		}
		return envelope(operation + "Response", matches, null);
	}

	/** The element (aliasName or name) whose text is name gets value in the element after it. */
	static void setAlias(Element entry, String name, String value) {
		NodeList all = entry.getElementsByTagNameNS("*", "*");
		for (int i = 0; i < all.getLength(); i++) {
			Element element = (Element) all.item(i);
			String local = element.getLocalName();
			if ((local.equals("aliasName") || local.equals("name")) && name.equals(text(element))) {
				Node next = element.getNextSibling();
				while (next != null && !(next instanceof Element)) {
					next = next.getNextSibling();
				}
				if (next != null) {
					next.setTextContent(value);
					return;
				}
			}
		}
		Document doc = entry.getOwnerDocument();
		Element list = first(entry, "aliasNameList");
		if (list == null) {
			list = (Element) entry.appendChild(doc.createElementNS(null, "aliasNameList"));
		}
		Element alias = (Element) list.appendChild(doc.createElementNS(null, "alias"));
		alias.appendChild(doc.createElementNS(null, "aliasName")).setTextContent(name);
		alias.appendChild(doc.createElementNS(null, "aliasValue")).setTextContent(value);
	}

	/** An entry passes a filter that the request does not hold, or whose values hold its own. */
	static boolean passes(Element entry, String name, Set<String> wanted) {
		if (wanted.isEmpty()) {
			return true;
		}
		for (Node node = entry.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && name.equals(node.getLocalName())) {
				return wanted.contains(text((Element) node));
			}
		}
		return false;
	}

	/** Every rdn below element, as type=value. */
	static Set<String> rdns(Element element) {
		Set<String> rdns = new HashSet<String>();
		NodeList list = element.getElementsByTagNameNS("*", "rdn");
		for (int i = 0; i < list.getLength(); i++) {
			Element rdn = (Element) list.item(i);
			rdns.add(text(first(rdn, "type")) + "=" + text(first(rdn, "value")));
		}
		return rdns;
	}

	static Set<String> texts(Element element, String name) {
		Set<String> texts = new HashSet<String>();
		NodeList list = element.getElementsByTagNameNS("*", name);
		for (int i = 0; i < list.getLength(); i++) {
			texts.add(text((Element) list.item(i)));
		}
		return texts;
	}

	static String envelope(String name, List<Element> entries, String faultstring) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element envelope = (Element) doc.appendChild(doc.createElementNS(SOAP, "soapenv:Envelope"));
			Element body = (Element) envelope.appendChild(doc.createElementNS(SOAP, "soapenv:Body"));
			Element answer = (Element) body.appendChild(faultstring == null ? doc.createElement(name) : doc.createElementNS(SOAP, "soapenv:" + name));
			for (Element entry : entries) {
				answer.appendChild(doc.importNode(entry, true));
			}
			if (faultstring != null) {
				answer.appendChild(doc.createElement("faultcode")).setTextContent("soapenv:Server");
				answer.appendChild(doc.createElement("faultstring")).setTextContent(faultstring);
			}
			StringWriter out = new StringWriter();
			transform(doc, out);
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void write(Document doc, File data) throws Exception {
		Writer out = new OutputStreamWriter(new FileOutputStream(data), StandardCharsets.UTF_8);
		try {
			transform(doc, out);
		} finally {
			out.close();
		}
	}

	static void transform(Document doc, Writer out) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(doc), new StreamResult(out));
	}

	static Document parse(Reader reader) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			return factory.newDocumentBuilder().parse(new InputSource(reader));
		} finally {
			reader.close();
		}
	}

	/** The first element below element whose local name is name, or null. */
	static Element first(Element element, String name) {
		return (Element) element.getElementsByTagNameNS("*", name).item(0);
	}

	static Element firstElement(Element element) {
		Node node = element.getFirstChild();
		while (!(node instanceof Element)) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	static String text(Element element) {
		return element == null ? null : element.getTextContent().trim();
	}
}
