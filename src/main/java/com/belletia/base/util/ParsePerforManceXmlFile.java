/*
 * Three parsers share one pattern: read the reply root, collect each element of one local name
 * with ParseXmlFile.findAll, and map its children into a bean. Performance replies become
 * PerformanceModel objects that hold NamingType name parts and PmMeasurement values. Network
 * element and flow domain fragment replies take their name from the rdn of type ME or FDFR,
 * through rdnValue. Each call consumes its reader, and a reply with no matching elements gives an
 * empty list.
 */
package com.belletia.base.util;

import com.belletia.scan.ptns.domain.xml.FdfrName;
import com.belletia.scan.ptns.domain.xml.NamingType;
import com.belletia.scan.ptns.domain.xml.NeXmlBean;
import com.belletia.scan.ptns.domain.xml.PerformanceModel;
import com.belletia.scan.ptns.domain.xml.PmMeasurement;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * Parses the replies for performance data, network elements and PWE3 names.
 */
public class ParsePerforManceXmlFile {
	/**
	 * One PerformanceModel per pmData in the reply.
	 */
	public static List<PerformanceModel> parsePerformanceXmlFile(InputStreamReader isr) throws DocumentException {
		List<PerformanceModel> perfors = new ArrayList<PerformanceModel>();
		for (Element pmData : ParseXmlFile.findAll(ParseXmlFile.readRoot(isr), "pmData", new ArrayList<Element>())) {
			PerformanceModel performanceModel = new PerformanceModel();
			List<NamingType> tpName = new ArrayList<NamingType>();
			// tpName keeps every rdn, MD included, in document order, unlike the alarm parser,
			// which drops MD.
			for (Element rdn : ParseXmlFile.findAll(pmData.element("tpName"), "rdn", new ArrayList<Element>())) {
				NamingType namingType = new NamingType();
				namingType.setType(rdn.elementText("type"));
				namingType.setValue(rdn.elementText("value"));
				tpName.add(namingType);
			}
			performanceModel.setTpName(tpName);
			performanceModel.setLayerRate(pmData.elementText("layerRate"));
			performanceModel.setGranularity(pmData.elementText("granularity"));
			performanceModel.setRetrievalTime(pmData.elementText("retrievalTime"));
			List<PmMeasurement> pms = new ArrayList<PmMeasurement>();
			// The search starts at pmData itself, so measurements at any depth below it are found,
			// each in document order.
			for (Element pm : ParseXmlFile.findAll(pmData, "pmMeasurement", new ArrayList<Element>())) {
				PmMeasurement pmMeasurement = new PmMeasurement();
				pmMeasurement.setPmParameterName(pm.elementText("pmParameterName"));
				pmMeasurement.setPmLocation(pm.elementText("pmLocation"));
				pmMeasurement.setValue(pm.elementText("value"));
				pmMeasurement.setMeasurementUnits(pm.elementText("measurementUnits"));
				pmMeasurement.setPmIntervalStatus(pm.elementText("pmIntervalStatus"));
				pms.add(pmMeasurement);
			}
			performanceModel.setPmMeasurementList(pms);
			perfors.add(performanceModel);
		}
		return perfors;
	}

	/**
	 * One NeXmlBean per me in the reply.
	 */
	public static List<NeXmlBean> parseNeXmlFile(InputStreamReader isr) throws DocumentException {
		List<NeXmlBean> nes = new ArrayList<NeXmlBean>();
		for (Element me : ParseXmlFile.findAll(ParseXmlFile.readRoot(isr), "me", new ArrayList<Element>())) {
			NeXmlBean ne = new NeXmlBean();
			// The name is only the value of the ME rdn, such as 3162532, not type=value. It is
			// null when no rdn has type ME.
			ne.setName(rdnValue(me, "ME"));
			ne.setNativeEMSName(me.elementText("nativeEMSName"));
			nes.add(ne);
		}
		return nes;
	}

	/**
	 * One FdfrName per fdfr in the reply.
	 */
	public static List<FdfrName> parseXmlPwe3File(InputStreamReader isr) throws DocumentException {
		List<FdfrName> fdfrNames = new ArrayList<FdfrName>();
		for (Element fdfr : ParseXmlFile.findAll(ParseXmlFile.readRoot(isr), "fdfr", new ArrayList<Element>())) {
			FdfrName fdfrName = new FdfrName();
			// This is likewise only the FDFR rdn's value, which may itself contain an equals sign,
			// as in PWE3TRAIL=121213.
			fdfrName.setName(rdnValue(fdfr, "FDFR"));
			fdfrName.setNativeEMSName(fdfr.elementText("nativeEMSName"));
			fdfrNames.add(fdfrName);
		}
		return fdfrNames;
	}

	/**
	 * Returns the value of the first rdn, searching depth first below entry, whose type equals the
	 * given type exactly. It returns null when none matches or when the matching rdn has no value
	 * child.
	 */
	private static String rdnValue(Element entry, String type) {
		for (Element rdn : ParseXmlFile.findAll(entry, "rdn", new ArrayList<Element>())) {
			if (type.equals(rdn.elementText("type"))) {
				return rdn.elementText("value");
			}
		}
		return null;
	}
}
