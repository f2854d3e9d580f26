/*
 * Entry point to a local P2P engine service. startP2PEngine binds P2PEngineService and, once
 * connected, registers a client Messenger with message 2. IncomingHandler handles the engine's
 * reply on the main thread and fills the static HTTP, RTSP and P2P ports and the version. The URL
 * builders read those ports through getPort and format loopback URLs with the playlink
 * URL-encoded, so a URL built before that reply carries port -1. setPlayInfo sends message 1 over
 * the same channel, the close methods send HTTP requests on their own threads, and stopP2PEngine
 * stops the engine, unbinds and clears the connection state.
 */
package com.ixraren.dataservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ixraren.dataservice.DataServiceMgr;
import com.ixraren.dataservice.P2PEngineService;
import com.ixraren.xplayer.utils.ConfigUtil;

import java.net.URLEncoder;

//P2P服务的入口函数，包装了启动、关闭P2P引擎、获取P2P地址，类型等接口
public class P2PEngineUtil {

	/**
	 * Engine type names. In this class only TYPE_PPVOD2, TYPE_ZALNERA3, TYPE_ZALNERA4 and
	 * TYPE_UNICOM are passed by the URL builders.
	 */
	@Deprecated
	public static final String TYPE_PPVOD = "ppvod";
	public static final String TYPE_PPVOD2 = "ppvod2";
	@Deprecated
	public static final String TYPE_ZALNERA = "zalnera";
	@Deprecated
	public static final String TYPE_ZALNERA2 = "zalnera2";
	public static final String TYPE_ZALNERA3 = "zalnera3";
	public static final String TYPE_ZALNERA4 = "rtmp";
	public static final String TYPE_UNICOM = "ppliveunicom";

	/**
	 * Query key and values for the bandwidth type: "0" for P2P, "1" for CDN with P2P and "2" for
	 * CDN. addPlaylinkParam appends them and getP2PMode returns them.
	 */
	public static final String P2PType= "bwtype=";
	public static final String P2PType_P2P = "0";
	public static final String P2PType_CDNP2P = "1";
	public static final String P2PType_CDN = "2";
	private static final String PPVOD2_URL = "ppvod2:///%s";
	private static final String ZALNERA3_URL = "zalnera3:///%s";
	private static final String PORT_HTTP = "http";
	private static final String PORT_RTSP = "rtsp";
	private static final String PORT_P2P = "p2p";
	
	
	/**
	 * Every template below targets the engine on loopback, and its first %s takes a port from
	 * getPort.
	 */
	private static final String HOST = "127.0.0.1";
	
	private static final String HTTP_MP4_RECORD_PPVOD2 = "http://" + HOST + ":%s/record.mp4?type=ppvod2&playlink=%s";
	private static final String HTTP_M3U8_RECORD_PPVOD2 = "http://" + HOST + ":%s/record.m3u8?type=ppvod2&playlink=%s&mux.M3U8.segment_duration=5";
	private static final String HTTP_M3U8_RECORD_PPVOD2_CHUNKED = "http://" + HOST + ":%s/record.m3u8?type=ppvod2&playlink=%s&mux.M3U8.segment_duration=5";
	private static final String HTTP_M3U8_PLAY_ZALNERA3 = "http://" + HOST + ":%s/record.m3u8?type=zalnera3&playlink=%s&mux.M3U8.segment_duration=5";
	private static final String HTTP_M3U8_PLAY_ZALNERA_LIVE_BACK = "http://" + HOST + ":%s/record.m3u8?m3u8seekback=true&type=zalnera3&playlink=%s&mux.M3U8.segment_duration=5";
	/**
	 * Takes the RTSP port, the engine type and the encoded playlink, in that order.
	 */
	private static final String RTSP_ES_URL = "rtsp://" + HOST + ":%s/play.es?type=%s&playlink=%s";
	private static final String HTTP_M3U8_CLOSE_URL = "http://" + HOST + ":%s/close";
	/**
	 * Closes one live request, identified by the serial number that closeM3U8Connection(int)
	 * passes in.
	 */
	private static final String HTTP_M3U8_CLOSE_URL_LIVE = "http://" + HOST + ":%s/close?serialnum=%s";
	private static final String HTTP_MP4_MEDIAINFO_PPVOD2 = "http://" + HOST + ":%s/mediainfo.mp4?type=ppvod2&playlink=%s";
	private static final String HTTP_MP4_PLAYINFO = "http://" + HOST + ":%s/playinfo.mp4";
	private static final String RTMP_URL = "rtsp://" + HOST + ":%s/play.es?playlink=%s";
	/**
	 * Each port stays -1 until IncomingHandler stores the engine's reply to registration.
	 */
	static short httpPort = -1;
	static short p2pPort = -1;
	static short rtspPort = -1;
	static String version;
	static Context context;
	/**
	 * mServerMessenger is set in onServiceConnected and cleared in onServiceDisconnected and
	 * stopP2PEngine. mBound follows the same two events.
	 */
	static Messenger mServerMessenger = null;
	static Messenger mClientMessenger = null;
	static boolean mBound;
	private static IncomingHandler handler = null;
	
