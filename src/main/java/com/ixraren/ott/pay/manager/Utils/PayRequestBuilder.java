/*
 * Builds the OkHttp GET requests for the payment, pricing, catalog and order endpoints. Each
 * builder fills a HashMap of query parameters and skips optional values that are empty. It adds
 * shared values such as format, page and the app identifiers, which are static fields filled by
 * setBaseParams. toQueryString then URL-encodes the values and joins them into the query string.
 * Parameter order in the URL follows HashMap iteration, not the order of the put calls. Every
 * builder logs the final URL through LogUtils.d before returning the request.
 */
package com.ixraren.ott.pay.manager.Utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Request;

public class PayRequestBuilder {
    /**
     * Static fields shared by all instances; they stay null until setBaseParams runs.
     */
    public static String appPlatform;//平台
    public static String appId;
    public static String appVersion;//版本
    public static String deviceType;
    public static String channel;
    public static String uid;
    /**
     * Defaults that setBaseParams overwrites only with non-empty values.
     */
    public static String defaultPage = "1";
    public static String format = "json";

    /**
     * Created eagerly. getInstance makes a new one only if this public field has been set to null.
     */
    public static PayRequestBuilder instance = new PayRequestBuilder();

    public static PayRequestBuilder getInstance() {
        if (instance == null) {
            instance = new PayRequestBuilder();
        }
        return instance;
    }

    /**
     * channelSource is stored in the static channel field. The app fields are overwritten even
     * with null, but page and format only with non-empty values.
     */
    public void setBaseParams(String appPlatform, String appId, String appVersion, String deviceType,
                              String channelSource, String uid, String page, String format) {
        PayRequestBuilder.appPlatform = appPlatform;
        PayRequestBuilder.appId = appId;
        PayRequestBuilder.appVersion = appVersion;
        PayRequestBuilder.deviceType = deviceType;
        PayRequestBuilder.channel = channelSource;
        PayRequestBuilder.uid = uid;
        if (!TextUtils.isEmpty(page)) {
            PayRequestBuilder.defaultPage = page;
        }
        if (!TextUtils.isEmpty(format)) {
            PayRequestBuilder.format = format;
        }
    }

