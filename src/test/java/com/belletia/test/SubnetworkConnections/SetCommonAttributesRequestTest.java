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
		assertTrue(StandIn.read(file).contains("<aliasValue>110YTW003306@21-72645@system-PW-01</aliasValue>"));
		assertEquals(DESCRIPTION, SetCommonAttributesRequest.setCommonAttributesRequest("PWE3TRAIL=100001", "28770000@x"));
	}

	@Test
	void anUnknownConnectionGivesFault() throws Exception {
		StandIn.start(StandIn.sample());
		assertEquals("fault", SetCommonAttributesRequest.setCommonAttributesRequest2("PWE3TRAIL=999", "circuit"));
	}
}
