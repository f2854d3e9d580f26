/*
 * Builds a quality report as a query string from a MiningParams bundle, Base64-encodes it, signs
 * it with an MD5 of the encoded text plus a key, and sends it as one HTTP GET. MiningParams is a
 * plain carrier whose public fields handleMessage reads directly. The host and page name come from
 * QosHelper.IP and QosHelper.NAME, so IP should be set before any report is sent; a null IP is
 * formatted as the text "null". Sending runs synchronously on the calling thread, and the response
 * is ignored.
 */
package com.zalnera.qos;

import android.text.TextUtils;

import com.zalnera.qos.utils.Base64;
import com.zalnera.qos.utils.LogUtil2;
import com.zalnera.qos.utils.UnicomHttpUtil;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class OnlineDataMiningHandler{
    /**
     * Only enters the md5 digest, appended after the Base64 data; it is never placed in the URL
     * itself.
     */
    private final static String KEY = "SIGNING_KEY_PLACEHOLDER";
    
    public static class MiningParams{
        /**
         * Takes 35 positional strings and copies each into the field of the same name, so swapping
         * two arguments of the same type goes unnoticed by the compiler.
         */
        public MiningParams(String plt, String a, String uid, String vvid,
                String cid, String cname, String type, String typeName,
                String timestamp, String p, String ver, String device,
                String channel, String livetime, String sc, String sds, String nt, String cdnip,
                String lt, String ilt, String dc,String dst,String tec,String ft, String bwt,
                String romver,String romchannel, String swtype, String controlmode, String serial, String devicetype, String apkname, String usertype, String appid, String traceid) {
            super();
            this.plt = plt;
            this.a = a;
            this.uid = uid;
            this.vvid = vvid;
            this.cid = cid;
            this.cname = cname;
            this.type = type;
            this.typeName = typeName;
            this.timestamp = timestamp;
            
            this.p = p;
            this.ver = ver;
            this.device = device;
            this.channel = channel;
            this.livetime = livetime;
            this.sc = sc;
            this.sds = sds;
            this.nt = nt;
            this.cdnip = cdnip;
            this.ilt = ilt;
            this.lt = lt;
            this.dc = dc;
            this.dst = dst;
            this.tec = tec;
            this.ft = ft;
            this.bwt = bwt;
            
            this.romver = romver;
            this.romchannel = romchannel;
            this.swtype = swtype;
            this.controlmode = controlmode;
            this.serial = serial;
            this.devicetype = devicetype;
            this.apkname  = apkname;
            this.usertype = usertype;
            this.appid = appid;
            this.traceid = traceid;
        }
        //公共参数
        public String plt;
        public String a; // is a live
        public String uid;
        public String vvid;
        public String cid;
        public String cname;
        public String type;
        public String typeName;
        public String vst = "";
        public String timestamp;
        
        public String p = "";
        public String ver = "";
        public String device = "";
        public String channel = "";
        public String livetime = "";
        public String sc ="";
        public String sds = "";
        public String nt = "";
        /**
         * Unlike most neighbouring fields it has no "" default, so it stays null unless the
         * constructor is given a value; handleMessage sends "" for it when empty.
         */
        public String cdnip;
        public String lt = "";
        public String ilt = "";
        public String dc="";
        public String dst ="";
        public String tec="";
        public String ft="";
        public String bwt ="";
        
        public String romver="";
        public String romchannel="";
        public String interfacever="";
        public String swtype="";
        public String controlmode="";
        public String serial = "";
        public String devicetype = "";
        public String apkname = "";
        public String usertype = "";
        public String appid = "";
        public String traceid = "";
    }
    public void handleMessage(MiningParams values){
        // Starts empty so that if building or encoding throws, the request still goes out, with
        // empty data and an md5 computed over "&" plus KEY.
        String encode_param = "";
        try{
            
            // Several fields are renamed on the wire: a→A, uid→B, cid→C, cname→D, type→E,
            // typeName→F, timestamp→G, device→Y5, channel→tunnel, cdnip→ci. Only cname, typeName,
            // cdnip and apkname are URL-encoded; every other value is inserted as is, and a null
            // one appears as the literal text "null".
            String params  = String.format("plt=%s&A=%s&B=%s&vvid=%s&C=%s&D=%s" +
            		"&E=%s&F=%s&G=%s&p=%s&ver=%s&Y5=%s&tunnel=%s&sc=%s&sds=%s" +
            		"&nt=%s&ci=%s&lt=%s&ilt=%s&dc=%s&dst=%s&tec=%s&ft=%s&bwt=%s" +
            		"&romver=%s&romchannel=%s&swtype=%s&controlmode=%s&serial=%s&devicetype=%s&apkname=%s&usertype=%s&appid=%s&traceid=%s",
                values.plt,
                values.a,
                values.uid,
                values.vvid,
                values.cid,
                TextUtils.isEmpty(values.cname)==false ? URLEncoder.encode(values.cname, "UTF-8") : "",
                values.type,
                TextUtils.isEmpty(values.typeName)==false ? URLEncoder.encode(values.typeName, "UTF-8") : "",
                values.timestamp,
                values.p,
                values.ver,
                values.device,
                values.channel,
                values.sc,
                values.sds,
                values.nt, 
                TextUtils.isEmpty(values.cdnip)==false ? URLEncoder.encode(values.cdnip, "UTF-8") : "",
                values.lt,
                values.ilt,
                values.dc,
                values.dst,
                values.tec,
                values.ft,
                values.bwt,
                values.romver,
                values.romchannel,
                values.swtype,
                values.controlmode,
                values.serial,
                values.devicetype,
                TextUtils.isEmpty(values.apkname)==false?URLEncoder.encode(values.apkname,"UTF-8"):"",
                values.usertype,
                values.appid,
                values.traceid);
            // livetime is not in the format string; the st key is added only when it is non-empty,
            // so it is absent rather than blank otherwise.
            if (TextUtils.isEmpty(values.livetime) == false) {
                params += "&st="+ URLEncoder.encode(values.livetime,"UTF-8");
            }
            
            LogUtil2.log("---online params:" + params);

            // The whole query, keys included, becomes the single data value of the final URL.
            encode_param = new String(Base64.encode(params.getBytes("UTF-8")), "UTF-8");
        }catch (Exception e) {
            LogUtil2.log("Exception:" + e.toString());
        }
        // The digest covers the Base64 text, then "&", then KEY, so changing the encoding step or
        // the separator changes the md5 value sent.
        String temp = encode_param+"&"+KEY;
        String md5String = QosHelper.MD5_32(temp);
        
        String finalURL = String.format(
        		"http://%s/%s.html?data=%s&md5=%s",
                QosHelper.IP,
                QosHelper.NAME, encode_param,md5String);
            // Connect and read timeouts are both 30000 ms, written as literals rather than taken
            // from QosHelper's matching constants.
            org.apache.http.params.HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
            
                // LogUtil2 prints the full URL, including the data and md5 values.
                HttpGet get = UnicomHttpUtil.getHttpGet(finalURL, null);
                LogUtil2.log("url:" + finalURL);
                try {
                    // Failures are only logged, with no retry. On Android, network calls made on
                    // the main thread are rejected, so this needs a background thread.
                    httpClient.execute(get);
                } catch (Exception e) {
                    LogUtil2.log("Exception:" + e.toString());
                } finally {
                    // A new client is created for each report, so its connection manager is shut
                    // down in finally to release the connection whether or not execute succeeded.
                    httpClient.getConnectionManager().shutdown();
                }
    }

}
