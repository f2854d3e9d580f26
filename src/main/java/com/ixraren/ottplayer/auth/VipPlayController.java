/*
 * Decides which user type to attach to a play parameter map and then hands the map to a callback.
 * checkPlayPermission reads username and token from its argument. Without both it reports type 0.
 * Otherwise it asks the account SDK for a sports purchase, and if that is not valid or fails, it
 * falls back to queryVipInfo, which yields 3 or 0. Every outcome passes through dispatchUserType
 * and sendMessage to the handler. The handler writes "userType" into the map given to the
 * constructor and calls onPlayParamsReady, so results always land in that map and never in the
 * argument of checkPlayPermission.
 */
package com.ixraren.ottplayer.auth;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixraren.account.PPTVAccountSdk;
import com.ixraren.account.datacontract.IDataLoaderCallback;
import com.ixraren.protocols.exception.PlayErrorException;
import com.ixraren.protocols.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipPlayController {
    public static final String TAG = "Account_Play";

    /**
     * Handler message codes, each turned back into the userType string written to params: 10005
     * gives "0", 10006 gives "5" and 10007 gives "3".
     */
    public static final int MSG_USER_TYPE_0 = 10005;
    public static final int MSG_USER_TYPE_5 = 10006;
    public static final int MSG_USER_TYPE_3 = 10007;

    public PlayParamsCallback callback;
    public HashMap<String, String> params;

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the controller; that thread must have one, and the callback runs there rather than on
     * whatever thread the SDK answers on.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_USER_TYPE_0:
                    // Overwrites any earlier "userType" in the shared map, so a second check on
                    // the same controller replaces the first result.
                    params.put("userType", "0");
                    LogUtils.d(TAG, "User PlayParameters with 0");
                    if (callback != null) {
                        // A PlayErrorException from the callback is only printed and never reaches
                        // the looper.
                        try {
                            callback.onPlayParamsReady(params);
                        } catch (PlayErrorException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_USER_TYPE_5:
                    params.put("userType", "5");
                    LogUtils.d(TAG, "User PlayParameters with 5");
                    if (callback != null) {
                        try {
                            callback.onPlayParamsReady(params);
                        } catch (PlayErrorException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_USER_TYPE_3:
                    params.put("userType", "3");
                    LogUtils.d(TAG, "User PlayParameters with 3");
                    if (callback != null) {
                        try {
                            callback.onPlayParamsReady(params);
                        } catch (PlayErrorException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    public VipPlayController(HashMap<String, String> params, PlayParamsCallback callback) {
        this.callback = callback;
        this.params = params;
    }

    /**
     * Credentials come from this argument, which may be a different map from the constructor's; a
     * missing key or an empty value skips the SDK entirely and reports type 0.
     */
    public void checkPlayPermission(HashMap<String, String> params) {
        LogUtils.d(TAG, "proofAdControll");
        if (params.containsKey("username") && params.containsKey("token")) {
            final String username = params.get("username");
            final String token = params.get("token");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
                try {
                    // Sports purchase check first, with "5" passed to the SDK as given. A valid
                    // reply reports type 5, while an error reply, an isValid other than 1 or an
                    // unparsable body all fall back to the general VIP query.
                    PPTVAccountSdk.getSportsBuyed(new IDataLoaderCallback() {
                        @Override
                        public void onLoadSuccess(Object result) {
                            // Assumes the SDK delivers the reply body as a String.
                            handleSportsVipReply((String) result);
                        }

                        @Override
                        public void onLoadError(int errorCode, String message) {
                            LogUtils.d(TAG, "get sports vip fail with " + message);
                            queryVipInfo(username, token);
                        }

                        private void handleSportsVipReply(final String response) {
                            LogUtils.d(TAG, "get sports vip success with " + response);
                            try {
                                // Expects {"content":{"isValid":...}}; a missing key or a
                                // non-integer isValid throws JSONException and takes the fallback
                                // below.
                                JSONObject content = new JSONObject(response).getJSONObject("content");
                                if (content.getInt("isValid") == 1) {
                                    dispatchUserType(5);
                                } else {
                                    queryVipInfo(username, token);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                queryVipInfo(username, token);
                            }
                        }
                    }, username, token, "5");
                } catch (Exception e) {
                    LogUtils.d(TAG, "get sports vip fail with " + e);
                    e.printStackTrace();
                    queryVipInfo(username, token);
                }
            } else {
                sendMessage(MSG_USER_TYPE_0);
            }
        } else {
            sendMessage(MSG_USER_TYPE_0);
        }
    }

    private void queryVipInfo(String username, String token) {
        PPTVAccountSdk.getVipInfo(new IDataLoaderCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                handleVipInfoReply((String) result);
            }

            @Override
            public void onLoadError(int errorCode, String message) {
                LogUtils.e(TAG, "get account fail with " + message);
                dispatchUserType(0);
            }

            private void handleVipInfoReply(final String response) {
                LogUtils.d(TAG, "get account success with " + response);
                // Starts at 0, so an empty validdates array, a viptype of "0" or no entry with
                // isvalid 1 all report type 0.
                int userType = 0;
                try {
                    JSONObject responseObj = new JSONObject(response);
                    JSONObject vipInfoObj = responseObj.getJSONObject("vipinfo");
                    JSONArray validDates = vipInfoObj.getJSONArray("validdates");
                    for (int i = 0; i < validDates.length(); i++) {
                        JSONObject jo = validDates.getJSONObject(i);
                        // viptype is compared with the string "0" through equals, so only a string
                        // value matches, and the test does not depend on i. Example: viptype "1"
                        // with validdates [{isvalid:0},{isvalid:1}] stops at the second entry with
                        // userType 3.
                        if (!vipInfoObj.get("viptype").equals("0")) {
                            if (jo.getInt("isvalid") == 1) { // 表示“有效”,否则“过期”
                                userType = 3;
                                break;
                            }
                        }
                    }
                    dispatchUserType(userType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply, such as one lacking vipinfo or validdates, reports type
                    // 0.
                    dispatchUserType(0);
                }
            }
        }, username, token);
    }

    /**
     * Any value other than 5 or 3, including unexpected ones, maps to MSG_USER_TYPE_0.
     */
    private void dispatchUserType(int type) {
        switch (type) {
            case 5:
                sendMessage(MSG_USER_TYPE_5);
                return;
            case 3:
                sendMessage(MSG_USER_TYPE_3);
                return;
            case 0:
            default:
                sendMessage(MSG_USER_TYPE_0);
                return;
        }
    }

    /**
     * Posting through the handler instead of calling the callback directly moves delivery onto the
     * handler's thread; Message.obtain reuses pooled instances. A code the switch does not know is
     * dropped without any callback.
     */
    public void sendMessage(int msg) {
        Message message = Message.obtain();
        message.what = msg;
        handler.sendMessage(message);
    }

}
