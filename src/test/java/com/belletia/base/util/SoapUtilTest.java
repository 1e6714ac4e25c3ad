/*
 * Exercises SoapUtil's posting methods over HTTP against the server that StandIn.start launches
 * from the sample data. The JVM proxy properties it sets route every fixed address to that server.
 * Each test posts a request and reads the map SoapUtil returns: a flag or result string, parsed
 * beans, a TRAIL value, or a fault's faultcode and faultstring.
 */
package com.belletia.base.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belletia.StandIn;
import com.belletia.scan.ptns.domain.xml.FdfrName;
import com.belletia.scan.ptns.domain.xml.Header;
import com.belletia.scan.ptns.domain.xml.NeXmlBean;
import com.belletia.scan.ptns.domain.xml.Rdn;
import com.belletia.scan.ptns.domain.xml.SubnetworkConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoapUtilTest {
	/**
	 * The host here is never contacted directly; the proxy set by StandIn.start receives the
	 * request.
	 */
	static final String URL = "http://203.0.113.13:9997/ConnectionRetrieval";

	@BeforeAll
	static void startStandIn() throws Exception {
		// Runs once before all tests. The proxy properties it sets are JVM-wide and stay in place
		// after this class.
		StandIn.start(StandIn.sample());
	}

	/**
	 * A bare envelope with an empty operation element and no header, used by the list-everything
	 * operations.
	 */
	private static String request(String operation) {
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><"
				+ operation + "/></soapenv:Body></soapenv:Envelope>";
	}

	/** A getSubnetworkConnection request built as GetSubnetworkConnection builds it. */
	private static String getSnc(String sncValue) {
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		Rdn snc = new Rdn();
		snc.setType("SNC");
		snc.setValue(sncValue);
		List<Rdn> sncRef = new ArrayList<Rdn>();
		sncRef.add(snc);
		SubnetworkConnection subNetwork = new SubnetworkConnection();
		subNetwork.setHeader(header);
		subNetwork.setSncRef(sncRef);
		// toXML2 writes the single-connection request, so only header and sncRef need to be set.
		return subNetwork.toXML2();
	}

	@Test
	void listsTheNetworkElements() throws Exception {
		Map map = SoapUtil.postSoapNe("http://203.0.113.13:9997/ManagedElementRetrieval", request("getAllManagedElementsRequest"));
		assertEquals("true", map.get("flag"));
		// The beans are stored under nes. Checking the second one relies on the list following the
		// reply's order.
		List<NeXmlBean> nes = (List<NeXmlBean>) map.get("nes");
		assertEquals(2, nes.size());
		assertEquals("3162532", nes.get(1).getName());
		assertEquals("长话局-PTN-02", nes.get(1).getNativeEMSName());
	}

	@Test
	void listsThePwe3Names() throws Exception {
		Map map = SoapUtil.postSoapPwe3Names("http://203.0.113.13:9997/FlowDomainRetrieval", request("getAllFlowDomainFragmentsRequest"));
		assertEquals("true", map.get("flag"));
		List<FdfrName> fdfrs = (List<FdfrName>) map.get("fdfrs");
		assertEquals(2, fdfrs.size());
		// The FdfrName name is the FDFR rdn's whole value, including its own PWE3TRAIL= text.
		assertEquals("PWE3TRAIL=121213", fdfrs.get(1).getName());
		assertEquals("PW-121213", fdfrs.get(1).getNativeEMSName());
	}

	@Test
	void readsTheTunnelTrailOrGivesEmpty() throws Exception {
		// A connection with a tunnel gives its TRAIL value; one without gives an empty string, not
		// null.
		assertEquals("TUNNELTRAIL=42", SoapUtil.postSoapTPG(URL, getSnc("PWE3TRAIL=121213")).get("TRAIL"));
		assertEquals("", SoapUtil.postSoapTPG(URL, getSnc("PWE3TRAIL=100001")).get("TRAIL"));
	}

	@Test
	void givesResultAndTheFaultsFields() throws Exception {
		// result is the string true or false, not a Boolean. A fault reply also yields its
		// faultcode and faultstring.
		assertEquals("true", SoapUtil.postSoap(URL, getSnc("PWE3TRAIL=100001")).get("result"));
		Map fault = SoapUtil.postSoap(URL, getSnc("PWE3TRAIL=999"));
		assertEquals("false", fault.get("result"));
		assertEquals("soapenv:Server", fault.get("faultcode"));
		// The faultstring carries the connection value that was asked for.
		assertTrue(fault.get("faultstring").toString().contains("PWE3TRAIL=999"));
	}
}
