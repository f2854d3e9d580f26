/*
 * Acts as a static client for a local P2P engine service. It binds to the service, exchanges
 * Messenger messages keyed by integer codes, and builds loopback playback URLs from the ports the
 * engine reports. startP2PEngine must connect before any request reaches the engine. Until then
 * every send logs and returns early. Replies arrive asynchronously in ClientHandler, which fills
 * the shared static fields (ports, version, speed, buffertimes). The getters therefore return
 * whatever the last reply stored, and URL builders use port -1 until the engine has answered the
 * code 2 info request. stopP2PEngine unbinds and clears the connection state.
 */
package com.ixraren.xplayer.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ixraren.protocols.datasource.SetPlayInfoCallback;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.xplayer.P2PService;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class P2PEngineUtil {

    /**
     * Bandwidth-mode values that getP2PMode returns and addPlaylinkParam appends after the
     * "bwtype=" prefix. getP2PMode can also return "3" or a value from ConfigUtil.getP2PPlaymode,
     * which has no constant here.
     */
    public static final String P2PType_P2P = "0";
    public static final String P2PType_CDNP2P = "1";
    public static final String P2PType_CDN = "2";
    public static final String P2PType = "bwtype=";

    /**
     * pptv点播
     */
    public static final String TYPE_PPVOD2 = "ppvod2";
    /**
     * 直播
     */
    public static final String TYPE_ZALNERA3 = "zalnera3";
    /**
     * 联通直播
     */
    public static final String TYPE_UNICOM = "ppliveunicom";

    public static final String TYPE_ZALNERA4 = "rtmp";

    /**
     * @hide
     */
    @Deprecated
    public static final String TYPE_ZALNERA = "zalnera";
    /**
     * @hide
     */
    @Deprecated
    public static final String TYPE_PPVOD = "ppvod";

    /**
     * @hide
     */
    @Deprecated
    public static final String TYPE_ZALNERA2 = "zalnera2";

    /**
     * Set true in onServiceConnected and false on disconnect or stopP2PEngine. Together with
     * mConnection it makes startP2PEngine skip a second bind.
     */
    public static boolean mBound = false;//是否已bind到引擎
    /**
     * Non-null from the start of a bind until stopP2PEngine runs or bindService fails. Any
     * non-null value makes startP2PEngine return early.
     */
    private static ServiceConnection mConnection = null;//引擎链接
    /**
     * Stays null until the service connects and again after a disconnect. Every send method checks
     * it and drops the request while it is null.
     */
    private static Messenger mServerMessenger = null;//server端Messenger
    /**
     * Held weakly so the caller's callback is not kept alive by this static field. It is replaced
     * on every setPlayXml call and read again when ClientHandler gets a code 1 reply.
     */
    private static WeakReference<SetPlayInfoCallback> callback;
    /**
     * Set as replyTo on every outgoing message so the engine's answers reach ClientHandler. It is
     * kept across disconnects and replaced on each new connection.
     */
    private static Messenger mClientMessenger; //client端Messenger
    private static ClientHandler handler; //handler
    /**
     * All three ports stay at -1 until ClientHandler handles the code 2 reply. After that, getPort
     * returns the engine's values.
     */
    private static short httpPort = -1;
    private static short rtspPort = -1;
    private static short p2pPort = -1;
    private static String version;
    /**
     * Written only by ClientHandler on a code 3 reply and read by getP2PSpeed. It starts at 0.
     */
    static int speed;
    /**
     * One shared array that getBuffertimes returns directly, so later replies or a disconnect
     * change the values a caller already holds. Index 0 holds get_buffer_set_time and index 1
     * holds get_buffer_cal_time.
     */
    static int[] buffertimes = {0, 0};

    private static final String PPVOD2_URL = "ppvod2:///%s";
    private static final String ZALNERA3_URL = "zalnera3:///%s";

    /**
     * Loopback templates whose first %s is the HTTP port (a short, so -1 before the engine
     * replies) and whose second %s is the URL-encoded playlink.
     */
    private static final String HTTP_MP4_PLAYINFO = "http://127.0.0.1:%s/playinfo.mp4";
    private static final String HTTP_MP4_RECORD_PPVOD2 = "http://127.0.0.1:%s/record.mp4?type=ppvod2&playlink=%s";
    private static final String HTTP_M3U8_RECORD_PPVOD2 = "http://127.0.0.1:%s/record.m3u8?type=ppvod2&playlink=%s&mux.M3U8.segment_duration=5";
    private static final String HTTP_M3U8_PLAY_ZALNERA_LIVE_BACK = "http://127.0.0.1:%s/record.m3u8?m3u8seekback=true&type=zalnera3&playlink=%s&mux.M3U8.segment_duration=5";
    private static final String HTTP_M3U8_RECORD_PPVOD2_CHUNKED = "http://127.0.0.1:%s/record.m3u8?type=ppvod2&playlink=%s&mux.M3U8.segment_duration=5";
    private static final String HTTP_M3U8_PLAY_ZALNERA3 = "http://127.0.0.1:%s/record.m3u8?type=zalnera3&playlink=%s&mux.M3U8.segment_duration=5";
    private static final String HTTP_MP4_MEDIAINFO_PPVOD2 = "http://127.0.0.1:%s/mediainfo.mp4?type=ppvod2&playlink=%s";
    private static final String HTTP_M3U8_CLOSE_URL = "http://127.0.0.1:%s/close";
    private static final String HTTP_M3U8_CLOSE_URL_LIVE = "http://127.0.0.1:%s/close?serialnum=%s";
    private static final String HOST = "127.0.0.1";
    /**
     * Both RTSP templates take the RTSP port. RTMP_URL has no type parameter, so only the port and
     * playlink are filled in.
     */
    private static final String RTSP_ES_URL = "rtsp://127.0.0.1:%s/play.es?type=%s&playlink=%s"; //用于点播
    private static final String RTMP_URL = "rtsp://127.0.0.1:%s/play.es?playlink=%s"; // 用于直播
    private static final String PORT_HTTP = "http";
    private static final String PORT_RTSP = "rtsp";
    private static final String PORT_P2P = "p2p";

    public static final String getPPVOD2Url(String playlink) {
        return String.format(PPVOD2_URL, playlink);
    }

    public static final String getZALNERA3Url(String playlink) {
        return String.format(ZALNERA3_URL, playlink);
    }

    /**
     * Maps "http", "p2p" or "rtsp" to the cached port and any other string to -1. A null type
     * throws NullPointerException because equals is called on it.
     */
    public static short getPort(String type) {
        if (type.equals(PORT_HTTP)) {
            return httpPort;
        }
        if (type.equals(PORT_P2P)) {
            return p2pPort;
        }
        if (type.equals(PORT_RTSP)) {
            return rtspPort;
        }
        return -1;
    }


    /**
     * Only forwards to setPlayXml, which stores the callback and sends the play info.
     */
    protected static void setPlayInfo(String invoke_source, String type, String xml, String vid, SetPlayInfoCallback callback) {
        setPlayXml(invoke_source, type, xml, vid, callback);
    }

    //设置当前播放位置
    protected static void setPlayerCurrentPosition(String invoke_source, String url, int time) {
        LogUtils.v("P2PService", "[P2PEngineUtil][setPlayerCurrentPosition][invoke_source:" + (invoke_source == null ? "null" : invoke_source) + "url:" + url + ",time_ms:" + time + "]");
        Message msg = Message.obtain();
        msg.what = 8;
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putInt("position", time);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            // The message is built before this check, so when the engine is not connected it is
            // simply not sent.
            if (mServerMessenger == null) {
                LogUtils.e("P2PEngineUtil", "[Exception happened,the server messenger is null,may be killed by system .won't set play status for core]");
                return;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
    }

    //设置播放状态
    protected static void setPlayStatus(String invoke_source, String url, int status) {
        LogUtils.v("P2PService", "[P2PEngineUtil][setPlayStatus][invoke_source:" + (invoke_source == null ? "null" : invoke_source) + "url:" + url + ",status:" + status + "]");
        Message msg = Message.obtain();
        msg.what = 5;
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putInt("status", status);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            if (mServerMessenger == null) {
                LogUtils.e("P2PEngineUtil", "[Exception happened,the server messenger is null,may be killed by system .won't set play status for core]");
                return;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
    }

    /**
     * Sends code 7 with only a size and no url, so it applies to the engine as a whole rather than
     * to one stream.
     */
    protected static void setDownloadBufferSize(String invoke_source, int size) {
        LogUtils.v("P2PService", "[P2PEngineUtil][setDownloadBufferSize][invoke_source:" + (invoke_source == null ? "null" : invoke_source) + ",with size value:" + size + "]");
        Message msg = Message.obtain();
        msg.what = 7;
        Bundle data = new Bundle();
        data.putInt("download_size", size);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            if (mServerMessenger == null) {
                LogUtils.e("P2PEngineUtil", "[Exception happened,the server messenger is null,may be killed by system .won't set setDownloadBufferSize for core]");
                return;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
    }

    /**
     * Sends code 6 carrying the url and its buffer size. It is dropped with a log line when no
     * server messenger exists.
     */
    protected static void setBufferSize(String invoke_source, String url, int size) {
        LogUtils.v("P2PService", "[P2PEngineUtil][setBufferSize][invoke_source:" + (invoke_source == null ? "null" : invoke_source) + "url:" + url + "size:" + size + "]");
        Message msg = Message.obtain();
        msg.what = 6;
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putInt("buffersize", size);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            if (mServerMessenger == null) {
                LogUtils.e("P2PService", "[Exception happened,the server messenger is null,may be killed by system .won't set setBufferSize for core]");
                return;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
    }

    /**
     * Stores the callback, then sends code 1 with vid, type and xml. setPlayInfoSuccess is called
     * right here in every path: when not connected, after a failed send, or after a successful
     * send. The ClientHandler code 1 reply can call the same callback a second time.
     */
    private static void setPlayXml(String invoke_source, String type, String xml, String vid, SetPlayInfoCallback callback) {
        P2PEngineUtil.callback = new WeakReference<SetPlayInfoCallback>(callback);
        LogUtils.v("P2PService", "[P2PEngineUtil][setPlayXml][invoke_source:" + (invoke_source == null ? "null" : invoke_source) + "url:" + vid + ",type:" + type + "]");
        Message msg = Message.obtain();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("vid", vid);
        data.putString("type", type);
        data.putString("xml", xml);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            if (mServerMessenger == null) {
                LogUtils.e("P2PEngineUtil", "[Exception happened,the server messenger is null,may be killed by system .won't set setPlayXml for core]");
                // When the engine is gone, no reply will come, so success is reported directly and
                // nothing is sent.
                if (P2PEngineUtil.callback != null && P2PEngineUtil.callback.get() != null) {//If core is killed,there won't be a call back,call here .
                    P2PEngineUtil.callback.get().setPlayInfoSuccess();
                }
                return;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
        // Runs whether send succeeded or threw RemoteException, so the caller continues without
        // waiting for the engine.
        if (P2PEngineUtil.callback != null && P2PEngineUtil.callback.get() != null) {
            P2PEngineUtil.callback.get().setPlayInfoSuccess();
        }
    }

    /**
     * Sends code 3, but the reply is handled later on the handler's thread, so the value returned
     * is the speed from an earlier reply (0 before any). It returns 0 when not connected.
     */
    public static int getP2PSpeed(String url) {
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle data = new Bundle();
        data.putString("url", url);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            if (mServerMessenger == null) {
                LogUtils.e("P2PEngineUtil", "[Exception happened,the server messenger is null,may be killed by system .won't set getP2PSpeed for core]");
                return 0;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
        return speed;
    }

    /**
     * Sends code 9 and returns the shared array as it stands, holding the previous reply's values.
     * When not connected, both entries are set to -1 before returning.
     */
    public static int[] getBuffertimes(String url) {
        Message msg = Message.obtain();
        msg.what = 9;
        Bundle data = new Bundle();
        data.putString("url", url);
        msg.obj = data;
        msg.replyTo = mClientMessenger;
        try {
            if (mServerMessenger == null) {
                LogUtils.e("P2PEngineUtil", "[Exception happened,the server messenger is null,may be killed by system .won't set getBufferTime for core]");
                buffertimes[0] = -1;
                buffertimes[1] = -1;
                return buffertimes;
            }
            mServerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e("P2PService", "Failed to send grep request", e);
        }
        return buffertimes;
    }

    /**
     * URL-encodes the playlink as UTF-8, so "a b&c" becomes "a+b%26c", and formats it with the
     * HTTP port. Any Throwable, including the NullPointerException from a null playlink, is
     * printed and null is returned.
     */
    public static final String getHttpM3u8PPVOD2Url(String playlink) {
        try {
            short port = getPort(PORT_HTTP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(HTTP_M3U8_RECORD_PPVOD2, port, playlink);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * @hide
     */
    public static final String getHttpM3u8PPVOD2UrlwithChunked(String playlink) {
        try {
            short port = getPort(PORT_HTTP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(HTTP_M3U8_RECORD_PPVOD2, port, playlink);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Builds the ppvod2 record.mp4 URL with the encoded playlink. It returns null on any
     * Throwable.
     */
    public static final String getHttpMp4PPVOD2Url(String playlink) {
        try {
            short port = getPort(PORT_HTTP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(HTTP_MP4_RECORD_PPVOD2, port, playlink);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Builds the zalnera3 m3u8 URL with 5-second segments. Encoding and failure handling are the
     * same as the other HTTP builders.
     */
    public static final String getHttpM3U8ZALNERA3Url(String playlink) {
        try {
            short port = getPort(PORT_HTTP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(HTTP_M3U8_PLAY_ZALNERA3, port, playlink);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Uses the zalnera3 template with m3u8seekback=true. It returns null on any Throwable.
     */
    public static final String getHttpM3U8PPLIVELIVEBACKUrl(String playlink) {
        try {
            short port = getPort(PORT_HTTP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(HTTP_M3U8_PLAY_ZALNERA_LIVE_BACK, port, playlink);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return null;
    }


    public static String getRtspEsPPVOD2Url(String playlink) {
        return getRtspEsUrl(playlink, TYPE_PPVOD2);
    }

    public static String getRtspEsZALNERA3Url(String playlink) {
        return getRtspEsUrl(playlink, TYPE_ZALNERA3);
    }

    public static String getRtmpZALNERA4Url(String playlink) {
        return getRtmpUrl(playlink, TYPE_ZALNERA4);
    }

    /**
     * @hide
     */
    public static String getRtspEsUnicomUrl(String playlink) {
        return getRtspEsUrl(playlink, TYPE_UNICOM);
    }

    /**
     * Appends "&t=" plus the current milliseconds before encoding, so each call yields a different
     * URL; for example, "x" becomes "x%26t%3D" followed by the millis. A null playlink becomes the
     * text "null&t=..." instead of failing.
     */
    private static String getRtspEsUrl(String playlink, String type) {
        playlink = playlink + "&t=" + System.currentTimeMillis();
        try {
            short port = getPort(PORT_RTSP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(RTSP_ES_URL, port, type, playlink);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills only the RTSP port and the encoded playlink into RTMP_URL. No timestamp is added,
     * unlike getRtspEsUrl.
     */
    private static String getRtmpUrl(String playlink, String type) {
        try {
            short port = getPort(PORT_RTSP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            return String.format(RTMP_URL, port, playlink);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @hide
     */
    public static final String getMediaInfoPPVOD2(String playlink) {
        // Issues the mediainfo request through HttpUtil.simpleHttpGet and discards its result. The
        // method returns null in every path.
        try {
            short port = getPort(PORT_HTTP);
            playlink = URLEncoder.encode(playlink, "utf-8");
            HttpUtil.simpleHttpGet(String.format(HTTP_MP4_MEDIAINFO_PPVOD2, port, playlink));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @hide
     */
    @Deprecated
    public static String addPlaylinkParam(String url, String gslbtype, String type) {
        // Always joins with "?"; for example, url "u", gslbtype "1" and type "ppvod2" give
        // "u?bwtype=1&type=ppvod2". The type part is skipped when type is null or empty.
        url = url + "?" + P2PType + gslbtype;
        if (!TextUtils.isEmpty(type)) {
            url = url + "&" + "type=" + type;
        }
        return url;
    }

    /**
     * Starts a new thread per call, which reads the HTTP port when it runs and sends GET /close.
     */
    private static void closeM3U8Connection() {
        new Thread() {
            @Override
            public void run() {
                short port = getPort(PORT_HTTP);
                String url = String.format(HTTP_M3U8_CLOSE_URL, port);
                LogUtils.d("P2PService", "HTTP_M3U8_CLOSE_URL: " + url);
                HttpUtil.simpleHttpGet(url);
            }
        }.start();
    }

    /**
     * @hide
     */
    public static void closeM3U8Connection(final int serialNum) {
        // Same as the private variant, but passes serialNum as the serialnum query value so a
        // single live session is closed.
        new Thread() {
            @Override
            public void run() {
                short port = getPort(PORT_HTTP);
                String url = String.format(HTTP_M3U8_CLOSE_URL_LIVE, port, serialNum);
                LogUtils.d("P2PService", "HTTP_M3U8_CLOSE_URL: " + url);
                HttpUtil.simpleHttpGet(url);
            }
        }.start();
    }

    /**
     * @param muxtype     视频格式
     * @hide
     */
    public static String getP2PMode(Context context, int duration, String muxtype,
                                    int grade, String playlink) {
        // The checks run in order and the first match wins. Playlink "210660" gives "0", and a
        // duration of 0 or less gives "2". Next, "0" is returned when ConfigUtil.getDuration is at
        // least duration, or when muxtype is in the "|"-separated tomp4 list. For example, a
        // duration of 600, a config duration of 300, tomp4 "mp4|ts", muxtype "flv", a non-mobile
        // network and TV mode 1 return ConfigUtil.getP2PPlaymode.
        String gslbType = P2PEngineUtil.P2PType_P2P;
        if(playlink !=null && playlink.equalsIgnoreCase("210660")){
            return gslbType;
        }

        if(duration <= 0){
            return P2PEngineUtil.P2PType_CDN;
        }
        int tvp2pnetmode = ConfigUtil.getTVP2pNetMode(context);
        int mbp2pnetmode = ConfigUtil.get3GP2pNetMode(context);

        if (ConfigUtil.getDuration(context) >= duration) {
            return gslbType;
        }
        String tomp4Duration = ConfigUtil.getTomp4(context);
        if (!TextUtils.isEmpty(tomp4Duration)) {
            String[] arr = tomp4Duration.split("\\|");
            for (String a : arr) {
                if (a.equalsIgnoreCase(muxtype)) {
                    return gslbType;
                }
            }
        }
        // On mobile, 3G mode 1 with TV mode -1 gives "3", 3G mode 1 otherwise uses the configured
        // play mode, and any other 3G mode gives "0".
        if (NetworkUtil.isMobileNetwork(context)) {
            if (1 == mbp2pnetmode) {
                if (tvp2pnetmode == -1) {
                    gslbType = "3";
                } else {
                    gslbType = ConfigUtil.getP2PPlaymode(context);
                }
            } else {
                gslbType = P2PEngineUtil.P2PType_P2P;
            }
        } else {
            if (1 == tvp2pnetmode) {
                gslbType = ConfigUtil.getP2PPlaymode(context);
            } else {
                gslbType = P2PEngineUtil.P2PType_P2P;
            }
        }


        return gslbType;
    }

    /**
     * Always returns true. Without a connection it does nothing. Otherwise it unbinds and clears
     * the connection, server messenger and bound flag, but keeps the ports, version and client
     * messenger.
     */
    public static boolean stopP2PEngine(Context context) {
        LogUtils.v("P2PService", "stopP2PEngine mBound---" + mBound);
        if (mConnection == null) {
            return true;
        }
        context.unbindService(mConnection);
        mConnection = null;
        mServerMessenger = null;
        mBound = false;
        return true;
    }

    /**
     * 获取引擎版本号
     */
    public static String getPPBoxVersion() {
        // Null until the code 2 reply sets it.
        return version;
    }

    public static interface P2PServiceCallback {
        public void onBind(boolean success);

    }

    /**
     * Created inside onServiceConnected, which Android runs on the main thread, so this
     * no-argument Handler processes replies there. Reply codes 1, 2, 3 and 9 must carry a Bundle
     * in obj because the cases cast it. Other codes go to the default handler.
     */
    static class ClientHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.v("P2PService", "setPlayInfo success");
                    if (callback != null && callback.get() != null) {
                        callback.get().setPlayInfoSuccess();
                    }
                    break;
                case 2:
                    Bundle reply_data = (Bundle) msg.obj;
                    httpPort = reply_data.getShort("HTTP_PORT");
                    rtspPort = reply_data.getShort("RTSP_PORT");
                    p2pPort = reply_data.getShort("P2P_PORT");
                    version = reply_data.getString("VERSION");
                    LogUtils.v("P2PService", "GET_INFO success httpPort: " + httpPort);
                    break;
                case 3:
                    Bundle reply_data1 = (Bundle) msg.obj;
                    speed = reply_data1.getInt("SPEED");
                    break;
                case 9:
                    LogUtils.v("P2PService", "getBufferTime success");
                    buffertimes[0] = ((Bundle) msg.obj).getInt("get_buffer_set_time");
                    buffertimes[1] = ((Bundle) msg.obj).getInt("get_buffer_cal_time");
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * When already bound or binding this returns true without calling callbackp.
     */
    protected static boolean startP2PEngine(Context mContext, final SetPlayInfoCallback callbackp) {
        // Binds with BIND_AUTO_CREATE and returns the bindService result, not whether the
        // connection is up yet.
        if (mBound || mConnection != null) {
            return true;
        }
        mConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                LogUtils.v("P2PService", "on data service connected");
                // A new handler and client messenger are made on every connection, including
                // reconnects after the engine restarts.
                handler = new ClientHandler();
                mClientMessenger = new Messenger(handler);
                mServerMessenger = new Messenger(service);
                mBound = true;
                Message msg = Message.obtain();
                // Code 2 asks the engine for its ports and version, which ClientHandler stores
                // when the reply arrives.
                msg.what = 2;
                msg.replyTo = mClientMessenger;
                try {
                    mServerMessenger.send(msg);
                } catch (RemoteException e) {
                    LogUtils.e("P2PService", "Failed to send grep request", e);
                }
                // Called right after the info request is sent, before its reply is handled, so
                // getPort may still return -1 inside this callback.
                if (callbackp != null) {
                    callbackp.setPlayInfoSuccess();
                }
            }

            // This is reached when the engine process is lost. Clearing the state makes later
            // sends log and drop until the kept binding reconnects to the restarted engine.
            public void onServiceDisconnected(ComponentName arg0) {
                // Ports, version and the client messenger are kept, so URLs built meanwhile still
                // use the last reported ports.
                mServerMessenger = null;
                mBound = false;
                LogUtils.v("P2PService", "data service disconnect---");
            }
        };

        boolean flag = mContext.bindService(new Intent(mContext, P2PService.class),
                mConnection, Context.BIND_AUTO_CREATE);
        // On a failed bind, the connection is unbound and cleared so that a later startP2PEngine
        // call can try again instead of returning early.
        if (!flag) {
            mContext.unbindService(mConnection);
            mConnection = null;
        }
        LogUtils.v("P2PService", "start bind p2p service ---");
        return flag;

    }


}
