/*
 * Tests GetAlarm.checkAlarm through the JVM's HTTP proxy setting. It runs first against the
 * StandIn server with the sample data, then against a local HttpServer that records each request
 * body and answers every one with a SOAP fault. Together the tests show the parsed alarm list,
 * which request form each address gets, and null on a fault.
 */
package com.belletia.base.util.alarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belletia.StandIn;
import com.belletia.base.alarmModel.AlarmSubnetworkConnection;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

class GetAlarmTest {
	@Test
	void listsTheActiveAlarmsOfOneNetworkElement() throws Exception {
		StandIn.start(StandIn.sample());
		List<AlarmSubnetworkConnection> alarms = GetAlarm.checkAlarm("http://203.0.113.10:9997/AlarmRetrieval", "3146608");
		assertEquals(2, alarms.size());
		// The MD rdn is dropped from the object name and the remaining rdns are joined by slashes.
		assertEquals("AlarmSubnetworkConnection [objectName=ME=3146608/PTP=/shelf=1/slot=3/domain=ptn/port=1, "
				+ "nativeProbableCause=ETH_LOS, perceivedSeverity=PS_CRITICAL, emsTime=20261201081502.0Z]", alarms.get(0).toString());
	}

	@Test
	void asksDot11AndDot12InThePlainFormAndOthersInTheNceFormAndGivesNullOnAFault() throws Exception {
		List<String> requests = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The \A delimiter makes next() return the whole body as one token.
			requests.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			byte[] fault = "<Envelope><Body><Fault><faultstring>down</faultstring></Fault></Body></Envelope>".getBytes("UTF-8");
			// Status 500 with a fault body drives checkAlarm's fault path, which returns null.
			exchange.sendResponseHeaders(500, fault.length);
			OutputStream os = exchange.getResponseBody();
			os.write(fault);
			os.close();
		});
		server.start();
		// Overrides any proxy set before, so all three requests land on this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			assertNull(GetAlarm.checkAlarm("http://203.0.113.11:9997/AlarmRetrieval", "3146608"));
			assertNull(GetAlarm.checkAlarm("http://203.0.113.12:9997/AlarmRetrieval", "3146608"));
			assertNull(GetAlarm.checkAlarm("http://203.0.113.10:9997/AlarmRetrieval", "3146608"));
		} finally {
			server.stop(0);
		}
		// Requests are recorded in call order, so indexes 0 to 2 match the three calls above.
		assertTrue(requests.get(0).contains("<v12:value>Huawei/U2000</v12:value>"));
		assertTrue(requests.get(1).contains("<v12:value>Huawei/U2000</v12:value>"));
		assertTrue(requests.get(2).contains("<v12:value>Huawei/NCE</v12:value>"));
		assertTrue(requests.get(2).contains("<v12:value>3146608</v12:value>"));
	}
}
