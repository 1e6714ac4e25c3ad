/*
 * Posts SOAP XML bodies over HTTP and turns the replies into maps, a boolean or a string. Every
 * post method writes the body with POST as text/xml, then branches on the status: a 500 reply is
 * read from the error stream and reported as failure, a 200 reply goes to a parser, and any other
 * status returns the method's default result. The recursive walkers getsub3, getsub and getsub2
 * traverse dom4j elements depth first and report through static fields, which parseSubNetwork and
 * postSoapCheckSubnetWork reset before walking. Those fields are shared by every caller in the
 * JVM.
 */
package com.belletia.base.util;

import com.belletia.scan.ptns.domain.xml.FdfrName;
import com.belletia.scan.ptns.domain.xml.NeXmlBean;
import com.belletia.scan.ptns.domain.xml.PerformanceModel;
import com.belletia.test.SubnetworkConnections.SetCommonAttributesRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * Walks SOAP responses with static state: parseSubNetwork starts list, map and flag afresh, and
 * postSoapCheckSubnetWork checkFlag. Concurrent use shares list, maps, map, flag and checkFlag.
 */
public class SoapUtil {
    /**
     * Filled by getsub: sncValuetemp holds the SNC name seen most recently, and sncValue the one
     * copied when an alias matched.
     */
    public static Map map = new HashMap();
    /**
     * While true getsub keeps walking; it turns false at the first alias match, and every level of
     * the recursion tests it before the next sibling.
     */
    public static boolean flag = true;
    /**
     * Set by getsub2 once an element's text equals clientName; postSoapCheckSubnetWork returns it.
     */
    public static boolean checkFlag=false;
    /**
     * Matches TUNNELTRAIL=, a run of digits and the opening bracket of the following tag;
     * getTnlTrailByRegEx trims that bracket.
     */
    private static String tnlRegEx = "TUNNELTRAIL=(\\d+)\\<";
    /**
     * Collects every SNC entry into the static list and calls setRepeatRemark for each one whose
     * remarks qualify. getsub, walking the same reply, puts the SNC whose alias equals clientName
     * under sncValue in the static map, which is returned.
     */
    public static Map parseSubNetwork(InputStreamReader isr,String clientName) {
        // each reply is walked afresh: no record, match or stop from an earlier call is kept
        list.clear();
        // A new map object is assigned rather than the old one cleared, so a map returned by an
        // earlier call keeps its contents.
        map = new HashMap();
        flag = true;
        SAXReader reader = new SAXReader();
        // external entities resolve to nothing
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Element element = null;
            Document doc = reader.read(isr);
            element = doc.getRootElement();
            // The two walks read the same tree independently: getsub3 fills list, getsub fills map
            // and may stop early without affecting list.
            getsub3(element, clientName);
            getsub(element, clientName);
            int ii=0;
            System.out.println(list.size());
            for (int i = 0; i < list.size(); i++) {
                // This local map is a list entry and shadows the static map returned at the end.
                Map map = (HashMap)list.get(i);
                // Two cases call setRepeatRemark: both remarks present with Remark2 other than
                // "0000" uses Remark1, and Remark2 alone uses Remark2. For example Remark1=X with
                // Remark2=0000 is skipped, Remark2=Y alone gives setRepeatRemark(snc, Y), and
                // Remark1 alone is skipped.
                if(map.get("Remark1")!=null&&map.get("Remark2")!=null&&!map.get("Remark2").toString().equals("0000")){
                	System.out.println("snc:"+map.get("sncValue")+",专线号："+map.get("Remark1")+",Remark2:"+map.get("Remark2"));
                    SetCommonAttributesRequest.setRepeatRemark(map.get("sncValue").toString(),map.get("Remark1").toString());
                }else if(map.get("Remark1")==null&&map.get("Remark2")!=null){
                	System.out.println("snc:"+map.get("sncValue")+",专线号："+map.get("Remark1")+",Remark2:"+map.get("Remark2"));
                    SetCommonAttributesRequest.setRepeatRemark(map.get("sncValue").toString(),map.get("Remark2").toString());   
                }
                
            }
            System.out.println(ii);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // After a DocumentException this is the empty map assigned at the start of the call.
        return SoapUtil.map;
    }
    /**
     * The entry getsub3 is filling: Remark1 and Remark2 found after an SNC type element go into
     * the map of the most recent SNC.
     */
    static  Map maps = new HashMap();
    /**
     * One map per SNC type element found by getsub3, in document order.
     */
    static List list = new ArrayList();
    /**
     * Reads sibling elements as label/value pairs: a type element with text SNC starts a new entry
     * whose sncValue is the next sibling's text, and name elements Remark1 or Remark2 put the next
     * sibling's text into the current entry. Each child is then walked in turn, so the whole
     * subtree is searched.
     */
    public static void getsub3(Element element,String clientName) {
        List<Element> elements = element.elements();
        for (int i = 0; i < elements.size(); i++) {
            if(elements.get(i).getName().equals("type")&&elements.get(i).getText().equals("SNC")){
                maps = new HashMap();
                // With a type element as the last child, i+1 is out of range and the
                // IndexOutOfBoundsException escapes parseSubNetwork, whose catch handles only
                // DocumentException.
                maps.put("sncValue", elements.get(i+1).getText());
                list.add(maps);
            }else if(elements.get(i).getName().equals("name")&&elements.get(i).getText().equals("Remark1")){
                maps.put("Remark1", elements.get(i+1).getText());
            }else if(elements.get(i).getName().equals("name")&&elements.get(i).getText().equals("Remark2")){
                maps.put("Remark2", elements.get(i+1).getText());
            }
            if (elements != null && elements.size() > 0) {
                element = elements.get(i);
                getsub3(element,clientName);
            }
        }
    }
    