	public static final String getPPVOD2Url(String playlink) {
		return String.format(PPVOD2_URL, playlink);
	}

	public static final String getZALNERA3Url(String playlink) {
		return String.format(ZALNERA3_URL, playlink);
	}

	//mp4连接: ppvod2类型--HTTP_MP4_RECORD_PPVOD2
	public static final String getHttpMp4PPVOD2Url(String url) {
		// Any Throwable, including an unsupported encoding from URLEncoder, is printed and turned
		// into a null return.
		try {
			short port = getPort(PORT_HTTP);	
			return String.format(HTTP_MP4_RECORD_PPVOD2, port, URLEncoder.encode(url, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * An unknown key gives -1, the same as a port not yet set. A null key throws
	 * NullPointerException from equals.
	 */
	public static short getPort(String key) {
		if (key.equals(PORT_HTTP)) {
			return httpPort;
		} else if (key.equals(PORT_P2P)) {
			return p2pPort;
		} else if (key.equals(PORT_RTSP)) {
			return rtspPort;
		} else {
			return -1;
		}
	}

	public static void setPlayInfo(String vid,String type,String xml){
		Message msg = Message.obtain(); 
		// 1: 设置播放信息
		msg.what = 1; 
		Bundle bundle = new Bundle();
		bundle.putString("vid",vid);
		bundle.putString("type",type);
		bundle.putString("xml",xml);
		msg.obj = bundle ;
		// replyTo lets the engine answer this message to IncomingHandler.
		msg.replyTo = mClientMessenger;
		try {
			// With no connection yet, the call only starts a bind (if context and mConnection are
			// set) and returns without sending. The play info reaches the engine only on a later
			// call made after the connection is up.
			if(mServerMessenger ==null){
				if(context != null && mConnection != null){
					Intent intent = new Intent(context, P2PEngineService.class);
					context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
				}
				return;
			}
			mServerMessenger.send(msg);
		} catch (RemoteException e) {
			Log.e(DataServiceMgr.TAG, "Failed to send grep request", e);
		}
	}

	//m3u8连接: ppvod2类型
	public static final String getHttpM3u8PPVOD2Url(String url) {
		try {
			short port = getPort(PORT_HTTP);
			return String.format(HTTP_M3U8_RECORD_PPVOD2, port, URLEncoder.encode(url, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}
	
	//m3u8连接: ppvod2类型(chunk模式)
	public static final String getHttpM3u8PPVOD2UrlwithChunked(String url) {
		try {
			short port = getPort(PORT_HTTP);
			return String.format(HTTP_M3U8_RECORD_PPVOD2_CHUNKED,port, URLEncoder.encode(url, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	//m3u8连接: pplive类型
	public static final String getHttpM3U8ZALNERA3Url(String url) {
		try {
			short port = getPort(PORT_HTTP);
			return String.format(HTTP_M3U8_PLAY_ZALNERA3, port, URLEncoder.encode(url, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}
	
	//m3u8连接, pplive回看
	public static final String getHttpM3U8PPLIVELIVEBACKUrl(String url) {
		try {
			short port = getPort(PORT_HTTP);
			return String.format(HTTP_M3U8_PLAY_ZALNERA_LIVE_BACK, port, URLEncoder.encode(url, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	//rtsp es连接
	public static String getRtspEsPPVOD2Url(String playlink) {
		return getRtspEsUrl(playlink, TYPE_PPVOD2);
	}
	
	//rtsp es连接
	public static String getRtspEsZALNERA3Url(String playlink) {
		return getRtspEsUrl(playlink, TYPE_ZALNERA3);
	}
	
	public static String getRtmpZALNERA4Url(String playlink) {
		return getRtmpUrl(playlink,TYPE_ZALNERA4);
	}
	
	//rtsp es连接
	public static String getRtspEsUnicomUrl(String playlink) {
		return getRtspEsUrl(playlink, TYPE_UNICOM);
	}
	
	//rtsp es连接
	private static String getRtspEsUrl(String playlink,String type) {
		// The timestamp is appended before encoding, so it becomes part of the playlink value. For
		// example, "x" at 1000 ms is encoded as x%26t%3D1000, which makes each call's URL
		// distinct.
		playlink=playlink+"&t="+System.currentTimeMillis();
		try {
				short port = getPort(PORT_RTSP);
				return String.format(RTSP_ES_URL, port,type,URLEncoder.encode(playlink, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}
	private static String getRtmpUrl(String playlink,String type) {
		try {
				// Uses the RTSP port. The RTMP_URL template has a slot only for the port and the
				// playlink.
				short port = getPort(PORT_RTSP);
				return String.format(RTMP_URL, port,URLEncoder.encode(playlink, "utf-8"));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 请求视频的信息 */
	public static final String getMediaInfoPPVOD2(String url) {
		String name = null;
		try {
			short port = getPort(PORT_HTTP);
			// Sends a GET to the engine's mediainfo endpoint, using the same port and encoding as
			// the MP4 record URL.
			HttpUtil.simpleHttpGet(String.format(HTTP_MP4_MEDIAINFO_PPVOD2, port, URLEncoder.encode(url, "utf-8")));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * playlink转换后缀参数
	 * 
	 * @param url
	 * @param bwtype
	 * @param type
	 * @return
	 */
	@Deprecated
	public static String addPlaylinkParam(String url, String bwtype, String type) {
		// ("u", "2", "ppvod2") gives "u?bwtype=2&type=ppvod2". A null or empty type leaves out the
		// &type part.
		String str = url + "?" + P2PType + bwtype;
		if (!TextUtils.isEmpty(type)) {
			str += "&type=" + type;
		}
		return str;
	}

	
	/**
	 * 关闭pplive类型的播放连接
	 */
	public static void closeM3U8Connection() {
		// The GET runs on a new thread, so the blocking request stays off the caller's thread.
		new Thread() {
			public final void run() {
				int portHttp = getPort(PORT_HTTP);
				String httpM3u8CloseUrl = String.format(HTTP_M3U8_CLOSE_URL, portHttp);
				LogUtil.d(DataServiceMgr.TAG, "HTTP_M3U8_CLOSE_URL: " + httpM3u8CloseUrl);
				HttpUtil.simpleHttpGet(httpM3u8CloseUrl);
			}
		}.start();
	}

	/**
	 * 关闭参数n(第几次的请求)的 zalnera 请求
	 * 
	 * @param num
	 */
	public static void closeM3U8Connection(final int num) {
		new Thread() {
			public final void run() {
				int portHttp = getPort(PORT_HTTP);
				String httpM3u8CloseUrl = String.format(HTTP_M3U8_CLOSE_URL_LIVE, portHttp, num);
				LogUtil.d(DataServiceMgr.TAG, "HTTP_M3U8_CLOSE_URL: " + httpM3u8CloseUrl);
				HttpUtil.simpleHttpGet(httpM3u8CloseUrl);
			}
		}.start();
	}

	/**
	 * 获得p2pmode
	 * 
	 * @param context
	 * @param fileSize
	 * @param vid
	 * @param meginet
	 * @param username
	 * @return
	 */
	public static String getP2PMode(Context context, int fileSize, String vid, int meginet, String username) {
		// A username equal to this fixed id, ignoring case, gets "0" before any other check.
		if (username != null && username.equalsIgnoreCase("210660")) {
			return "0";
		}
		String p2pmode = P2PType_P2P;
		// A size of zero or less always selects CDN.
		if (fileSize <= 0) {
			p2pmode = P2PType_CDN;
		} else {
			int net = ConfigUtil.getTVP2pNetMode(context);
			int wlan = ConfigUtil.get3GP2pNetMode(context);
			int configSize = ConfigUtil.getDuration(context);

			// Only files larger than the configured size go on to the list and network checks. Any
			// other positive size gets P2P.
			if (configSize < fileSize) {
				String mp4Id = ConfigUtil.getTomp4(context);
				// 如果配置了列表，判断vid是否在这个列表中
				if (!TextUtils.isEmpty(mp4Id)) {
					// The list is pipe-separated and matched ignoring case. With "a|b" and vid
					// "B", P2P is returned whatever the network.
					String strArray[] = mp4Id.split("\\|");
					for (String id : strArray) {
						if (id.equalsIgnoreCase(vid)) {
							return P2PType_P2P;
						}
					}
				}

				//判断当前网络的状态
				if (NetworkUtil.isMobileNetwork(context)) {
					// 移动网络状态下
					if (wlan == 1) {
						if (net == -1) {
							p2pmode = "3";
						} else {
							p2pmode = ConfigUtil.getP2PPlaymode(context);
						}
					} else {
						p2pmode = P2PType_P2P;
					}
				} else {
					// wifi网络状态下
					if (net == 1) {
						p2pmode = ConfigUtil.getP2PPlaymode(context);
					} else {
						p2pmode = P2PType_P2P;
					}
				}
			} else {
				p2pmode = P2PType_P2P;
			}
		}
		return p2pmode;
	}

	public static String getPPBoxVersion() {
		return version;
	}
	
	private static ServiceConnection mConnection;
	private static Context mBindContext;
	
	/**
	 * Binds only when not bound and returns bindService's result, or true if already bound.
	 * Because mBound turns true only in onServiceConnected, a call made while a bind is still
	 * pending unbinds it and starts a new one. A connection left after onServiceDisconnected is
	 * unbound first in the same way.
	 */
	public static boolean startP2PEngine(Context mcontext) {
		boolean flag = true;
		if(!mBound){
			if(mConnection != null && mBindContext != null){
				mBindContext.unbindService(mConnection);
				mConnection = null;
			}
			// The engine's replies are handled on the main thread: the caller (DamonService's
			// watchdog) runs on a thread without a Looper.
			handler = new IncomingHandler(Looper.getMainLooper());
			mClientMessenger = new Messenger(handler);
			mConnection = new ServiceConnection() {
				public final void onServiceConnected(ComponentName arg0, IBinder arg1) {
	                // Wraps the engine's binder so messages can be sent to it.
	                mServerMessenger = new Messenger(arg1);
	                mBound = true;
	                Message msg = Message.obtain(); 
	                // 2: 注册客户端，服务返回端口和版本信息
	                msg.what = 2; 
	                new Bundle(); 
	                msg.replyTo = mClientMessenger;
	                try {
	                		if(mServerMessenger!=null){
	                			mServerMessenger.send(msg);
	                		}
	                } catch (RemoteException e) {
	                    Log.e(DataServiceMgr.TAG, "Failed to send grep request", e);
	                }
	            }

	            // Called when the engine's process is lost. Clearing mBound lets the next
	            // startP2PEngine call, such as one from the watchdog, bind again.
	            public final void onServiceDisconnected(ComponentName arg0) {
					mServerMessenger = null;
					mBound = false;
					Log.e(DataServiceMgr.TAG, "data service disconnect---");
	            }
	        };
	        Intent intent = new Intent(mcontext, P2PEngineService.class);
	        // Kept because unbindService must go through the same context that bound.
	        mBindContext = mcontext;
	        flag =mcontext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		};
		return flag;
	}

	/**
	 * Case 2 copies the engine's ports and version into the static fields. Bundle.getShort gives 0
	 * for a missing key. Any other message goes to Handler's default handling.
	 */
	static class IncomingHandler extends Handler {
		IncomingHandler(Looper looper) {
			super(looper);
		}

        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
	        	case 2: {
	        		Bundle bundle = (Bundle)msg.obj;
	    			httpPort = bundle.getShort("HTTP_PORT");
	    			rtspPort = bundle.getShort("RTSP_PORT");
	    			p2pPort = bundle.getShort("P2P_PORT");
	    			version = bundle.getString("VERSION");
	    			
	        	}break;
	        	default:{
	        		super.handleMessage(msg);
	        	}break;
        	}            
        }
    }
	

	/**
	 * stopService runs only while bound, but unbinding and the state reset always happen, and the
	 * call always returns true. The ports and version keep their last values.
	 */
	public static boolean stopP2PEngine(Context scontext) {
		if(mBound){
			scontext.stopService(new Intent(scontext,P2PEngineService.class));
		}
		if(mConnection != null && mBindContext != null){
			mBindContext.unbindService(mConnection);
			mConnection = null;
		}
		mBound = false;
		mServerMessenger = null;
		return true;
	}
}
