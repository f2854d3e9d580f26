/*
 * Sends the payment app's server calls: QR code payments for content and for membership, package,
 * price and order lookups. Each public method first checks its required arguments. If one is null
 * or empty (TextUtils.isEmpty), it throws a RuntimeException before any request is built.
 * Otherwise it asks the shared PayRequestBuilder singleton for an OkHttp GET Request and passes
 * that request, with the caller's observer, to this instance's RemoteRequester. Image calls go
 * through requestBitmap and all other calls go through requestJson. Call initBaseParam before the
 * requests that embed the static app fields (platform, id, version, device type, channel, uid), or
 * those fields are still null when the URL is built.
 */
package com.ixraren.ott.pay.manager;

import android.text.TextUtils;

import com.ixraren.ott.pay.manager.Utils.PayRequestBuilder;
import com.ixraren.ott.pay.manager.remote.RemoteRequester;

import java.util.HashMap;

import okhttp3.Request;

public class PayRequestManager {
    /**
     * Public and created once per manager in the constructor, while the request builder and its
     * base parameters are static and shared by every manager.
     */
    public RemoteRequester requestExecutor;

    public PayRequestManager() {
        requestExecutor = new RemoteRequester();
    }

    public void getContentQrcode(String username, String token, String from, String conttenttype, String contentid,
                                 String sectionid, String pricecode, String detailid, String liveStartTime,
                                 PayRequestObserver payRequestObserver) {
        // Only these four arguments are required. contentid, sectionid, pricecode, detailid and
        // liveStartTime are optional, and the builder leaves each one out of the query when it is
        // empty.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(from) || TextUtils.isEmpty(conttenttype)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().createQrcodePay(username, token, from, conttenttype, contentid, sectionid, pricecode, detailid, liveStartTime);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void getContentQrcodeImg(String username, String qrcode, String token, String width, String height,
                                    PayRequestObserver payRequestObserver) {
        // width and height are optional; the builder sends them only when they are non-empty.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(qrcode)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildQrcodeImageUrl(username, qrcode, token, width, height);
        // The response is an image, so it goes through requestBitmap instead of requestJson.
        requestExecutor.requestBitmap(request, payRequestObserver);
    }

