/*
 * Tests GetAllPerformancePTPXML against the sample data served by StandIn. They cover the flat map
 * of one port's current readings, the IPRAN query's 15-minute subset, and the counter differences
 * that calcPerformance and getPerformanceCalc give between two readings.
 */
package com.belletia.test.PerformanceManagementRetrieval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.belletia.StandIn;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class GetAllPerformancePTPXMLTest {
	static final String NE = "3162532";
	static final String PTP = "/shelf=1/slot=31/domain=ptn/port=1";

	@Test
	void flattensThePortsReadingsIntoOneMap() throws Exception {
		StandIn.start(StandIn.sample());
		Map map = GetAllPerformancePTPXML.getAllCurrentPerformanceMonitoringDataXML(NE, PTP, false);
		assertEquals("-6.1", map.get("opticalReceive15"));
		assertEquals("2.1", map.get("opticalSend24h"));
		assertEquals("39", map.get("boardTemperature24h"));
		assertEquals("1000", map.get("receiveUnicastPacket"));
		assertEquals("15", map.get("receive_packet"));
		// The byte totals must be Long values and not strings, since assertEquals compares with
		// equals and a Long never equals a String or an Integer.
		assertEquals(1500000000L, map.get("receive"));
		assertEquals(225000000L, map.get("send"));
		assertEquals(map, GetAllPerformancePTPXML.getAllCurrentPerformanceMonitoringDataXMLForurl(NE, PTP, "203.0.113.2"));
	}

	@Test
	void theIpranQueryAsksFor15MinuteReadingsOnly() throws Exception {
		StandIn.start(StandIn.sample());
		Map map = GetAllPerformancePTPXML.getAllIpranCurrentPerformanceMonitoringDataXML(NE, PTP, false);
		assertEquals("2.3", map.get("opticalSend15"));
		assertFalse(map.containsKey("opticalSend24h"));
		assertFalse(map.containsKey("receiveUnicastPacket"));
		// Here the literal 0 is boxed to an Integer, so the empty total must be an Integer 0, and
		// a Long 0 would fail.
		assertEquals(0, map.get("receive"));
	}

	@Test
	void countersBecomeTheDifferenceOnlyWhereBothReadingsHoldThem() {
		Map first = new HashMap();
		first.put("PlossEvent", "3");
		first.put("FCSError", "null");
		first.put("receiveUnicastPacket", "1000");
		Map second = new HashMap();
		second.put("PlossEvent", "10");
		second.put("FCSError", "5");
		// the first reading lacks this counter, as when its request failed
		second.put("sendUnicastPacket", "2000");
		// PlossEvent gives 10 - 3 = 7, while FCSError, the two unicast counters and the absent
		// sendDirectionPloss all come out as the text null.
		Map data = (Map) GetAllPerformancePTPXML.calcPerformance(first, second).get("datamap");
		assertEquals("7", data.get("PlossEvent"));
		assertEquals("null", data.get("FCSError"));
		assertEquals("null", data.get("receiveUnicastPacket"));
		assertEquals("null", data.get("sendUnicastPacket"));
		assertEquals("null", data.get("sendDirectionPloss"));
	}

	@Test
	void getPerformanceCalcGivesWhatTheCountersGainedBetweenItsTwoReadings() throws Exception {
		String sample = StandIn.sample();
		Path file = StandIn.start(sample);
		CompletableFuture<Map> calc = CompletableFuture.supplyAsync(() -> GetAllPerformancePTPXML.getPerformanceCalc(NE, PTP, false));
		// the first reading is taken at once, the second five seconds later
		Thread.sleep(3000);
		// Every value 1000 becomes 1600 and every value 3 becomes 5, so receiveUnicastPacket gains
		// 600 and PlossEvent gains 2, while the unchanged sendUnicastPacket gains 0.
		StandIn.write(file, sample.replace("<value>1000</value>", "<value>1600</value>").replace("<value>3</value>", "<value>5</value>"));
		Map data = (Map) calc.get().get("datamap");
		assertEquals("600", data.get("receiveUnicastPacket"));
		assertEquals("2", data.get("PlossEvent"));
		assertEquals("0", data.get("sendUnicastPacket"));
	}
}
