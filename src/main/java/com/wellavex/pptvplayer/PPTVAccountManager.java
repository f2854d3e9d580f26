/*
 * Wraps the account SDK and a pay request manager behind a lazily created singleton, with every
 * result arriving later through callbacks rather than as return values. requestLoginQR fetches a
 * login QR bitmap and its qrid and hands both to the caller's LoginQRInterface. That qrid is what
 * queryQRLoginStatus takes to ask whether the code has been authorized. The two pay methods send
 * requests through the one shared PayRequestManager, filling most of the arguments with fixed
 * values.
 */
package com.wellavex.pptvplayer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixraren.account.PPTVAccountSdk;
import com.ixraren.account.datacontract.IDataLoaderCallback;
import com.ixraren.account.transaction.BitMapResult;
import com.ixraren.account.utils.LogUtils;
import com.ixraren.base.debug.Log;
import com.ixraren.ott.pay.manager.PayRequestManager;
import com.ixraren.ott.pay.manager.PayRequestObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTVAccountManager {

    private static PPTVAccountManager instance;

    /**
     * Created once with the singleton, so every pay call in the process goes through this same
     * manager.
     */
    private PayRequestManager payRequestManager = new PayRequestManager();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PPTVAccountManager getInstance() {
        if (instance == null) {
            instance = new PPTVAccountManager();
        }
        return instance;
    }

    private PPTVAccountManager() {

    }

    /**
     * The QR image is requested at the given width for this device; the callback runs when the SDK
     * finishes.
     */
    public void requestLoginQR(String deviceId, int width, final LoginQRInterface loginQRInterface) {
        PPTVAccountSdk.getLoginQR(new IDataLoaderCallback<BitMapResult>() {
            @Override
            public void onLoadSuccess(BitMapResult result) {
                // A null listener means a successful result is dropped; on error the listener is
                // never called, only a log line is written.
                if (loginQRInterface != null) {
                    loginQRInterface.onGetLoginQR(result.qrid, result.qr);
                }
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                Log.e("PPTVAccountSdk.getLginQR", "code=" + errorCode + "__msg=" + errorMessage);
            }
        }, deviceId, width);
    }

    public interface LoginQRInterface {
        void onGetLoginQR(String qrid, Bitmap qr);
    }

    /**
     * The listener is called in both outcomes: with the SDK's string on success, or with an empty
     * string on error.
     */
    public void queryQRLoginStatus(String deviceId, String qrid, final QueryQRLoginInterface queryQRLoginInterface) {
        PPTVAccountSdk.getQRAuthorizedInfo(new IDataLoaderCallback<String>() {

            @Override
            public void onLoadSuccess(String result) {
                queryQRLoginInterface.onQueryAuthorizedInfo(result);
                // An empty result is logged as not authorized; it has already been forwarded to
                // the listener unchanged.
                if (TextUtils.isEmpty(result)) {
                    LogUtils.d("getQRAuthorizedInfo", "未授权");
                } else {
                    LogUtils.d("getQRAuthorizedInfo--->", result);
                }
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                LogUtils.e("acc", "error ---" + errorCode + "_" + errorMessage);
                // Errors reach the listener as an empty string, the same value an unauthorized
                // code gives on success, so the two cannot be told apart by value.
                queryQRLoginInterface.onQueryAuthorizedInfo("");
            }
        }, "atv", qrid, null);
    }

    public interface QueryQRLoginInterface {
        void onQueryAuthorizedInfo(String authorizedInfo);
    }

    /**
     * Only the user name, token and device id vary per call; every other argument to
     * getContentQrcode is a fixed value.
     */
    public void getPayContentQrcode(String userName, String token, String deviceId) {
        LogUtils.verbose("username:" + userName);
        payRequestManager.getContentQrcode(userName, token, "ottqrcode", "0", deviceId, "125367", "", "ottlaucher", "",
                new PayRequestObserver() {
                    @Override
                    public void dealWithRequestJsonResult(JSONObject obj) {
                        LogUtils.verbose("result:" + obj.toString());
                        // Only an errorcode of "0" leads on to reading the qrcode field; a
                        // JSONException from that read is printed and swallowed.
                        if (obj.opt("errorcode").equals("0")) {
                            try {
                                obj.getString("qrcode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void dealWithRequestFileResult(Bitmap pngbitmap) {

                    }
                });
    }

    /**
     * The parameters arrive as userName, deviceId, token but are forwarded as userName, token,
     * deviceId, matching the order getContentQrcode is called with above.
     */
    public void getPayQrcodeImg(String userName, String deviceId, String token) {
        payRequestManager.getContentQrcodeImg(userName, token, deviceId, "", "", new PayRequestObserver() {
            @Override
            public void dealWithRequestJsonResult(JSONObject json) {
            }

            @Override
            public void dealWithRequestFileResult(Bitmap pngbitmap) {
            }
        });
    }
}