    /**
     * Records each SNC name in sncValuetemp and, when an aliasValue element's text equals
     * clientName, copies the latest one to sncValue and clears flag. The SNC kept is the last SNC
     * type element before the alias in document order: for SNC a, SNC b, then the matching alias,
     * sncValue is b.
     */
    public static void getsub(Element element,String clientName) {
        List<Element> elements = element.elements();
        // flag is not reset here: parseSubNetwork sets it back to true before each walk.
        for (int i = 0; i < elements.size()&& flag ; i++) {
            System.out.println("::"+elements.get(i).getName()+"::"+elements.get(i).getText());
            if(elements.get(i).getName().equals("type")&&elements.get(i).getText().equals("SNC")){
                map.put("sncValuetemp", elements.get(i+1).getText());
            }
            if(elements.get(i).getName().equals("aliasValue")&&elements.get(i).getText().equals(clientName)){
                // If the alias comes before any SNC, no sncValue is stored and the returned map
                // lacks that key.
                if(map.get("sncValuetemp")!=null){
                    map.put("sncValue", map.get("sncValuetemp"));
                }

                flag=false;
            }
            if (elements != null && elements.size() > 0) {
                element = elements.get(i);
                getsub(element,clientName);
            }
        }
    }
    /**
     * Searches the subtree depth first for an element whose text equals clientName, using dom4j
     * getText, which reads only the element's own text and not its children's.
     */
    public static void getsub2(Element element,String clientName) {
        List<Element> elements = element.elements();
        // postSoapCheckSubnetWork clears checkFlag before each check; once set, it stops the walk.
        for (int i = 0; i < elements.size()&& !checkFlag; i++) {
            if(elements.get(i).getText().equals(clientName)){
                checkFlag=true;
            }
            if (elements != null && elements.size() > 0) {
                element = elements.get(i);
                getsub2(element,clientName);
            }
        }
    }

