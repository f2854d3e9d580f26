/*
 * Client for a signed HTTP API. appReg stores the registration values in static fields, and
 * getPlayUrl, getUserInfo and checkAuth read those fields to build their requests, so appReg has
 * to run first. getPayUrl also needs GUID, SPID and SALT, but it takes the user id as a parameter.
 * Each request method fills a sorted TreeMap, adds a signature computed from it with SALT, encodes
 * the map as the body and passes it to Request.sendRequest. Responses are wrapped in Return: a
 * code of 0 sends the data to the caller's onSuccess, and most other outcomes go to onFailed on
 * the worker thread that Request starts.
 */
package com.bririvex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bririvex.callback.OnCheckAuthCallback;
import com.bririvex.callback.OnGenPayUrlCallback;
import com.bririvex.callback.OnGetUserInfoCallback;
import com.bririvex.callback.OnHttpCallback;
import com.bririvex.callback.OnInitCallback;
import com.bririvex.callback.OnInjectContentCallback;
import com.bririvex.model.Request;
import com.bririvex.model.Return;
import com.ut.device.UTDevice;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送开通请求，播放地址请求
 *
 */
public class SkGarden {
    /**
     * 日志TAG
     */
    public static final String TAG = "SkGardenSDK";

    /**
     * Inserted as a path segment after BASE_URL, so appReg posts to BASE_URL followed by
     * v20/base/appReg.
     */
    public static final String VERSION = "v20";

    /**
     * Ends with a slash, so VERSION can be appended directly.
     */
    public static final String BASE_URL = "http://api.player.example:8118/";

    /**
     * 支付地址
     */
    public static final String PAY_URL = "http://pay.player.example/cms/";

    /**
     * 全局参数
     */
    public static String GUID = "";
    /**
     * Shared registration state. An empty string means not registered, and every request method
     * except getPayUrl refuses to run while any of these is empty.
     */
    public static String SPID = "";
    public static String CustomID = "";
    public static String SALT = "";

    /**
     * 开通接口
     *
     * @param context    应用上下文
     * @param customerID 设备标识
     * @param salt       加密用密钥
     * @param callback   回调接口
     */
    public static void appReg(Context context, String customerID, String spID, String salt, final OnInitCallback callback) {
        // A failed check is only logged, and the callback is not called in that case.
        if (context == null || TextUtils.isEmpty(customerID) || TextUtils.isEmpty(spID) || TextUtils.isEmpty(salt) || callback == null) {
            Log.e(TAG, "params should not null");
        } else {
            // GUID is the value UTDevice.getUtdid returns for this context, and unReg never clears
            // it.
            GUID = UTDevice.getUtdid(context);
            // These fields are written before the request is sent and stay set even if the server
            // rejects the registration, so later calls still pass their emptiness checks.
            SPID = spID;
            SALT = salt;
            CustomID = customerID;
            TreeMap<String, String> map = new TreeMap<>();
            map.put("customerId", CustomID);
            map.put("guid", GUID);
            map.put("spId", SPID);
            // The signature is computed before its own key is added, so it covers only customerId,
            // guid and spId. The TreeMap then orders the keys as customerId, guid, signature,
            // spId.
            map.put("signature", SignTools.getSign(map, SALT));

            // The callback methods below run on the thread that Request.sendRequest starts, not on
            // the caller's thread.
            Request.sendRequest(BASE_URL + VERSION + "/base/appReg", SignTools.map2StringEncode(map), new OnHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Return aReturn = new Return(response);
                    // Code 0 means success, and data holds a JSON object. For example, data
                    // {"userId":"u1"} leads to onSuccess("u1").
                    if (aReturn.getCode() == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(aReturn.getData());
                            String userId = jsonObject.getString("userId");
                            callback.onSuccess(userId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailed(e.getMessage());
                        }
                    } else {
                        // A nonzero code forwards the server's message unchanged.
                        callback.onFailed(aReturn.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    // error is either the HTTP status code as text or an IO exception message from
                    // Request.
                    callback.onFailed(error);
                }
            });
        }
    }

    /**
     * 注销SDK使用
     *
     * @param customerID 设备标识
     * @return 成功，失败
     */
    public static boolean unReg(String customerID) {
        // Unregistering only changes local state and sends no request.
        if (TextUtils.isEmpty(customerID)) {
            Log.e(TAG, "params should not null");
            return false;
        } else {
            // Only the currently registered customer id can unregister. Any other id leaves the
            // state untouched and returns false.
            if (customerID.equals(CustomID)) {
                // GUID is left as it is, and appReg reassigns it on the next registration.
                CustomID = "";
                SPID = "";
                SALT = "";
                return true;
            } else {
                Log.e(TAG, "this uid did't registered");
                return false;
            }
        }
    }

