/*
 * Checks one subnetwork connection, given by its SNC value, against a circuit name through a
 * connection-retrieval service. getSubnetworkConnection builds a request whose sncRef is MD, MLSN
 * and SNC in that order, renders it with toXML2 and passes it with the circuit name to SoapUtil,
 * returning that call's boolean.
 */
package com.belletia.test.SubnetworkConnections;

import com.belletia.base.util.SoapUtil;
import com.belletia.scan.ptns.domain.xml.Header;
import com.belletia.scan.ptns.domain.xml.Rdn;
import com.belletia.scan.ptns.domain.xml.SubnetworkConnection;

import java.util.ArrayList;
import java.util.List;

public class GetSubnetworkConnection {
	public static void main(String[] args) {
		boolean flag = getSubnetworkConnection("2019-06-25 02:46:23 - 535474 -wdm","OH_密云_密云县局三层L8_D_4-OH_3_长话RS9-1_D_4(9600-纵)-Client-535327");
		System.out.println(flag);
	}
	public static boolean getSubnetworkConnection(String sncValue,String circuitName){
		SubnetworkConnection subNetwork = new SubnetworkConnection();
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		
		List<Rdn> sncRefList = new ArrayList<Rdn>();
		Rdn md = new Rdn();
		md.setType("MD");
		md.setValue("Huawei/U2000");
		Rdn mlsn = new Rdn();
		mlsn.setType("MLSN");
		mlsn.setValue("1");
		Rdn snc = new Rdn();
		snc.setType("SNC");
		snc.setValue(sncValue);
		
		sncRefList.add(md);
		sncRefList.add(mlsn);
		sncRefList.add(snc);
		subNetwork.setHeader(header);
		subNetwork.setSncRef(sncRefList);
		// Stays false when the post throws, so false covers both a negative answer and a failed
		// call.
		boolean flag = false;
		try {
			flag = SoapUtil.postSoapCheckSubnetWork("http://203.0.113.13:9997/ConnectionRetrieval", subNetwork.toXML2(),circuitName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}
