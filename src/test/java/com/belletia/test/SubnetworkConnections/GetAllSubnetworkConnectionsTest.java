package com.belletia.test.SubnetworkConnections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belletia.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class GetAllSubnetworkConnectionsTest {
	@Test
	void findsTheConnectionByDescriptionAndRepairsTheRemarks() throws Exception {
		// SNC 121213 gets a Remark2 and no Remark1: its Remark2 becomes its line number
		String before = StandIn.sample().replace("<nvs><name>ServerTrail</name>",
				"<nvs><name>Remark2</name><value>5678</value></nvs><nvs><name>ServerTrail</name>");
		Path file = StandIn.start(before);

		// The number before the "@" becomes Remark1, and Remark2 is reset to 0000.
		assertEquals("PWE3TRAIL=100001", GetAllSubnetworkConnections.getAllSubnetworkConnections("28770000@system-PW-01"));

		String after = StandIn.read(file);
		assertTrue(snc(after, "PWE3TRAIL=100001").contains(
				"<nvs><name>Remark1</name><value>28770000</value></nvs><nvs><name>Remark2</name><value>0000</value></nvs>"));
		String repaired = snc(after, "PWE3TRAIL=121213");
		assertTrue(repaired.contains("<alias><aliasName>Remark1</aliasName><aliasValue>5678</aliasValue></alias>"));
		assertTrue(repaired.contains("<nvs><name>Remark2</name><value>0000</value></nvs>"));
		// An entry that did not match and lacks the Remark2 case must come back unchanged.
		String untouched = "2019-06-25 02:46:23 - 535474 -wdm";
		assertEquals(snc(before, untouched), snc(after, untouched));

		// a second lookup in the same process finds its own connection and repairs nothing that
		// the first one saw
		StandIn.write(file, after.replace("<value>28770000</value>", "<value>28770001</value>"));
		// Remark1 of 100001 must keep the value written above, showing that this lookup did not
		// rewrite it.
		assertEquals("PWE3TRAIL=121213", GetAllSubnetworkConnections.getAllSubnetworkConnections("121213@system-PW-02"));
		assertTrue(snc(StandIn.read(file), "PWE3TRAIL=100001").contains("<nvs><name>Remark1</name><value>28770001</value></nvs>"));
	}

	/** The snc entry that names value, without the white space between its tags. */
	private static String snc(String data, String value) {
		for (String part : data.split("<snc>")) {
			if (part.contains("<value>" + value + "</value>")) {
				// Dropping the white space between tags makes the contains checks ignore how the
				// server reformats the file.
				return part.substring(0, part.indexOf("</snc>")).replaceAll(">\\s+<", "><");
			}
		}
		// A null here makes the caller's contains call throw rather than fail the assertion.
		return null;
	}
}
