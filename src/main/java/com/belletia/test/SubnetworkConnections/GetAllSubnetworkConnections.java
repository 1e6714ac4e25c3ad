/*
 * Asks a connection-retrieval service for the subnetwork connections under one managed subnetwork,
 * limited to a fixed set of layer rates. getAllSubnetworkConnections fills a SubnetworkConnection
 * request with a header, an MD then MLSN reference and the rate list, and renders it with toXML.
 * It posts the XML together with the resource name through SoapUtil and returns the sncValue entry
 * of the map it gets back; main runs it once for a sample name.
 */
package com.belletia.test.SubnetworkConnections;

import com.belletia.base.util.SoapUtil;
import com.belletia.scan.ptns.domain.xml.Header;
import com.belletia.scan.ptns.domain.xml.LayerRate;
import com.belletia.scan.ptns.domain.xml.Rdn;
import com.belletia.scan.ptns.domain.xml.SubnetworkConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetAllSubnetworkConnections {
	public static void main(String[] args) {
		String sncvalue = getAllSubnetworkConnections("28770000@system-PW-01");
		System.out.println("sncvalue:"+sncvalue);
	}
	
	/**
	 * Returns an empty string when the post throws, including a null map failing at get, or when
	 * the map has no sncValue entry; otherwise it returns that entry's toString.
	 */
	public static String getAllSubnetworkConnections(String resourceName){
		String sNCValue = "";
		// Each of these nine rate names becomes one LayerRate in the request, in this order; the
		// trim below changes nothing for these values.
		String[] connectionRate = new String[]{"LR_DSR_Gigabit_Ethernet","LR_DSR_100Gigabit_Ethernet","LR_DSR_OC192_and_STM64","LR_DSR_10Gigabit_Ethernet","LR_DSR_OC3_STM1","LR_DSR_OC48_and_STM16","LR_DSR_OC12_STM4","LR_DSR_Fast_Ethernet","LR_DSR_OC768_and_STM256"};
		SubnetworkConnection subNetwork = new SubnetworkConnection();
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		subNetwork.setHeader(header);
		List<Rdn> mLSNRdnList = new ArrayList<Rdn>();
		Rdn md = new Rdn();
		md.setType("MD");
		md.setValue("Huawei/U2000");
		Rdn mlsn = new Rdn();
		mlsn.setType("MLSN");
		mlsn.setValue("1");
		mLSNRdnList.add(md);
		mLSNRdnList.add(mlsn);
		subNetwork.setMlsnRef(mLSNRdnList);
		
		List<LayerRate> connectionRateList = new ArrayList<LayerRate>();
		for(int i = 0 ; i < connectionRate.length;i++){
			LayerRate lr = new LayerRate();
			lr.setValue(connectionRate[i].trim());
			connectionRateList.add(lr);
		}
		subNetwork.setConnectionRateList(connectionRateList);
		Map map;
		try {
			map = SoapUtil.postSoapSubnetWork("http://203.0.113.13:9997/ConnectionRetrieval", subNetwork.toXML(),resourceName);
			if(map.get("sncValue") != null){
				sNCValue = map.get("sncValue").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sNCValue;
	}
	
	public static void log(String str){
		System.out.println(str);
	}
}