    /**
     * 将字符串转换为Map返回
     * */
    @SuppressWarnings("deprecation")
    public static Map postSoap(String urlStr, String paramContent) throws Exception {
        // On 500 the fault is parsed by ParseXmlFile and result=false is added; on 200 the reply
        // is read to the end but only result=true goes into the map.
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        // the body is encoded in UTF-8, as the header declares, whatever the platform charset
        os.write(paramContent.getBytes("utf-8"));
        os.close();
        Map map = new HashMap();
        // HttpURLConnection caches the status after this first call, so the else-if does not send
        // the request again.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // A 500 reply carries its body in the error stream; getInputStream throws an
            // IOException for that status.
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),"utf-8");
            map = ParseXmlFile.parseXmlFile(isr);
            map.put("result", "false");
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                // If getInputStream throws, the trace is printed and isr stays null, so wrapping
                // it in the BufferedReader below throws NullPointerException to the caller.
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            map.put("result", "true");
        }

        conn.disconnect();
        return map;
    }

    /**
     * Returns flag=false for a 500 reply, flag=true with the NE beans under nes for a 200 reply,
     * and an empty map for any other status.
     */
    @SuppressWarnings("deprecation")
    public static Map postSoapNe(String urlStr, String paramContent) throws Exception {
        Map map = new HashMap();
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();

        // The fault text read below decides nothing and is not returned; the status alone sets
        // flag.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),
                    "utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            map.put("flag", "false");
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<NeXmlBean> nes = ParsePerforManceXmlFile
                    .parseNeXmlFile(isr);
            map.put("flag", "true");
            map.put("nes", nes);
        }

        conn.disconnect();

        return map;

    }
    /**
     * Reports whether any element of a 200 reply has text equal to clientName. A 500 reply,
     * another status or unreadable XML leaves checkFlag false, so the method returns false.
     */
    @SuppressWarnings("deprecation")
    public static boolean postSoapCheckSubnetWork(String urlStr, String paramContent,String clientName) throws Exception {

        checkFlag=false;
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),
                    "utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();

        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
                SAXReader reader = new SAXReader();
                // external entities resolve to nothing
                reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                Element element = null;
                Document doc = reader.read(isr);
                element = doc.getRootElement();
                getsub2(element,clientName);
                isr.close();
               
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        conn.disconnect();
        return checkFlag;
    }

    /**
     * On 200 the reply goes to parseSubNetwork and the caller receives the static SoapUtil.map; on
     * 500 the result is flag=false, and any other status gives an empty map.
     */
    @SuppressWarnings("deprecation")
    public static Map postSoapSubnetWork(String urlStr, String paramContent,String clientName) throws Exception {
        Map map = new HashMap();
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),"utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            map.put("flag", "false");
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
                // An exception from the walk, such as the out-of-range index in getsub3, is caught
                // here and leaves map as the empty local one.
                map=parseSubNetwork(isr,clientName);
            } catch (Exception e) {
                e.printStackTrace();
            }
           
        }
        return map;
    }

    /**
     * Same exchange as postSoapNe, but a 200 reply is parsed into performance records stored under
     * perfors.
     */
    @SuppressWarnings("deprecation")
    public static Map postSoapPerformance(String urlStr, String paramContent) throws Exception {
        Map map = new HashMap();
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),
                    "utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            map.put("flag", "false");
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println(isr.toString());
            List<PerformanceModel> perfors = ParsePerforManceXmlFile
                    .parsePerformanceXmlFile(isr);
            map.put("flag", "true");
            map.put("perfors", perfors);
        }

        conn.disconnect();

        return map;

    }
    /**
     * TRAIL is set to "" first, so the key exists whatever the status; a 200 reply replaces it
     * with the first TUNNELTRAIL match, and a 500 reply adds flag=false while a 200 reply adds no
     * flag.
     */
    @SuppressWarnings("deprecation")
    public static Map postSoapTPG(String urlStr, String paramContent) throws Exception {
        Map map = new HashMap();
        map.put("TRAIL","");
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        // Connecting gives up after 10000 ms, throwing to the caller.
        conn.setConnectTimeout(10000);
        conn.setConnectTimeout(10000);
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),
                    "utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            map.put("flag", "false");
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
                BufferedReader inReader = new BufferedReader(isr);
                String inputLine;
                StringBuffer str = new StringBuffer();
                // Lines are joined without line breaks, so the regex searches the whole reply as
                // one string.
                while ((inputLine = inReader.readLine()) != null) {
                    str.append(inputLine);
                }
                String trail=getTnlTrailByRegEx(tnlRegEx, str.toString());
                map.put("TRAIL", trail);
                isr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        conn.disconnect();
        return map;

    }

    /**
     * Returns the whole first match minus its last character, or "" if none. For a reply holding
     * TUNNELTRAIL=123</x>, the match is TUNNELTRAIL=123< and the result TUNNELTRAIL=123, keeping
     * the prefix since group() is used rather than the digit group.
     */
    private static String getTnlTrailByRegEx(String regEx, String xml) {
        String trail = "";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(xml);
        if (matcher.find()) {
            String matched = matcher.group();
            trail = matched.substring(0, matched.length() - 1);
        }
        return trail;
    }


    /**
     * Returns "fault" after printing the 500 body, the text ParseCommonAttributesXML.parseXML
     * gives for a 200 reply, or "" for any other status.
     */
    public static String postSoapCommonAttributes(String urlStr, String paramContent) throws Exception {
        String message = "";

        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),
                    "utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            System.out.println(str);
            message = "fault";
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            message = ParseCommonAttributesXML.parseXML(isr);

            conn.disconnect();
        }

        return message;

    }

    /**
     * On 200 the reply is parsed into FdfrName records stored under fdfrs with flag=true; on 500
     * flag=false; any other status gives an empty map.
     */
    public static Map postSoapPwe3Names(String urlStr, String paramContent) throws Exception {
        Map map = new HashMap();
        URL wsUrl = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) wsUrl.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        os.write(paramContent.getBytes("utf-8"));
        os.close();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            InputStreamReader isr = new InputStreamReader(conn.getErrorStream(),
                    "utf-8");
            BufferedReader inReader = new BufferedReader(isr);
            String inputLine;
            StringBuffer str = new StringBuffer();
            while ((inputLine = inReader.readLine()) != null) {
                str.append(inputLine);
            }
            isr.close();
            map.put("flag", "false");
        } else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(conn.getInputStream(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<FdfrName> fdfrNames = ParsePerforManceXmlFile
                    .parseXmlPwe3File(isr);
            map.put("flag", "true");
            map.put("fdfrs", fdfrNames);
        }

        conn.disconnect();

        return map;

    }

}
