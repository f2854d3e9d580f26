/*
 * Sends one quality-of-service report as an HTTP GET. send() formats the ReportParams fields into
 * a query string with fixed keys, appends st from timestamp, Base64-encodes the result and signs
 * it with the MD5 of that Base64 text plus a salt constant. The URL is built from the static
 * Md5Util.host and Md5Util.pageName, so those must be set before sending. Encoding and network
 * failures are logged, not thrown.
 */
package com.zalnera.qos;

import android.text.TextUtils;

import com.zalnera.qos.utils.Base64;
import com.zalnera.qos.utils.LogUtil2;
import com.zalnera.qos.utils.UnicomUrlRewriter;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class QosReporter {

    /**
     * Holds every report value as text; the constructor stores its arguments positionally, and its
     * st argument lands in timestamp, which send() appends last as &st=.
     */
    public static class ReportParams {

        /**
         * Arguments are stored as given with no checks, and String.format prints a null field as
         * the text null in the query.
         */
        public ReportParams(String plt, String A, String B, String vvid, String C, String D, String E, String F, String G,
                            String p, String ver, String Y5, String tunnel, String st, String sc, String sds,
                            String nt, String ci, String lt, String ilt, String dc, String dst,
                            String tec, String ft, String bwt, String romVer, String romChannel,
                            String swType, String controlMode,
                            String serial, String deviceType, String apkName, String userType,
                            String appId, String traceId, String sectionId) {
            this.platform = plt;
            this.modeA = A;
            this.modeB = B;

            this.visitorId = vvid;
            this.modeC = C;
            this.modeD = D;
            this.modeE = E;
            this.modeF = F;
            this.modeG = G;
            this.pageParam = p;
            this.version = ver;
            this.y5Flag = Y5;
            this.tunnel = tunnel;
            this.timestamp = st;
            this.sc = sc;
            this.sds = sds;
            this.nt = nt;
            this.ci = ci;
            this.ilt = ilt;
            this.lt = lt;
            this.dc = dc;
            this.dst = dst;
            this.tec = tec;
            this.ft = ft;
            this.bwt= bwt;
            this.romVersion = romVer;
            this.romChannel = romChannel;
            this.swType = swType;
            this.controlMode = controlMode;
            this.serial = serial;
            this.deviceType = deviceType;
            this.apkName = apkName;
            this.userType = userType;
            this.appId = appId;
            this.traceId = traceId;
            this.sectionId = sectionId;
        }

        public String platform;

        public String modeA;

        public String modeB;

        public String visitorId;

        public String modeC;

        public String modeD;

        public String modeE;

        public String modeF;

        public String modeG;

        /** 保留位 J */
        public String reservedJ = "";

        public String pageParam = "";

        public String version = "";

        public String y5Flag = "";

        public String tunnel = "";

        public String timestamp = "";

        /**总缓冲次数*/
        public String sc;

        /**总缓冲时间*/
        public String sds;

        /** 网络类型 */
        public String nt;

        /**
         * URL-encoded in send() when non-empty, otherwise sent as empty text.
         */
        public String ci;

        /** 首次起播耗时 */
        public String lt;

        /** 是否首次起播 */
        public String ilt;

        /** 拖拽次数 */
        public String dc;

        /** 拖拽时间 */
        public String dst;

        public String tec = "";

        public String ft = "";

        public String bwt = "";

        public String romVersion = "";

        public String romChannel = "";

        /** 保留位 C */
        public String reservedC = "";

        public String swType = "";

        public String controlMode = "";

        public String serial = "";

        public String deviceType = "";

        public String apkName = "";

        public String userType = "";

        public String appId = "";

        public String traceId = "";

        public String sectionId = "";
    }

    public void send(ReportParams p) {
        // If formatting or encoding throws, this stays empty and the request is still built and
        // sent with it.
        String base64Params = "";
        // Only modeD, modeF, ci and apkName are URL-encoded; every other value is inserted raw, so
        // a value containing & or = would split into extra query keys.
        try {
            // 参数列表
            String params = String
                    .format("plt=%s&A=%s&B=%s&vvid=%s&C=%s&D=%s&E=%s&F=%s&G=%s&p=%s&ver=%s&Y5=%s&tunnel=%s&sc=%s&sds=%s&nt=%s&ci=%s&lt=%s&ilt=%s&dc=%s&dst=%s&tec=%s&ft=%s&bwt=%s&romver=%s&romchannel=%s&swtype=%s&controlmode=%s&serial=%s&devicetype=%s&apkname=%s&usertype=%s&appid=%s&traceid=%s&sectionid=%s",
                            p.platform,
                            p.modeA,
                            p.modeB,
                            p.visitorId,
                            p.modeC,
                            TextUtils.isEmpty(p.modeD) ? "" : URLEncoder
                                    .encode(p.modeD, "UTF-8"),
                            p.modeE,
                            TextUtils.isEmpty(p.modeF) ? "" : URLEncoder
                                    .encode(p.modeF, "UTF-8"),
                            p.modeG,
                            p.pageParam,
                            p.version,
                            p.y5Flag,
                            p.tunnel,
                            p.sc,
                            p.sds,
                            p.nt,
                            (TextUtils.isEmpty(p.ci) ? ""
                                    : URLEncoder.encode(p.ci, "UTF-8")),
                            p.lt,
                            p.ilt,
                            p.dc,
                            p.dst,
                            p.tec,
                            p.ft,
                            p.bwt,
                            p.romVersion,
                            p.romChannel,
                            p.swType,
                            p.controlMode,
                            p.serial,
                            p.deviceType,
                            TextUtils.isEmpty(p.apkName) ? "" : URLEncoder
                                    .encode(p.apkName, "UTF-8"),
                            p.userType,
                            p.appId,
                            p.traceId,
                            p.sectionId)
                    + "&st=" + p.timestamp;
            LogUtil2.log("---online params:" + params);

            // The Base64 of the UTF-8 query text becomes the data parameter and is inserted into
            // the URL as is.
            byte[] b64 = Base64.encode(params.getBytes("UTF-8"));
            base64Params = new String(b64, "UTF-8");
        } catch (Exception e) {
            LogUtil2.log("Exception:" + e.toString());
        }

        // 校验串
        String md5Params = base64Params + "REPLACE_WITH_SIGN_SALT";
        // The signature is the MD5 hex of the Base64 text followed by the salt constant, so any
        // change to data produces a different md5 value.
        String md5 = Md5Util.md5(md5Params);

        // pageName is rewritten by OnlineTask on each run according to the platform, so the page
        // chosen depends on the most recent run.
        final String url = String.format(
                "http://%s/%s.html?data=%s&md5=%s", Md5Util.host,
                Md5Util.pageName, base64Params, md5);
        // Connect and read timeouts are both 30 seconds, so a single report can block the calling
        // thread for up to about a minute.
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
        HttpConnectionParams.setSoTimeout(httpParams, 30000);
        // A fresh client is created for each report, and its connection manager is shut down in
        // the finally block so no connection outlives the call.
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

        // The rewriter utility builds the GET request from the finished URL; its second argument
        // is passed as null.
        HttpGet request = UnicomUrlRewriter.buildUnicomRequest(url, null);
        LogUtil2.log("url:" + url);
        try {
            // The response is not read or inspected, and send() returns nothing, so callers cannot
            // tell whether the report arrived.
            httpClient.execute(request);
        } catch (Exception e) {
            LogUtil2.log("Exception:" + e.toString());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