    /**
     * Joins entries as key=value pairs separated by "&". Only values are URL-encoded (UTF-8), so
     * {"a": "x y"} becomes "a=x+y". A null map gives "".
     */
    private String toQueryString(HashMap<String, String> param) {
        if (param == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        Set<String> keySets = param.keySet();
        for (String key : keySets) {
            try {
                // Value encoding matters for bundled values: the "&" and "=" inside the
                // fromchannel string become %26 and %3D, so the server sees one parameter.
                stringBuilder.append(String.format("%s=%s", key, URLEncoder.encode(param.get(key), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringBuilder.append("&");
        }
        // Removes the separator appended after the last pair.
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"));

        LogUtils.d("aac", "requestParamsToString : " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取二维码ID
     */
    public Request buildQrcodeIdUrl(String username, String token, String pricecode, String detailid, String months, String fromchannel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("token", token);
        params.put("pricecode", pricecode);
        params.put("detailid", detailid);
        // The fromchannel argument is sent under the key autocharge.
        params.put("autocharge", fromchannel);
        if (!TextUtils.isEmpty(months)) {
            params.put("months", months);
        }
        params.put("format", format);

        String url = String.format("https://membership.example/qrcode/getqrcodeid?%s", toQueryString(params));

        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 会员二维码图片
     */
    public Request buildVipQrcodeImageUrl(String qrcodeId, String width, String height, String baseUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qrcodeid", qrcodeId);
        if (!TextUtils.isEmpty(width)) {
            params.put("width", width);
        }
        if (!TextUtils.isEmpty(height)) {
            params.put("height", height);
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            params.put("baseurl", baseUrl);
        }

        // Puts the static app fields into one value, e.g. "appid=A&appplt=P&...&format=json".
        // String concatenation turns a field that was never set into the text "null".
        params.put("fromchannel", "appid=" + appId + "&appplt=" + appPlatform + "&appver=" + appVersion + "&devicetype=" + deviceType +
                "&channel=" + channel + "&uid=" + uid + "&format=" + format);

        String url = String.format("https://membership.example/qrcode/getqrcode?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    public Request buildQrcodeQueryUrl(String qrcodeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qrcodeid", qrcodeId);
        params.put("format", format);

        String url = String.format("https://membership.example/qrcode/query?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    public Request buildQrcodeUpdateUrl(String qrcodeId, String status, String additiveCode, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qrcodeid", qrcodeId);
        params.put("status", status);
        // additiveCode goes out under the key paytypecode, and orderId only when non-empty.
        params.put("paytypecode", additiveCode);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderid", orderId);
        }
        params.put("format", format);

        String urlString = "https://membership.example/qrcode/update";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * Either id may be absent. version is put even when null or empty.
     */
    public Request buildPackageInfoUrl(String packageId, String thirdPackId, String channel, String effectiveTime, String version) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(packageId)) {
            params.put("packageId", packageId);
        }
        if (!TextUtils.isEmpty(thirdPackId)) {
            params.put("thirdPackId", thirdPackId);
        }
        // Here channel is the method parameter, which hides the static channel field.
        params.put("channel", channel);
        if (!TextUtils.isEmpty(effectiveTime)) {
            params.put("effectiveTime", effectiveTime);
        }
        params.put("version", version);
        params.put("format", format);
        // page always comes from defaultPage, which is "1" unless setBaseParams changed it.
        params.put("page", defaultPage);

        String url = String.format("http://catalog-cdn.example/api/billing/package/info?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    public Request buildPackageTypeUrl(String cid, String channel, String version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("channel", channel);
        params.put("version", version);
        params.put("format", format);
        params.put("page", defaultPage);

        String url = String.format("http://catalog-cdn.example/api/billing/list_packagetype?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 创建二维码
     */
    public Request createQrcodePay(String username, String token, String from, String conttenttype, String contentid, String sectionid, String pricecode, String detailid, String liveStartTime) {
        // The key is spelled contenttype although the argument is conttenttype. pricecode and
        // detailid are sent as priceid and pricedetailid.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("token", token);
        params.put("from", from);
        params.put("contenttype", conttenttype);
        if (!TextUtils.isEmpty(pricecode)) {
            params.put("priceid", pricecode);
        }
        if (!TextUtils.isEmpty(detailid)) {
            params.put("pricedetailid", detailid);
        }
        if (!TextUtils.isEmpty(contentid)) {
            params.put("contentid", contentid);
        }
        if (!TextUtils.isEmpty(sectionid)) {
            params.put("sectionid", sectionid);
        }
        if (!TextUtils.isEmpty(liveStartTime)) {
            params.put("liveStartTime", liveStartTime);
        }

        // This method has no channel parameter, so channel here is the static field set by
        // setBaseParams.
        params.put("fromchannel", "appid=" + appId + "&appplt=" + appPlatform + "&appver=" + appVersion + "&devicetype=" + deviceType +
                "&channel=" + channel + "&uid=" + uid + "&format=" + format);

        String url = String.format("https://qrpay.example/qrcodepay/create?%s", toQueryString(params));

        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 点播价格查询
     */
    public Request buildVodPriceUrl(String channelid, String userName, String token) {
        // User credentials are optional. appplt, appver and appid come from the static base
        // fields.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("channelid", channelid);
        params.put("appplt", appPlatform);
        params.put("appver", appVersion);
        params.put("appid", appId);
        params.put("format", format);

        String urlString = "https://pricing.example/priceinfo/vod";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 二维码状态确认
     */
    public Request buildQrcodeStatusUrl(String username, String qrcode, String token, String status) {
        // All four values are put unconditionally; the manager has already rejected empty ones.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("qrcode", qrcode);
        params.put("token", token);
        params.put("status", status);
        params.put("format", format);


        String url = String.format("https://qrpay.example/qrcodepay/update?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 二维码图片对应的Bitmap数据
     */
    public Request buildQrcodeImageUrl(String username, String qrcode, String token, String width, String height) {
        // Unlike most builders here, no format parameter is added, and width and height are sent
        // only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("qrcode", qrcode);
        params.put("token", token);
        if (!TextUtils.isEmpty(width)) {
            params.put("width", width);
        }

        if (!TextUtils.isEmpty(height)) {
            params.put("height", height);
        }
        String url = String.format("https://qrpay.example/qrcodepay/getimage?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 查询扫描状态
     */
    public Request buildScanStatusUrl(String qrcode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qrcode", qrcode);
        params.put("format", format);

        String url = String.format("https://qrpay.example/qrcodepay/scanstatus?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 套餐查询
     */
    public Request buildPackageListUrl(String type, String channel, String effectiveTime, String version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("channel", channel);
        if (!TextUtils.isEmpty(effectiveTime)) {
            params.put("effectiveTime", effectiveTime);
        }

        params.put("version", version);
        params.put("format", format);
        params.put("page", defaultPage);

        String url = String.format("http://catalog-cdn.example/api/billing/list_package?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 价格查询
     */
    public Request buildPriceListUrl(String packageId, String thirdPackId, String channel, String version) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(packageId)) {
            params.put("packId", packageId);
        }

        if (!TextUtils.isEmpty(thirdPackId)) {
            params.put("thirdPackId", thirdPackId);
        }

        // channel is the parameter again, not the static field. The id is sent as packId, unlike
        // packageId in the package info call.
        params.put("channel", channel);

        params.put("version", version);

        params.put("format", format);

        params.put("page", defaultPage);

        String url = String.format("http://catalog-cdn.example/api/billing/list_price?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }


    /**
     * 点播收费点查询
     *
     * @param channelId
     * @param type      套餐类型, 为空时使用 "0,1,2"
     */
    public Request buildChannelPackageUrl(String channelId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelid", channelId);
        // An empty type falls back to "0,1,2", which asks for all three package types in one call.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        } else {
            params.put("type", "0,1,2");
        }
        params.put("format", format);


        // Same endpoint as buildSectionPackageUrl; the two differ only in sending channelid
        // instead of sectionid.
        String urlString = "http://catalog.example/packageList.api";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 直播收费点查询
     *
     * @param sectionId
     * @param type      套餐类型, 为空时使用 "0,1,2"
     */
    public Request buildSectionPackageUrl(String sectionId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sectionid", sectionId);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        } else {
            params.put("type", "0,1,2");
        }
        params.put("format", format);

        String urlString = "http://catalog.example/packageList.api";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 直播价格查询
     *
     * @param sectionId
     * @param startTime
     * @param token
     */
    public Request buildLivePriceUrl(String sectionId, String startTime, String channelid,
                                     String userName, String token) {
        // Every argument is optional here. The manager's check supplies either sectionId, or
        // channelid together with startTime.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(channelid)) {
            params.put("channelid", channelid);
        }

        if (!TextUtils.isEmpty(sectionId)) {
            params.put("sectionid", sectionId);
        }

        if (!TextUtils.isEmpty(startTime)) {
            // startTime is sent under the key liveStartTime.
            params.put("liveStartTime", startTime);
        }
        params.put("appplt", appPlatform);
        params.put("appver", appVersion);
        params.put("appid", appId);
        params.put("format", format);

        String urlString = "https://pricing.example/priceinfo/live";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 订单详情查询
     */
    public Request buildOrderInfoUrl(String userName, String userType, String userId, String token, String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userType", userType);
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("orderNo", orderNo);
        params.put("format", format);
        // token is added only when non-empty. The manager has already required it for userType
        // "0".
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        String urlString = "https://orders.example/ddpos-web/order/info.htm";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }

    /**
     * 订单列表查询
     */
    public Request buildOrderListUrl(String userName, String userType, String userId,
                                     String token, HashMap<String, String> hashMap) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userType", userType);
        params.put("format", format);
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        // Caller entries are copied last, so they override same-named base keys; passing "format"
        // -> "xml" replaces the shared format.
        if (hashMap != null) {
            Set<String> keyset = hashMap.keySet();
            for (String key : keyset) {
                params.put(key, hashMap.get(key));
            }
        }
        String urlString = "https://orders.example/ddpos-web/order/list.htm";
        String url = String.format(urlString + "?%s", toQueryString(params));
        LogUtils.d("aac", "requestParamsToString : " + url);
        return new Request.Builder().url(url).get().build();
    }
}
