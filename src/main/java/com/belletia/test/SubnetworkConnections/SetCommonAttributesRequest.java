/*
 * Sends requests that write alias values onto one subnetwork connection. Each method builds a
 * CommonAttributes with the same header and an object reference of MD, SNC and MLSN, in that
 * order. The methods differ only in the aliases put into modifyData and in the endpoint. Each
 * posts toXml through SoapUtil and returns the reply text, or an empty string if the post throws;
 * main calls setCommonAttributesRequest2 once.
 */
package com.belletia.test.SubnetworkConnections;

import com.belletia.base.util.SoapUtil;
import com.belletia.scan.ptns.domain.xml.Alias;
import com.belletia.scan.ptns.domain.xml.CommonAttributes;
import com.belletia.scan.ptns.domain.xml.Header;
import com.belletia.scan.ptns.domain.xml.ModifyData;
import com.belletia.scan.ptns.domain.xml.Rdn;

import java.util.ArrayList;
import java.util.List;

public class SetCommonAttributesRequest {
	public static void main(String[] args) {
		String message2 = setCommonAttributesRequest2("PWE3TRAIL=121213","@@");
		System.out.println(message2);
	}
	
	/**
	 * Writes a Remark1 and a Description alias, both taken from params, onto the connection named
	 * by sncValue.
	 */
	public static String setCommonAttributesRequest(String sncValue,String params){
		String message = "";
		// The first two parts after splitting on '@' are used and any further parts are ignored:
		// "A@B" gives [A, B]. "A", "A@" or "@@" give fewer than two elements, because trailing
		// empty strings are dropped, so strs[1] throws ArrayIndexOutOfBoundsException before the
		// try is reached.
		String[] strs = params.split("@");
		CommonAttributes commonAttributes = new CommonAttributes();
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		commonAttributes.setHeader(header);
		List<Rdn> objectRefList = new ArrayList<Rdn>();
		Rdn rd = new Rdn();
		rd.setType("MD");
		rd.setValue("Huawei/U2000");
		Rdn rd1 = new Rdn();
		rd1.setType("SNC");
		rd1.setValue(sncValue);
		Rdn rd2 = new Rdn();
		rd2.setType("MLSN");
		rd2.setValue("1");
		objectRefList.add(rd);
		objectRefList.add(rd1);
		objectRefList.add(rd2);
		commonAttributes.setObjectRef(objectRefList);

		ModifyData modifyData = new ModifyData();
		List<Alias> aliasNameList = new ArrayList<Alias>();
		// alias and alias2 carry the caller's Remark1 and Description; alias3, a fixed
		// Description value, is built but not added.
		Alias alias = new Alias();
		alias.setAliasName("Remark1");
		alias.setAliasValue(strs[0]);
		
		Alias alias2 = new Alias();
		alias2.setAliasName("Description");
		alias2.setAliasValue(strs[1]);
		
		Alias alias3 = new Alias();
		alias3.setAliasName("Description");
		alias3.setAliasValue("110YTW003306@21-72645@system-PW-01");
		
		aliasNameList.add(alias);
		aliasNameList.add(alias2);
		modifyData.setAliasNameList(aliasNameList);
		commonAttributes.setModifyData(modifyData);
		try {
			message = SoapUtil.postSoapCommonAttributes("http://203.0.113.10:9997/CommonResourceProvisioning", commonAttributes.toXml());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}
	
	/**
	 * Sends a single Description alias with a fixed value onto the connection named by sncValue,
	 * to the same endpoint as setCommonAttributesRequest.
	 */
	public static String setCommonAttributesRequest2(String sncValue,String circuitName){
		String message = "";
		CommonAttributes commonAttributes = new CommonAttributes();
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		commonAttributes.setHeader(header);
		List<Rdn> objectRefList = new ArrayList<Rdn>();
		Rdn rd = new Rdn();
		rd.setType("MD");
		rd.setValue("Huawei/U2000");
		Rdn rd1 = new Rdn();
		rd1.setType("SNC");
		rd1.setValue(sncValue);
		Rdn rd2 = new Rdn();
		rd2.setType("MLSN");
		rd2.setValue("1");
		objectRefList.add(rd);
		objectRefList.add(rd1);
		objectRefList.add(rd2);
		commonAttributes.setObjectRef(objectRefList);

		ModifyData modifyData = new ModifyData();
		List<Alias> aliasNameList = new ArrayList<Alias>();
		Alias alias = new Alias();
		alias.setAliasName("NativeEMSName");
		alias.setAliasValue(circuitName);
		
		Alias alias2 = new Alias();
		alias2.setAliasName("Description");
		alias2.setAliasValue("110YTW003306@21-72645@system-PW-01");
		aliasNameList.add(alias2);
		modifyData.setAliasNameList(aliasNameList);
		commonAttributes.setModifyData(modifyData);
		try {
			message = SoapUtil.postSoapCommonAttributes("http://203.0.113.10:9997/CommonResourceProvisioning", commonAttributes.toXml());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}
	
	/**
	 * Writes Remark1 from lineno and Remark2 as the fixed value "0000" onto the connection named
	 * by sncValue.
	 */
	public static String setRepeatRemark(String sncValue,String lineno){

		String message = "";
		CommonAttributes commonAttributes = new CommonAttributes();
		Header header = new Header();
		header.setSecurity("USERNAME:PASSWORD");
		header.setCommunicationPattern("SimpleResponse");
		header.setCommunicationStyle("RPC");
		commonAttributes.setHeader(header);
		
		List<Rdn> objectRefList = new ArrayList<Rdn>();
		Rdn rd = new Rdn();
		rd.setType("MD");
		rd.setValue("Huawei/U2000");
		Rdn rd1 = new Rdn();
		rd1.setType("SNC");
		rd1.setValue(sncValue);
		Rdn rd2 = new Rdn();
		rd2.setType("MLSN");
		rd2.setValue("1");
		objectRefList.add(rd);
		objectRefList.add(rd1);
		objectRefList.add(rd2);
		commonAttributes.setObjectRef(objectRefList);
		
		ModifyData modifyData = new ModifyData();
		List<Alias> aliasNameList = new ArrayList<Alias>();
		Alias alias = new Alias();
		alias.setAliasName("Remark1");
		alias.setAliasValue(lineno);
		
		Alias alias2 = new Alias();
		alias2.setAliasName("Remark2");
		alias2.setAliasValue("0000");
		// Both aliases are added here, unlike in setCommonAttributesRequest2 above.
		aliasNameList.add(alias);
		aliasNameList.add(alias2);
		modifyData.setAliasNameList(aliasNameList);
		commonAttributes.setModifyData(modifyData);
		try {
			// This method posts to a different host from the one the other two methods use, though
			// the path is the same.
			message = SoapUtil.postSoapCommonAttributes("http://203.0.113.13:9997/CommonResourceProvisioning", commonAttributes.toXml());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	
	}
	
}
