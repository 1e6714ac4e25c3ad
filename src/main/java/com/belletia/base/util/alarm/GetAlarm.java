/*
 * Sends an alarm query for one network element as an XML POST and turns the reply into a list of
 * subnetwork-connection records. checkAlarm builds the request body from the element id and hands
 * it to postSoapWs. postSoapWs writes the body, then reads the error stream or the success stream
 * depending on the status code. Exceptions are printed and give null, as does any status that is
 * not 200, so callers must check for null, as main does.
 */
package com.belletia.base.util.alarm;

import com.belletia.base.alarmModel.AlarmParaModel;
import com.belletia.base.alarmModel.AlarmSubnetworkConnection;
import com.belletia.base.alarmModel.ParseSubnetworkConnectionXML;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class GetAlarm {
	
	private GetAlarm(){
		
	}

	public static void main(String[] args) {
		List<AlarmSubnetworkConnection> alarmSubnetworkConnections = GetAlarm.checkAlarm("http://203.0.113.10:9997/AlarmRetrieval", "3146608");
		if (alarmSubnetworkConnections != null) {
			alarmSubnetworkConnections.forEach(alarm -> System.out.println("alarm = " + alarm));
			System.out.println("alarmSubnetworkConnections.size() = " + alarmSubnetworkConnections.size());
		}
		System.out.println("-----------------------------------------------------------------------------");
	}

	/**
	 * Returns the parsed list only on HTTP 200, and null when the call throws or the status is
	 * anything else.
	 */
	public static List<AlarmSubnetworkConnection> checkAlarm(String url, String neId) {
		AlarmParaModel paraModel = new AlarmParaModel();
		paraModel.setMEValue(neId);
		try {
			// these servers expect the plain request format, all others the NCE format
			if(url.contains("203.0.113.11") || url.contains("203.0.113.12")){
				return postSoapWs(url, paraModel.toXml());
			}
			else{
				return postSoapWs(url, paraModel.toXmlNce());
			}
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
		}
		return null;
	}
	/**
	 * The body is written and its stream closed before getResponseCode, because that call
	 * completes the request and waits for the reply.
	 */
	private static List<AlarmSubnetworkConnection> postSoapWs(String urlStr, String paramContent) throws Exception {
		List<AlarmSubnetworkConnection> dataList = null;

		URL wsUrl = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
		OutputStream os = conn.getOutputStream();
		// the body is encoded in UTF-8, as the header declares, whatever the JVM default
		os.write(paramContent.getBytes(StandardCharsets.UTF_8));
		os.close();

		// On HTTP 500 only the first line of the error body is printed and dataList stays null; a
		// status other than 500 or 200 reads no body at all.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
			InputStreamReader isr = new InputStreamReader(conn.getErrorStream(), StandardCharsets.UTF_8);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String content;
			if ((content = bufferedReader.readLine()) != null) {
				System.out.println(content);
			}
			bufferedReader.close();
			isr.close();
		} else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			InputStreamReader isr = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8);
			// The success body is decoded as UTF-8 and parsed straight from the reader, without
			// first collecting it into a string.
			dataList = ParseSubnetworkConnectionXML.parseXmlPwe3File(isr);
			isr.close();
		}

		conn.disconnect();
		return dataList;
	}
}
