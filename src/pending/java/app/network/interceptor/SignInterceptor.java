/*
 * Adds common parameters and a signature to each outgoing request. For GET the header values go
 * into the request extras, and for POST into its headers. App key, timestamp and aid go there,
 * while device details, app version, package, SDK version and sub go into the body params. A
 * native call computes the signature over the URL-encoded header entries only, and the result is
 * stored in the body as "sign".
 */
package app.network.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.AppConfig2;
import app.info.AppInfo;
import sdk.request.RequestInterceptor;
import device.info.DeviceInfo2;
import sdk.util.UserAgent;

import cn.telsarel.sdk.network.IRequestParam;
import cn.telsarel.sdk.network.exception.InterceptException;
import cn.telsarel.utils.JNIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SignInterceptor implements RequestInterceptor {
    @Override
    public boolean shouldIntercept(IRequestParam requestParam, Bundle requestBundle) {
        return true;
    }

    @Override
    public boolean intercept(IRequestParam requestParam, Bundle requestBundle) throws InterceptException {
        Bundle header = null;
        // Request types other than GET and POST get nothing added.
        if (requestParam.getRequestType() == IRequestParam.RequestType.GET) {
            header = requestParam.getExtras();
        } else if (requestParam.getRequestType() == IRequestParam.RequestType.POST) {
            header = requestParam.getHeaders();
        }

        if (header != null) {
            Bundle body = requestParam.getParams();
            // Base params go in first, so the signature covers appkey, timestamp and aid.
            addBaseParams(requestParam.getContext(), header);
            fillParams(requestParam.getContext(), header, body);
        }
        return false;
    }

    public final void addBaseParams(Context context, Bundle header) {
        header.putString("appkey", AppConfig2.getAppKey());
        header.putString("timestamp", getTimestamp());
        String aid = UserAgent.getUserAgent();
        // An empty aid is left out rather than sent blank; AidInterceptor decides separately
        // whether a missing aid is allowed.
        if (!TextUtils.isEmpty(aid)) {
            header.putString("aid", aid);
        }
    }


    public final void fillParams(Context context, Bundle header, Bundle body) {

        addDeviceInfo(context, body);
        body.putString("appVersion",AppInfo.version);
        body.putString("appPkg", AppInfo.packageName);
        body.putString("sdkVersion", "1.0.3");
        String sub = UserAgent.getBaseUserAgent();
        if (!TextUtils.isEmpty(sub)) {
            body.putString("sub", sub);
        }
        // Signing comes last but reads only the header, so the body values set above are not part
        // of the signature.
        addSign(header, body);
    }

    public final String getTimestamp() {
        // Whole seconds, so 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // Signs every header parameter except "data" through the native library.
    public final void addSign(Bundle header, Bundle body) {

        if (header == null) {
            return;
        }

        if (body == null) {
            return;
        }

        // Keys and values go into two lists at the same index, in the Bundle's key-set order, so
        // the native call receives matching pairs.
        Set<String> keys = header.keySet();
        List<String> encodeKeyList = new ArrayList<>();
        List<String> encodeValueList = new ArrayList<>();
        for (String key : keys) {
            if (key.equals("data")) {
                continue;
            }
            String value = header.getString(key);
            try {
                encodeKeyList.add(URLEncoder.encode(key, "UTF-8"));
                encodeValueList.add(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String[] keysArray = encodeKeyList.toArray(new String[0]);
        String[] valuesArray = encodeValueList.toArray(new String[0]);

        String sign = getSign(keysArray, valuesArray);
        // A null or empty signature, for example when the native call throws, leaves the request
        // without "sign".
        if (!TextUtils.isEmpty(sign)) {
            body.putString("sign", sign);
        }
    }

    public static String getSign(String[] keysArray, String[] valuesArray) {
        // Any Throwable is caught, including errors from loading or calling the native method, and
        // the method then returns null.
        try {
            return JNIUtils.getSign(keysArray, valuesArray,"cn.telsarel.video.sdk");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public final void addDeviceInfo(Context context, Bundle body) {

        String os = DeviceInfo2.getOs();
        String serialNo = DeviceInfo2.getSerialNo();
        String androidId = DeviceInfo2.getAndroidId(context);
        String cpu = DeviceInfo2.getCpu();
        String model = DeviceInfo2.getModel();
        String resolution = DeviceInfo2.getResolution(context);
        String deviceName = DeviceInfo2.getDeviceName();

        // Values are stored exactly as returned, including null.
        body.putString("os", os);
        body.putString("serialNo", serialNo);
        body.putString("androidId", androidId);
        body.putString("cpu", cpu);
        body.putString("model", model);
        body.putString("resolution", resolution);
        body.putString("deviceName", deviceName);
    }
}