    public void getVipQrcode(String username, String token, String priceCode, String detailId, String months, String factoryName, PayRequestObserver payRequestObserver) {
        // months is the only optional argument here. factoryName reaches the builder's fromchannel
        // parameter, which the builder sends under the query key autocharge.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(priceCode) || TextUtils.isEmpty(detailId) || TextUtils.isEmpty(factoryName)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildQrcodeIdUrl(username, token, priceCode, detailId, months, factoryName);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void getVipQrcodeImg(String qrcodeId, String width, String height, String baseUrl, PayRequestObserver payRequestObserver) {
        // Only the id is checked. width, height and baseUrl are each dropped by the builder when
        // empty.
        if (TextUtils.isEmpty(qrcodeId)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildVipQrcodeImageUrl(qrcodeId, width, height, baseUrl);
        requestExecutor.requestBitmap(request, payRequestObserver);
    }

    public void queryVipQrcode(String qrcodeId, PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(qrcodeId)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildQrcodeQueryUrl(qrcodeId);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void updateVipQrcode(String qrcodeId, String status, String additiveCode, String orderId, PayRequestObserver payRequestObserver) {
        // orderId is optional and is sent only when non-empty. additiveCode is sent under the key
        // paytypecode.
        if (TextUtils.isEmpty(qrcodeId) || TextUtils.isEmpty(status) || TextUtils.isEmpty(additiveCode)) {
            throw new RuntimeException("Necessary parameter is null");
        }

        Request request = PayRequestBuilder.getInstance().buildQrcodeUpdateUrl(qrcodeId, status, additiveCode, orderId);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void updateContentQrcode(String username, String qrcode, String token, String status,
                                    PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(status)) {
            throw new RuntimeException("Necessary parameter is null");
        }

        Request request = PayRequestBuilder.getInstance().buildQrcodeStatusUrl(username, qrcode, token, status);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void queryContentQrcode(String qrcode, PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(qrcode)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildScanStatusUrl(qrcode);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void payGetPackageList(String type, String channel, String effectiveTime, String version, PayRequestObserver payRequestObserver) {
        // effectiveTime may be empty and is then omitted. version is not checked and goes straight
        // into the query.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(channel)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildPackageListUrl(type, channel, effectiveTime, version);
        requestExecutor.requestJson(request, payRequestObserver);
    }


    public void payGetPackageInfo(String packageId, String thirdPackId, String channel, String effectiveTime, String version, PayRequestObserver payRequestObserver) {
        // Either id is enough, but channel is always required. For example, packageId "" with
        // thirdPackId "T1" and channel "c" passes, while both ids empty throws.
        if ((TextUtils.isEmpty(packageId) && TextUtils.isEmpty(thirdPackId)) || TextUtils.isEmpty(channel)) {
            throw new RuntimeException("Necessary parameter is null");
        }

        Request request = PayRequestBuilder.getInstance().buildPackageInfoUrl(packageId, thirdPackId, channel, effectiveTime, version);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void payGetPackageTypeList(String cid, String channel, String version, PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(channel)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildPackageTypeUrl(cid, channel, version);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void payGetPriceList(String packId, String thirdPackId, String channel, String version, PayRequestObserver payRequestObserver) {
        // Same rule as the package info call: at least one of the two package ids, plus a channel.
        if ((TextUtils.isEmpty(packId) && TextUtils.isEmpty(thirdPackId)) || TextUtils.isEmpty(channel)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildPriceListUrl(packId, thirdPackId, channel, version);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void payGetVodRelationPackageList(String channelId, String packageType, PayRequestObserver payRequestObserver) {
        // packageType may be empty, in which case the builder sends the type list "0,1,2".
        if (TextUtils.isEmpty(channelId)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildChannelPackageUrl(channelId, packageType);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void getVodPriceInfo(String channelId, String userName, String token, PayRequestObserver payRequestObserver) {
        // userName and token are optional and are added only when non-empty, so an anonymous price
        // lookup needs only the channel id.
        if (TextUtils.isEmpty(channelId)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildVodPriceUrl(channelId, userName, token);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void payGetLiveRelationPackageList(String sectionId, String packageType, PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(sectionId)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildSectionPackageUrl(sectionId, packageType);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void getLivePriceInfo(String sectionId, String liveStartTime, String channelid, String userName, String token, PayRequestObserver payRequestObserver) {
        // Passes when sectionId is set, or when channelid and liveStartTime are both set. For
        // example, sectionId "" with channelid "5" and liveStartTime "" throws, while sectionId
        // "s1" alone passes.
        if (TextUtils.isEmpty(sectionId) && (TextUtils.isEmpty(channelid) || TextUtils.isEmpty(liveStartTime))) {
            throw new RuntimeException("Necessary parameter is null");
        }
        Request request = PayRequestBuilder.getInstance().buildLivePriceUrl(sectionId, liveStartTime, channelid, userName, token);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void getOrderInfo(String userName, String userType, String userId,
                             String token, String orderNo, PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userType) || TextUtils.isEmpty(orderNo)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        // A token is required only when userType is "0". Other user types may omit it, and the
        // builder then leaves token out of the query.
        if ("0".equals(userType) && TextUtils.isEmpty(token)) {
            throw new RuntimeException("Token is null");
        }
        Request request = PayRequestBuilder.getInstance().buildOrderInfoUrl(userName, userType, userId, token, orderNo);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    public void getOrderList(String userName, String userType, String userId, String token, HashMap<String, String> params, PayRequestObserver payRequestObserver) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userType)) {
            throw new RuntimeException("Necessary parameter is null");
        }
        // Same token rule as getOrderInfo: userType "0" requires a non-empty token.
        if ("0".equals(userType) && TextUtils.isEmpty(token)) {
            throw new RuntimeException("Token is null");
        }
        // Entries in params are copied after the base keys, so a caller key such as "format"
        // replaces the builder's value.
        Request request = PayRequestBuilder.getInstance().buildOrderListUrl(userName, userType, userId, token, params);
        requestExecutor.requestJson(request, payRequestObserver);
    }

    /**
     * Init the http request basic parameters.
     *
     * @param appPlatform   the app platform.
     * @param appId         the app id.
     * @param appVersion    the app version.
     * @param deviceType    the device type.
     * @param channelSource the channel for this application.
     * @param uid           the uid.
     * @param page          the page number for some apis, kept unchanged when empty.
     * @param format        return data format, kept unchanged when empty.
     */
    public void initBaseParam(String appPlatform, String appId, String appVersion, String deviceType,
                              String channelSource, String uid, String page, String format) {
        // Writes the builder's static fields, so the values apply to every later request from any
        // manager. An empty page or format keeps the current value (default "1" and "json").
        PayRequestBuilder.getInstance().setBaseParams(appPlatform, appId, appVersion, deviceType, channelSource, uid, page, format);
    }


}