    /**
     * 拿到播放地址
     *
     * @param context     应用上下文
     * @param programCode 用于请求的节目code
     * @param callback    回调接口
     */
    public static void getPlayUrl(Context context, String programCode, final OnInjectContentCallback callback) {
        // Relies on appReg having filled every static field. Otherwise it only logs and returns.
        if (context == null || TextUtils.isEmpty(CustomID) || TextUtils.isEmpty(GUID) ||
                TextUtils.isEmpty(SPID) || TextUtils.isEmpty(SALT) || TextUtils.isEmpty(programCode) || callback == null) {
            Log.e(TAG, "params should not null");
        } else {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("customerId", CustomID);
            map.put("guid", GUID);
            map.put("spId", SPID);
            map.put("programCode", programCode);
            // Codec, bitrate and resolution are fixed values that the caller cannot choose.
            map.put("hevcOrAvc", "H265");
            map.put("bitRate", "8M");
            map.put("resolution", "4K");
            // Sorted key order is bitRate, customerId, guid, hevcOrAvc, programCode, resolution,
            // spId, and the signature is computed over these seven entries.
            map.put("signature", SignTools.getSign(map, SALT));
            Request.sendRequest(BASE_URL + VERSION + "/base/cdnUrl", SignTools.map2StringEncode(map), new OnHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Return aReturn = new Return(response);
                    if (aReturn.getCode() == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(aReturn.getData());
                            // The url field of the data object is passed to the caller as the play
                            // address.
                            String url = jsonObject.getString("url");
                            callback.onSuccess(url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailed(e.getMessage());
                        }
                    } else {
                        callback.onFailed(aReturn.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    callback.onFailed(error);
                }
            });
        }
    }

    /**
     * 拿到支付地址
     *
     * @param context    应用上下文
     * @param userId     用户id
     * @param contentId  节目id
     * @param productId  产品id
     * @param seriesCode 节目类型
     * @param cost       支付金额
     * @param callback   回调接口
     */
    public static void getPayUrl(Context context, String userId, String contentId, String productId, String seriesCode, String cost, final OnGenPayUrlCallback callback) {
        // Checks the userId argument instead of CustomID, but still needs GUID, SPID and SALT from
        // appReg.
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(GUID) ||
                TextUtils.isEmpty(SPID) || TextUtils.isEmpty(SALT) || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(seriesCode) || TextUtils.isEmpty(cost) || callback == null) {
            Log.e(TAG, "params should not null");
        } else {
            // The signed map holds only order fields, with no customerId, guid or spId.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("productId", productId);
            map.put("contentId", contentId);
            map.put("seriesCode", seriesCode);
            map.put("userId", userId);
            map.put("price", cost);
            map.put("signature", SignTools.getSign(map, SALT));
            // Goes to PAY_URL rather than BASE_URL, and spId travels as an HTTP header through the
            // four-argument sendRequest instead of inside the signed body.
            Request.sendRequest(PAY_URL + "pay/order", SignTools.map2StringEncode(map), SPID, new OnHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Return aReturn = new Return(response);
                    if (aReturn.getCode() == 0) {
                        // The data string is used directly as the order value. For example, data
                        // "A1" gives PAY_URL + "weixAli.html?order=A1".
                        callback.onSuccess(PAY_URL + "weixAli.html?order=" + aReturn.getData());
                    } else {
                        callback.onFailed(aReturn.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    callback.onFailed(error);
                }
            });
        }
    }

    /**
     * 获取用户信息
     *
     * @param context  应用上下文
     * @param callback 回调接口
     */
    public static void getUserInfo(Context context, final OnGetUserInfoCallback callback) {
        // Has the same preconditions as getPlayUrl, without programCode.
        if (context == null || TextUtils.isEmpty(CustomID) || TextUtils.isEmpty(GUID) ||
                TextUtils.isEmpty(SPID) || TextUtils.isEmpty(SALT) || callback == null) {
            Log.e(TAG, "params should not null");
        } else {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("customerId", CustomID);
            map.put("guid", GUID);
            map.put("spId", SPID);
            map.put("signature", SignTools.getSign(map, SALT));
            Request.sendRequest(BASE_URL + VERSION + "/base/userInfo", SignTools.map2StringEncode(map), new OnHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Return aReturn = new Return(response);
                    if (aReturn.getCode() == 0) {
                        // The data is passed on as a raw string without parsing.
                        callback.onSuccess(aReturn.getData());
                    } else {
                        callback.onFailed(aReturn.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    callback.onFailed(error);
                }
            });
        }
    }

    /**
     * 节目鉴权
     *
     * @param context    应用上下文
     * @param contentId  节目id
     * @param seriesCode 节目类型
     * @param callback   回调接口
     */
    public static void checkAuth(Context context, String contentId, String seriesCode, final OnCheckAuthCallback callback) {
        // Needs the registration fields from appReg plus a content id and series code.
        if (context == null || TextUtils.isEmpty(CustomID) || TextUtils.isEmpty(GUID) ||
                TextUtils.isEmpty(SPID) || TextUtils.isEmpty(SALT) || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(seriesCode) || callback == null) {
            Log.e(TAG, "params should not null");
        } else {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("customerId", CustomID);
            map.put("guid", GUID);
            map.put("spId", SPID);
            map.put("contentId", contentId);
            map.put("seriesCode", seriesCode);
            map.put("signature", SignTools.getSign(map, SALT));
            Request.sendRequest(BASE_URL + VERSION + "/base/checkAuth", SignTools.map2StringEncode(map), new OnHttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Return aReturn = new Return(response);
                    if (aReturn.getCode() == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(aReturn.getData());
                            // For example, data {"checkAuth":true} leads to onSuccess(true).
                            boolean isCanPlay = jsonObject.getBoolean("checkAuth");   //用户是否能播放
                            callback.onSuccess(isCanPlay);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        callback.onFailed(aReturn.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    callback.onFailed(error);
                }
            });
        }
    }
}
