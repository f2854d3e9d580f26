/*
 * Performs third-party SDK authentication and answers permission and play-parameter queries from
 * the result. doAuths runs an Authenticate request and, on success, stores the AuthBean in a
 * static field before notifying the callbacks. doAuthNew signs the request the same way but sends
 * it through SenderManager, and it passes AuthBeanNew to the callback without storing it. The
 * query methods depend on a prior successful doAuths: they throw PlayErrorException or return ""
 * while nothing is stored. One lazily created instance is handed out, and the stored AuthBean is
 * static, so all callers share it.
 */
package com.ixraren.dataservice.api.auth;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.protocols.databean.AuthBean;
import com.ixraren.protocols.databean.AuthBeanNew;
import com.ixraren.protocols.exception.PlayErrorException;
import com.ixraren.protocols.iplayer.OnAuthCallback;
import com.ixraren.protocols.iplayer.OnAuthListener;
import com.ixraren.protocols.sender.ErrorResponseModel;
import com.ixraren.protocols.sender.HttpSenderCallback;
import com.ixraren.protocols.sender.SenderManager;
import com.ixraren.protocols.utils.DesUtil;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.apache.common.codec.digest.HmacUtils;

import java.util.HashMap;

public class ThirdProofUtils {
    /**
     * These constants are the methodType values accepted by onAuthResult; each one selects a
     * single permission flag in ConfigBean.
     */
    public static final int OTT_SDK_LOOP = 0;//画面轮播
    public static final int OTT_SDK_VOD_LIVE = 1;//点/直播
    public static final int OTT_SDK_BIP = 2;//BIP
    public static final int OTT_SDK_QOS = 3;//QOS
    public static final int OTT_SDK_SHOP = 4;//收银台授权

    private RemoteDataReaderListener remoteDataReaderListener;
    /**
     * Set only by the doAuths success callback and never cleared here. Every query method reads
     * it.
     */
    private static AuthBean authBean;
    private static ThirdProofUtils instance = null;
    private Authenticate authenticate = null;

