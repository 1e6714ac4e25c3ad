/*
 * Queries a performance-management SOAP service for the current measurements of one port on one
 * managed element, and flattens them into a map keyed by strings. Each of the three query methods
 * builds a PerformanceMonitoring request and posts it through SoapUtil. It turns each returned
 * PerformanceModel and its PmMeasurement entries into PerformanceEventData records, then passes
 * every record to buildPerformanceMap and a few extra checks that add broadcast, error and
 * byte-count keys. getPerformanceCalc takes two snapshots five seconds apart and hands them to
 * calcPerformance, which replaces selected cumulative counters in the later snapshot with their
 * increase over the earlier one. No state is kept between calls, and calcPerformance changes both
 * of its argument maps in place.
 */
package com.belletia.test.PerformanceManagementRetrieval;

import com.belletia.base.util.SoapUtil;
import com.belletia.base.util.UUIDGenerator;
import com.belletia.scan.ptns.domain.xml.GranularityList;
import com.belletia.scan.ptns.domain.xml.Header;
import com.belletia.scan.ptns.domain.xml.NamingType;
import com.belletia.scan.ptns.domain.xml.PerformanceData;
import com.belletia.scan.ptns.domain.xml.PerformanceEventData;
import com.belletia.scan.ptns.domain.xml.PerformanceModel;
import com.belletia.scan.ptns.domain.xml.PerformanceMonitoring;
import com.belletia.scan.ptns.domain.xml.PmMeasurement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and keeps no fields, so every call builds its own request and result
 * map.
 */
public class GetAllPerformancePTPXML {
	/**
	 * Runs one current-data query with is4A false for a fixed element id and port path; the
	 * request XML and each returned measurement are printed to standard output, and the returned
	 * map is discarded.
	 */
	public static void main(String[] args) {
		getAllCurrentPerformanceMonitoringDataXML("3162532","/shelf=1/slot=31/domain=ptn/port=1",false);
	}
	
