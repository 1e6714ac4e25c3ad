/*
 * Checks that getSubnetworkConnection is true only when the named connection exists in the sample
 * and its reply names the given circuit.
 */
package com.belletia.test.SubnetworkConnections;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belletia.StandIn;

import org.junit.jupiter.api.Test;

class GetSubnetworkConnectionTest {
	@Test
	void isTrueWhenTheReplyNamesTheCircuit() throws Exception {
		StandIn.start(StandIn.sample());
		String snc = "2019-06-25 02:46:23 - 535474 -wdm";
		String circuit = "OH_密云_密云县局三层L8_D_4-OH_3_长话RS9-1_D_4(9600-纵)-Client-535327";
		// An unknown connection gives false even with the matching circuit.
		assertFalse(GetSubnetworkConnection.getSubnetworkConnection("PWE3TRAIL=999", circuit));
		assertFalse(GetSubnetworkConnection.getSubnetworkConnection(snc, "OH_other-Client-1"));
		assertTrue(GetSubnetworkConnection.getSubnetworkConnection(snc, circuit));
		// a match found by an earlier check does not answer a later one
		assertFalse(GetSubnetworkConnection.getSubnetworkConnection(snc, "OH_other-Client-1"));
	}
}