    private ThirdProofUtils() {

    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static ThirdProofUtils getThirdProof() {
        if (instance == null) {
            instance = new ThirdProofUtils();
        }
        return instance;
    }

    /**
     * 三方认证方法
     */
    public void doAuthNew(String source, String channelKey, String channel, String token, final OnAuthListener authListener,
                          final OnAuthCallback authCallback) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Builds the same signing text as Authenticate.setHeaders, and the timestamp is passed
        // along so the server can verify it. If HMAC fails, the unsigned text is sent.
        String str = "channelKey" + channelKey + "source" + source + "ssgw-channel" + channel + "ssgw-timestamp" + timeStamp;
        LogUtils.v("test", "Authenticate sign is " + str);
        try {
            str = HmacUtils.hmacSha1Hex(token, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpSenderCallback requestCallback = new HttpSenderCallback() {
            @Override
            public void onSuccess(Object object) {
                // The cast assumes the sender delivers an AuthBeanNew.
                notifyAuthSuccess((AuthBeanNew) object);
            }

            public void notifyAuthSuccess(AuthBeanNew authBeanNew) {
                // A null result fires neither callback. authBean is not touched on any path here,
                // so hasSdkAuthed and the query methods are unaffected by doAuthNew.
                if (authBeanNew == null) {
                    return;
                }
                if (authCallback != null) {
                    authCallback.onAuthSuccessCallback(authBeanNew);
                }
                if (authListener != null) {
                    authListener.onAuthSuccess(200, "认证成功");
                }
            }

            @Override
            public void onFail(ErrorResponseModel err) {
                if (authListener != null) {
                    // The sender's error code and message are forwarded unchanged.
                    authListener.onAuthError(err.code, err.message);
                }
            }
        };
        SenderManager.getTvSportsSender().doSDKAuth(requestCallback, channel, timeStamp, str, source, channelKey);
    }

    /**
     * 三方认证方法
     */
    public boolean doAuths(String source, String channelKey, String channel, String token, final OnAuthListener authListener,
                           final OnAuthCallback authCallback) {
        // Each call replaces the listener. authBean is stored before the callbacks run, so a
        // callback can already call onAuthResult or getPlayParams.
        remoteDataReaderListener = new RemoteDataReaderListener() {
            @Override
            public void querySucceed(Object model, String rawData) {
                authBean = (AuthBean) model;
                if (authCallback != null) {
                    authCallback.onAuthSuccessCallback(model);
                }
                if (authListener != null) {
                    authListener.onAuthSuccess(200, "认证成功");
                }
            }

            @Override
            public void queryFailed(int code, String msg, String rawData) {
                LogUtils.i("PLAYER--", "[ThirdProofUtils][doAuths][queryFailed] code = " + code + "  msg = " + msg);
                if (authListener != null) {
                    authListener.onAuthError(code, msg);
                }
            }
        };
        authenticate = new Authenticate(remoteDataReaderListener);
        // This may throw PlayParameterErrorException synchronously when source or channelKey is
        // empty; otherwise it returns before the request completes.
        authenticate.doAuth(source, channelKey, channel, token);
        // true only means the request was started; success or failure arrives through the
        // callbacks.
        return true;
    }

    /**
     * 根据参数类型判断是否允许画面播放
     */
    public boolean onAuthResult(int methodType) throws PlayErrorException {
        LogUtils.i("PLAYER--", "[ThirdProofUtils][onAuthResult] methodType = " + methodType);
        if (authBean == null) {
            throw new PlayErrorException("It must be verified before playing");
        }
        boolean boo = false;
        // Each case returns true only when its flag equals exactly 1. For example, methodType 2
        // with permission_bip 1 gives true, and permission_bip 0 gives false. A methodType outside
        // 0 to 4 matches no case and returns false.
        switch (methodType) {
            case OTT_SDK_LOOP:
                if (authBean.configBean.permission_loop == 1) {
                    boo = true;
                } else {
                    boo = false;
                }
                break;

            case OTT_SDK_VOD_LIVE:
                if (authBean.configBean.permission_vod_live == 1) {
                    boo = true;
                } else {
                    boo = false;
                }
                break;

            case OTT_SDK_BIP:
                if (authBean.configBean.permission_bip == 1) {
                    boo = true;
                } else {
                    boo = false;
                }
                break;

            case OTT_SDK_QOS:
                if (authBean.configBean.permission_qos == 1) {
                    boo = true;
                } else {
                    boo = false;
                }
                break;
            //收银台鉴权
            case OTT_SDK_SHOP:
                if (authBean.configBean.permission_shop == 1) {
                    boo = true;
                } else {
                    boo = false;
                }
                break;

        }
        return boo;
    }

    /**
     * playParams数据拼装方法
     */
    public HashMap<String, String> getPlayParams(HashMap<String, String> playParmas) throws PlayErrorException {
        if (playParmas == null) {
            throw new PlayErrorException("playParam can not be empty");
        }
        if (authBean == null) {
            throw new PlayErrorException("It must be verified before playing");
        }
        // The caller's map is modified in place and the same object is returned. Existing entries
        // with these keys are overwritten.
        playParmas.put("appplt", authBean.configBean.appplt);
        playParmas.put("appid", authBean.configBean.appid);
        //添加appname,appcate,appnumber,ppi
        playParmas.put("appname", authBean.configBean.app_name);
        playParmas.put("appcate", authBean.configBean.mac);
        playParmas.put("appnumber", authBean.configBean.app_number);
        playParmas.put("ppi", authBean.configBean.play_ppi);
        //添加channelId
        playParmas.put("channel_id", authBean.configBean.channel_id);
        playParmas.put("appswtype", authBean.configBean.app_version_type);
        playParmas.put("appcate", authBean.configBean.app_cate);
        playParmas.put("apptec", authBean.configBean.app_tec);
        playParmas.put("channel", authBean.configBean.ad_channel_id);
        playParmas.put("ad_platform", authBean.configBean.ad_platform);
        playParmas.put("terminal_catagory", authBean.configBean.mac);
        playParmas.put("channel_str", authBean.configBean.bip_channel_id);
        // These entries are fixed values that do not depend on the server config.
        playParmas.put("appplt", "atv");
        playParmas.put("type", "box.android");
        return playParmas;
    }

    /**
     * 获取画面轮播catagoryId
     */
    public String getCatagoryId() throws PlayErrorException {
        if (authBean == null) {
            throw new PlayErrorException("It must be verified before playing");
        }else if (authBean.configBean == null) {
            LogUtils.i("PLAYER--", "[ThirdProofUtils][getCatagoryId] configBean = null");
            return "";
        }
        return authBean.configBean.loop_category_id;
    }

    /**
     * 图片码
     */
    public String getImageCode() {
        // Unlike getCatagoryId, this never throws; a missing authentication is only logged and ""
        // is returned.
        if (authBean == null) {
            LogUtils.e("PLAYER--", "[ThirdProofUtils][getImageCode][It must be verified before playing]");
            return  "";
        }else if (authBean.configBean == null) {
            LogUtils.i("PLAYER--", "[ThirdProofUtils][getImageCode] configBean = null");
            return "";
        }
        return authBean.configBean.imageCode;
    }

    /**
     * 是否有进行鉴权
     */
    public boolean hasSdkAuthed() {
        // Becomes true after the first successful doAuths and stays true.
        return authBean != null;
    }

    public String desToStr(String sStr) throws Exception {
        LogUtils.i("PLAYER--", "[ThirdProofUtils][desToStr] sStr =" + sStr);
        if (authBean == null || authBean.configBean == null) {
            throw new PlayErrorException("It must be verified before playing");
        }
        // Decrypts with DesUtil using the server-supplied validate value as the key. Both authBean
        // and configBean must be present, or PlayErrorException is thrown first.
        return DesUtil.decrypt(sStr,authBean.configBean.validate);
    }
}
