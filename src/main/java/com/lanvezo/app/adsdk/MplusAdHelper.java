/*
 * A static entry point that fetches one ad per request and reports it to an app listener. initSdk
 * creates the shared task queue and response map. startGet queues an AdTask, and once SdkCore
 * initialization has finished, each task runs on its own thread through processAdRequest. That
 * method calls the ad server for the slot, keeps the first material with a positive size, caches
 * that file, and answers through gotPreVideoAd or noAd. Delivered responses stay in adResponses
 * under a random id that track later uses to fire tracking URLs. lastError and lastServerBusyTime
 * are shared across calls and hold back new requests for 30 s after an HTTP error.
 */
package com.lanvezo.app.adsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import com.lanvezo.app.adsdk.model.AdMaterial;
import com.lanvezo.app.adsdk.model.AdResponse;
import com.lanvezo.app.adsdk.model.AdSlot;
import com.lanvezo.app.adsdk.model.AdTrackUrls;
import com.lanvezo.app.adsdk.model.MediaFormat;
import com.lanvezo.app.adsdk.model.TrackingEvent;
import com.lanvezo.app.adsdk.core.AdConfig;
import com.lanvezo.app.adsdk.core.AdFileCache;
import com.lanvezo.app.adsdk.core.AdLogger;
import com.lanvezo.app.adsdk.core.InitListener;
import com.lanvezo.app.adsdk.core.SdkCore;
import com.lanvezo.app.adsdk.util.DeviceInfo;
import com.lanvezo.app.adsdk.util.FileUtil;
import com.lanvezo.app.adsdk.util.HttpResult;
import com.lanvezo.app.adsdk.util.HttpUtil;
import com.lanvezo.app.adsdk.util.Md5Util;
import com.lanvezo.app.keep.KeepHelper;
import com.lanvezo.tracker.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class MplusAdHelper
{
	/**
	 * Overwritten from SdkCore.getToken() at the start of every processAdRequest; a null or empty
	 * token makes that request skip the network and end in noAd.
	 */
	public static String requestToken = "";
	
	public static int connect_timeout_millisec = 500;			//(单位：毫秒)与服务器建立连接超时
	public static int read_timeout_millisec = 5000;			//(单位：毫秒)接收服务器响应超时
	public static int mtr_timeout_millisec = 5000;				//(单位：毫秒)音视频文件下载超时

	/**
	 * Created by initSdk; startGet and both init callbacks synchronize on this list, so it has to
	 * exist before the first startGet.
	 */
	public static List<AdTask>pendingTasks;					//来自于app的待发布广告的任务
	/**
	 * Keys are the random UUIDs handed to listeners as AdMtr.id, not ids from the server; an entry
	 * is added only after its material has been cached, and removeExpiredResponses drops it.
	 */
	public static HashMap<String, AdResponse> adResponses;		//已经拿到的广告，key为响应id
	
	/**
	 * One queued ad request: the caller's context, the listener that receives the result, and the
	 * filter JSON that is passed to HttpUtil.request.
	 */
	public static class AdTask
	{
		public AdType type;
		public Context context;
		public MplusAdListener listener;
		public String filter;
		public AdTask(AdType type, Context context, String filter, MplusAdListener listener)
		{
			this.type = type;
			this.context = context;
			this.listener = listener;
			this.filter = filter;
			// The filter is rebuilt with a mac field; a filter that is null or not a JSON object
			// becomes a new object holding only mac, as putJsonParam does.
			this.filter = addJsonParam(this.filter, "mac", DeviceInfo.getMacAddress(context));
		}
	}
	
	/**
	 * 最后一次因服务器忙导致无广告的时间，此后30秒内不再请求
	 */
	public static long lastServerBusyTime = 0;
	
	/**
	 * 最后一次处理广告信息的状态
	 */
	public static MplusAdErrorType lastError = MplusAdErrorType.no_error;
	/**
	 * Returns the value it stores, so a caller can set and read it in one expression.
	 */
	public static MplusAdErrorType setLastError(MplusAdErrorType error)
	{
		lastError = error;
		return lastError;
	}
	
	public static List getPendingTasks()
	{
		return pendingTasks; 
	}
	
	static public MplusAdErrorType getLastError()
	{
		return lastError;
	}
	
	@Deprecated
	public static void initSdk(Context context)
	{
		initSdk(context, null);
	}
	
	@Deprecated
	public static void initSdk(Context context, String channel)
	{
		String initMessage = "init adsdk, version=" + AdConfig.version;
		// The collections are created only on the first call, so a repeated init keeps the queued
		// tasks and stored responses.
		if( pendingTasks == null )
		{
			pendingTasks = new ArrayList<>();
			adResponses = new HashMap<>();
		}
		if (channel!=null) SdkCore.getInstance().setChannel(channel);
		//永远不会执行，仅保留引用
		if(System.currentTimeMillis() < 100)
		{
			KeepHelper.init(10);
			KeepHelper.run( );
		}
	}
	
	/**
	 * Works like the two-argument form but also passes appId and appKey to SdkCore; a null
	 * argument leaves that SdkCore value as it was.
	 */
	public static void initSdk(Context context, String channel, String appId, String appKey)
	{
		String initMessage = "init adsdk, version=" + AdConfig.version;
		if( pendingTasks == null )
		{
			pendingTasks = new ArrayList<>();
			adResponses = new HashMap<>();
		}
		if (channel!=null) SdkCore.getInstance().setChannel(channel);
		if (appId!=null) SdkCore.getInstance().setAppId(appId);
		if (appKey!=null) SdkCore.getInstance().setAppKey(appKey);
		//永远不会执行，仅保留引用
		if(System.currentTimeMillis() < 100)
		{
			KeepHelper.init(10);
			KeepHelper.run( );
		}
	}
	
	/**
	 * Starts SdkCore initialization with AdConfig.appId and appKey when it is not yet inited;
	 * queued tasks wait in pendingTasks until one of the two callbacks below drains them.
	 */
	public static void initSdkIfNeeded(Context context)
	{
		if(!SdkCore.getInstance().isInited())
		{
			AdLogger.log("MplusAdHelper", "not inited, initSDK");
			SdkCore.getInstance().init(context, AdConfig.appId, AdConfig.appKey, new InitListener() {
				@Override
				public void onInitComplete() {
					AdLogger.log("MplusAdHelper", "init complete");
					Entry.init(context);
					AdFileCache.init(context);
					// Entry and AdFileCache are set up before the popped tasks run. Every
					// queued task is started here.
					synchronized(getPendingTasks())
					{
						while( getPendingTasks( )!=null && getPendingTasks().size()>0)
						{
							// remove(0) takes tasks oldest first; each task runs on its own
							// thread, so the callback returns once every task has been started.
							final AdTask task = (AdTask)getPendingTasks().remove(0);
							AdLogger.log("MplusAdHelper", "pop 1 task after init");
							new Thread(new Runnable()
							{
								@Override
								public void run()
								{
									runTask(task);
								}
							}).start();
						}
					}
				}

				@Override
				public void onInitFailed() {
					AdLogger.log("MplusAdHelper", "init failed");
					synchronized(getPendingTasks())
					{
						while( getPendingTasks( )!=null && getPendingTasks().size()>0)
						{
							// On init failure every queued task is answered with noAd.
							final AdTask task = (AdTask)getPendingTasks().remove(0);
							AdLogger.log("MplusAdHelper", "pop 1 task after init");
							setLastError( MplusAdErrorType.server_connect_failed );
							// With callbackOnMainThread, noAd is posted to the context's main
							// looper; otherwise it runs on whichever thread delivered
							// onInitFailed.
							if (AdConfig.callbackOnMainThread) {
								new android.os.Handler(task.context.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										task.listener.noAd();
									}
								});
							}
							else task.listener.noAd();
						}
					}
				}
			});
		}
	}
	
	public static boolean isInitComplete()
	{
		return SdkCore.getInstance().isInited();
	}
	
	/**
	 * Keeps only the text before the first '$', so "store$42" is saved as "store" under key
	 * channel in the bsdk_constants preferences, and commit writes it synchronously. A null
	 * channel, or any exception, leaves the stored value unchanged.
	 */
	public static void setChannel(Context context, String channel)
	{
		try {
			AdLogger.log("MplusAdHelper", "setChannel: " + channel);

			if(channel != null)
			{
				if(channel.contains("$")) channel = channel.substring(0, channel.indexOf("$"));
				
				SharedPreferences p = context.getSharedPreferences("bsdk_constants", Context.MODE_PRIVATE);
            	if(p != null)
            	{
            		SharedPreferences.Editor e = p.edit();
            		if(e != null)
            		{
                		AdLogger.log("MplusAdHelper", "channel:" + channel);
            			e.putString("channel", channel);
            			e.commit();
            		}
            	}
		}
		} catch (Exception e) {
		}
	}
	
	public static void setDebugMode(boolean _isDebug) { AdConfig.debugMode = _isDebug; }
	public static void cleanCache(Context context)
	{
		AdFileCache.clear(context);
	}
	
	//这里接收到startGet时，需要做以下事情：
	//1、添加到pendingTasks中
	//2、由已经初始化完成的标记，来调用runTask()方法
	//3、初始化完成后，出队一个任务并执行runTask()方法
	public static void startGet(Context context, AdType type, String filter, MplusAdListener listener)
	{
		// Ordering matters: the user agent, filter globals and init are handled before the backoff
		// check, then the task is queued.
		AdLogger.log("MplusAdHelper", "start get, type=" + type.name() + ", filter=" + filter);

		//先初始化UA
		try
		{
			// The WebView user agent is read once and kept in DeviceInfo; an exception is only
			// printed, which leaves the value empty so the next startGet tries again.
			if( DeviceInfo.getUserAgent( ).equals( "" ) )
			{
				WebView mWebView = new WebView(context);
				String ua = mWebView.getSettings( ).getUserAgentString();
				AdLogger.log("MplusAdHelper", "User-Agent:" + ua);
				DeviceInfo.setUserAgent( ua );
				mWebView.destroy();
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}


		//解析用户组和userID
		try
		{
			// userGroup and userID from the filter overwrite the AdConfig globals; a filter that
			// is not JSON is ignored at this step.
			JSONObject m = new JSONObject(filter);
			if(m.has("userGroup"))
			{
				AdConfig.userGroup = m.getString("userGroup");
			}
			if(m.has("userID"))
			{
				AdConfig.userId = m.getString("userID");
			}
		}catch (Exception e ){}


		initSdkIfNeeded(context);
		
		//距离上次因服务器忙而得不到广告的时间小于30秒，则直接返回没有广告
		if(lastError == MplusAdErrorType.server_busy && (System.currentTimeMillis()-lastServerBusyTime)<30000)
		{
			// This noAd runs synchronously on the caller's thread even when callbackOnMainThread
			// is set, and no task is queued. Example: a server_busy error recorded at time t makes
			// every call before t+30000 ms return here.
			listener.noAd();
			return;
		}

		// Building the task before taking the lock keeps the MAC lookup done in AdTask outside the
		// lock.
		AdTask task = new AdTask(type, context, filter, listener);
		synchronized(pendingTasks)
		{
			AdLogger.log("MplusAdHelper", "push 1 task");
			pendingTasks.add( task );
			AdLogger.log("MplusAdHelper", String.format("task cnt=%d, sdkInitComplete=%s", pendingTasks.size(), SdkCore.getInstance().isInited()?"1":"0"));
			// Each call pops at most one task, always the oldest, which need not be the task just
			// added; tasks queued before init finished are drained when init completes.
			if( pendingTasks.size()>0 && SdkCore.getInstance().isInited())
			{
				final AdTask nextTask = pendingTasks.remove(0);
				AdLogger.log("MplusAdHelper", "pop 1 task");
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						runTask( nextTask);
					}
				}).start();
			}
		}
	}
	
	public static void startGet(Context context, AdType type, String filter, MplusAdListener listener, int request_timeout_millisec)
	{
		// Zero takes the plain four-argument path.
		if(request_timeout_millisec == 0)
		{
			startGet(context, type, filter, listener);
		}
		else if(listener != null)
		{
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// An interrupt is swallowed, so noAd still follows even if the sleep is
						// cut short.
						Thread.sleep(request_timeout_millisec);
					}
					catch (InterruptedException e)
					{
					}
					//等待N毫秒后，判定noAd
					if(AdConfig.callbackOnMainThread) {
						new android.os.Handler(context.getMainLooper()).post(new Runnable(){
							@Override
							public void run() {
								listener.noAd();
							}
						});
					}
					else listener.noAd();
				}
			}).start();
		}
	}

	public static void runTask(final AdTask task)
	{
		processAdRequest(task);
	}

	public static void processAdRequest(final AdTask task)
	{
		long req_time = System.currentTimeMillis();
		AdLogger.log("MplusAdHelper", "enter process");

		// The defaults keep disable true, so a type that the switch does not match ends as ad_off
		// and gets noAd.
		String _type = "_pre_roll";
		boolean disable = true;		//未知类型视为关闭
		AdSlot slot = AdSlot.PRVD;
		// mStayTime is the display time in seconds used when a material has no len field: 5 for
		// boot page and pre-roll, 0 for pause.
		int mStayTime = 5;
		
		switch(task.type)
		{
		case BootPage:
			// A slot's switch in AdConfig must equal 1; any other value disables the request.
			disable = 1!=AdConfig.bootPageAdSwitch;
			slot = AdSlot.FS;
			_type = "_boot_page";
			mStayTime = 5;
			break;
		case PreVideo:
			disable = 1!=AdConfig.preVideoAdSwitch;
			slot = AdSlot.PRVD;
			_type = "_pre_roll";
			mStayTime = 5;
			break;
		case Pause:
			disable = 1!=AdConfig.pauseAdSwitch;
			slot = AdSlot.ITST;
			_type = "_pause_roll";
			mStayTime = 0;
			break;
		}
		
		boolean bAdRequestOK = false;
		boolean bHasPreVideoAd = false;
		requestToken = SdkCore.getInstance().getToken();
		
		DeviceInfo.initDeviceInfo(task.context);
		
		HttpResult httpResult = null;
		String request_url = "";
		// A disabled slot or a missing token skips the network entirely; both reach the noAd at
		// the end of the method.
		if(!disable && requestToken!=null && requestToken.length()>0)
		{
			AdLogger.log("MplusAdHelper", String.format("adtype:%s", _type));

				AdResponse response = new AdResponse( );
				long d0 = 0;

				boolean keeptryog = true;
				// Every path through the body either breaks or clears keeptryog, so the request is
				// sent once per task.
				while( keeptryog )
				{
					long tm0 = System.currentTimeMillis( );


					String paramBuilder = "position_key=" + _type + "&" + AdTrackUrls.buildCommonParams(task.context);

					request_url = "https://ads.player.example/ott/ad?" +
							paramBuilder +
							"&token=" + requestToken;


					// Only the part before &token= is logged, with the token masked as ***.
					AdLogger.log("MplusAdHelper", String.format("requestUrl: %s", request_url.substring(0, request_url.indexOf("&token=")) + "&token=***"));

					HashMap<String, String> headers = new HashMap<>();
					headers.put("version", AdConfig.version);

					// task.filter, with the injected mac, goes to HttpUtil.request together with
					// the SDK version header.
					httpResult = HttpUtil.request(request_url, null, task.filter, headers, true, null );

					d0 = System.currentTimeMillis( )-tm0;

					AdLogger.log("MplusAdHelper", String.format("ad request time:%d ms, status=%d", (int)d0, httpResult.statusCode));

					boolean bNoAd = false;
					try
					{
						if( httpResult.body!=null && httpResult.body.length( )>0 )
						{
							AdLogger.log("MplusAdHelper", String.format("ad payloads: %s", httpResult.body));

							JSONObject result = new JSONObject( httpResult.body );
							if( result.has("code"))
							{
								// Code 30005 ends the loop at once as yet_no_ad and skips the
								// status-code classification below.
								if( result.getInt("code" )==30005 )
								{
									AdLogger.log("MplusAdHelper", "ad token expired, no ad");
									lastError = MplusAdErrorType.yet_no_ad;
									bNoAd = true;
								}
							}
							// Only code 0 with a data object is parsed; any other code leaves
							// bAdRequestOK false and falls through to the status classification.
							if( !bNoAd && result.has("code") && result.getInt( "code" )==0  && result.has("data") )
							{
								JSONObject data = result.getJSONObject("data");
								response.setSlot(slot);
								String curl = data.has("cu")?data.getString( "cu" ):"";
								String backupClickTrackingURL = data.has("btu")?data.getString( "btu" ):"";
								response.setContentUrl(curl);
								response.setClickUrl("");
								//materials
								if( data.has("mtr"))
								{
									JSONArray _mtrs = data.getJSONArray("mtr");

									List<AdMaterial> mtrs = new ArrayList<>();

									// A single AdMaterial is filled, and the loop breaks right
									// after adding it, so at most one material is kept: the first
									// with positive w and h.
									AdMaterial material = new AdMaterial();

									for( int j=0;j<_mtrs.length( ); ++j )
									{
										JSONObject _1mtr = _mtrs.getJSONObject( j );
										// Entries missing w or h are skipped here; entries whose
										// sizes are zero or negative are passed over by the check
										// below.
										if( !_1mtr.has("w" ) || !_1mtr.has("h") ) continue;

										String type = _1mtr.getString("type");

										MediaFormat format;
										// Any type other than mp4, png or gif, including an
										// unknown string, is treated as JPG.
										if( type.equals("mp4") )
											format = MediaFormat.MP4;
										else if( type.equals("png") )
											format = MediaFormat.PNG;
										else if( type.equals("gif") )
											format = MediaFormat.GIF;
										else
											format = MediaFormat.JPG;


										int width = _1mtr.getInt("w");
										int height = _1mtr.getInt("h");

										int duration;				//播放时长
										if( _1mtr.has("len" ) )
											duration = _1mtr.getInt("len");
										else
											duration = mStayTime;



										String url = _1mtr.getString("url");
										//skuId
										String skuId ="";
										if( _1mtr.has("skuid"))
										{
											skuId=_1mtr.getString("skuid");
										}
										if(width > 0 && height > 0)
										{
											material.setWidth(width);
											material.setHeight(height);
											material.setDuration(duration);
											material.setFormat(format);
											material.setUrl(url);
											material.setSkuId(skuId);
											mtrs.add(material);
											response.setMaterials(mtrs);
											break;
										}
									}


									// A kept material is the only test of success; tracking data
									// alone does not make the request succeed.
									if(mtrs.size() > 0)
									{
										keeptryog = false;
										bAdRequestOK = true;
										AdLogger.log("MplusAdHelper", "ad mtr exists");
									}
								}

								//tracking
								if( data.has( "tracking"))
								{
									JSONArray _1trackevent = data.getJSONArray("tracking");
									List<TrackingEvent> trackingEvents = new ArrayList<>();
									for( int i=0;i<_1trackevent.length( ); ++i )
									{
										JSONObject _1et = _1trackevent.getJSONObject( i );
										final String et = _1et.getString("et");
										JSONArray _urls = _1et.getJSONArray("tku");
										TrackingEvent event = new TrackingEvent();
										List<String> tku = new ArrayList( );
										if( _urls!=null )
										{
											for( int k=0;k<_urls.length( );++k )
											{
												String url = _urls.getString( k );
												// A URL containing __MAC__ gets the value from
												// getHashedMac in its place; if hashing throws, the
												// URL keeps the placeholder and is still added.
												if( url.contains( "__MAC__" ))
												{
													//__MAC__ 需要替换成 "MAC-ANDROID-MD5-MAC地址经过MD5加密的字符串"
													try
													{
														url = url.replaceAll( "__MAC__", getHashedMac(task.context));
													}
													catch(Exception e) {}
												}
												tku.add( url );
											}
										}
										event.setEventType(et);
										event.setUrls(tku);

										trackingEvents.add( event );
									}

									// The response, with its tracking events, is what track later
									// hands to AdTrackUrls.
									if( trackingEvents.size()>0 )
									{
										response.setTrackingEvents(trackingEvents);
									}
								}
							}
						}
					}
					catch(Exception ee)
					{
						// A JSON error keeps any fields parsed so far; unless a material was
						// already accepted, the request is treated as failed below.
						AdLogger.log("MplusAdHelper", String.format("exception caught: %s", ee.getMessage()));
					}
					finally
					{
						// The map is pruned on every request, whatever its outcome.
						removeExpiredResponses( );
					}

					if(bNoAd) break;

					if(bAdRequestOK == false)
					{
						keeptryog = false;
						
						if(httpResult != null)
						{
							// Example: status 503 gives server_busy and starts the 30 s backoff in
							// startGet; 200 without a usable material gives yet_no_ad; a status of
							// 0 or less is treated as a failed connection.
							if(httpResult.statusCode > 0)
							{
								//如果不是预期中返回码
								if(httpResult.statusCode >= 400)	//HTTP状态码大于或等于400，是错误的
								{
									//很明显，特定时间内服务器将持续繁忙
									lastError = MplusAdErrorType.server_busy;
									lastServerBusyTime = System.currentTimeMillis();
								}
								else
								{
									//预期中的无广告
									setLastError(MplusAdErrorType.yet_no_ad);
								}
							}
							else
							{
								//很明显，连不上服务器
								setLastError(MplusAdErrorType.server_connect_failed);
							}
						}
					}
				}	//end of while

			AdLogger.log("MplusAdHelper", String.format("bAdRequestOK: %s", bAdRequestOK?"1":"0"));

			if(bAdRequestOK == true)
			{
				try
				{
					List<AdMtr> preVideo = new ArrayList<>();
					StringBuilder path = new StringBuilder();
																
					// Only the first material is downloaded; cacheMaterial fills path with the
					// local file location, and a false result leaves preVideo empty.
					long _d0 = System.currentTimeMillis();
					//如果存在（至少1个）广告素材，进行（下载）处理
					if( response.getMaterials()!=null && response.getMaterials().size()>0 && AdFileCache.cacheMaterial(response.getMaterials().get(0).getUrl(), response.getMaterials().get(0).getFormat().getValue(), task.context, path))
					{
						long _d1 =  System.currentTimeMillis();
						
						AdMtr mv = new AdMtr();
						// The random id links the listener's AdMtr to the stored response;
						// track(context, adMtr, type) finds the response again with it.
						mv.id = UUID.randomUUID().toString();
						// This timestamp starts the three-hour lifetime that
						// removeExpiredResponses checks.
						response.setTimestamp(_d1);
						synchronized(adResponses) { adResponses.put(mv.id, response); }
						
						mv.clickUrl = response.getClickUrl();
						mv.displaySeconds =  response.getMaterials().get(0).getDuration();
						mv.index = 0;
						mv.storedPath = path.toString();
						mv.type =response.getMaterials().get(0).getFormat().getValue();
						mv.skuid=response.getMaterials().get(0).getSkuId();
						
						HashMap<String, String> stat_param = new HashMap<>();
						stat_param.put("type", response.getSlot().getName());
						stat_param.put("ad_id", mv.id);
						// dur is d0, the time taken by the ad HTTP request alone, not including
						// the download.
						stat_param.put("dur", String.valueOf(d0));
						
						SdkCore.getInstance().trackEvent("AD_REQ", stat_param);
						
						//素材缓存耗时
						AdLogger.log("MplusAdHelper", String.format("ad mtr loaded, dtime=%d ms", (int)(System.currentTimeMillis()-_d0)));
						
						preVideo.add(mv);
					}

					if(preVideo.size() < 1)
					{
						//有素材数据，却没有缓存成功
						if(response.getMaterials()!=null && response.getMaterials( ).size( )>0 ) lastError = AdFileCache.fileError;
					}

					bHasPreVideoAd = preVideo.size()>0;
					if(bHasPreVideoAd)
					{
						// A delivered ad clears lastError, which also lifts any server_busy
						// backoff in startGet.
						lastError = MplusAdErrorType.no_error;
						if (AdConfig.callbackOnMainThread) {
							for (AdMtr m : preVideo)
								AdLogger.log("MplusAdHelper", String.format("gotPreVideoAd [%s] sec=%d file=%s", m.id, m.displaySeconds, m.storedPath));

							final List<AdMtr> preVideoFinal = preVideo;
							new android.os.Handler(task.context.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									task.listener.gotPreVideoAd(preVideoFinal);
								}
							});
						} else {
							for (AdMtr m : preVideo)
								AdLogger.log("MplusAdHelper", String.format("gotPreVideoAd [%s] sec=%d file=%s", m.id, m.displaySeconds, m.storedPath));
							task.listener.gotPreVideoAd(preVideo);
						}
					}
				}
				catch(Exception ee)
				{
					ee.printStackTrace();
					AdLogger.log("MplusAdHelper", String.format("Exception caught: %s", ee.getMessage( )));
				}
			}
		}

		// Set only for disabled slots; a missing token leaves lastError as it was.
		if(disable)
		{
			setLastError(MplusAdErrorType.ad_off);
			AdLogger.log("MplusAdHelper", String.format("ad is off"));
		}

		// Every task that ends without a delivered ad (disabled, tokenless, failed or not cached)
		// gets noAd here.
		if(!bHasPreVideoAd)
			if (AdConfig.callbackOnMainThread) {
				new android.os.Handler(task.context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						task.listener.noAd();
					}
				});
			}
			else task.listener.noAd();
		
		AdLogger.log("MplusAdHelper", "leave process");
	}
	
	/*
	 * AdTrackType:
	 * Click：点击媒体素材触发的监测URL
	 * Show：媒体素材开始展示触发的监测URL
	 * CloseAuto：媒体素材自动关闭触发的监测URL
	 * CloseByUser：用户点击关闭按钮主动关闭媒体素材触发的监测URL
	 * */
	public static void track(Context context, String adId, AdTrackType type)
	{
		final Context _context = context;
		
		AdLogger.log("MplusAdHelper", String.format("track(%s)", adId));
		
		AdResponse response;
		synchronized(adResponses) { response = adResponses.get(adId); }

		List<String> feedback_url = null;
		
		// A null, unknown or expired adId returns silently before any URL is fetched.
		if (response == null) return;
		
		AdLogger.log("MplusAdHelper", String.format("type: %s", response.getSlot().getName()));
		
		// Each type takes its URL list from AdTrackUrls, and the two close types differ only in
		// the boolean; Show also records an AD statistics event.
		switch(type)
		{
		case Click:
			feedback_url = AdTrackUrls.getClickUrls(response);
			break;
		case Show:
			HashMap<String, String> stat_param = new HashMap<>();
			stat_param.put("type", response.getSlot().getName());
			stat_param.put("ad_id", adId);
			SdkCore.getInstance().trackEvent("AD", stat_param);
			
			feedback_url = AdTrackUrls.getShowUrls(response);
			break;
		case CloseAuto:
			feedback_url = AdTrackUrls.getCloseUrls(response, false);
			break;
		case CloseByUser:
			feedback_url = AdTrackUrls.getCloseUrls(response, true);
			break;
		}
		
		final List<String> finalUrls = feedback_url;
		
		if(feedback_url != null)
			AdLogger.log("MplusAdHelper", String.format("track url count=%d", feedback_url.size()));

		// The URLs are fetched one after another on a new thread; each failure is ignored so the
		// later URLs are still requested, and nothing is retried.
		new Thread(new Runnable()
		{
			@Override
			public void run( )
			{
				if( finalUrls == null ) return;
				for( String url : finalUrls )
				{
					try
					{
						HttpUtil.request( url, null, null, new HashMap<String, String>(), true, null );
					}
					catch( Exception ee )
					{ }
				}
			}
		}).start();
	}
	
	/**
	 * Shortcut that uses the AdMtr id delivered through gotPreVideoAd.
	 */
	public static void track(Context context, AdMtr adMtr, AdTrackType type)
	{
		track( context, adMtr.id, type);
	}
	
	public static void removeExpiredResponses()
	{
		try
		{
			synchronized(adResponses)
			{
				long timestamp = System.currentTimeMillis();
				// Keys are collected first and removed after the loop, because removing from the
				// map while iterating its keySet would throw ConcurrentModificationException.
				List<String> toRemove = new ArrayList<>();
				
				for(String s : adResponses.keySet())
				{
					AdResponse resp = adResponses.get(s);
					// 3*60*60*1000 = 10,800,000 ms, so a response stamped 10,800,001 ms ago is
					// dropped.
					if(timestamp - resp.getTimestamp() > 3 * 60 * 60 * 1000)		//超过3小时，视为过期
					{
						toRemove.add(s);
					}
				}
				
				for(String s : toRemove)
				{
					adResponses.remove(s);
				}
			}
		}
		catch(Exception e) {}
	}

	public static String getHashedMac(Context context )
	{
		String model=Build.MODEL;
		String mac= DeviceInfo.getMacAddress(context);
		String myMacAddress = "";

		if( mac!=null )
		{
			// Example: AA:BB:CC:DD:EE:FF and AA-BB-CC-DD-EE-FF both become AABBCCDDEEFF before
			// hashing.
			myMacAddress=mac.replaceAll(":","").replaceAll("-","");
		}

		//如果获到的MAC 为全0，或者以020000开头，都需要重新获取
		if(myMacAddress == null || myMacAddress.length() == 0||myMacAddress.equals("000000000000") ||myMacAddress.startsWith("020000"))
		{
			// A blank value, or one rejected by the test above, goes to DeviceInfo.getFallbackMac,
			// and then to SdkCore.getDeviceMac if it is still blank.
			myMacAddress = DeviceInfo.getFallbackMac(context);
		}

		if(myMacAddress == null || myMacAddress.length() == 0)
		{
			myMacAddress = SdkCore.getInstance().getDeviceMac(context);
		}

		if(myMacAddress == null || myMacAddress.length() == 0)
		{
			// The last resort is the current time in milliseconds, a dash and a number from 0 to
			// 9999, so the hash can then differ from call to call.
			myMacAddress = System.currentTimeMillis( )+"-"+(int)(Math.random( )*10000);
		}

		AdLogger.log("MplusAdHelper", String.format("MAC before hashed: %s", myMacAddress));
		
		myMacAddress = Md5Util.md5(myMacAddress);
		
		AdLogger.log("MplusAdHelper", String.format("MAC after hashed: %s", myMacAddress));

		return myMacAddress;
	}
	
	/**
	 * Same as putJsonParam.
	 */
	public static String addJsonParam(String jsonStr, String key, String value)
	{
		return putJsonParam(jsonStr, key, value);
	}
	
	public static String putJsonParam(String jsonStr, String key, String value)
	{
		JSONObject json = null;
		
		// A null or empty key returns jsonStr unchanged.
		if(key == null || key.length() == 0) return jsonStr;
		
		try
		{
			json = new JSONObject(jsonStr);
		}
		catch(Exception e)
		{
			json = null;
		}

		// Text that is null or not a JSON object is replaced by an empty object and its content is
		// dropped: putJsonParam("abc", "mac", "x") returns {"mac":"x"}.
		if(json == null) json = new JSONObject();

		try
		{
			// A null value is stored as an empty string, and an existing key is overwritten, so
			// {"mac":"a"} with value null becomes {"mac":""}.
			if(value == null) value = "";
			
			json.put(key, value);
			return json.toString();
		}
		catch (Exception e) {}

		return jsonStr;
	}

	public static void deleteFiles(Context context, List<String> files )
	{
		try
		{
			// One exception ends the loop, which leaves the files after the failing one in place;
			// a null list is also absorbed by the catch.
			for( String file :files )
				FileUtil.deleteFile( context, file );
		}
		catch( Exception ee )
		{ }
	}

	public static void cleanFiles(Context context, List<String> files)
	{
		// Alias for deleteFiles.
		deleteFiles( context, files );
	}
}
