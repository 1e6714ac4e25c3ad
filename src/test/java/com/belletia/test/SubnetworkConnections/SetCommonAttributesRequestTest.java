/*
 * Checks that SetCommonAttributesRequest writes aliases into a connection in the data file and
 * returns Description= with the description from the reply. It also checks that a connection
 * missing from the file gives fault.
 */
package com.belletia.test.SubnetworkConnections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belletia.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SetCommonAttributesRequestTest {
	static final String DESCRIPTION = "Description=110YTW003306@21-72645@system-PW-01";

	@Test
	void setsTheDescriptionAndGivesTheRepliedAliases() throws Exception {
		Path file = StandIn.start(StandIn.sample());
		assertEquals(DESCRIPTION, SetCommonAttributesRequest.setCommonAttributesRequest2("PWE3TRAIL=121213", "@@"));
		// Reading the file back shows that the description was written to it and not only
		// returned.
		assertTrue(StandIn.read(file).contains("<aliasValue>110YTW003306@21-72645@system-PW-01</aliasValue>"));
		// the caller's Remark1 and Description, sent in UTF-8 whatever the platform charset
		assertEquals("Description=专线-28770001", SetCommonAttributesRequest.setCommonAttributesRequest("PWE3TRAIL=100001", "28770001@专线-28770001"));
		assertTrue(StandIn.read(file).contains("<nvs><name>Remark1</name><value>28770001</value></nvs>"));
	}

	@Test
	void anUnknownConnectionGivesFault() throws Exception {
		StandIn.start(StandIn.sample());
		// An unknown connection makes the call return the text fault rather than throw.
		assertEquals("fault", SetCommonAttributesRequest.setCommonAttributesRequest2("PWE3TRAIL=999", "circuit"));
	}
}