	//有效返回端口性能值
	public static Map getPerformanceCalc(String ne,String ptp,boolean is4A){
		// Takes two snapshots of the same port and differences them. The first snapshot becomes
		// the baseline (tempMap) and the second the current reading (dataMap). The returned map
		// holds both under "datamap" and "tempmap".
		Map resultmap=new HashMap();
		Map firstmap=getAllCurrentPerformanceMonitoringDataXML(ne,ptp,is4A);
		try {
			// The five-second pause gives the device's cumulative counters time to advance, so the
			// second snapshot can differ from the first; an interrupt only prints a stack trace
			// and the second query still runs.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Same element, port and is4A flag as the first call, so both maps come from the same host
		// and use the same keys.
		Map secondmap=getAllCurrentPerformanceMonitoringDataXML(ne,ptp,is4A);
		// Argument order matters: the earlier snapshot must be first, because calcPerformance
		// subtracts its values from those of the second map.
		resultmap=calcPerformance(firstmap,secondmap);
		return resultmap;
	}
	
	/**
	 * Converts cumulative counters into increases. For each differenced key there are three cases.
	 * If dataMap lacks the key, it becomes "null". If tempMap has no usable baseline (missing or
	 * the string "null"), dataMap gets "null" and the raw current value is saved into tempMap.
	 * Otherwise dataMap gets the difference. Every listed key ends up holding a String in dataMap.
	 * Keys not named here keep whatever buildPerformanceMap or the query loop stored.
	 */
	public static Map calcPerformance(Map tempMap,Map dataMap){
		Map resultmap=new HashMap();	
		// The send-direction loss ratio is a ratio rather than a running count, so it is only
		// copied across as a string, and "null" stands in when absent.
		dataMap.put("sendDirectionPloss", dataMap.get("sendDirectionPloss")==null?"null":dataMap.get("sendDirectionPloss").toString());//发送方向丢包率
		
		//丢包事件-第一次
		if(dataMap.get("PlossEvent")==null){
			// A missing reading is stored as the text "null", not left absent, so later code and
			// the next comparison can test it with "null".equals.
			dataMap.put("PlossEvent", "null");
		}
		else if(dataMap.get("PlossEvent")!=null&&(tempMap.get("PlossEvent")==null||"null".equals(tempMap.get("PlossEvent")))){
			// With no baseline there is nothing to subtract, so this call reports no increase for
			// the key and only records a starting point.
			dataMap.put("PlossEvent", "null");
			// The raw current reading becomes the baseline, so a later call that receives this
			// same tempMap back can compute a real difference. For example, reading 1200 with no
			// baseline leaves dataMap at "null" and tempMap at "1200".
			tempMap.put("PlossEvent", dataMap.get("PlossEvent").toString());
		}else{
			// Both sides are present, so the output is later minus earlier. For example, 1500 and
			// 1200 give "300". A tempMap value missing as Java null is taken as "null" above.
			dataMap.put("PlossEvent", calcRealTime(dataMap.get("PlossEvent").toString(),tempMap.get("PlossEvent").toString()));
			// tempMap takes the value just written to dataMap, which at this point is the computed
			// difference rather than the raw reading.
			tempMap.put("PlossEvent", dataMap.get("PlossEvent").toString());
		}
		//FCS错误帧-第一次
		if(dataMap.get("FCSError")==null){
			// FCSError and each block below follow the same three cases as PlossEvent. Their
			// values come from buildPerformanceMap's fallback branch, where the measurement has no
			// 15min or 24h granularity.
			dataMap.put("FCSError", "null");
		}
		else if(dataMap.get("FCSError")!=null&&(tempMap.get("FCSError")==null||"null".equals(tempMap.get("FCSError")))){
			dataMap.put("FCSError", "null");
			tempMap.put("FCSError", dataMap.get("FCSError").toString());
		}else{
			dataMap.put("FCSError", calcRealTime(dataMap.get("FCSError").toString(),tempMap.get("FCSError").toString()));
			tempMap.put("FCSError", dataMap.get("FCSError").toString());
		}
		//receiveUnicastPacket单播  sendUnicastPacket    receiveShortPacket超短包  receiveLongPacket超长包 receiveChip破碎
		if(dataMap.get("receiveUnicastPacket")==null){
			dataMap.put("receiveUnicastPacket", "null");
		}
		else if(dataMap.get("receiveUnicastPacket")!=null&&(tempMap.get("receiveUnicastPacket")==null||"null".equals(tempMap.get("receiveUnicastPacket")))){
			dataMap.put("receiveUnicastPacket", "null");
			tempMap.put("receiveUnicastPacket", dataMap.get("receiveUnicastPacket").toString());
		}else{
			dataMap.put("receiveUnicastPacket", calcRealTime(dataMap.get("receiveUnicastPacket").toString(),tempMap.get("receiveUnicastPacket").toString()));
			tempMap.put("receiveUnicastPacket", dataMap.get("receiveUnicastPacket").toString());
		}
		
		if(dataMap.get("sendUnicastPacket")==null){
			dataMap.put("sendUnicastPacket", "null");
		}
		else if(dataMap.get("sendUnicastPacket")!=null&&(tempMap.get("sendUnicastPacket")==null||"null".equals(tempMap.get("sendUnicastPacket")))){
			dataMap.put("sendUnicastPacket", "null");
			tempMap.put("sendUnicastPacket", dataMap.get("sendUnicastPacket").toString());
		}else{
			dataMap.put("sendUnicastPacket", calcRealTime(dataMap.get("sendUnicastPacket").toString(),tempMap.get("sendUnicastPacket").toString()));
			tempMap.put("sendUnicastPacket", dataMap.get("sendUnicastPacket").toString());
		}
		
		if(dataMap.get("receiveShortPacket")==null){
			dataMap.put("receiveShortPacket", "null");
		}
		else if(dataMap.get("receiveShortPacket")!=null&&(tempMap.get("receiveShortPacket")==null||"null".equals(tempMap.get("receiveShortPacket")))){
			dataMap.put("receiveShortPacket", "null");
			tempMap.put("receiveShortPacket", dataMap.get("receiveShortPacket").toString());
		}else{
			dataMap.put("receiveShortPacket", calcRealTime(dataMap.get("receiveShortPacket").toString(),tempMap.get("receiveShortPacket").toString()));
			tempMap.put("receiveShortPacket", dataMap.get("receiveShortPacket").toString());
		}
		
		if(dataMap.get("receiveLongPacket")==null){
			dataMap.put("receiveLongPacket", "null");
		}
		else if(dataMap.get("receiveLongPacket")!=null&&(tempMap.get("receiveLongPacket")==null||"null".equals(tempMap.get("receiveLongPacket")))){
			dataMap.put("receiveLongPacket", "null");
			tempMap.put("receiveLongPacket", dataMap.get("receiveLongPacket").toString());
		}else{
			dataMap.put("receiveLongPacket", calcRealTime(dataMap.get("receiveLongPacket").toString(),tempMap.get("receiveLongPacket").toString()));
			tempMap.put("receiveLongPacket", dataMap.get("receiveLongPacket").toString());
		}
		
		if(dataMap.get("receiveChip")==null){
			dataMap.put("receiveChip", "null");
		}
		else if(dataMap.get("receiveChip")!=null&&(tempMap.get("receiveChip")==null||"null".equals(tempMap.get("receiveChip")))){
			dataMap.put("receiveChip", "null");
			tempMap.put("receiveChip", dataMap.get("receiveChip").toString());
		}else{
			dataMap.put("receiveChip", calcRealTime(dataMap.get("receiveChip").toString(),tempMap.get("receiveChip").toString()));
			tempMap.put("receiveChip", dataMap.get("receiveChip").toString());
		}
		
		// receiveErrorLongPacket and clash are also differenced, although the comment above does
		// not list them.
		if(dataMap.get("receiveErrorLongPacket")==null){
			dataMap.put("receiveErrorLongPacket", "null");
		}
		else if(dataMap.get("receiveErrorLongPacket")!=null&&(tempMap.get("receiveErrorLongPacket")==null||"null".equals(tempMap.get("receiveErrorLongPacket")))){
			dataMap.put("receiveErrorLongPacket", "null");
			tempMap.put("receiveErrorLongPacket", dataMap.get("receiveErrorLongPacket").toString());
		}else{
			dataMap.put("receiveErrorLongPacket", calcRealTime(dataMap.get("receiveErrorLongPacket").toString(),tempMap.get("receiveErrorLongPacket").toString()));
			tempMap.put("receiveErrorLongPacket", dataMap.get("receiveErrorLongPacket").toString());
		}
		
		if(dataMap.get("clash")==null){
			dataMap.put("clash", "null");
		}
		else if(dataMap.get("clash")!=null&&(tempMap.get("clash")==null||"null".equals(tempMap.get("clash")))){
			dataMap.put("clash", "null");
			tempMap.put("clash", dataMap.get("clash").toString());
		}else{
			dataMap.put("clash", calcRealTime(dataMap.get("clash").toString(),tempMap.get("clash").toString()));
			tempMap.put("clash", dataMap.get("clash").toString());
		}
		//接收方向端口带宽利用率 receivePortUtilizationRatio   收到的“PAUSE”帧 receivePAUSE   发送的“PAUSE”帧 sendPAUSE
		//收到的好包字节 receiveOK_k   发送的好包字节 sendOK_k     收到的坏包字节  receiveBad_k  迟到冲突 lateConflict
		//连续冲突后发送失败的帧 continuousConflictFail    延迟发送的帧 delayedTransmission     发送的包 sendPacket    发送的字节 send_k
		//接收好的全帧比特速率 receiveOK_bit  发送好的全帧比特速率 sendOK_bit  接收好的全帧字节个数 receiveOK_knum    发送好的全帧字节个数 sendOK_knum
        //接收Bit速率 receiveBitRate    发送Bit速率 sendBitRate    接收包速率 receivePacketRate    发送包速率 sendPacketRate   接收方向丢包率 receiveDirectionPloss
		dataMap.put("receiveOK_bit", dataMap.get("receiveOK_bit")==null?"null":dataMap.get("receiveOK_bit").toString());
		// Like receiveOK_bit just above, the send bit rate is a rate, not a counter, so it is only
		// copied as a string. The other rate and ratio keys listed in the comment are left as
		// stored.
		dataMap.put("sendOK_bit", dataMap.get("sendOK_bit")==null?"null":dataMap.get("sendOK_bit").toString());
		// Both maps go back to the caller. tempMap now holds the baselines or differences written
		// above, so it can be passed as the first argument of a later calcPerformance call.
		resultmap.put("datamap", dataMap);
		resultmap.put("tempmap", tempMap);
		return resultmap;
	}
	
	private static String calcRealTime(String current,String last){
		// Exact decimal subtraction of two numeric strings. toPlainString keeps the result free of
		// exponent notation, so "1.2E+3" minus "200" yields "1000". Text that is not a number,
		// including "null", makes the BigDecimal constructor throw NumberFormatException.
		return new BigDecimal(current).subtract(new BigDecimal(last)).toPlainString();
	}
	
    /**
     * Runs one current-data query. is4A only chooses which host receives the request. The returned
     * map always contains "receive" and "send", plus whichever measurement keys the response
     * supplied. Network or parsing failures inside the request are caught and printed, so the
     * caller then gets only the defaults.
     */
    public static Map getAllCurrentPerformanceMonitoringDataXML(String ne, String ptp,boolean is4A) {
    	Map ratemap = new HashMap();
		// These defaults are Integer 0. When a byte-count measurement is present they are replaced
		// by Long values, so readers of these keys must accept either numeric type.
		ratemap.put("receive",0);ratemap.put("send",0);
        PerformanceMonitoring performanceMonitoring = new PerformanceMonitoring();
        Header header = new Header();
        // A batch size of 2000 with sequence number 1 asks for the whole answer in a single first
        // batch. Only one request is sent, so any further batches are not fetched.
        header.setSecurity("USERNAME:PASSWORD");
        header.setCommunicationPattern("SimpleResponse");
        header.setCommunicationStyle("RPC");
        header.setRequestedBatchSize("2000");
        header.setBatchSequenceNumber("1");
        performanceMonitoring.setHeader(header);
        // The name list addresses the port. The MD entry names the management domain, PTP the port
        // path and ME the managed element passed in.
        List<NamingType> names = new ArrayList<>();
        NamingType namingType = new NamingType();
        namingType.setType("MD");
        namingType.setValue("Huawei/U2000");
        NamingType namingType1 = new NamingType();
        namingType1.setType("PTP");
        namingType1.setValue(ptp);
        NamingType namingType2 = new NamingType();
        namingType2.setType("ME");
        namingType2.setValue(ne);
        names.add(namingType);
        names.add(namingType1);
        names.add(namingType2);
        performanceMonitoring.setNames(names);
        List<PerformanceData> perList = new ArrayList<PerformanceData>();
        List<PerformanceEventData> perEventList = new ArrayList<PerformanceEventData>();
        // The XML is printed before sending so the exact request can be read in the console. toXML
        // is called again for the post, so both outputs come from the same object state.
        System.out.println(performanceMonitoring.toXML());
        try {
        	// is4A true keeps the first host and false switches to the second. The port and path
        	// are the same for both.
        	String url="203.0.113.1";
        	if(!is4A)
        		url="203.0.113.2";
			// The helper reports success through a "flag" entry and puts the parsed models under
			// "perfors". Any exception it throws skips the rest of this try block.
			Map map = SoapUtil.postSoapPerformance("http://"+url+":9997/PerformanceManagementRetrieval",
					performanceMonitoring.toXML());

			// Only the string "true" counts as success. Any other flag, including a missing one,
			// just prints a message and leaves the event list empty.
			if ("true".equals(map.get("flag"))) {
				List<PerformanceModel> perfors = (List<PerformanceModel>) map.get("perfors");
				for (PerformanceModel performanceModel : perfors) {
					PerformanceData performanceData = new PerformanceData();
					// perId is generated once per model and stamped on each of its measurements
					// below as the parent id.
					String perId = UUIDGenerator.getUUID();
					performanceData.setId(perId);
					List<NamingType> nameTypes = performanceModel.getTpName();
					// Several names of the same type would overwrite each other, so the last ME,
					// EH or PTP entry wins. Types other than these three are ignored.
					for (NamingType naming : nameTypes) {
						if ("ME".equals(naming.getType())) {// 物理网元
							performanceData.setManagedElement(naming.getValue());
						}
						if ("EH".equals(naming.getType())) {// 子架槽位
							performanceData.setSlot(naming.getValue());
						}
						if ("PTP".equals(naming.getType())) {// 终端点
							performanceData.setPtp(naming.getValue());
						}
					}
					performanceData.setGranularity(performanceModel.getGranularity());
					performanceData.setLayerRate(performanceModel.getLayerRate());
					performanceData.setRetrievalTime(performanceModel.getRetrievalTime());
					List<PmMeasurement> pms = performanceModel.getPmMeasurementList();
					for (PmMeasurement pmMeasurement : pms) {
						PerformanceEventData performanceEventData = new PerformanceEventData();
						// Normalises the granularity to a non-null string. A missing or empty
						// model granularity becomes "", which lets buildPerformanceMap call equals
						// on it without a null check and sends such records to its fallback
						// branch.
						if (performanceModel.getGranularity() != null
								&& !performanceModel.getGranularity().equals("")) {// 周期
							performanceEventData.setGranularity(performanceModel.getGranularity());
						} else {
							performanceEventData.setGranularity("");
						}
						performanceEventData.setId(UUIDGenerator.getUUID());
						// pid ties each measurement back to the PerformanceData record made for
						// its model.
						performanceEventData.setPid(perId);
						performanceEventData.setMeasurementUnits(pmMeasurement.getMeasurementUnits());// 测量单位
						performanceEventData.setPmIntervalStatus(pmMeasurement.getPmIntervalStatus());// 性能采集间隔状态
						performanceEventData.setPmLocation(pmMeasurement.getPmLocation());// 性能检测方位
						performanceEventData.setPmParameterName(pmMeasurement.getPmParameterName());// 性能参数名称
						performanceEventData.setValue(pmMeasurement.getValue());// 值
						perEventList.add(performanceEventData);
					}
					perList.add(performanceData);
				}

			} else {
				System.out.println("打印出错信息");
			}
		} catch (Exception e) {
			// After a failure the method goes on to the loop below with whatever events were
			// collected before the exception.
			e.printStackTrace();
		}
        // This loop runs outside the try block. A null parameter name, or a value
        // Double.parseDouble cannot read, throws out of the method to the caller.
        for (int i = 0; i < perEventList.size(); i++) {
			PerformanceEventData performanceEventData = perEventList.get(i);
			// The general keys go in first. The checks below add separate keys and never overwrite
			// the ones buildPerformanceMap sets.
			ratemap =buildPerformanceMap(ratemap,performanceEventData);
		    String param = performanceEventData.getPmParameterName();
		    String value = performanceEventData.getValue();
		    // Reset for every record, so a byte count is never carried over from an earlier
		    // measurement.
		    Long ivalue = 0L,svalue=0L;
		    System.out.println(":---"+performanceEventData.getGranularity()+","+param+":"+value);
			// These checks use contains and require a value above zero. A zero or negative reading
			// leaves the key absent, and when several matching records are positive the last one
			// processed wins.
			if(param.contains("收到的广播包") && Double.parseDouble(value) >0){ratemap.put("receive_packet",value);}
			if(param.contains("发送的广播包") && Double.parseDouble(value) >0){ratemap.put("send_packet",value);}
			if(param.contains("收到的错误超长包") && Double.parseDouble(value) >0){ratemap.put("error_receive_packet",value);}
			if(param.contains("发送的错误超长包") && Double.parseDouble(value) >0){ratemap.put("error_send_packet",value);}
			if(param.contains("对齐错误帧") && Double.parseDouble(value) >0){ratemap.put("error_frame",value);}
			if(param.contains("FCS错误帧(MAC_FCS)") && Double.parseDouble(value) >0){ratemap.put("fcs_error_frame",value);}
			//接收字节和发送字节是科学计数法，转换为Long
			if(param.equals("收到的字节")){
				// Byte totals arrive as mantissa E exponent. The mantissa is multiplied by ten
				// raised to the exponent. For "1.5E3": ratel is "1.5", rater is "3", matter starts
				// at 10 and the loop runs twice to reach 1000, so ivalue becomes 1500.
				if(value.indexOf("E") >-1){
					String rate = value,ratel=null,rater = null;
					ratel = rate.split("E")[0];
					rater = rate.split("E")[1];
					Double.parseDouble(ratel);
					Long matter = 10L;
					// The loop runs exponent minus one times because matter already starts at 10.
					// Each pass multiplies by ten in long arithmetic.
					for(int j = 0;j<Integer.parseInt(rater)-1;j++){
						matter *= 10L;
					}
					// The product is a double, and the cast truncates any fraction toward zero, so
					// "1.23456E2" gives 123.
					ivalue = (long) (Double.parseDouble(ratel) * matter);
				}
				// Stored as a Long under "receive", separate from the raw string that
				// buildPerformanceMap stored under "receive_k".
				ratemap.put("receive",ivalue);
			}
			// Same conversion for the send direction, stored as a Long under "send" beside the raw
			// "send_k" string.
			if(param.equals("发送的字节")){
				if(value.indexOf("E") >-1){
					String rate = value,ratel=null,rater = null;
					ratel = rate.split("E")[0];
					rater = rate.split("E")[1];
					Double.parseDouble(ratel);
					Long matter = 10L;
					for(int j = 0;j<Integer.parseInt(rater)-1;j++){
						matter *= 10L;
					}
					svalue = (long) (Double.parseDouble(ratel) * matter);
				}
				ratemap.put("send",svalue);
			}
		}
		return ratemap;
    }

    
    /**
     * The same query and flattening as getAllCurrentPerformanceMonitoringDataXML, except that the
     * request carries a granularity list, and records tagged "15min" then go to
     * buildPerformanceMap's 15-minute branch.
     */
    public static Map getAllIpranCurrentPerformanceMonitoringDataXML(String ne, String ptp,boolean is4A) {
    	Map ratemap = new HashMap();
		ratemap.put("receive",0);ratemap.put("send",0);
        PerformanceMonitoring performanceMonitoring = new PerformanceMonitoring();
        Header header = new Header();
        header.setSecurity("USERNAME:PASSWORD");
        header.setCommunicationPattern("SimpleResponse");
        header.setCommunicationStyle("RPC");
        header.setRequestedBatchSize("2000");
        header.setBatchSequenceNumber("1");
        performanceMonitoring.setHeader(header);
        GranularityList granularityList = new GranularityList();
        // Asks the service for measurements of the "15min" granularity only.
        granularityList.setPmGranularity("15min");
        performanceMonitoring.setGranularityList(granularityList);
        List<NamingType> names = new ArrayList<>();
        NamingType namingType = new NamingType();
        namingType.setType("MD");
        namingType.setValue("Huawei/U2000");
        NamingType namingType1 = new NamingType();
        namingType1.setType("PTP");
        namingType1.setValue(ptp);
        NamingType namingType2 = new NamingType();
        namingType2.setType("ME");
        namingType2.setValue(ne);
        names.add(namingType);
        names.add(namingType1);
        names.add(namingType2);
        performanceMonitoring.setNames(names);
        List<PerformanceData> perList = new ArrayList<PerformanceData>();
        List<PerformanceEventData> perEventList = new ArrayList<PerformanceEventData>();
        System.out.println(performanceMonitoring.toXML());
        try {
        	// Host chosen for this query; the request path and port match the other query methods.
        	String url="203.0.113.3";
        	if(!is4A)
        		url="203.0.113.3";
			Map map = SoapUtil.postSoapPerformance("http://"+url+":9997/PerformanceManagementRetrieval",
					performanceMonitoring.toXML());

			if ("true".equals(map.get("flag"))) {
				List<PerformanceModel> perfors = (List<PerformanceModel>) map.get("perfors");
				for (PerformanceModel performanceModel : perfors) {
					PerformanceData performanceData = new PerformanceData();
					String perId = UUIDGenerator.getUUID();
					performanceData.setId(perId);
					List<NamingType> nameTypes = performanceModel.getTpName();
					for (NamingType naming : nameTypes) {
						if ("ME".equals(naming.getType())) {// 物理网元
							performanceData.setManagedElement(naming.getValue());
						}
						if ("EH".equals(naming.getType())) {// 子架槽位
							performanceData.setSlot(naming.getValue());
						}
						if ("PTP".equals(naming.getType())) {// 终端点
							performanceData.setPtp(naming.getValue());
						}
					}
					performanceData.setGranularity(performanceModel.getGranularity());
					performanceData.setLayerRate(performanceModel.getLayerRate());
					performanceData.setRetrievalTime(performanceModel.getRetrievalTime());
					List<PmMeasurement> pms = performanceModel.getPmMeasurementList();
					for (PmMeasurement pmMeasurement : pms) {
						PerformanceEventData performanceEventData = new PerformanceEventData();
						if (performanceModel.getGranularity() != null
								&& !performanceModel.getGranularity().equals("")) {// 周期
							performanceEventData.setGranularity(performanceModel.getGranularity());
						} else {
							performanceEventData.setGranularity("");
						}
						performanceEventData.setId(UUIDGenerator.getUUID());
						performanceEventData.setPid(perId);
						performanceEventData.setMeasurementUnits(pmMeasurement.getMeasurementUnits());// 测量单位
						performanceEventData.setPmIntervalStatus(pmMeasurement.getPmIntervalStatus());// 性能采集间隔状态
						performanceEventData.setPmLocation(pmMeasurement.getPmLocation());// 性能检测方位
						performanceEventData.setPmParameterName(pmMeasurement.getPmParameterName());// 性能参数名称
						performanceEventData.setValue(pmMeasurement.getValue());// 值
						perEventList.add(performanceEventData);
					}
					perList.add(performanceData);
				}

			} else {
				System.out.println("打印出错信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Post-processing identical to the first query method, with the same defaults, key types
        // and exception behaviour.
        for (int i = 0; i < perEventList.size(); i++) {
			PerformanceEventData performanceEventData = perEventList.get(i);
			ratemap =buildPerformanceMap(ratemap,performanceEventData);
		    String param = performanceEventData.getPmParameterName();
		    String value = performanceEventData.getValue();
		    Long ivalue = 0L,svalue=0L;
		    System.out.println(":---"+performanceEventData.getGranularity()+","+param+":"+value);
			if(param.contains("收到的广播包") && Double.parseDouble(value) >0){ratemap.put("receive_packet",value);}
			if(param.contains("发送的广播包") && Double.parseDouble(value) >0){ratemap.put("send_packet",value);}
			if(param.contains("收到的错误超长包") && Double.parseDouble(value) >0){ratemap.put("error_receive_packet",value);}
			if(param.contains("发送的错误超长包") && Double.parseDouble(value) >0){ratemap.put("error_send_packet",value);}
			if(param.contains("对齐错误帧") && Double.parseDouble(value) >0){ratemap.put("error_frame",value);}
			if(param.contains("FCS错误帧(MAC_FCS)") && Double.parseDouble(value) >0){ratemap.put("fcs_error_frame",value);}
			//接收字节和发送字节是科学计数法，转换为Long
			if(param.equals("收到的字节")){
				if(value.indexOf("E") >-1){
					String rate = value,ratel=null,rater = null;
					ratel = rate.split("E")[0];
					rater = rate.split("E")[1];
					Double.parseDouble(ratel);
					Long matter = 10L;
					for(int j = 0;j<Integer.parseInt(rater)-1;j++){
						matter *= 10L;
					}
					ivalue = (long) (Double.parseDouble(ratel) * matter);
				}
				ratemap.put("receive",ivalue);
			}
			if(param.equals("发送的字节")){
				if(value.indexOf("E") >-1){
					String rate = value,ratel=null,rater = null;
					ratel = rate.split("E")[0];
					rater = rate.split("E")[1];
					Double.parseDouble(ratel);
					Long matter = 10L;
					for(int j = 0;j<Integer.parseInt(rater)-1;j++){
						matter *= 10L;
					}
					svalue = (long) (Double.parseDouble(ratel) * matter);
				}
				ratemap.put("send",svalue);
			}
		}
		return ratemap;
    }
	/**
	 * The same query as getAllCurrentPerformanceMonitoringDataXML, but the host comes from the
	 * caller instead of being chosen by a flag. No granularity list is sent.
	 */
	public static Map getAllCurrentPerformanceMonitoringDataXMLForurl(String ne, String ptp,String url) {
    	Map ratemap = new HashMap();
		ratemap.put("receive",0);ratemap.put("send",0);
        PerformanceMonitoring performanceMonitoring = new PerformanceMonitoring();
        Header header = new Header();
        header.setSecurity("USERNAME:PASSWORD");
        header.setCommunicationPattern("SimpleResponse");
        header.setCommunicationStyle("RPC");
        header.setRequestedBatchSize("2000");
        header.setBatchSequenceNumber("1");
        performanceMonitoring.setHeader(header);
        List<NamingType> names = new ArrayList<>();
        NamingType namingType = new NamingType();
        namingType.setType("MD");
        namingType.setValue("Huawei/U2000");
        NamingType namingType1 = new NamingType();
        namingType1.setType("PTP");
        namingType1.setValue(ptp);
        NamingType namingType2 = new NamingType();
        namingType2.setType("ME");
        namingType2.setValue(ne);
        names.add(namingType);
        names.add(namingType1);
        names.add(namingType2);
        performanceMonitoring.setNames(names);
        List<PerformanceData> perList = new ArrayList<PerformanceData>();
        List<PerformanceEventData> perEventList = new ArrayList<PerformanceEventData>();
        System.out.println(performanceMonitoring.toXML());
        try {
			// url must be a bare host (optionally with nothing else), since the scheme, port 9997
			// and service path are added here. A null url yields the literal text "null" in the
			// address.
			Map map = SoapUtil.postSoapPerformance("http://"+url+":9997/PerformanceManagementRetrieval",
					performanceMonitoring.toXML());

			if ("true".equals(map.get("flag"))) {
				List<PerformanceModel> perfors = (List<PerformanceModel>) map.get("perfors");
				for (PerformanceModel performanceModel : perfors) {
					PerformanceData performanceData = new PerformanceData();
					String perId = UUIDGenerator.getUUID();
					performanceData.setId(perId);
					List<NamingType> nameTypes = performanceModel.getTpName();
					for (NamingType naming : nameTypes) {
						if ("ME".equals(naming.getType())) {// 物理网元
							performanceData.setManagedElement(naming.getValue());
						}
						if ("EH".equals(naming.getType())) {// 子架槽位
							performanceData.setSlot(naming.getValue());
						}
						if ("PTP".equals(naming.getType())) {// 终端点
							performanceData.setPtp(naming.getValue());
						}
					}
					performanceData.setGranularity(performanceModel.getGranularity());
					performanceData.setLayerRate(performanceModel.getLayerRate());
					performanceData.setRetrievalTime(performanceModel.getRetrievalTime());
					List<PmMeasurement> pms = performanceModel.getPmMeasurementList();
					for (PmMeasurement pmMeasurement : pms) {
						PerformanceEventData performanceEventData = new PerformanceEventData();
						if (performanceModel.getGranularity() != null
								&& !performanceModel.getGranularity().equals("")) {// 周期
							performanceEventData.setGranularity(performanceModel.getGranularity());
						} else {
							performanceEventData.setGranularity("");
						}
						performanceEventData.setId(UUIDGenerator.getUUID());
						performanceEventData.setPid(perId);
						performanceEventData.setMeasurementUnits(pmMeasurement.getMeasurementUnits());// 测量单位
						performanceEventData.setPmIntervalStatus(pmMeasurement.getPmIntervalStatus());// 性能采集间隔状态
						performanceEventData.setPmLocation(pmMeasurement.getPmLocation());// 性能检测方位
						performanceEventData.setPmParameterName(pmMeasurement.getPmParameterName());// 性能参数名称
						performanceEventData.setValue(pmMeasurement.getValue());// 值
						perEventList.add(performanceEventData);
					}
					perList.add(performanceData);
				}

			} else {
				System.out.println("打印出错信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Same flattening as the other query methods: general keys first, then the broadcast,
        // error and byte-count keys.
        for (int i = 0; i < perEventList.size(); i++) {
			PerformanceEventData performanceEventData = perEventList.get(i);
			ratemap =buildPerformanceMap(ratemap,performanceEventData);
		    String param = performanceEventData.getPmParameterName();
		    String value = performanceEventData.getValue();
		    Long ivalue = 0L,svalue=0L;
		    System.out.println(":---"+performanceEventData.getGranularity()+","+param+":"+value);
			if(param.contains("收到的广播包") && Double.parseDouble(value) >0){ratemap.put("receive_packet",value);}
			if(param.contains("发送的广播包") && Double.parseDouble(value) >0){ratemap.put("send_packet",value);}
			if(param.contains("收到的错误超长包") && Double.parseDouble(value) >0){ratemap.put("error_receive_packet",value);}
			if(param.contains("发送的错误超长包") && Double.parseDouble(value) >0){ratemap.put("error_send_packet",value);}
			if(param.contains("对齐错误帧") && Double.parseDouble(value) >0){ratemap.put("error_frame",value);}
			if(param.contains("FCS错误帧(MAC_FCS)") && Double.parseDouble(value) >0){ratemap.put("fcs_error_frame",value);}
			//接收字节和发送字节是科学计数法，转换为Long
			if(param.equals("收到的字节")){
				if(value.indexOf("E") >-1){
					String rate = value,ratel=null,rater = null;
					ratel = rate.split("E")[0];
					rater = rate.split("E")[1];
					Double.parseDouble(ratel);
					Long matter = 10L;
					for(int j = 0;j<Integer.parseInt(rater)-1;j++){
						matter *= 10L;
					}
					ivalue = (long) (Double.parseDouble(ratel) * matter);
				}
				ratemap.put("receive",ivalue);
			}
			if(param.equals("发送的字节")){
				if(value.indexOf("E") >-1){
					String rate = value,ratel=null,rater = null;
					ratel = rate.split("E")[0];
					rater = rate.split("E")[1];
					Double.parseDouble(ratel);
					Long matter = 10L;
					for(int j = 0;j<Integer.parseInt(rater)-1;j++){
						matter *= 10L;
					}
					svalue = (long) (Double.parseDouble(ratel) * matter);
				}
				ratemap.put("send",svalue);
			}
		}
		return ratemap;
	}

    /**
     * Adds one entry to the given map, with the key chosen by the record's granularity and
     * parameter name, and returns the same map. The granularity must not be null: the query
     * methods guarantee this by storing "" instead. A name matching no branch leaves the map
     * unchanged. A repeated name overwrites the earlier value.
     */
    private static Map buildPerformanceMap(Map map,PerformanceEventData pfed) {
	    String param = pfed.getPmParameterName();
	    String value = pfed.getValue();
	    String granularity = pfed.getGranularity();
	    /*以下状态为网元支持的状态*/
	    if(granularity.equals("15min")) {
			// Fifteen-minute readings get keys ending in 15, 15max or 15min. Within a chain only
			// the first matching branch runs, so a name tested in an earlier branch is stored only
			// under that earlier key.
			if (param.equals("单板温度最大值")) {
				map.put("boardTemperature15max", value);
			}else if (param.equals("单板温度最小值")) {
				map.put("boardTemperature15min", value);
			}else if (param.equals("单板当前温度")) {
				map.put("boardTemperature15", value);
			} else if (param.equals("激光器发送功率最大值") || param.equals("激光器输出光功率最大值")) {
				map.put("opticalSend15max", value);
			} else if (param.equals("激光器发送功率最小值") || param.equals("激光器输出光功率最小值")) {
				map.put("opticalSend15min", value);
			} else if (param.equals("激光器发送功率最近值") || param.equals("激光器输出光功率最近值")
					|| param.equals("激光器输出光功率当前值") || param.equals("激光器发送功率当前值")) {
				map.put("opticalSend15", value);
			} else if (param.equals("激光器接收功率最大值") || param.equals("激光器输入光功率最大值")) {
				map.put("opticalReceive15max", value);
			} else if (param.equals("激光器接收功率最小值") || param.equals("激光器输入光功率最小值")) {
				map.put("opticalReceive15min", value);
			} else if (param.equals("激光器接收功率最近值") || param.equals("激光器输入光功率最近值")
					|| param.equals("激光器输入光功率当前值") || param.equals("激光器接收功率当前值")) {
				map.put("opticalReceive15", value);
			} else if (param.equals("单板温度当前值")) {
				map.put("boardTemperature15", value);
			} else if (param.equals("ODU2的PM段总计监控周期")) {
				map.put("monitoringCycleODU2PM15", value);
			} else if (param.equals("激光器偏置电流最大值")) {
				map.put("laserBiasCurrent15max", value);
			} else if (param.equals("激光器偏置电流最小值")) {
				map.put("laserBiasCurrent15min", value);
			} else if (param.equals("激光器偏置电流当前值")) {
				map.put("laserBiasCurrent15", value);
			} else if (param.equals("激光器输入光功率最大值")) {
				map.put("laserInputPower15max", value);
			} else if (param.equals("激光器输入光功率最小值")) {
				map.put("laserInputPower15min", value);
			} else if (param.equals("激光器输入光功率最近值")) {
				map.put("laserInputPower15", value);
			} else if (param.equals("激光器输出光功率最大值")) {
				map.put("laserOutPower15max", value);
			} else if (param.equals("激光器输出光功率最小值")) {
				map.put("laserOutPower15min", value);
			} else if (param.equals("激光器输出光功率最近值")) {
				map.put("laserOutPower15", value);
			} else if (param.equals("激光器工作温度最大值")) {
				map.put("laserOperatingTemperature15max", value);
			} else if (param.equals("激光器工作温度最小值")) {
				map.put("laserOperatingTemperature15min", value);
			} else if (param.equals("激光器工作温度当前值")) {
				map.put("laserOperatingTemperature15", value);
			} else if (param.equals("激光器发送偏置电流最大值")) {
				map.put("laserSendsBiasCurrent15max", value);
			} else if (param.equals("激光器发送偏置电流最小值")) {
				map.put("laserSendsBiasCurrent15min", value);
			} else if (param.equals("激光器发送偏置电流最近值")) {
				map.put("laserSendsBiasCurrent15", value);
			} else if (param.equals("激光器温度最大值")) {
				map.put("laserTemperature15max", value);
			} else if (param.equals("激光器温度最小值")) {
				map.put("laserTemperature15min", value);
			} else if (param.equals("激光器温度最近值")) {
				map.put("laserTemperature15", value);
			}
		}else if(granularity.equals("24h")){
			//24小时
			if (param.equals("单板温度最大值")) {
				// The 24-hour branch mirrors the 15-minute one with keys ending in 24h, 24hmax or
				// 24hmin. It has fewer alternative spellings for the latest send and receive
				// power.
				map.put("boardTemperature24hmax", value);
			}else if (param.equals("单板温度最小值")) {
				map.put("boardTemperature24hmin", value);
			}else if (param.equals("单板当前温度")) {
				map.put("boardTemperature24h", value);
			} else if (param.equals("激光器发送功率最大值") || param.equals("激光器输出光功率最大值")) {
				map.put("opticalSend24hmax", value);
			} else if (param.equals("激光器发送功率最小值") || param.equals("激光器输出光功率最小值")) {
				map.put("opticalSend24hmin", value);
			} else if (param.equals("激光器发送功率最近值") || param.equals("激光器输出光功率最近值")) {
				map.put("opticalSend24h", value);
			} else if (param.equals("激光器接收功率最大值") || param.equals("激光器输入光功率最大值")) {
				map.put("opticalReceive24hmax", value);
			} else if (param.equals("激光器接收功率最小值") || param.equals("激光器输入光功率最小值")) {
				map.put("opticalReceive24hmin", value);
			} else if (param.equals("激光器接收功率最近值") || param.equals("激光器输入光功率最近值")) {
				map.put("opticalReceive24h", value);
			} else if (param.equals("单板温度当前值")) {
				map.put("boardTemperature24h", value);
			} else if (param.equals("ODU2的PM段总计监控周期")) {
				map.put("monitoringCycleODU2PM24h", value);
			} else if (param.equals("激光器偏置电流最大值")) {
				map.put("laserBiasCurrent24hmax", value);
			} else if (param.equals("激光器偏置电流最小值")) {
				map.put("laserBiasCurrent24hmin", value);
			} else if (param.equals("激光器偏置电流当前值")) {
				map.put("laserBiasCurrent24h", value);
			} else if (param.equals("激光器输入光功率最大值")) {
				map.put("laserInputPower24hmax", value);
			} else if (param.equals("激光器输入光功率最小值")) {
				map.put("laserInputPower24hmin", value);
			} else if (param.equals("激光器输入光功率最近值")) {
				map.put("laserInputPower24h", value);
			} else if (param.equals("激光器输出光功率最大值")) {
				map.put("laserOutPower24hmax", value);
			} else if (param.equals("激光器输出光功率最小值")) {
				map.put("laserOutPower24hmin", value);
			} else if (param.equals("激光器输出光功率最近值")) {
				map.put("laserOutPower24h", value);
			} else if (param.equals("激光器工作温度最大值")) {
				map.put("laserOperatingTemperature24hmax", value);
			} else if (param.equals("激光器工作温度最小值")) {
				map.put("laserOperatingTemperature24hmin", value);
			} else if (param.equals("激光器工作温度当前值")) {
				map.put("laserOperatingTemperature24h", value);
			} else if (param.equals("激光器发送偏置电流最大值")) {
				map.put("laserSendsBiasCurrent24hmax", value);
			} else if (param.equals("激光器发送偏置电流最小值")) {
				map.put("laserSendsBiasCurrent24hmin", value);
			} else if (param.equals("激光器发送偏置电流最近值")) {
				map.put("laserSendsBiasCurrent24h", value);
			} else if (param.equals("激光器温度最大值")) {
				map.put("laserTemperature24hmax", value);
			} else if (param.equals("激光器温度最小值")) {
				map.put("laserTemperature24hmin", value);
			} else if (param.equals("激光器温度最近值")) {
				map.put("laserTemperature24h", value);
			}
		}else {
			// Any granularity other than "15min" or "24h", including the "" that the query methods
			// store for missing values, lands here. These are the current counters, rates and
			// ratios that calcPerformance later reads.
			if(param.equals("发送方向丢包率")) {
				map.put("sendDirectionPloss", value);
			}else if(param.equals("丢包事件")) {
				// PlossEvent, FCSError, receiveUnicastPacket and the other counters that
				// calcPerformance differences all get their values only from this branch.
				map.put("PlossEvent", value);
			}else if(param.equals("收到的字节")) {
				// Kept as the raw string. The query methods separately store a converted Long
				// under "receive" for the same measurement.
				map.put("receive_k", value);
			}else if(param.equals("FCS错误帧(MAC_FCS)")) {
				map.put("FCSError", value);
			}else if(param.equals("收到的包")) {
				map.put("receivePacket", value);
			}else if(param.equals("收到的广播包")) {
				map.put("receiveBroadcast", value);
			}else if(param.equals("收到的组播包")) {
				map.put("receiveMulticastPackets", value);
			}else if(param.equals("收到的单播包")) {
				map.put("receiveUnicastPacket", value);
			}else if(param.equals("发送的广播包")) {
				map.put("sendBroadcast", value);
			}
			else if(param.equals("发送的组播包")) {
				map.put("sendMulticastPackets", value);
			}
			else if(param.equals("发送的单播包")) {
				map.put("sendUnicastPacket", value);
			}
			else if(param.equals("收到的超短包")) {
				map.put("receiveShortPacket", value);
			}
			else if(param.equals("收到的超长包")) {
				map.put("receiveLongPacket", value);
			}
			else if(param.equals("收到的碎片")) {
				map.put("receiveChip", value);
			}
			else if(param.equals("收到的错误超长包")) {
				map.put("receiveErrorLongPacket", value);
			}
			else if(param.equals("冲突")) {
				map.put("clash", value);
			}
			else if(param.equals("发送方向端口带宽利用率")) {
				map.put("sendPortUtilizationRatio", value);
			}
			else if(param.equals("接收方向端口带宽利用率")) {
				map.put("receivePortUtilizationRatio", value);
			}
			else if(param.equals("收到的“PAUSE”帧")) {
				map.put("receivePAUSE", value);
			}
			else if(param.equals("发送的“PAUSE”帧")) {
				map.put("sendPAUSE", value);
			}
			else if(param.equals("收到的好包字节")) {
				map.put("receiveOK_k", value);
			}
			else if(param.equals("发送的好包字节")) {
				map.put("sendOK_k", value);
			}
			else if(param.equals("收到的坏包字节")) {
				map.put("receiveBad_k", value);
			}
			else if(param.equals("迟到冲突")) {
				map.put("lateConflict", value);
			}
			else if(param.equals("连续冲突后发送失败的帧")) {
				map.put("continuousConflictFail", value);
			}
			else if(param.equals("延迟发送的帧")) {
				map.put("delayedTransmission", value);
			}
			else if(param.equals("发送的包")) {
				map.put("sendPacket", value);
			}
			else if(param.equals("发送的字节")) {
				map.put("send_k", value);
			}
			else if(param.equals("接收好的全帧比特速率")) {
				map.put("receiveOK_bit", value);
			}
			else if(param.equals("发送好的全帧比特速率")) {
				map.put("sendOK_bit", value);
			}
			else if(param.equals("接收好的全帧字节个数")) {
				map.put("receiveOK_knum", value);
			}
			else if(param.equals("发送好的全帧字节个数")) {
				map.put("sendOK_knum", value);
			}
			else if(param.equals("接收Bit速率")) {
				map.put("receiveBitRate", value);
			}
			else if(param.equals("发送Bit速率")) {
				map.put("sendBitRate", value);
			}
			else if(param.equals("接收包速率")) {
				map.put("receivePacketRate", value);
			}
			else if(param.equals("发送包速率")) {
				map.put("sendPacketRate", value);
			}
			else if(param.equals("接收方向丢包率")) {
				map.put("receiveDirectionPloss", value);
			}
			else if(param.equals("高阶通道远端连续严重误码秒")) {
				map.put("highChannelFarContinuousErrorbit", value);
			}
			else if(param.equals("高阶通道连续严重误码秒")) {
				map.put("highChannelContinuousErrorbit", value);
			}
			else if(param.equals("再生段连续严重误码秒")) {
				map.put("regenerationSectionContinuousErrorbit", value);
			}
			else if(param.equals("复用段连续严重误码秒")) {
				map.put("multiplexSectionContinuousErrorbit", value);
			}else if(param.equals("流入速率")) {
				// The inflow and outflow rate and utilisation keys are stored as reported and are
				// not differenced by calcPerformance.
				map.put("ipranReceiveRate", value);
			}
			else if(param.equals("流出速率")) {
				map.put("ipranSendRate", value);
			}
			else if(param.equals("流入带宽利用率")) {
				map.put("ipranReceiveUtilizationRate", value);
			}
			else if(param.equals("流出带宽利用率")) {
				map.put("ipranSendUtilizationRate", value);
			}
		}

		// The same map object that was passed in is returned, so callers that reassign the result
		// still hold a single shared map.
		return map;
	}
}
