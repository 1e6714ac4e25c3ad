/*
 * Turns an active-alarm reply into AlarmSubnetworkConnection objects. ParseXmlFile reads the root
 * and findAll collects every alarm element. Each alarm's objectName rdns and three text children
 * then fill one object, and the objects are listed in document order.
 */
package com.belletia.base.alarmModel;

import com.belletia.base.util.ParseXmlFile;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * Parses the reply to an active alarms request.
 */
public class ParseSubnetworkConnectionXML {
	/**
	 * One AlarmSubnetworkConnection per alarm; the alarmed object is named by its rdns after MD,
	 * as type=value joined by "/".
	 */
	public static List<AlarmSubnetworkConnection> parseXmlPwe3File(InputStreamReader isr) throws DocumentException {
		List<AlarmSubnetworkConnection> dataList = new ArrayList<AlarmSubnetworkConnection>();
		// findAll does not descend into a matched alarm, so an alarm nested inside another alarm
		// is not listed separately.
		for (Element alarm : ParseXmlFile.findAll(ParseXmlFile.readRoot(isr), "alarm", new ArrayList<Element>())) {
			StringBuffer objectName = new StringBuffer();
			// Rdns are taken in document order and the MD rdn is skipped. So MD, ME=3146608, then
			// PTP=/shelf=1/slot=3/domain=ptn/port=1 yields
			// ME=3146608/PTP=/shelf=1/slot=3/domain=ptn/port=1.
			for (Element rdn : ParseXmlFile.findAll(alarm.element("objectName"), "rdn", new ArrayList<Element>())) {
				if (!"MD".equals(rdn.elementText("type"))) {
					// The separator goes before every part except the first, so the name never
					// starts with a slash.
					if (objectName.length() > 0) {
						objectName.append("/");
					}
					objectName.append(rdn.elementText("type")).append("=").append(rdn.elementText("value"));
				}
			}
			AlarmSubnetworkConnection alarmSubnetworkConnection = new AlarmSubnetworkConnection();
			alarmSubnetworkConnection.setObjectName(objectName.toString());
			// dom4j's elementText gives null where the child is absent, so a missing field stays
			// null.
			alarmSubnetworkConnection.setNativeProbableCause(alarm.elementText("nativeProbableCause"));
			alarmSubnetworkConnection.setPerceivedSeverity(alarm.elementText("perceivedSeverity"));
			alarmSubnetworkConnection.setEmsTime(alarm.elementText("emsTime"));
			dataList.add(alarmSubnetworkConnection);
		}
		return dataList;
	}
}
