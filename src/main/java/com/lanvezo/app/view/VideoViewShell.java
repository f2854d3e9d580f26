/*
 * Hosts a video surface and two ad overlays (pre-roll and pause) in one layout, and drives
 * playback of on-demand, live and live-playback streams. A start call resets the previous session
 * and chooses whether a pre-roll is due. It then posts numbered messages to ShellMessageHandler,
 * which requests ads, fetches play URLs through PlayUrlFetcher and, when ProxySettings.enabled is
 * off, probes the CDN before handing a URL to the IVideoView; with the proxy on, a ProxyPlayer URL
 * is used instead. Player callbacks update shared flags (adState, playState, isIdle, isPaused,
 * isPrepared, isBuffering), forward events to the VideoViewListener and feed the stats and
 * Live/Vod reporters. A repeating message 9 watches for stalled playback. Static methods
 * initialise the SDK behind the sdkInitialized flag and handle third-party login and logout.
 */
package com.lanvezo.app.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lanvezo.app.ad.countdown.AdCountDownListener;
import com.lanvezo.app.adsdk.AdMtr;
import com.lanvezo.app.adsdk.AdType;
import com.lanvezo.app.adsdk.MplusAdHelper;
import com.lanvezo.app.adsdk.MplusAdListener;
import com.lanvezo.app.appinfo.AppInfo;
import com.lanvezo.app.config.VersionConfig;
import com.lanvezo.app.login.PlayUrlFetcher;
import com.lanvezo.app.login.PlayUrlInfo;
import com.lanvezo.app.login.bean.beanThirdPart;
import com.lanvezo.app.login.callback.LivePlaybackUrlCallback;
import com.lanvezo.app.login.callback.LiveUrlCallback;
import com.lanvezo.app.login.callback.LoginCallback;
import com.lanvezo.app.login.callback.LogoutCallback;
import com.lanvezo.app.login.callback.VodUrlCallback;
import com.lanvezo.app.openudid.OpenUdidManager;
import com.lanvezo.app.openudid.OpenUdidStore;
import com.lanvezo.app.proxy.ProxyErrorType;
import com.lanvezo.app.proxy.ProxyListener;
import com.lanvezo.app.proxy.ProxyPlayer;
import com.lanvezo.app.report.LiveReporter;
import com.lanvezo.app.report.VodReporter;
import com.lanvezo.app.service.launcher.ServiceLauncher;
import com.lanvezo.app.stats.StatsReporter;
import com.lanvezo.app.store.InitParams;
import com.lanvezo.app.store.TimeCache;
import com.lanvezo.app.tracking.PlayStatsTracker;
import com.lanvezo.app.util.AdTracking;
import com.lanvezo.app.util.CdnTrack;
import com.lanvezo.app.util.HttpTracker;
import com.lanvezo.app.util.ProxySettings;
import shared.support.common.base.text.TextUtil;
import com.lanvezo.app.view.ad.PauseAdView;
import com.lanvezo.app.view.ad.PreAdView;
import com.lanvezo.relinker1.ReLinker;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class VideoViewShell extends RelativeLayout {

	/**
	 * Codes passed as the first argument of VideoViewListener.onError: 1001 when a start is
	 * attempted before SDK initialisation, 2001 when a play URL cannot be fetched or probed, and
	 * 2002 when the player itself fails or stalls.
	 */
	public static final int ERROR_NOT_INITIALIZED = 1001;
	public static final int ERROR_SDK_CALL_FAILED = 2001;
	public static final int ERROR_VIDEO_PLAY_FAILED = 2002;

	/**
	 * Values for videoLayout; message 10 passes the stored value with videoAspectRatio to
	 * IVideoView.setVideoLayout unless the message carries a positive arg1.
	 */
	public static final int VIDEO_LAYOUT_SCALE = 1;
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	/**
	 * 24 hours in milliseconds; shouldRequestAd returns false unless more than this has passed
	 * since the last recorded time for the same video.
	 */
	public static final long ONE_DAY_TIME = 86400000l;

	/**
	 * Statuses from the URL fetch callbacks. loadVodUrl passes NOT_VIP, NOT_LOGIN and NOT_VIP_USER
	 * straight to the listener, and passes LOGIN_EXPIRE through only in the login and third-party
	 * flavours; startPlayInternal also raises LOGIN_EXPIRE itself for a non-VIP third-party user.
	 */
	public static final int LOGIN_NOT_LOGIN = 20013;
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_EXPIRE = 30005;
	public static final int LOGIN_NOT_VIP_USER = 30001;
	public static final int LOGIN_NOT_VIP = 40004;
	public static final int LOGOUT_SUCCESS = 0;

	public static final String S_TAG = "Sequence";

	/**
	 * Static state is shared by every shell in the process. useSystemPlayer is read in initViews,
	 * so it only affects shells built after it is set. sdkInitialized is set only after a
	 * successful background init, and playback refuses to start while it is false.
	 */
	public static boolean isLoginChecked = false;
	public static boolean useSystemPlayer = false;
	public static boolean isDebugLogEnabled = false;
	public static boolean isVipPlayback = false;
	public static boolean isAdResized = false;
	public static boolean sdkInitialized = false;

	/**
	 * Ad bookkeeping that reset clears; endPauseAd reports adTrackingUrls when the list is
	 * non-empty.
	 */
	public String adUrlPlaceholder;
	public String adClickUrl;
	public List<String> adExposureUrls;
	public List<String> adClickUrls;
	public List<String> adTrackingUrls;

	public Context context;

	/**
	 * Parent of the video surface; resetContainer removes every child of the shell and re-adds
	 * only this layout.
	 */
	public CenterLayout containerLayout;

	/**
	 * Proxy for the selected rate when ProxySettings.enabled is on; message 8 and resumePlayback
	 * play its proxy URL instead of currentUrl whenever it is set.
	 */
	public ProxyPlayer currentProxyPlayer;
	/**
	 * Position reported by the player at preparation; startPosition is where the next setVideoURI
	 * begins and is zeroed once preparation has been reported.
	 */
	public long currentPlayPosition = 0L;
	public long startPosition = 0L;
	/**
	 * Pre-roll phases live in adState (0-5) and pause-ad phases in playState (6-10). A pre-roll
	 * normally goes None, then Preparing (ad requested), Showing (message 13), then Finished
	 * (countdown end, no ad, or realStop). Skipped is set when no ad is due or the ad is
	 * cancelled. Most content controls act only when adState is Finished or Skipped.
	 */
	public static final int AD_PreState_None = 0;
	public static final int AD_PreState_Requesting = 1;
	public static final int AD_PreState_Preparing = 2;
	public static final int AD_PreState_Showing = 3;
	public static final int AD_PreState_Finished = 4;
	public static final int AD_PreState_Skipped = 5;
	public static final int AD_PauState_Showing = 6;
	public static final int AD_PauState_Finished = 7;
	public static final int AD_PauState_Skipped = 8;
	public static final int AD_PauState_None = 10;

	/**
	 * AD_PreState_None in adState means no session; the URL callbacks and the CDN probe drop their
	 * results in that state, so a reply that arrives after reset does nothing.
	 */
	public volatile int adState = AD_PreState_None;
	public volatile int playState = AD_PauState_None;
	/**
	 * isStopped is true until a start call and again after realStop. isIdle is true while no URI
	 * is set on the video view. isPrepared becomes true at the first onPrepared for the current
	 * URI. isBuffering spans a buffering start and end.
	 */
	public boolean isStopped = true;
	/**
	 * A new UUID is made for each start call; detectPlayableStream compares it with trackSessionId
	 * to tell a probe of this session from one of an earlier session.
	 */
	public String playSessionId = "";
	public boolean isPaused = false;
	public boolean isPrepared = false;
	public boolean isIdle = true;
	public boolean isCompleted = false;
	public boolean isBuffering = false;
	public boolean isStarting = false;
	public boolean isSeekPending = false;
	public boolean isErrorState = false;
	public boolean isPlayPending = false;
	/**
	 * isTimingPlayback and playbackStartTime measure the time from startVideo to onPrepared into
	 * playbackDuration. isPauseTiming and pauseStartTime add buffering stall time to
	 * pausedDuration. startCount counts stalls not caused by a seek. All of these go into the stop
	 * and error reports and are then cleared.
	 */
	public boolean isTimingPlayback = false;
	public long playbackStartTime = 0;
	public long playbackDuration = 0;
	public int startCount = 0;
	public long pausedDuration = 0;
	public boolean isPauseTiming = false;
	public long pauseStartTime = 0;

	public long timestamp = 0L;
	/**
	 * isPreAdStarted is cleared at each start and set at any onPrepared; handlePreAdEnd fires
	 * onPositiveVideoPlay only when it and isPrepared are both set. isCompletionSuppressed, when
	 * true, hides completion from the listener, and message 8 and resumePlayback pass it as the
	 * prepare-only flag.
	 */
	public boolean isPreAdStarted = false;
	public boolean isPreVideoStoppable = false;
	public boolean isCompletionSuppressed = false;

	public String adCacheKey;
	public RelativeLayout adContainer;
	public boolean adCountDownEnabled;

	public VideoViewListener playerEventListener = null;
	/**
	 * Aspect ratio handed to setVideoLayout with the layout mode; both are set together by
	 * SetVideoLayout.
	 */
	public float videoAspectRatio = 0;
	public int videoLayout = VIDEO_LAYOUT_SCALE;

	/**
	 * Created by initViews as a system-player view, a texture view or a surface view, depending on
	 * API level, useSystemPlayer and flavour; release nulls it.
	 */
	public IVideoView videoView;

	public int videoWidth = 0;
	public int videoHeight = 0;

	public boolean isLive = false;

	/**
	 * Live identifiers; StartPlayLive fills them and reset empties them. isLivePlayback selects
	 * loadLivePlaybackUrl over loadLiveUrl in startPlayByType.
	 */
	public String liveChannelId = "";
	public String liveProgramId = "";
	public String liveExtra = "";
	public boolean isLivePlayback = false;

	public String videoId = "";
	public String fileName = "";
	public String extraInfo = "";
	/**
	 * Set by startPlayInternal only when getChannel() equals a fixed channel name and extra is
	 * non-blank; getCurrentPosition then may send a watched report.
	 */
	public boolean isBaiduChannel = false;

	/**
	 * seekHistory holds comma-joined "<epoch seconds>:<position ms>" entries, one per executed
	 * seek; seekCount counts them. Both are sent with the stop or error report and then cleared.
	 */
	public int seekCount = 0;
	public String seekHistory = "";

	public boolean hasPlayed = false;
	/**
	 * Timestamp of the latest VOD URL request. In non-OTT mode a success whose callbackRequestTime
	 * differs from it is ignored, so only the newest request plays.
	 */
	public long requestTime = 0L;
	/**
	 * Set by SetVideorate; the next onPrepared fires onVideoRateOver once and clears it. pause,
	 * onPause and stop also clear it.
	 */
	public boolean isVideorateChanged = false;
	/**
	 * Result of checkVipValidity for the current video; pause requests a pause ad only while it is
	 * true.
	 */
	public boolean isAdAllowed = true;
	/**
	 * Ordinal of the last proxy error; handlePlayError reports it in place of the player's code
	 * when it is above 0 and then clears it, so an ordinal of 0 reads the same as no proxy error.
	 */
	public int errorCode = 0;

	/**
	 * Of the proxy callbacks only onError acts, and it only records the error; playback reacts
	 * when the player itself later fails.
	 */
	public ProxyListener proxyListener = new ProxyListener() {
		@Override
		public void onProgress(ProxyPlayer proxyPlayer, float v, long l, long l1) {
		}

		@Override
		public void onCached(ProxyPlayer proxyPlayer, long l) {
		}

		@Override
		public void onError(ProxyPlayer proxyPlayer, ProxyErrorType proxyErrorType, String s) {
			VideoViewShell.this.errorCode = proxyErrorType.ordinal();
			String message = "onproxyError | " + proxyErrorType.toString();
		}

		@Override
		public void onMessage(ProxyPlayer proxyPlayer, String s) {
		}
	};

	/**
	 * Status of the last failed URL fetch, sent by getVideoUrlFailed and notifyError in
	 * reportUrlFailed; reset sets it back to 0.
	 */
	public Integer errorCodeValue = 0;
	/**
	 * videorateList is the set of rates from the last URL fetch, indexed by videorateIndex.
	 * proxyPlayerList is built in the same order when proxying. cdnList holds the last CDN probe.
	 * headers come from StartPlay(url, headers) and go to both setVideoURI and the probe.
	 */
	public ArrayList<PlayUrlInfo> videorateList = null;
	public ArrayList<ProxyPlayer> proxyPlayerList = null;
	public List<CdnTrack> cdnList = null;
	public Map<String, String> headers = null;
	/**
	 * Chosen rate index. reset does not clear it, so it carries over to later sessions. Each
	 * loader clamps it to the last entry, e.g. index 3 with two URLs becomes 1.
	 */
	public int videorateIndex = 0;
	/**
	 * Probe bookkeeping: isTrackRunning blocks a second probe in the same session. trackGeneration
	 * numbers each probe so a stale result can be discarded. trackSessionId is the session a
	 * running probe belongs to.
	 */
	public boolean isTrackRunning = false;
	private int trackGeneration = 0;
	private String trackSessionId = "";
	/**
	 * True while pre-roll media is on screen (message 13, startPreAd); handlePreAdEnd starts
	 * content held behind the ad only when it is set, then clears it.
	 */
	public Boolean isPreAdPlaying_ = false;
	public int counter = 0;
	/**
	 * Set when a pause ad is mounted; playWithoutReports calls endPauseAd on resume while it is
	 * true.
	 */
	public boolean isPauseAdShowing = false;
	public int containerWidth = 0;
	public int containerHeight = 0;
	/**
	 * isPlaybackStarted records that the post-preparation resize has been scheduled for this URI.
	 * isReadyForAd is false from a start until handlePreAdEnd. isPlaybackStarted_ is set by each
	 * start; checkPlaybackAlive uses a 5 s stall limit while it is set in the third-party flavour,
	 * then clears it.
	 */
	public boolean isPlaybackStarted = false;
	public boolean isReadyForAd = true;
	public boolean isPlaybackStarted_ = false;

	/**
	 * URL the player uses or will use; the CDN probe may replace it with the chosen variant, and
	 * the failure paths set it to "".
	 */
	public String currentUrl;

	public PreAdView preAdView;
	public PauseAdView pauseAdView;

	/**
	 * Runs queued work by message number: 1 marks the ad Preparing and posts 4; 3 prepares
	 * currentUrl without starting; 4 requests the pre-roll; 6 fetches the play URL by type; 7
	 * cancels the ad; 8 sets the URI on the player; 9 checks for stalls and repeats every 3 s; 10
	 * applies the layout; 11 requests a pause ad; 12 ends the pre-roll; 13 and 14 mount the
	 * pre-roll and pause-ad views with the ad list in obj.
	 */
	public class ShellMessageHandler extends WeakHandler<VideoViewShell> {

		public ShellMessageHandler(VideoViewShell videoViewShell) {
			super(videoViewShell);
		}

		@Override
		public void handleMessage(Message msg) {
			// Returns without work once the owner is gone or release has nulled context, so
			// messages still queued at that point are dropped.
			final VideoViewShell videoViewShell = getOwner();
			if (videoViewShell == null) {
				return;
			}
			if (VideoViewShell.this.context == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					videoViewShell.startPreAdRequest();
					break;
				case 3:
					videoViewShell.startVideo(videoViewShell.currentUrl, true);
					break;
				case 4:
					videoViewShell.requestPreVideoAd();
					break;
				case 6:
					videoViewShell.startPlayByType();
					break;
				case 7:
					videoViewShell.onAdCancel();
					break;
				case 8:
					// A play posted by playUrl has cleared isCompletionSuppressed, so the player
					// starts; a cached true value only prepares the URI.
					videoViewShell.startVideo(ProxySettings.enabled && VideoViewShell.this.currentProxyPlayer != null
							? VideoViewShell.this.currentProxyPlayer.getProxyUrl()
							: videoViewShell.currentUrl, videoViewShell.isCompletionSuppressed);
					break;
				case 9:
					// The repeat keeps going until pausePlayback, stopPlaybackCore or reset
					// removes message 9, or release nulls the handler.
					videoViewShell.checkPlaybackAlive();
					if (VideoViewShell.this.handler != null) {
						VideoViewShell.this.handler.sendEmptyMessageDelayed(9, 3000);
					}
					break;
				case 10:
					if (VideoViewShell.this.videoView != null) {
						System.out.println("doing Resize");
						// sendEmptyMessage leaves arg1 at 0, so those requests use the stored
						// videoLayout.
						if (msg.arg1 > 0) {
							System.out.println("VideoViewshell | layout :" + msg.arg1 + " | mVideoAspectRatio:"
									+ VideoViewShell.this.videoAspectRatio);
							videoViewShell.videoView.setVideoLayout(msg.arg1, VideoViewShell.this.videoAspectRatio);
						} else {
							System.out.println("VideoViewshell | mVideoLayout :" + VideoViewShell.this.videoLayout
									+ " | mVideoAspectRatio:" + VideoViewShell.this.videoAspectRatio);
							videoViewShell.videoView.setVideoLayout(VideoViewShell.this.videoLayout,
									VideoViewShell.this.videoAspectRatio);
						}
					}
					break;
				case 11:
					videoViewShell.requestPauseAd();
					break;
				case 12:
					VideoViewShell.this.handlePreAdEnd();
					break;
				// Mounts the pre-roll view either in the host's adContainer or inside this shell,
				// at the video container's size. It then passes the ad list and marks the pre-roll
				// Showing, which holds content in onPrepared and blocks play().
				case 13: {
					System.out.println("Start Play Pre Ad");
					if (msg == null || msg.obj == null)
						break;
					if (VideoViewShell.this.adContainer != null) {
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								VideoViewShell.this.videoView.getContainerWidth(),
								VideoViewShell.this.videoView.getmContainerHeight());
						detachFromParent(VideoViewShell.this.preAdView);
						VideoViewShell.this.adContainer.addView(VideoViewShell.this.preAdView, layoutParams);
						if (VideoViewShell.this.preAdView != null) {
							VideoViewShell.this.preAdView.setSize(VideoViewShell.this.videoView.getContainerWidth(),
									VideoViewShell.this.videoView.getmContainerHeight());
						}
					} else {
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								VideoViewShell.this.videoView.getContainerWidth(),
								VideoViewShell.this.videoView.getmContainerHeight());
						VideoViewShell.this.preAdView.setLayoutParams(layoutParams);
					}
					// obj carries the List<AdMtr> that preVideoAdListener put in the message.
					List<AdMtr> preAdList = (List<AdMtr>) msg.obj;
					VideoViewShell.this.preAdView.setAds(preAdList);
					VideoViewShell.this.adState = AD_PreState_Showing;
					VideoViewShell.this.isPreAdPlaying_ = true;
					if (VideoViewShell.this.preAdView != null) {
						VideoViewShell.this.preAdView.setVisibility(View.VISIBLE);
						if (VideoViewShell.this.adContainer == null) {
							detachFromParent(VideoViewShell.this.preAdView);
							addView(VideoViewShell.this.preAdView);
						}
					}
					break;
				}
				// Same mounting as message 13 for the pause ad. playState Showing with
				// isPauseAdShowing set lets the next resume close it through endPauseAd.
				case 14: {
					if (msg == null || msg.obj == null)
						break;
					if (VideoViewShell.this.adContainer != null) {
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								VideoViewShell.this.videoView.getContainerWidth(),
								VideoViewShell.this.videoView.getmContainerHeight());
						detachFromParent(VideoViewShell.this.pauseAdView);
						VideoViewShell.this.adContainer.addView(VideoViewShell.this.pauseAdView, layoutParams);
						if (VideoViewShell.this.pauseAdView != null) {
							VideoViewShell.this.pauseAdView.setSize(VideoViewShell.this.videoView.getContainerWidth(),
									VideoViewShell.this.videoView.getmContainerHeight());
						}
					} else {
						VideoViewShell.this.pauseAdView.setSize(VideoViewShell.this.videoView.getContainerWidth(),
								VideoViewShell.this.videoView.getmContainerHeight());
					}
					List<AdMtr> pauseAdList = (List<AdMtr>) msg.obj;
					VideoViewShell.this.pauseAdView.setAds(pauseAdList);
					VideoViewShell.this.playState = AD_PauState_Showing;
					VideoViewShell.this.isPauseAdShowing = true;
					if (VideoViewShell.this.pauseAdView != null) {
						VideoViewShell.this.pauseAdView.setVisibility(View.VISIBLE);
						if (VideoViewShell.this.adContainer == null) {
							detachFromParent(VideoViewShell.this.pauseAdView);
							addView(VideoViewShell.this.pauseAdView);
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Pause-ad results from the ad SDK; ads are shown through message 14 on the handler. With no
	 * ad, playState becomes Skipped, which lets pauseWithoutReports and seekTo act on content.
	 */
	public MplusAdListener pauseAdListener = new MplusAdListener() {

		@Override
		public void gotPreVideoAd(List<AdMtr> mediaList) {
			if (VideoViewShell.this.handler != null) {
				Message message = new Message();
				message.what = 14;
				message.obj = mediaList;
				VideoViewShell.this.handler.sendMessage(message);
			}
		}

		@Override
		public void noAd() {
			System.out.println("NO AD");
			VideoViewShell.this.playState = AD_PauState_Skipped;
		}
	};

	/**
	 * Pre-roll results from the ad SDK. With no ad, message 12 runs handlePreAdEnd, so content
	 * prepared behind the pending ad is released.
	 */
	public MplusAdListener preVideoAdListener = new MplusAdListener() {

		@Override
		public void gotPreVideoAd(List<AdMtr> mediaList) {
			if (VideoViewShell.this.handler != null) {
				Message message = new Message();
				message.what = 13;
				message.obj = mediaList;
				VideoViewShell.this.handler.sendMessage(message);
			}
		}

		@Override
		public void noAd() {
			String str = "";
			str += MplusAdHelper.getLastError().toString();

			System.out.println("error | " + str);
			if (VideoViewShell.this.handler != null) {
				VideoViewShell.this.handler.sendEmptyMessage(12);
			}
			System.out.println("AD END 1");
		}
	};

	/**
	 * While a pre-roll shows, the end of media only resets play state and clears the picture.
	 * Otherwise playback is stopped with a stop report if not already stopped, and completion is
	 * forwarded unless isCompletionSuppressed is set.
	 */
	public IVideoViewOnCompletionListener completionListener = new IVideoViewOnCompletionListener() {
		@Override
		public void onCompletion() {
			if (VideoViewShell.this.adState == AD_PreState_Showing) {
				VideoViewShell.this.resetPlayState();
				VideoViewShell.this.videoView.clearPicture();
				VideoViewShell.this.isCompleted = true;
				return;
			}
			if (!VideoViewShell.this.IsStop()) {
				VideoViewShell.this.realStop();
			}
			VideoViewShell.this.isCompleted = true;
			if (VideoViewShell.this.playerEventListener != null) {
				if (VideoViewShell.this.isCompletionSuppressed) {
					return;
				}
				VideoViewShell.this.playerEventListener.onCompletion();
			}
		}
	};

	/**
	 * An error while the pre-roll is still Preparing cancels the ad (7) and fetches the content
	 * URL again (6) rather than reporting. Every other error goes to handlePlayError.
	 */
	public IVideoViewOnErrorListener errorListener = new IVideoViewOnErrorListener() {
		@Override
		public void onError(int what, int extra) {
			String.format("onError(%d, %d)", what, extra);
			if (VideoViewShell.this.adState == AD_PreState_Preparing) {
				if (VideoViewShell.this.handler != null) {
					VideoViewShell.this.handler.sendEmptyMessage(7);
					VideoViewShell.this.handler.sendEmptyMessage(6);
				}
				return;
			}
			VideoViewShell.this.handlePlayError(what, extra);
		}
	};

	public IVideoViewOnSeekCompleteListener seekCompleteListener = new IVideoViewOnSeekCompleteListener() {
		@Override
		public void onSeekComplete() {
			// Cleared first so buffering events after the seek are again counted as stalls.
			isSeekPending = false;
			// When the seek lands during a showing pre-roll, the player is restarted and buffering
			// is closed for the listener before onSeekComplete.
			if (VideoViewShell.this.adState == AD_PreState_Showing) {
				VideoViewShell.this.videoView.start();
				if (VideoViewShell.this.playerEventListener != null) {
					VideoViewShell.this.playerEventListener.onBufferEnd();
				}
				System.out.println("Real Start Play5");
			}
			if (VideoViewShell.this.playerEventListener != null) {
				VideoViewShell.this.playerEventListener.onSeekComplete();
			}
		}
	};

	/**
	 * Acts only once the pre-roll is Finished or Skipped, on the platform's buffering start (701)
	 * and end (702) codes; it returns false in every case.
	 */
	public IVideoViewOnInfoListener infoListener = new IVideoViewOnInfoListener() {
		@Override
		public boolean onInfo(int what, int extra) {
			System.out.println("ttttttt: mAdState : " + VideoViewShell.this.adState);

			if (VideoViewShell.this.adState == AD_PreState_Finished || VideoViewShell.this.adState == AD_PreState_Skipped) {

				switch (what) {
					// buffering started
					case 701:
						// A repeated 701 without a 702 between them is ignored. resetPlayState
						// leaves isBuffering true, so the first 701 after it is ignored too.
						if (isBuffering) {
							return false;
						}
						isBuffering = true;

						// Buffering caused by a seek is neither counted in startCount nor timed
						// into pausedDuration.
						if (!VideoViewShell.this.isSeekPending) {
							++VideoViewShell.this.startCount;
							VideoViewShell.this.isPauseTiming = true;
							VideoViewShell.this.pauseStartTime = System.currentTimeMillis();
						}

						if (VideoViewShell.this.playerEventListener == null
								|| VideoViewShell.this.adState == AD_PreState_Showing) {
							return false;
						}
						System.out.println("mAdState : " + VideoViewShell.this.adState);
						VideoViewShell.this.playerEventListener.onBufferStart();
						System.out.println("OnBufferStart 5");
						break;
					// buffering ended
					case 702:

						System.out.println("onbuffer : isbuffering : " + isBuffering);

						if (!isBuffering) {
							return false;
						}
						isBuffering = false;

						// E.g. 701 at 10000 ms and 702 at 12500 ms add 2500 ms to pausedDuration.
						if (VideoViewShell.this.isPauseTiming) {
							VideoViewShell.this.isPauseTiming = false;
							VideoViewShell.this.pausedDuration = VideoViewShell.this.pausedDuration
									+ (System.currentTimeMillis() - VideoViewShell.this.pauseStartTime);
						}
						// isPlayPending is set by resumePlayback when play was asked for while
						// still buffering before preparation; the deferred start happens here
						// unless the user paused again.
						if (VideoViewShell.this.isPlayPending) {
							VideoViewShell.this.isPlayPending = false;
							if (!VideoViewShell.this.isPaused) {
								VideoViewShell.this.playWithoutReports();
							}
						}
						if (VideoViewShell.this.playerEventListener != null) {
							VideoViewShell.this.playerEventListener.onBufferEnd();
						}

						System.out.println("OnBufferEnd 3");
						break;
					default:
						return false;
				}

			}
			return false;
		}
	};

	/**
	 * Runs on each preparation of the current URI, with three cases: first preparation of content,
	 * a repeat preparation of content, or content prepared while the pre-roll is still Preparing
	 * or Showing.
	 */
	public IVideoViewOnPreparedListener preparedListener = new IVideoViewOnPreparedListener() {
		@Override
		public void onPrepared(long position, int width, int height) {
			String.format("bestvlog onPrepared, mAdState:%d", VideoViewShell.this.adState);

			// Closes the startup timer started by startVideo.
			if (isTimingPlayback) {
				isTimingPlayback = false;
				playbackDuration = playbackDuration + (System.currentTimeMillis() - playbackStartTime);
			}
			isPreAdStarted = true;
			if (adState != AD_PreState_Preparing && adState != AD_PreState_Showing) {
				// First preparation of content: the player starts unless paused, the stall
				// watchdog starts after 1 s, the prepared reports go out, and one resize is
				// scheduled after 300 ms.
				if (!isPrepared) {
					if (VideoViewShell.this.playerEventListener != null) {
						VideoViewShell.this.playerEventListener.onPositiveVideoPlay();
					}
					isPrepared = true;
					currentPlayPosition = position;
					videoWidth = width;
					videoHeight = height;
					String str = "isPaused : " + isPaused;
					if (!isPaused) {
						VideoViewShell.this.videoView.start();
						System.out.println("Real Start Play4");
						if (VideoViewShell.this.playerEventListener != null) {
							VideoViewShell.this.playerEventListener.onBufferEnd();
						}
						VideoViewShell.this.lastBufferCheckTime = System.currentTimeMillis();
						if (VideoViewShell.this.handler != null) {
							VideoViewShell.this.handler.sendEmptyMessageDelayed(9, 1000);
						}
					}
					StatsReporter.onPrepared(currentPlayPosition, startPosition);
					PlayStatsTracker.onPrepared(currentPlayPosition / 1000l);
					if (isLive) {
						LiveReporter.reportPrepared(VideoViewShell.this.context);
					} else {
						VodReporter.reportPrepared(currentPlayPosition, startPosition, VideoViewShell.this.context);
					}
					if (!VideoViewShell.this.isPlaybackStarted) {
						if (VideoViewShell.this.handler != null) {
							VideoViewShell.this.handler.sendEmptyMessageDelayed(10, 300);
						}
						System.out.println("resize 4");
						VideoViewShell.this.isPlaybackStarted = true;
						isAdResized = true;
					}
					String.format("mPlayerEventListner.onPrepared(%d,%d,%d), startPosition=%d", currentPlayPosition, videoWidth,
							videoHeight, startPosition);
					if (VideoViewShell.this.playerEventListener != null) {
						if (VideoViewShell.this.isVideorateChanged) {
							VideoViewShell.this.playerEventListener.onVideoRateOver();
							VideoViewShell.this.isVideorateChanged = false;
						}
						VideoViewShell.this.playerEventListener.onPrepared(currentPlayPosition, videoWidth, videoHeight);
						System.out.println("onPrepared 3");
					}

					// Zeroed so later plays of this session do not reuse the resume position.
					startPosition = 0L;
				} else {
					// Repeat preparation, e.g. after a rate switch: the watchdog is restarted, a
					// pending rate change is closed with onVideoRateOver, and the listener gets
					// onPaused.
					if (VideoViewShell.this.handler != null) {
						VideoViewShell.this.handler.removeMessages(9);
						VideoViewShell.this.handler.sendEmptyMessageDelayed(9, 1000);
					}
					if (VideoViewShell.this.isVideorateChanged && VideoViewShell.this.playerEventListener != null) {
						VideoViewShell.this.playerEventListener.onVideoRateOver();
						System.out.println("onPrepared 3 videorateover");
						VideoViewShell.this.isVideorateChanged = false;
					}
					if (VideoViewShell.this.playerEventListener != null) {
						VideoViewShell.this.playerEventListener.onPaused();
					}
				}
				isErrorState = false;
			} else {
				// Content finished preparing behind a pre-roll is paused with isPaused set.
				// handlePreAdEnd later starts it through startAfterPreAd, and a position already
				// recorded is kept.
				if (!isPrepared) {
					isPrepared = true;
					if (currentPlayPosition == 0L) {
						currentPlayPosition = position;
					}
					if (VideoViewShell.this.playerEventListener != null) {
						VideoViewShell.this.playerEventListener.onPrepared(currentPlayPosition, videoWidth, videoHeight);
						System.out.println("onPrepared 1");
					}
					VideoViewShell.this.videoView.pause();
					isPaused = true;
				}
			}

		}

	};

	/**
	 * Nulled by release; every caller except startPreAdRequest checks for null first.
	 */
	public Handler handler = new ShellMessageHandler(this);

	/**
	 * Holds the arguments of a start call that came too soon after the previous one. run re-enters
	 * startPlayInternal, which checks the one-second gap again.
	 */
	public class PlayDelayTask implements Runnable {
		public String videoId;
		public String fileName;
		public long startPosition;
		public boolean isPrepareOnly;
		public String extra;

		private PlayDelayTask(String vid, String fid, long pos, boolean prepareOnly, String ext) {
			this.videoId = vid;
			this.fileName = fid;
			this.startPosition = pos;
			this.isPrepareOnly = prepareOnly;
			this.extra = ext;
		}

		@Override
		public void run() {
			VideoViewShell.this.startPlayInternal(this.videoId, this.fileName, this.startPosition, this.isPrepareOnly, this.extra);
		}
	}

	public PlayDelayTask delayedPlayTask = null;

	/**
	 * Holds the target of a seek that came too soon after the previous one; run re-enters seekTo
	 * after the delay.
	 */
	public class SeekDelayTask implements Runnable {
		public long position;

		private SeekDelayTask(long pos) {
			this.position = pos;
		}

		@Override
		public void run() {
			VideoViewShell.this.seekTo(this.position);
		}
	}

	public SeekDelayTask seekTask = null;

	/**
	 * Deferred retry of stop, made lazily by stop and re-posted while a start is under 500 ms old.
	 */
	public Runnable stopRunnable = null;

	/**
	 * isStopPending is armed by each start and allows stop to be deferred. isStopRequested is
	 * cleared by each start, so a deferred stop posted before a newer start does nothing.
	 */
	public long lastStartTime = 0;
	public long lastSeekTime = 0;
	public boolean isStopPending = false;
	public boolean isStopRequested = false;

	/**
	 * Fixed JSON string sent unchanged as the request parameters of both pre-roll and pause-ad
	 * requests.
	 */
	public String adRequestParams = "{\"userGroup\":\"OTT_GROUP_B2C_DBYS\",\"UserID\":\"\",\"version\":\"2.0.6\",\"categoryCode\":\"\",\"itemCode\":\"\"}";

	public final long bufferTimeoutMs = 120000L;
	/**
	 * lastBufferCheckTime is the last time the position advanced or playback was started.
	 * lastAlivePosition is the last advancing position, which getCurrentPosition returns before
	 * preparation and SetVideorate uses as a floor.
	 */
	public long lastBufferCheckTime = 0L;
	public long lastAlivePosition = 0L;

	public View.OnClickListener adTimeClickListener;

	/**
	 * Initialises the SDK for the main process only. In the service flavour it launches the
	 * service on every call, even after initialisation. It loads the native codec, reads the
	 * ISSERVICE meta-data for logging, then runs fetcher init, ID sync and stats setup on the
	 * thread pool. Completion comes back on the main thread: success sets sdkInitialized and, when
	 * a listener is given, initialises the ad SDK before onInitComplete; failure calls
	 * onInitFailed.
	 */
	public static void InitShellApplicationContext(final Context context, final InitShellApplicationContextListener listener) {
		String p = String.format("init SDK, com.lanvezo.app.version=%s ", "1.1907.0510");
		String versionInfo = "VersionType : " + VersionConfig.versionType;
		// In any other process the method returns before doing anything, and the listener is not
		// called.
		if (!isCurrentProcess(context)) {
			return;
		}

		if (VersionConfig.versionType == VersionConfig.FLAVOR_SERVICE) {
			ServiceLauncher launcher = new ServiceLauncher(context);
			launcher.launch();
		}

		// A successful earlier init makes later calls stop here; a failed one leaves the flag
		// false so a later call tries again.
		if (sdkInitialized) {
			return;
		}
		ReLinker.loadLibrary(context, "blcodec");
		System.out.println("System.loadLibrary(\"blcodec\") 222!!!");

		try {
			String pkgName = context.getPackageName();
			// A missing meta-data bundle throws, and the exception is only printed; the value is
			// used just for the log line.
			boolean isService = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
					.metaData.getBoolean("ISSERVICE");
			System.out.println("ISSERVICE=" + isService);
		} catch (Exception e) {
			e.printStackTrace();
		}

		PlayUrlFetcher.getInstance();

		new AsyncTask<Object, Object, Boolean>() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public Boolean doInBackground(Object... params) {
				// A null context counts as success without any init.
				boolean success;
				if (context != null) {
					success = PlayUrlFetcher.getInstance().init(context);
					if (success) {
						// OpenUDID is synced only when a stored value exists and the flavour is
						// not the login flavour.
						if (!TextUtil.isEmpty(OpenUdidStore.value) && VersionConfig.versionType != VersionConfig.FLAVOR_LOGIN) {
							OpenUdidManager.sync(context);
						}
						StatsReporter.init(context);
						StatsReporter.activate();
						HashMap<String, String> initParams = InitParams.build(context);
						PlayUrlFetcher.getInstance().reportEvent("INIT", initParams);
					}
				} else {
					success = true;
				}
				return success;
			}

			@Override
			public void onPostExecute(Boolean success) {
				if (success) {
					// The ad SDK gets its device ID from the third-party or standard source,
					// matching getDeviceID, and is initialised only when a listener was passed.
					sdkInitialized = success.booleanValue();
					if (listener != null) {
						String deviceId = VersionConfig.versionType == VersionConfig.FLAVOR_THIRD_PARTY
								? PlayUrlFetcher.getInstance().getThirdPartyDeviceId(context)
								: PlayUrlFetcher.getInstance().getDeviceId(context);

						final String adUserId = AppInfo.getAdUserId();
						System.out.println("VideoViewShell A.U | " + adUserId);
						MplusAdHelper.initSdk(context, deviceId, AppInfo.getAdAppId(), adUserId);
						listener.onInitComplete();
					}
				} else if (listener != null) {
					listener.onInitFailed();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The third-party flavour takes its ID from the third-party source; every other flavour uses
	 * the standard device ID.
	 */
	public static String getDeviceID(Context context) {
		if (VersionConfig.versionType == VersionConfig.FLAVOR_THIRD_PARTY) {
			return PlayUrlFetcher.getInstance().getThirdPartyDeviceId(context);
		}
		return PlayUrlFetcher.getInstance().getDeviceId(context);
	}

	/**
	 * Fetches live URLs for a channel. A result after reset (adState None) is dropped. On success
	 * the index is clamped, a fresh ProxyPlayer is made per rate when proxying, and the chosen URL
	 * goes to playVideoUrl. If the fetcher refuses the request at once, the lists are cleared and
	 * the failure is reported.
	 */
	private void loadLiveUrl(final String channelId) {
		String.format("sdk_task_load_live_url(%s)", channelId);
		LiveUrlCallback callback = new LiveUrlCallback() {

			@Override
			public void onError(String liveId, int status, String msg) {
				if (VideoViewShell.this.adState == AD_PreState_None) {
					return;
				}
				VideoViewShell.this.videorateList = null;
				if (ProxySettings.enabled) {
					VideoViewShell.this.proxyPlayerList = null;
				}
				String.format("sdk_task_load_live_url --- onError");
				VideoViewShell.this.errorCodeValue = status;
				// The raw-errors flavour passes the server status and message through; other
				// flavours report the generic ERROR_SDK_CALL_FAILED.
				if (VersionConfig.versionType == VersionConfig.FLAVOR_RAW_ERRORS) {
					VideoViewShell.this.notifyError(status, msg);
				} else {
					VideoViewShell.this.getVideoUrlFailed();
				}
			}

			@Override
			public void onSucceed(String liveId, ArrayList<PlayUrlInfo> urls) {
				if (VideoViewShell.this.adState == AD_PreState_None) {
					return;
				}
				String.format("sdk_task_load_live_url --- onSucceed");
				VideoViewShell.this.videorateList = urls;
				if (videorateIndex >= videorateList.size()) {
					videorateIndex = videorateList.size() - 1;
				}
				int videorate = videorateList.get(videorateIndex).bitrate;

				if (ProxySettings.enabled) {
					proxyPlayerList = new ArrayList<ProxyPlayer>();
					for (int i = 0; i < urls.size(); i++) {
						String url = urls.get(i).url;
						ProxyPlayer proxyPlayer = ProxyPlayer.create(VideoViewShell.this.context, url, null);
						proxyPlayer.setListener(proxyListener);
						proxyPlayerList.add(proxyPlayer);
					}
					VideoViewShell.this.currentProxyPlayer = proxyPlayerList.get(videorateIndex);
				}
				String url = urls.get(videorateIndex).url;

				VideoViewShell.this.playVideoUrl(url);
			}

		};

		if (!PlayUrlFetcher.getInstance().loadLiveUrl(channelId, callback)) {
			this.videorateList = null;
			if (ProxySettings.enabled) {
				this.currentProxyPlayer = null;
				this.proxyPlayerList = null;
			}
			getVideoUrlFailed();
		}
	}

	/**
	 * playUrl clears isCompletionSuppressed so that message 8 starts playback; playUrlDelayed
	 * keeps the current value. Both only store the URL and position and post message 8.
	 */
	private void playUrl(String url, long position) {
		this.isCompletionSuppressed = false;
		this.currentUrl = url;
		this.startPosition = position;
		if (handler != null) {
			handler.sendEmptyMessage(8);
		}
	}

	private void playUrlDelayed(String url, long position) {
		this.currentUrl = url;
		this.startPosition = position;
		if (handler != null) {
			handler.sendEmptyMessage(8);
		}
	}

	/**
	 * Fetches VOD URLs; on success it reuses cached proxies per rate and plays the chosen rate.
	 * Non-OTT requests carry requestTime so that stale replies can be told apart.
	 */
	private void loadVodUrl(final String videoId, final String fileName) {
		String.format("sdk_task_load_url(%s,%s)", videoId, fileName);
		requestTime = System.currentTimeMillis();
		VodUrlCallback callback = new VodUrlCallback() {

			@Override
			public void onError(String vid, int status, String msg) {
				// Cleared on both outcomes; handlePreAdEnd skips its buffer-end event while this
				// is set and buffering is still on.
				isStarting = false;
				if (VideoViewShell.this.adState == AD_PreState_None) {
					return;
				}
				String.format("sdk_task_load_url --- onError");
				VideoViewShell.this.videorateList = null;
				if (ProxySettings.enabled) {
					VideoViewShell.this.proxyPlayerList = null;
				}
				VideoViewShell.this.errorCodeValue = status;
				// Account statuses, and every status in the raw-errors flavour, reach the listener
				// as-is. An expired login in the login or third-party flavour becomes
				// LOGIN_EXPIRE. All else is the generic URL failure.
				if (status == LOGIN_NOT_VIP || status == LOGIN_NOT_LOGIN || status == LOGIN_NOT_VIP_USER
						|| VersionConfig.versionType == VersionConfig.FLAVOR_RAW_ERRORS) {
					VideoViewShell.this.notifyError(status, msg);
				} else if (status == LOGIN_EXPIRE
						&& (VersionConfig.versionType == VersionConfig.FLAVOR_LOGIN
								|| VersionConfig.versionType == VersionConfig.FLAVOR_THIRD_PARTY)) {
					VideoViewShell.this.notifyError(LOGIN_EXPIRE, "Not Login");
				} else {
					VideoViewShell.this.getVideoUrlFailed();
				}
			}

			@Override
			public void onSucceed(String vid, long callbackRequestTime, ArrayList<PlayUrlInfo> urls) {
				isStarting = false;
				// In non-OTT mode, a reply to an older request (different requestTime) is dropped,
				// so rapid restarts only play the latest video.
				if (!VersionConfig.isOtt && VideoViewShell.this.requestTime != callbackRequestTime) {
					return;
				}
				if (VideoViewShell.this.adState == AD_PreState_None) {
					return;
				}
				String.format("sdk_task_load_url --- onSucceed");
				VideoViewShell.this.videorateList = urls;
				if (videorateIndex >= videorateList.size()) {
					videorateIndex = videorateList.size() - 1;
				}

				if (ProxySettings.enabled) {
					proxyPlayerList = new ArrayList<ProxyPlayer>();
					for (int i = 0; i < urls.size(); i++) {
						// Cache key "<videoId>_<fileName>_<index>", e.g. "v1_f2_0". A cached proxy
						// is reused and reloaded with the new URL only when neither loading nor
						// running.
						String cache_key = String.format("%s_%s_%d", VideoViewShell.this.videoId, VideoViewShell.this.fileName, i);
						ProxyPlayer proxyPlayer = ProxyPlayerCache.get(VideoViewShell.this.context, cache_key);
						String url = urls.get(i).url;
						if (proxyPlayer == null) {
							proxyPlayer = ProxyPlayerCache.create(VideoViewShell.this.context, cache_key, url, null);
						} else if (!proxyPlayer.isLoading() && !proxyPlayer.isRunning()) {
							ProxyPlayerCache.reload(VideoViewShell.this.context, cache_key, url, null);
						}
						ProxyPlayerCache.setListener(VideoViewShell.this.context, cache_key, proxyListener);
						proxyPlayerList.add(proxyPlayer);
					}
					VideoViewShell.this.currentProxyPlayer = proxyPlayerList.get(videorateIndex);
				}
				String indexInfo = "mCurrentVideorateIndex | " + videorateIndex;
				String url = urls.get(videorateIndex).url;

				VideoViewShell.this.playVideoUrl(url);

			}

		};

		boolean isSuc = false;
		if (!VersionConfig.isOtt) {
			isSuc = PlayUrlFetcher.getInstance().loadVodUrl(videoId, fileName, requestTime, callback);
		} else {
			isSuc = PlayUrlFetcher.getInstance().loadVodUrl(videoId, fileName, callback);
		}
		if (!isSuc) {
			this.videorateList = null;
			if (ProxySettings.enabled) {
				this.currentProxyPlayer = null;
				this.proxyPlayerList = null;
			}
			getVideoUrlFailed();
		}
	}

	/**
	 * Fetches live-playback URLs for a channel and programme; apart from the callback signature it
	 * follows loadLiveUrl.
	 */
	private void loadLivePlaybackUrl(final String channelId, final String programId, final String extra) {
		String.format("sdk_task_load_live_playback_url(%s,%s,%s)", channelId, programId, extra);
		LivePlaybackUrlCallback callback = new LivePlaybackUrlCallback() {

			@Override
			public void onError(String liveId, String liveProgram, String liveExtraParam,
					int status, String msg) {
				if (VideoViewShell.this.adState == AD_PreState_None) {
					return;
				}
				VideoViewShell.this.videorateList = null;
				if (ProxySettings.enabled) {
					VideoViewShell.this.proxyPlayerList = null;
				}
				String.format("sdk_task_load_live_playback_url --- onError");
				VideoViewShell.this.errorCodeValue = status;
				if (VersionConfig.versionType == VersionConfig.FLAVOR_RAW_ERRORS) {
					VideoViewShell.this.notifyError(status, msg);
				} else {
					VideoViewShell.this.getVideoUrlFailed();
				}
			}

			@Override
			public void onSucceed(String liveId, String liveProgram, String liveExtraParam, ArrayList<PlayUrlInfo> urls) {
				if (VideoViewShell.this.adState == AD_PreState_None) {
					return;
				}
				String.format("sdk_task_load_live_playback_url --- onSucceed");
				VideoViewShell.this.videorateList = urls;
				if (videorateIndex >= videorateList.size()) {
					videorateIndex = videorateList.size() - 1;
				}

				int videorate = videorateList.get(videorateIndex).bitrate;

				if (ProxySettings.enabled) {
					proxyPlayerList = new ArrayList<ProxyPlayer>();
					for (int i = 0; i < urls.size(); i++) {
						String url = urls.get(i).url;
						ProxyPlayer proxyPlayer = ProxyPlayer.create(VideoViewShell.this.context, url, null);
						proxyPlayer.setListener(proxyListener);
						proxyPlayerList.add(proxyPlayer);
					}
					VideoViewShell.this.currentProxyPlayer = proxyPlayerList.get(videorateIndex);
				}
				String url = urls.get(videorateIndex).url;

				VideoViewShell.this.playVideoUrl(url);

			}

		};

		if (!PlayUrlFetcher.getInstance().loadLivePlaybackUrl(channelId, programId, extra, callback)) {
			this.videorateList = null;
			if (ProxySettings.enabled) {
				this.currentProxyPlayer = null;
				this.proxyPlayerList = null;
			}
			getVideoUrlFailed();
		}
	}

	/**
	 * Clears the idle and completed flags and sets the URI with headers and startPosition. A
	 * prepare-only call stops there, and onPrepared decides whether to start. Otherwise the
	 * startup timer is started, buffering start is reported once (not while a pre-roll shows), and
	 * start() is called.
	 */
	private void startVideo(String url, boolean isPrepareOnly) {
		isIdle = false;
		isCompleted = false;
		this.videoView.getView().setVisibility(View.VISIBLE);
		this.videoView.setVideoURI(Uri.parse(url), this.headers, this.startPosition);
		if (!isPrepareOnly) {
			playbackDuration = 0;
			isTimingPlayback = true;
			playbackStartTime = System.currentTimeMillis();
			if (!isBuffering) {
				isBuffering = true;
				if (playerEventListener != null && adState != AD_PreState_Showing) {
					playerEventListener.onBufferStart();
					System.out.println("OnBufferStart 1");
				}
			}
			this.videoView.start();
		}
	}

	private void startPlayWithOptions(String videoId, String fileName, long startPosition, boolean isPrepareOnly) {
		this.startPlayInternal(videoId, fileName, startPosition, isPrepareOnly, "");
	}

	/**
	 * Runs a VOD start. It stops a non-idle player and re-enters, defers calls under 1 s apart,
	 * arms stop deferral, checks flavour and VIP rules and initialisation, resets any live
	 * session, and records the new session. It then sets the pre-roll state and posts the URL
	 * fetch 100 ms later so content prepares while the ad loads.
	 */
	private void startPlayInternal(String videoId, String fileName, long startPosition, boolean isPrepareOnly, String extra) {
		if (context == null) {
			return;
		}
		isPlaybackStarted_ = true;
		isPreAdStarted = false;
		// realStop puts a non-idle player back to idle, so the re-entry goes on with the normal
		// path.
		if (!isIdle) {
			realStop();
			startPlayInternal(videoId, fileName, startPosition, isPrepareOnly, extra);
			return;
		}
		this.isStarting = true;

		// E.g. a start at 0 ms runs; one at 400 ms is posted for 1400 ms, replacing any earlier
		// pending task. At 1400 ms the gap is 1400 ms, so it runs. Deferred calls do not move
		// lastStartTime.
		long nowTimestamp = System.currentTimeMillis();
		// calls within one second of the previous start are coalesced into one delayed start
		if (nowTimestamp - this.lastStartTime < 1000) {
			if (this.handler != null) {
				if (this.delayedPlayTask != null) {
					this.handler.removeCallbacks(this.delayedPlayTask);
				}
				this.delayedPlayTask = new PlayDelayTask(videoId, fileName, startPosition, isPrepareOnly, extra);
				this.handler.postDelayed(this.delayedPlayTask, 1000);
			}
			return;
		}

		this.lastStartTime = nowTimestamp;
		this.isStopPending = true;
		if (this.handler != null) {
			// Cancels a stop deferred by an earlier start so it cannot end this session.
			this.handler.removeCallbacks(this.stopRunnable);
		}
		this.isStopRequested = false;
		isPrepared = false;
		// The third-party flavour refuses a non-VIP user with LOGIN_EXPIRE before any state is
		// touched.
		if (VersionConfig.versionType == VersionConfig.FLAVOR_THIRD_PARTY && !beanThirdPart.getInstance().isVip()) {
			if (this.playerEventListener != null) {
				this.playerEventListener.onError(LOGIN_EXPIRE, 0, "Not Login");
			}
			return;
		}
		isAdResized = false;
		isVideorateChanged = false;
		extraInfo = extra == null ? "" : extra;
		String channel = getChannel();
		// isBaiduChannel needs both the channel match and a non-blank extra.
		if (channel != null && channel.equals("baidu") && extraInfo != null && !extraInfo.trim().equals("")) {
			isBaiduChannel = true;
		} else {
			isBaiduChannel = false;
		}
		// isVipPlayback true means no pre-roll. Non-VIP users (outside the login-message flavour)
		// get ads on StartPlay but not on the prepare-only RestartPlay. VIP users in the
		// VIP-expiry flavour get ads unless checkVipValidity turns them off. Everyone else gets
		// none.
		if (!beanThirdPart.getInstance().isVip() && VersionConfig.versionType != VersionConfig.FLAVOR_LOGIN_MESSAGE) {
			isVipPlayback = isPrepareOnly;
		} else if (VersionConfig.versionType == VersionConfig.FLAVOR_VIP_EXPIRY) {
			isVipPlayback = false;
		} else {
			isVipPlayback = true;
		}

		String.format("StartPlay(%s,%s,%d)", videoId, fileName, startPosition);
		if (!sdkInitialized) {
			VideoViewListener listener = this.playerEventListener;
			if (listener != null) {
				listener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
			}
			return;
		}
		// A session still open is reset first, which stops it, clears its ids and queued messages
		// and sets adState None.
		if (!isStopped) {
			reset();
		}
		isStopped = false;
		String sessionId = UUID.randomUUID().toString();
		playSessionId = sessionId;
		this.videoId = videoId;
		this.fileName = fileName;
		this.startPosition = startPosition;
		isLive = false;
		isPlaybackStarted = false;
		VodReporter.start(videoId, fileName, sessionId);
		// Returns false when the video has a future VIP expiry, which skips the pre-roll.
		boolean isVipResult = checkVipValidity(videoId);

		if (!isVipPlayback && isVipResult) {
			adState = AD_PreState_Preparing;
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		} else {
			adState = AD_PreState_Skipped;
		}
		// The URL fetch runs in parallel with the ad request. Prepared content is held paused by
		// onPrepared until the ad ends.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(6, 100);
		}
		// The listener sees buffering start at once, and isReadyForAd stays false until
		// handlePreAdEnd.
		if (adState != AD_PreState_Showing) {
			if (playerEventListener != null) {
				playerEventListener.onBufferStart();
			}
			isReadyForAd = false;
		}

	}

	/**
	 * Ends the pre-roll phase as Skipped so URL results are accepted and content controls act, and
	 * tells the listener.
	 */
	private void onAdCancel() {
		VideoViewListener listener = playerEventListener;
		if (listener != null) {
			listener.onAdCancel();
		}
		adState = AD_PreState_Skipped;
		System.out.println("");
	}

	/**
	 * Records the URL for stats, then plays through the proxy if one is selected, or probes the
	 * CDN. The proxy path posts message 8, which plays the proxy URL.
	 */
	private void playVideoUrl(String url) {
		this.currentUrl = url;
		StatsReporter.setUrl(url);
		PlayStatsTracker.setVideoId(isLive ? liveChannelId : videoId);
		if (ProxySettings.enabled) {
			ProxyPlayer proxyPlayer = this.currentProxyPlayer;
			if (proxyPlayer != null) {
				proxyPlayer.start();
				ProxyPlayerCache.startTsLog(context, this.currentProxyPlayer, getTsLogInfo(), playSessionId, getTsLogSuperValues());
				playUrlDelayed(this.currentUrl, startPosition);
				return;
			}
		}
		detectPlayableStream(this.currentUrl, startPosition);
	}

	private void detectPlayableStream(final String url, final long position) {
		// While a probe of the current session is running, further calls do nothing, and the URL
		// and position they carry are dropped. A probe of an earlier session is discarded.
		if (!isTrackRunning || !playSessionId.equals(trackSessionId)) {
			// Marks the probe running for this session before the background task starts.
			isTrackRunning = true;
			trackSessionId = playSessionId;
			// Each probe takes a new generation number; a finishing probe whose number is no
			// longer current returns without touching any state.
			final int generation = ++trackGeneration;
			VideorateInfo videorateInfo = getCurrentVideorate();
			if (videorateInfo != null) {
				VodReporter.reportPlayUrl(url, videorateInfo.bitrate);
			}
			new AsyncTask<Object, Object, Boolean>() {
				private String foundUrl;
				private List<CdnTrack> foundTracks;

				@Override
				public void onPreExecute() {
				}

				@Override
				public Boolean doInBackground(Object... params) {
					// Runs off the main thread. It takes the first track with status 200, and if
					// that is a master playlist it swaps in the variant with the lowest bandwidth.
					List<CdnTrack> tracks = HttpTracker.trackCdn(url, headers);
					System.out.println(tracks == null ? "track  : null" : "track  : " + tracks.size());
					boolean found = false;
					for (int i = 0; tracks != null && i < tracks.size(); i++) {
						System.out.println("track  : [" + i + "]  [" + tracks.get(i).statusCode + "]");
						if (tracks.get(i).statusCode != 200) {
							continue;
						}
						foundUrl = tracks.get(i).url;
						M3u8Parser.Playlist playlist = M3u8Parser.parse(
								new ByteArrayInputStream(tracks.get(i).content.getBytes()), tracks.get(i).url);
						if (playlist.type == M3u8Parser.PlaylistType.M3U8_TYPE_PRIME && playlist.variants.size() > 0) {
							// play the variant with the lowest bandwidth
							int lowestIndex = 0;
							// E.g. bandwidths 800000, 400000 and 1200000 pick index 1. If every
							// variant is at or above 10000000, the first one is kept.
							int lowestBandwidth = 10000000;
							for (int j = 0; j < playlist.variants.size(); j++) {
								int bandwidth = playlist.variants.get(j).bandwidth;
								if (bandwidth < lowestBandwidth) {
									lowestIndex = j;
									lowestBandwidth = bandwidth;
								}
							}
							foundUrl = playlist.variants.get(lowestIndex).url;
						}
						found = true;
						break;
					}
					foundTracks = tracks;
					return found;
				}

				@Override
				public void onPostExecute(Boolean success) {
					boolean hasShortResponse = false;
					if (generation != trackGeneration) {
						return;
					}
					isTrackRunning = false;
					try {
						// isTrackRunning is already cleared when a reset session drops the result.
						if (adState == AD_PreState_None) {
							return;
						}
						cdnList = foundTracks;
						if (success) {
							currentUrl = foundUrl;
							for (int i = 0; i < cdnList.size(); i++) {
								// Any 200 track with a body of 8 characters or fewer counts as
								// unusable, and it is reported instead of played. A paused player
								// also skips the play.
								if (cdnList.get(i).statusCode == 200 && cdnList.get(i).content.length() <= 8) {
									reportUrlUnavailable(true);
									hasShortResponse = true;
									break;
								}
							}
							if (!hasShortResponse && !isPaused) {
								playUrl(currentUrl, position);
							}
							return;
						}
						// No track answered 200, so the URL is reported unavailable.
						reportUrlUnavailable(false);
					} catch (Exception e) {
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Clears currentUrl and reports the failure with every probed CDN URL and its status. The
	 * bitrate falls back to 400 when no rate is known. The listener then gets
	 * ERROR_SDK_CALL_FAILED.
	 */
	private void reportUrlUnavailable(boolean isShortResponse) {
		String url = this.currentUrl;
		this.currentUrl = "";
		List<String> cdnUrlList = new ArrayList<>();
		List<String> cdnTrackingList = new ArrayList<>();
		if (cdnList != null) {
			for (int i = 0; i < cdnList.size(); ++i) {
				cdnUrlList.add(cdnList.get(i).url);
				cdnTrackingList.add("" + cdnList.get(i).statusCode);
				String.format("cdn_tracking[%d]%d:%s", i, cdnList.get(i).statusCode, cdnList.get(i).url);
			}
		}
		int bitrate = 400;
		VideorateInfo videorateInfo = getCurrentVideorate();
		if (videorateInfo != null) {
			bitrate = videorateInfo.bitrate;
		}
		if (isLive) {
			LiveReporter.reportError(this.context, url, isShortResponse, 0L, 0, 0L, 0L, bitrate, 0, 0, cdnUrlList,
					cdnTrackingList, null);
		} else {
			VodReporter.reportError(this.context, url, isShortResponse, 0L, 0, 0L, 0L, bitrate, 0, 0, cdnUrlList,
					cdnTrackingList, 0, null, null);
		}
		if (this.playerEventListener != null) {
			this.playerEventListener.onError(ERROR_SDK_CALL_FAILED, 0, "");
		}
	}

	/**
	 * Builds a JSON object of the proxy's stats with each value URL-encoded, then URL-encodes the
	 * whole JSON string. Header entries are left out unless includeHeaders is true: stop reports
	 * drop them, error reports keep them. Returns "" without a proxy or on any exception.
	 */
	private String encodeProxyParams(boolean includeHeaders) {
		String result = "";
		try {
			if (ProxySettings.enabled && currentProxyPlayer != null) {
				Map<String, String> stats = currentProxyPlayer.getStats();
				JSONObject object = new JSONObject();
				for (String key : stats.keySet()) {
					String value = URLEncoder.encode(stats.get(key).toString(), "UTF-8");
					if (!includeHeaders && (key.equals("headers") || key.equals("final_headers"))) {
						continue;
					}
					object.put(key, value);
				}
				result = URLEncoder.encode(object.toString(), "UTF-8");
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Opens a stats session and starts the URL fetch for the current mode; it runs from message 6.
	 */
	private void startPlayByType() {
		if (isLive) {
			StatsReporter.startSession(String.format("BestvPlayerSDK_live_%s", liveChannelId));
			PlayStatsTracker.start();
			if (isLivePlayback) {
				loadLivePlaybackUrl(liveChannelId, liveProgramId, liveExtra);
			} else {
				loadLiveUrl(liveChannelId);
			}
		} else {
			StatsReporter.startSession(String.format("BestvPlayerSDK_%s_%s", videoId, fileName));
			PlayStatsTracker.start();
			loadVodUrl(videoId, fileName);
		}
	}

	/**
	 * The expiry map holds epoch seconds per video. E.g. an expiry of 2000 with now at 1500 s
	 * turns ads off for that video. Other flavours, a null id or an exception leave ads allowed.
	 */
	private boolean checkVipValidity(String videoId) {
		isAdAllowed = true;
		try {
			if (VersionConfig.versionType == VersionConfig.FLAVOR_VIP_EXPIRY && videoId != null) {
				Map<String, Long> expiryMap = PlayUrlFetcher.getInstance().getVipExpiryMap();
				if (expiryMap != null && expiryMap.containsKey(videoId)
						&& expiryMap.get(videoId).longValue() > System.currentTimeMillis() / 1000L) {
					isAdAllowed = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAdAllowed;
	}

	public int GetAdState() {
		return this.adState;
	}

	public boolean IsComplete() {
		return isCompleted;
	}

	public boolean IsPaused() {
		return isPaused;
	}

	/**
	 * False before a URI is set, after stop, or after release; otherwise asks the video view.
	 */
	public boolean IsPlaying() {
		if (this.context == null) {
			return false;
		}

		if (isIdle || isStopped) {
			return false;
		}

		return videoView.isPlaying();
	}

	public boolean IsPrepared() {
		return isPrepared;
	}

	/**
	 * True while a pre-roll is preparing or showing or a pause ad is showing or requested.
	 */
	public boolean IsShowAd() {
		if (this.context == null) {
			return false;
		}
		return adState == AD_PreState_Preparing || adState == AD_PreState_Showing || playState == AD_PauState_Showing;
	}

	public boolean IsStop() {
		return isStopped;
	}

	/**
	 * Restarts the last VOD at the given position in prepare-only mode, so non-VIP users get no
	 * pre-roll and onPrepared decides whether playback starts. It does nothing without a known
	 * videoId.
	 */
	public void RestartPlay(long startPosition) {
		if (!isIdle) {
			realStop();
		}
		String.format("RestartPlay(%d)", startPosition);
		if (isIdle && videoId != null && videoId.length() > 0) {
			isErrorState = false;
			startPlayWithOptions(videoId, fileName, startPosition, true);
			System.out.println("Restart Play 1");
			isStopped = false;
		}

	}

	public void SetAdCountDownCallbackEnable(boolean bEnable) {
		adCountDownEnabled = bEnable;
	}

	/**
	 * Stores the layout and applies it through message 10 on the handler.
	 */
	public void SetVideoLayout(int videoLayout, float aspectRatio) {
		if (this.context == null) {
			return;
		}
		this.videoLayout = videoLayout;
		videoAspectRatio = aspectRatio;

		if (handler != null) {
			handler.sendEmptyMessage(10);
		}
	}

	/**
	 * With content prepared and the pre-roll over, the player is torn down and restarted at the
	 * new rate from the current or last alive position. Otherwise only the index is stored, for
	 * the next fetch to clamp and use.
	 */
	public void SetVideorate(int index) {
		if (this.context == null) {
			return;
		}
		System.out.println("SetVideorate : " + index);
		if (index != videorateIndex) {
			isVideorateChanged = true;
			if ((adState == AD_PreState_Skipped || adState == AD_PreState_Finished) && isPrepared) {
				if (videorateList != null && videorateList.size() > 0) {
					if (index >= videorateList.size()) {
						index = videorateList.size() - 1;
					}
					videorateIndex = index;
					int videorate = videorateList.get(videorateIndex).bitrate;
					String url = videorateList.get(videorateIndex).url;
					long currentPostion = 0;
					// Live streams pass position 0; VOD and live playback resume where they were.
					if (!isLive || isLivePlayback) {
						currentPostion = getCurrentPosition();
						if (currentPostion <= lastAlivePosition) {
							currentPostion = lastAlivePosition;
						}
					}

					// Teardown without the stop report. isPlaybackStarted is set again so the
					// restart does not schedule another resize.
					stopPlaybackCore();
					resetPlayState();
					isPlaybackStarted = true;
					if (ProxySettings.enabled) {
						// proxyPlayerList is indexed in step with videorateList.
						currentProxyPlayer = proxyPlayerList.get(videorateIndex);
						currentProxyPlayer.start();
						ProxyPlayerCache.startTsLog(this.context, currentProxyPlayer, getTsLogInfo(),
								playSessionId, getTsLogSuperValues());
						this.playUrlDelayed(url, currentPostion);
						System.out.println("startPlayVideo3 ");
					} else {
						detectPlayableStream(url, currentPostion);
					}
					if (adState != AD_PreState_Showing) {
						System.out.println("mAdState : " + adState);
						if (playerEventListener != null) {
							playerEventListener.onBufferStart();
						}
						System.out.println("OnBufferStart 3");
					}
					VodReporter.reportVideorateChange(videorate);
					return;
				}
			}
			// An out-of-range index is stored as-is here; the loaders clamp it on the next fetch.
			videorateIndex = index;
		}
	}

	public void StartPlay(String videoId, String fileName) {
		startPlayWithOptions(videoId, fileName, 0, false);
	}

	public void StartPlay(String videoId, String fileName, long startPosition) {
		startPlayWithOptions(videoId, fileName, startPosition, false);
	}

	/**
	 * Plays a given URL with headers, bypassing the fetch, the probe and the pre-roll. Message 7
	 * ends the ad phase as Skipped before message 8 sets the URI.
	 */
	public void StartPlay(String url, Map<String, String> headers) {
		if (this.context == null) {
			return;
		}
		this.headers = headers;

		if (handler != null) {
			handler.sendEmptyMessage(7);
		}
		playUrl(url, 0);
	}

	/**
	 * Starts a live channel without a pre-roll. Message 7 sets adState Skipped before message 6
	 * fetches, so the fetch result is not dropped as belonging to a reset session.
	 */
	public void StartPlayLive(String channelId) {
		if (this.context == null) {
			return;
		}
		String.format("StartPlayLive(%s)", channelId);
		if (!sdkInitialized) {
			if (this.playerEventListener != null) {
				this.playerEventListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
			}
			return;
		}
		if (!isStopped) {
			reset();
		}
		isStopped = false;
		String sessionId = UUID.randomUUID().toString();
		this.playSessionId = sessionId;
		this.liveChannelId = channelId;
		isLive = true;
		isLivePlayback = false;
		isPlaybackStarted = false;
		LiveReporter.start(channelId, sessionId);
		if (handler != null) {
			handler.sendEmptyMessage(7);
			handler.sendEmptyMessage(6);
		}
	}

	/**
	 * Starts live playback of a programme; it sets isLivePlayback so startPlayByType calls
	 * loadLivePlaybackUrl.
	 */
	public void StartPlayLive(String tid, String bid, String extra) {
		if (this.context == null) {
			return;
		}
		String.format("StartPlayLive(%s,%s,%s)", tid, bid, extra);
		if (!sdkInitialized) {
			if (this.playerEventListener != null) {
				this.playerEventListener.onError(ERROR_NOT_INITIALIZED, 0, "Not Initialized");
			}
			return;
		}
		if (!isStopped) {
			reset();
		}
		isStopped = false;
		String sessionId = UUID.randomUUID().toString();
		playSessionId = sessionId;
		this.liveChannelId = tid;
		this.liveProgramId = bid;
		this.liveExtra = extra;
		this.isLive = true;
		this.isLivePlayback = true;
		LiveReporter.start(tid, sessionId);
		if (handler != null) {
			handler.sendEmptyMessage(7);
			handler.sendEmptyMessage(6);
		}
	}

	public void clickMediaAd() {
		if (this.context == null) {
			return;
		}
	}

	/**
	 * Empty until content is prepared; null after release.
	 */
	public List<VideorateInfo> getAvailableVideorates() {
		if (this.context == null) {
			return null;
		}

		List<VideorateInfo> results = new ArrayList<VideorateInfo>();
		if (videorateList != null && isPrepared) {
			for (int i = 0; i < videorateList.size(); ++i) {
				VideorateInfo info = new VideorateInfo();
				info.index = i;
				info.bitrate = videorateList.get(i).bitrate;
				info.name = videorateList.get(i).name;
				results.add(info);
			}
		}
		return results;
	}

	/**
	 * Returns the last alive position until prepared and -1 after release. For isBaiduChannel with
	 * VIP playback, past 80% (e.g. 85000 of 100000 ms gives 85) it sends a watched report at most
	 * once a day via shouldRequestAd.
	 */
	public long getCurrentPosition() {
		if (this.context == null) {
			return -1;
		}

		if (!isPrepared) {
			return this.lastAlivePosition;
		}
		long duration = this.videoView.getCurrentPosition();

		if (isBaiduChannel) {
			if (isVipPlayback) {
				long totalDuration = this.videoView.getDuration();
				if (totalDuration > 0) {
					long end = (100 * duration) / totalDuration;
					if (end > 80) {
						if (shouldRequestAd()) {
							VodReporter.reportWatched(extraInfo);
						}
					}
				}
			}

		}
		return duration;
	}

	public VideorateInfo getCurrentVideorate() {
		if (this.context == null) {
			return null;
		}

		if (videorateList == null || videorateIndex >= videorateList.size()) {
			return null;
		}
		VideorateInfo videorateInfo = new VideorateInfo();
		videorateInfo.index = videorateIndex;
		videorateInfo.bitrate = videorateList.get(videorateIndex).bitrate;
		videorateInfo.name = videorateList.get(videorateIndex).name;
		return videorateInfo;
	}

	/**
	 * Returns an ID kept in app preferences, creating and committing a random UUID on the first
	 * call. If preferences throw, a fresh UUID is returned each time without being saved.
	 */
	public String getDeviceId_forBensu(Context context) {
		String sId = "";
		try {
			SharedPreferences pres = context.getSharedPreferences("bestv_device_info", Context.MODE_PRIVATE);

			if (pres != null) {
				sId = pres.getString("device_id", "");
				if (sId == null || sId.length() == 0) {
					sId = UUID.randomUUID().toString();
					SharedPreferences.Editor edit = pres.edit();
					edit.putString("device_id", sId);
					edit.commit();
				}
			}
		} catch (Exception ex) {
			sId = UUID.randomUUID().toString();
		}
		return sId;
	}

	/**
	 * Returns 1 before preparation and -1 after release.
	 */
	public long getDuration() {
		if (this.context == null) {
			return -1;
		}

		if (isPrepared) {
			return videoView.getDuration();
		}
		return 1;
	}

	/**
	 * In the identity flavours it returns currentUrl up to "&_fk", e.g. "p?a=1&_fk=2" gives
	 * "p?a=1". Otherwise, or when the marker is at index 0, it returns "".
	 */
	public String getIdentityString() {
		if (this.currentUrl != null && (VersionConfig.versionType == VersionConfig.FLAVOR_TEXTURE_IDENTITY
				|| VersionConfig.versionType == VersionConfig.FLAVOR_IDENTITY)) {
			if (this.currentUrl.contains("&_fk")) {
				int index = this.currentUrl.indexOf("&_fk");
				if (index > 0) {
					return this.currentUrl.substring(0, index);
				}
			}
		}
		return "";
	}

	public float getPlaybackSpeed() {
		if (videoView == null) {
			return 0;
		}
		return videoView.getPlaybackSpeed();
	}

	/**
	 * Reads the default user agent from a throwaway WebView, which normally has to be created on
	 * the UI thread. Any exception yields "".
	 */
	public String getUA(Context context) {
		if (this.context == null) {
			return "";
		}
		String ua = "";
		try {
			WebView webView = new WebView(context);
			webView.layout(0, 0, 0, 0);
			WebSettings settings = webView.getSettings();
			ua = settings.getUserAgentString();
		} catch (Exception e) {
		}

		return ua;
	}

	/**
	 * Returns 0 until prepared and -1 after release; getVideoWidth behaves the same way.
	 */
	public int getVideoHeight() {
		if (this.context == null) {
			return -1;
		}

		if (isPrepared) {
			return videoView.getVideoHeight();
		}
		return 0;
	}

	public int getVideoWidth() {
		if (this.context == null) {
			return -1;
		}

		if (isPrepared) {
			return videoView.getVideoWidth();
		}
		return 0;
	}

	public boolean isPreAdPlaying() {
		return isPreAdPlaying_;
	}

	/**
	 * Host lifecycle pause. During a showing pre-roll only the ad is paused. Otherwise content is
	 * paused and the running stall and startup timers are folded in. Before a URI is set only
	 * isPaused is recorded, so the later preparation stays paused.
	 */
	public void onPause() {

		System.out.println("sekunse on pause 1");
		if (this.context == null) {
			return;
		}
		this.isVideorateChanged = false;

		System.out.println("sekunse on pause 2");
		if (adState == AD_PreState_Showing) {
			System.out.println("sekunse on pause 3");
			if (isPreAdPlaying()) {
				System.out.println("sekunse on pause 4");
				if (this.context == null) {
					return;
				}
				System.out.println("sekunse on pause 5");
				if (preAdView != null) {
					System.out.println("sekunse on pause 6");
					preAdView.pause();
				}
			}
		} else if (!isStopped) {
			System.out.println("sekunse on pause 7");
			if (!isIdle) {
				// pausePlayback also removes the stall watchdog, so time spent paused is never
				// taken as a stall.
				pausePlayback();
				if (isPauseTiming) {
					pausedDuration += System.currentTimeMillis() - pauseStartTime;
				}
				if (isTimingPlayback) {
					playbackDuration += System.currentTimeMillis() - playbackStartTime;
				}

			} else {
				isPaused = true;
			}
		}
		System.out.println("sekunse on pause 8");
	}

	/**
	 * Host lifecycle resume. It resumes a showing pre-roll, but does not restart content: it
	 * rebases the running timers and sends onPaused so the host can call play. Resizes follow at
	 * 100 and 1000 ms.
	 */
	public void onResume() {
		if (this.context == null) {
			return;
		}

		String str1 = "onResume() | " + adState;

		if (adState == AD_PreState_Showing) {
			if (isPreAdPlaying()) {
				if (this.context == null) {
					return;
				}
				if (this.preAdView != null) {
					this.preAdView.play();
				}
			}
		} else {

			if (!isStopped) {
				if (isPauseTiming) {
					pauseStartTime = System.currentTimeMillis();
				}
				if (isTimingPlayback) {
					playbackStartTime = System.currentTimeMillis();
				}
				if (this.playerEventListener != null) {
					this.playerEventListener.onPaused();
				}
			}
		}
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(10, 100);
		}
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(10, 1000);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.containerWidth = w;
		this.containerHeight = h;
		if (this.videoView != null) {
			this.videoView.setContainerSize(w, h);
			System.out.println("VideoViewshell | w :" + w + " | h:" + h);
		}
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(10, 100);
		}
		if (this.pauseAdView != null) {
			pauseAdView.setSize(w, h);
		}
		if (this.preAdView != null) {
			preAdView.setSize(w, h);
		}
	}

	/**
	 * User pause. Reports go out only when the state actually changes to paused and an ad phase is
	 * over. For VOD with ads due, a pause ad is requested and playState is set Showing at once, so
	 * IsShowAd is true while it loads.
	 */
	public void pause() {
		if (this.context == null) {
			return;
		}
		String.format("pause() buffering=%s", String.valueOf(isBuffering));

		// pauseWithoutReports returns true only on the change from playing to paused, so the reports below go
		// out once per pause.
		boolean isNoPaused = this.pauseWithoutReports();

		this.isVideorateChanged = false;

		// pauseWithoutReports returns true only on the change from playing to paused, so the
		// reports below go out once per pause.
		if (isNoPaused && (playState == AD_PauState_Skipped || playState == AD_PauState_Finished
				|| adState == AD_PreState_Skipped || adState == AD_PreState_Finished)) {
			StatsReporter.onPause();
			PlayStatsTracker.onPause();

			if (isLive) {
				LiveReporter.reportPause(this.context);
			} else {
				VodReporter.reportPause(this.context);
			}
			if (!isLive && !isVipPlayback && isAdAllowed) {
				if (handler != null) {
					handler.sendEmptyMessage(11);
					playState = AD_PauState_Showing;
				}
			}
		}

	}

	/**
	 * Pauses the player only when an ad phase is over. During a pre-roll it just sets isPaused,
	 * which makes the held content stay paused until handlePreAdEnd. Returns whether the shell was
	 * playing before.
	 */
	public boolean pauseWithoutReports() {
		if (this.context == null) {
			return false;
		}

		boolean isWasNoPaused = !isPaused;

		if (adState == AD_PreState_Skipped || adState == AD_PreState_Finished || playState == AD_PauState_Skipped || playState == AD_PauState_Finished) {
			pausePlayback();
			if (isBuffering && playerEventListener != null && adState != AD_PreState_Preparing) {
				playerEventListener.onBufferEnd();
				System.out.println("OnBufferEnd 1");
			}
		}

		isPaused = true;

		return isWasNoPaused;
	}

	public void pausePreAd() {
		if (this.context == null) {
			return;
		}
		if (this.preAdView != null) {
			this.preAdView.pause();
			this.isPreAdPlaying_ = false;
		}
	}

	/**
	 * User play; ignored while a pre-roll is preparing or showing. After resuming it sends resume
	 * reports only if the shell was paused, and re-applies the layout at 100, 500 and 1000 ms.
	 */
	public void play() {
		if (this.context == null) {
			return;
		}

		if (adState == AD_PreState_Preparing || adState == AD_PreState_Showing) {
			return;
		}

		if (this.context == null) {
			return;
		}

		// Forces both ad phases over before resuming, which lets playWithoutReports close a pause ad.
		adState = AD_PreState_Skipped;
		playState = AD_PauState_Finished;

		boolean isPausedNow = playWithoutReports();

		if (isPausedNow && (adState == AD_PreState_Skipped || adState == AD_PreState_Finished)) {
			StatsReporter.onResume();
			PlayStatsTracker.onResume();

			if (isLive) {
				LiveReporter.reportResume(this.context);
			} else {
				VodReporter.reportResume(this.context);
			}

		}
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(10, 100);
		}
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(10, 500);
		}
		if (this.handler != null) {
			this.handler.sendEmptyMessageDelayed(10, 1000);
		}
	}

	/**
	 * Returns whether the shell was paused before. Unless a pause ad is showing, it re-reports
	 * buffering start if paused mid-buffer, resumes the player and closes any pause ad.
	 */
	public boolean playWithoutReports() {
		if (this.context == null) {
			return false;
		}
		boolean isWasPaused = isPaused;

		if (playState != AD_PauState_Showing) {
			if (isPaused && isBuffering) {
				if (playerEventListener != null && adState != AD_PreState_Showing) {
					System.out.println("mAdState : " + adState);
					playerEventListener.onBufferStart();
					System.out.println("OnBufferStart 2");
				}
			}
			resumePlayback();
			if (isPauseAdShowing) {
				endPauseAd();
			}
		} else if (!isStopped && adState != AD_PreState_Preparing && adState != AD_PreState_Showing
				&& playState != AD_PauState_Showing) {
			// Reached only when playWithoutReports is called directly with a pause ad showing, as from the info
			// listener; only the flag is cleared.
			isPaused = false;
		}
		return isWasPaused;
	}

	/**
	 * Stops and resets while context is still set, since both return early once it is null. It
	 * then drops the handler, listener, context, pre-roll view, callbacks and child views. Later
	 * calls to methods that check context return at once.
	 */
	public void release() {
		if (this.context == null) {
			return;
		}

		realStop();
		reset();

		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
			this.handler = null;
		}

		if (this.playerEventListener != null) {
			this.playerEventListener = null;
		}

		if (this.context != null) {
			this.context = null;
		}

		if (this.preAdView != null) {
			this.preAdView.release(false);
			this.preAdView = null;
		}

		this.proxyListener = null;
		this.preparedListener = null;
		this.errorListener = null;
		this.infoListener = null;
		this.seekCompleteListener = null;
		this.completionListener = null;

		if (this.adContainer != null) {
			this.adContainer.removeAllViews();
			this.adContainer = null;
		}

		if (this.containerLayout != null) {
			this.containerLayout.removeAllViews();
			this.containerLayout = null;
		}

		this.removeAllViews();

		if (this.videoView != null) {
			this.videoView.release();
			this.videoView = null;
		}
	}

	/**
	 * Stops and unregisters the running current proxy, then the rest of the list.
	 */
	public void release_proxy() {
		if (this.context == null) {
			return;
		}
		// For live, every proxy in the list is stopped and released. For VOD, every proxy in the
		// list is stopped, unregistered and destroyed in the cache by key.
		if (ProxySettings.enabled && this.currentProxyPlayer != null) {
			if (this.currentProxyPlayer.isRunning()) {
				this.currentProxyPlayer.stop();
				ProxyPlayerCache.unregister(this.currentProxyPlayer);
			}
			// For live, every proxy in the list is stopped and released. For VOD, every proxy in the list is
			// stopped, unregistered and destroyed in the cache by key.
			if (isLive) {
				if (this.proxyPlayerList != null) {
					for (int i = 0; i < this.proxyPlayerList.size(); i++) {
						ProxyPlayer proxyPlayer = this.proxyPlayerList.get(i);
						if (proxyPlayer == this.currentProxyPlayer) {
							continue;
						}
						if (proxyPlayer.isRunning()) {
							proxyPlayer.stop();
							ProxyPlayerCache.unregister(proxyPlayer);
						}
						proxyPlayer.release();
					}
					this.proxyPlayerList = null;
				}
				this.currentProxyPlayer.release();

			} else {
				if (this.proxyPlayerList != null && this.proxyPlayerList.size() > 0) {
					for (int i = 0; i < this.proxyPlayerList.size(); i++) {
						if (this.proxyPlayerList.get(i).isRunning()) {
							this.proxyPlayerList.get(i).stop();
							ProxyPlayerCache.unregister(this.proxyPlayerList.get(i));
						}
						ProxyPlayerCache.destroy(
								this.context, this.proxyPlayerList.get(i).getKey());
					}
					this.proxyPlayerList.clear();
				}
				this.proxyPlayerList = null;
			}
			this.currentProxyPlayer = null;
		}
	}

	/**
	 * Stops the session and clears its identity, URLs, rate list, probe results, headers and ad
	 * data. adState None makes late URL and probe results be dropped. Every queued message and
	 * task is removed, including the watchdog and deferred starts, seeks and stops.
	 */
	public void reset() {
		if (this.context == null) {
			return;
		}
		stop();

		this.adState = AD_PreState_None;
		this.isStopped = true;
		this.currentUrl = "";
		this.videorateList = null;
		this.cdnList = null;
		this.headers = null;
		this.errorCodeValue = 0;
		this.startPosition = 0;
		this.liveChannelId = "";
		this.liveProgramId = "";
		this.liveExtra = "";
		this.isLivePlayback = false;
		this.videoId = "";
		this.fileName = "";

		this.adUrlPlaceholder = "";
		this.adClickUrl = "";
		this.adExposureUrls = null;
		this.adClickUrls = null;
		this.adTrackingUrls = null;
		this.adCacheKey = "";

		this.hasPlayed = false;

		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Each call moves lastSeekTime, so steady seeking keeps pushing the deferred seek back. E.g. a
	 * seek at 0 ms runs; one at 500 ms is posted for 1600 ms, when the gap is 1100 ms and it runs.
	 * Live streams do not seek. Content seeks only once an ad phase is over, and targets are
	 * clamped 2 s before the end: with a duration of 60000, a target of 59500 becomes 58000.
	 */
	public void seekTo(long position) {
		this.isSeekPending = true;
		long nowTimestamp = System.currentTimeMillis();
		long lastSeek = nowTimestamp - this.lastSeekTime;
		this.lastSeekTime = nowTimestamp;
		// seeks within one second of the previous seek are coalesced into one delayed seek
		if (lastSeek < 1000) {
			if (this.handler != null) {
				if (this.seekTask != null) {
					this.handler.removeCallbacks(this.seekTask);
				}
				this.seekTask = new SeekDelayTask(position);
				this.handler.postDelayed(this.seekTask, 1100);
			}
			return;
		}
		if (this.handler != null) {
			if (this.seekTask != null) {
				this.handler.removeCallbacks(this.seekTask);
			}
		}
		if (this.context == null) {
			return;
		}

		if (isLive) {
			return;
		}

		// Stored so a later setVideoURI (restart or resume from idle) begins at the seek target.
		this.startPosition = position;
		String.format("seekTo(%d) (%d) (%d) (%d)", position, nowTimestamp, this.lastSeekTime, lastSeek);
		if (adState == AD_PreState_Skipped || adState == AD_PreState_Finished || playState == AD_PauState_Finished || playState == AD_PauState_Skipped) {
			long duration = videoView.getDuration();
			if (duration >= 2000) {
				if (position >= duration - 2000) {
					position = duration - 2000;
				}
			}
			this.seekInternal(position);
			if (this.seekHistory.length() > 0) {
				this.seekHistory += ",";
			}
			this.seekHistory += ((System.currentTimeMillis() / 1000) + ":" + position);
			++this.seekCount;
		}
	}

	public void setAdLayout(RelativeLayout adContainer) {
		this.adContainer = adContainer;
	}

	public void setAdTimeClick(View.OnClickListener onClickListener) {
		adTimeClickListener = onClickListener;
	}

	public void setPlaybackSpeed(float speed) {
		if (videoView == null) {
			return;
		}
		videoView.setPlaybackSpeed(speed);
	}

	public void setPlayerEventListner(VideoViewListener listener) {
		playerEventListener = listener;
	}

	public void setSurfaceListener(IVideoSurfaceListener listener) {
		videoView.setOnSurfaceListener(listener);
	}

	public void startPreAd() {
		if (this.context == null) {
			return;
		}
		if (this.preAdView != null) {
			this.preAdView.play();
			this.isPreAdPlaying_ = true;
		}
	}

	/**
	 * Within 500 ms of a start, stop is retried after a delay equal to the time since that start.
	 * E.g. start at 0 and stop at 200 give a retry at 400, which is still under 500 and is pushed
	 * to 800, where realStop runs. A newer start clears isStopRequested, so the retry then does
	 * nothing.
	 */
	public void stop() {
		if (this.context == null) {
			// With context gone and the player idle there is nothing to stop.
			if (isIdle) {
				return;
			}
		}

		this.isStopRequested = true;
		this.isVideorateChanged = false;
		if (this.handler != null && this.isStopPending) {
			if (this.stopRunnable == null) {
				this.stopRunnable = new Runnable() {
					@Override
					public void run() {
						if (VideoViewShell.this.isStopRequested) {
							VideoViewShell.this.stop();
						}
					}
				};
			}
			long nowTimestamp = System.currentTimeMillis();
			long lastStart = nowTimestamp - this.lastStartTime;
			if (lastStart < 500 && this.isStopPending) {
				this.handler.removeCallbacks(this.stopRunnable);
				this.handler.postDelayed(this.stopRunnable, lastStart);
				return;
			}
			this.isStopPending = false;
		}
		this.realStop();
	}

	/**
	 * Only in the login, service and pre-ad-stop flavours, and only when isPreVideoStoppable is
	 * set: it releases the pre-roll view and ends the ad phase through message 12.
	 */
	public void stopPreVideo() {
		if ((VersionConfig.versionType == VersionConfig.FLAVOR_LOGIN
				|| VersionConfig.versionType == VersionConfig.FLAVOR_SERVICE
				|| VersionConfig.versionType == VersionConfig.FLAVOR_PRE_AD_STOP) && handler != null) {
			if (this.preAdView != null && isPreVideoStoppable) {
				isPreVideoStoppable = false;
				this.preAdView.release(true);
				this.preAdView = null;
				handler.sendEmptyMessage(12);
				System.out.println("AD END 2");
			}
		}
	}

	/**
	 * Maps the login result for the caller. On success the VIP flag is set, then cleared if
	 * expiredTime (epoch seconds) has passed; e.g. 1000 against a current 1500 clears it. A
	 * non-numeric expiry leaves it set. The message is the server info in the login-message
	 * flavour, otherwise a fixed string.
	 */
	public static class ThirdPartyLoginCallback implements LoginCallback {

		public ThirdPartyCallBack callback;

		private ThirdPartyLoginCallback(ThirdPartyCallBack inputCallback) {
			this.callback = inputCallback;
		}

		@Override
		public void onSuccess(String result, String expiredTime, String info) {
			if (this.callback != null) {
				// The VIP flag is set only when a callback was given; onFailed clears it either
				// way.
				beanThirdPart.getInstance().setVip(true);
				if (expiredTime != null && expiredTime.length() > 0) {
					try {
						long current = System.currentTimeMillis() / 1000;
						long expired = Long.parseLong(expiredTime);
						if (current > expired) {
							beanThirdPart.getInstance().setVip(false);
						}
					} catch (Exception e) {
					}
				}
				ThirdPartyResult tpcResult = new ThirdPartyResult();
				tpcResult.retCode = 0;
				if (VersionConfig.versionType == VersionConfig.FLAVOR_LOGIN_MESSAGE) {
					tpcResult.retMsg = info;
				} else {
					tpcResult.retMsg = "登陆成功";
				}
				this.callback.Result(tpcResult);
			}
		}

		@Override
		public void onFailed(int status, String msg) {
			beanThirdPart.getInstance().setVip(false);
			if (this.callback != null) {
				ThirdPartyResult tpcResult = new ThirdPartyResult();
				tpcResult.retCode = status;
				tpcResult.retMsg = msg;
				this.callback.Result(tpcResult);
			}

		}
	}

	/**
	 * Logout clears the VIP flag only on success with a callback; a failure leaves it unchanged.
	 */
	public static class ThirdPartyLogoutCallback implements LogoutCallback {
		public ThirdPartyCallBack callback;

		public ThirdPartyLogoutCallback(ThirdPartyCallBack inputCallback) {
			this.callback = inputCallback;
		}

		@Override
		public void onSuccess() {
			if (this.callback != null) {
				beanThirdPart.getInstance().setVip(false);
				ThirdPartyResult tpcResult = new ThirdPartyResult();
				tpcResult.retCode = 0;
				tpcResult.retMsg = "登出成功";
				this.callback.Result(tpcResult);
			}
		}

		@Override
		public void onFailed(int status, String msg) {
			if (this.callback != null) {
				ThirdPartyResult tpcResult = new ThirdPartyResult();
				tpcResult.retCode = status;
				tpcResult.retMsg = msg;
				this.callback.Result(tpcResult);
			}
		}
	}

	/**
	 * Starts the third-party login; the result comes back through ThirdPartyLoginCallback, which
	 * also updates the shared VIP flag.
	 */
	public static void ThirdPartyLogin(String ticket, ThirdPartyCallBack callback) {
		ThirdPartyLoginCallback loginCallback = new ThirdPartyLoginCallback(callback);
		PlayUrlFetcher.getInstance().login(ticket, loginCallback);
	}

	public static void ThirdPartyLogout(ThirdPartyCallBack callback) {
		ThirdPartyLogoutCallback logoutCallback = new ThirdPartyLogoutCallback(callback);
		PlayUrlFetcher.getInstance().logout(logoutCallback);
	}

	/**
	 * Reads the VIP flag that login, logout and the fetcher share.
	 */
	public static boolean isVipUser() {
		return beanThirdPart.getInstance().isVip();
	}

	/**
	 * Runs from message 9 while prepared content plays after the pre-roll. An advancing position
	 * refreshes lastBufferCheckTime and updates the stats. If the position has not advanced for
	 * longer than the limit, playback fails with -4001. The third-party flavour uses 5 s right
	 * after a start, then 120 s; e.g. the last advance at 10000 ms and now 16000 ms exceed 5000.
	 */
	private void checkPlaybackAlive() {
		if ((adState == AD_PreState_Skipped || adState == AD_PreState_Finished) && isPrepared && videoView.isPlaying()) {
			long alivePositon = videoView.getCurrentPosition();
			StatsReporter.updatePosition(alivePositon);
			PlayStatsTracker.onAlive();
			long current_ms = System.currentTimeMillis();
			if (alivePositon > 0 && this.lastAlivePosition != alivePositon) {
				this.lastAlivePosition = alivePositon;
				String aliveMsg = "alive check lastAlivePosition:"
						+ this.lastAlivePosition;
				this.lastBufferCheckTime = current_ms;
			} else {
				String aliveMsg = "alive check false : "
						+ this.lastAlivePosition;
			}

			if (VersionConfig.versionType == VersionConfig.FLAVOR_THIRD_PARTY) {
				long currentBufferTimeout = 120000L;
				if (isPlaybackStarted_) {
					currentBufferTimeout = 5000L;
				}
				if ((current_ms - this.lastBufferCheckTime) <= currentBufferTimeout) {
					return;
				}
				// Cleared before the error, so a later stall in this session gets the 120 s limit.
				isPlaybackStarted_ = false;
			} else if ((current_ms - this.lastBufferCheckTime) <= 120000L) {
				return;
			}
			String debugMessage = "buffering timeout: "
					+ (current_ms - this.lastBufferCheckTime)
					+ " ms";
			this.handlePlayError(-4001, 0);
		}
	}

	/**
	 * Closes the pause ad, tells the listener, and sends the ad's tracking URLs.
	 */
	private void endPauseAd() {
		isPauseAdShowing = false;
		if (this.pauseAdView != null) {
			this.pauseAdView.close();
		}
		if (this.playerEventListener != null) {
			this.playerEventListener.onPausingAdShow(false);
		}
		if (this.adTrackingUrls != null && this.adTrackingUrls.size() > 0) {
			AdTracking.report(context, this.adTrackingUrls);
		}
		adUrlPlaceholder = "";
	}

	/**
	 * Rebuilds the container, which drops both ad views from the shell, and releases the pre-roll
	 * view. The pre-roll ends as Finished. If a URI was set, it tears down the player and sends
	 * the stop report with the session counters, then clears them. Proxies are released either
	 * way.
	 */
	private void realStop() {
		resetContainer();
		if (this.preAdView != null) {
			this.preAdView.release(false);
		}
		adState = AD_PreState_Finished;
		String stopInfo = "realStop | isStopped " + isIdle;
		String stopInfo1 = "realStop | isStopped " + hashCode();
		if (!isIdle && videoView != null) {
			stopPlaybackCore();
			resetPlayState();
			isPrepared = false;
			long playerId = StatsReporter.onStop();
			PlayStatsTracker.onStop();
			String proxyInfo = encodeProxyParams(false);
			int bitrate = 400;
			VideorateInfo videorateInfo = getCurrentVideorate();
			if (videorateInfo != null) {
				bitrate = videorateInfo.bitrate;
			}
			if (isLive) {
				LiveReporter.reportStop(playerId, startCount, pausedDuration, playbackDuration, bitrate, proxyInfo, this.context);
			} else {
				VodReporter.reportStop(playerId, startCount, pausedDuration, playbackDuration, bitrate, this.context,
						seekCount, seekHistory, proxyInfo);
			}
			seekCount = 0;
			seekHistory = "";
			startCount = 0;
			pausedDuration = 0L;
		}
		release_proxy();
		isStopped = true;
	}

	private static void detachFromParent(View view) {
		// Lets a view move between the shell and the host's adContainer without being added twice.
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/**
	 * Removes every child, ad views included, and re-adds containerLayout at full size.
	 */
	private void resetContainer() {
		removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(containerLayout, layoutParams);
	}

	// true at most once a day per video; the last time is kept in memory and in preferences
	private boolean shouldRequestAd() {
		// The memory cache is checked first, then the preferences file. A time exactly 24 h old
		// still returns false, because the gap must exceed ONE_DAY_TIME. A video with no record
		// returns true and records now in both stores.
		String packageName = this.context.getPackageName();
		String key = "key" + videoId + fileName;
		long now = new Date().getTime();
		long cachedTime = TimeCache.getInstance().get(key);
		if (cachedTime > 0L) {
			long elapsed = now - cachedTime;
			if (elapsed <= ONE_DAY_TIME || elapsed >= now) {
				return false;
			}
			TimeCache.getInstance().put(key, now);
		} else {
			long savedTime = this.context.getSharedPreferences("admap_util" + packageName, Context.MODE_PRIVATE).getLong(key, 0L);
			if (savedTime <= 0L) {
				TimeCache.getInstance().put(key, now);
			} else {
				long elapsed = now - savedTime;
				if (elapsed <= ONE_DAY_TIME || elapsed >= now) {
					return false;
				}
				TimeCache.getInstance().put(key, now);
			}
		}
		this.context.getSharedPreferences("admap_util" + packageName, Context.MODE_PRIVATE).edit().putLong(key, now).commit();
		return true;
	}

	/**
	 * With a URI set, it clears the pause and either starts the player or, while still buffering
	 * before preparation, sets isPlayPending for the 702 handler. When idle it re-sets the URI
	 * from currentUrl or the proxy. The watchdog is re-armed with a fresh timestamp so paused time
	 * is not taken as a stall.
	 */
	private void resumePlayback() {
		if (!isIdle) {
			isPaused = false;
			if (isBuffering && !isPrepared) {
				isPlayPending = true;
			} else {
				videoView.start();
				if (playerEventListener != null) {
					playerEventListener.onBufferEnd();
				}
				System.out.println("Real Start Play1");
			}
		} else if (!TextUtil.isEmpty(currentUrl)) {
			String url;
			if (ProxySettings.enabled && currentProxyPlayer != null) {
				url = currentProxyPlayer.getProxyUrl();
			} else {
				url = currentUrl;
			}
			startVideo(url, isCompletionSuppressed);
		}
		lastBufferCheckTime = System.currentTimeMillis();
		if (handler != null) {
			handler.sendEmptyMessageDelayed(9, 1000);
		}
	}

	private void pausePlayback() {
		if (!isIdle) {
			videoView.pause();
			System.out.println("mPlayer.pause()");
		}
		isPaused = true;
		if (handler != null) {
			handler.removeMessages(9);
		}
	}

	/**
	 * Removes the watchdog before stopping, so it cannot report a stall on a torn-down player.
	 */
	private void stopPlaybackCore() {
		if (handler != null) {
			handler.removeMessages(9);
		}
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	/**
	 * Returns to idle with isBuffering true, so the next startVideo does not repeat onBufferStart
	 * and the next 701 is ignored until a 702 arrives.
	 */
	private void resetPlayState() {
		isPaused = false;
		isIdle = true;
		isBuffering = true;
		isSeekPending = false;
		isPlayPending = false;
		isPlaybackStarted = false;
		videoWidth = 0;
		videoHeight = 0;
		currentPlayPosition = 0L;
	}

	/**
	 * Sends the pause-ad request; its results come back on pauseAdListener.
	 */
	private void requestPauseAd() {

		MplusAdHelper.startGet(context, AdType.Pause, adRequestParams, pauseAdListener);

	}

	/**
	 * Runs from message 1 and posts message 4 to send the request.
	 */
	private void startPreAdRequest() {
		adState = AD_PreState_Preparing;
		handler.sendEmptyMessage(4);
	}

	private void requestPreVideoAd() {

		MplusAdHelper.startGet(context, AdType.PreVideo, adRequestParams, preVideoAdListener);

	}

	/**
	 * Starts content that was prepared and held behind the pre-roll, then sends the prepared
	 * reports, a resize and onPrepared that the hold deferred. startPosition is zeroed afterwards.
	 */
	private void startAfterPreAd() {
		String startInfo = "startPlay start isPaused = " + isPaused;
		if (!isPaused) {
			videoView.start();
			if (playerEventListener != null) {
				playerEventListener.onBufferEnd();
			}
			System.out.println("Real Start Play3");
			lastBufferCheckTime = System.currentTimeMillis();
			if (handler != null) {
				handler.sendEmptyMessageDelayed(9, 1000);
			}
		}
		StatsReporter.onPrepared(currentPlayPosition, startPosition);
		PlayStatsTracker.onPrepared(currentPlayPosition / 1000L);
		if (isLive) {
			LiveReporter.reportPrepared(this.context);
		} else {
			VodReporter.reportPrepared(currentPlayPosition, startPosition, this.context);
		}
		if (handler != null) {
			handler.sendEmptyMessageDelayed(10, 100);
		}
		isPlaybackStarted = true;
		String.format("mPlayerEventListner.onPrepared(%d,%d,%d), startPosition=%d", currentPlayPosition,
				videoWidth, videoHeight, startPosition);
		if (playerEventListener != null) {
			playerEventListener.onPrepared(currentPlayPosition, videoWidth, videoHeight);
			System.out.println("onPrepared 2");
		}
		startPosition = 0L;
	}

	/**
	 * Ends the pre-roll as Finished. If the ad had been playing and content is held paused, the
	 * content starts; if content has not prepared yet, its later onPrepared takes the normal path
	 * because adState is Finished. Buffer end is sent unless buffering is on while the URL fetch
	 * is still running.
	 */
	private void handlePreAdEnd() {
		if (isPreAdStarted && (playerEventListener != null && isPrepared)) {
			playerEventListener.onPositiveVideoPlay();
		}
		adState = AD_PreState_Finished;
		if (playerEventListener != null) {
			playerEventListener.onAdEnd();
		}
		String preAdInfo = "preAdEnd preAdPlaying : preAdPlaying = " + isPreAdPlaying_;
		if (isPreAdPlaying_) {
			if (VersionConfig.versionType == VersionConfig.FLAVOR_AD_RESUME) {
				if (isPaused) {
					isPaused = false;
					startAfterPreAd();
				}
			} else {
				String pausedInfo = "preAdEnd isPaused : isPaused = " + isPaused;
				if (isPaused) {
					isPaused = false;
					startAfterPreAd();
				}
			}
		}
		isPreAdPlaying_ = false;
		isReadyForAd = true;
		if (!isBuffering || !isStarting) {
			if (playerEventListener != null) {
				playerEventListener.onBufferEnd();
				System.out.println("OnBufferEnd 2");
			}
		}
	}

	/**
	 * Strips the dots from the fixed version name and parses the digits, e.g. "1.2.3" would give
	 * 123.
	 */
	public static long getVersionCode() {
		String appVersionName = "1.1907.0510";

		appVersionName = appVersionName.replace(".", "");

		return Integer.parseInt(appVersionName);
	}

	/**
	 * True only when the running process name equals the package name, i.e. the app's main
	 * process.
	 */
	public static boolean isCurrentProcess(Context ctx) {
		String app = ctx.getApplicationInfo().packageName;
		String process = getCurProcessName(ctx);
		if (app.equals(process)) {
			return true;
		}

		String str = "process name not match:" + process;
		return false;

	}

	/**
	 * Finds this PID among the running app processes; null when it is not listed.
	 */
	public static String getCurProcessName(Context ctx) {
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {

			if (appProcess.pid == pid) {
				return appProcess.processName;
			}

		}

		return null;
	}

	public static String getChannel() {
		return AppInfo.getChannel();
	}

	/**
	 * Reads the private ActivityThread activity map through reflection: a HashMap below API 19, an
	 * ArrayMap from 19 on. It returns the first activity whose record is not paused, or null on no
	 * match or any error.
	 */
	private Activity getTopActivity() {
		try {
			Class activityThreadCls = Class.forName("android.app.ActivityThread");
			Object activityThread = activityThreadCls.getMethod("currentActivityThread").invoke(null);
			Field activitiesField = activityThreadCls.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			if (android.os.Build.VERSION.SDK_INT < 19) {
				HashMap activities = (HashMap) activitiesField.get(activityThread);
				for (Object activityRecord : activities.values()) {
					Class activityRecordCls = activityRecord.getClass();
					Field pausedField = activityRecordCls.getDeclaredField("paused");
					pausedField.setAccessible(true);
					if (!pausedField.getBoolean(activityRecord)) {
						Field activityField = activityRecordCls.getDeclaredField("activity");
						activityField.setAccessible(true);
						Activity activity = (Activity) activityField.get(activityRecord);
						return activity;
					}
				}

			} else {
				ArrayMap activities = (ArrayMap) activitiesField.get(activityThread);
				for (Object activityRecord : activities.values()) {
					Class activityRecordCls = activityRecord.getClass();
					Field pausedField = activityRecordCls.getDeclaredField("paused");
					pausedField.setAccessible(true);
					if (!pausedField.getBoolean(activityRecord)) {
						Field activityField = activityRecordCls.getDeclaredField("activity");
						activityField.setAccessible(true);
						Activity activity = (Activity) activityField.get(activityRecord);
						return activity;
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * TS log info holds only the current URL.
	 */
	private Map<String, String> getTsLogInfo() {
		Map<String, String> info = new HashMap<>();
		info.put("url", currentUrl);
		return info;
	}

	/**
	 * Tags for the proxy TS log: the mode, the ids under OTT or non-OTT names, the bitrate, the
	 * channel and a task id. The task id follows "_taskId=" (8 characters, hence +8) up to the
	 * next "&"; e.g. "a=1&_taskId=42&b=2" gives "42".
	 */
	private Map<String, String> getTsLogSuperValues() {
		Map<String, String> values = new HashMap<>();
		if (isLive) {
			values.put("mode", isLivePlayback ? "live_playback" : "live");
			if (liveChannelId != null && liveChannelId.length() > 0) {
				values.put("tid", liveChannelId);
			}
		} else {
			values.put("mode", "vod");
			if (VersionConfig.isOtt) {
				values.put("ott_flag", "1");
				if (videoId != null && videoId.length() > 0) {
					values.put("ott_id", videoId);
				}
				if (fileName != null && fileName.length() > 0) {
					values.put("ott_num", fileName);
				}
			} else {
				if (videoId != null && videoId.length() > 0) {
					values.put("vid", videoId);
				}
				if (fileName != null && fileName.length() > 0) {
					values.put("fdn", fileName);
				}
			}
		}
		VideorateInfo videorateInfo = getCurrentVideorate();
		if (videorateInfo != null) {
			values.put("bitrate", String.valueOf(videorateInfo.bitrate));
		}
		values.put("channel", AppInfo.getTsLogChannel());
		if (this.currentUrl.contains("_taskId=")) {
			int index = this.currentUrl.indexOf("_taskId=");
			if (index > 0) {
				String rest = this.currentUrl.substring(index + 8);
				values.put("taskid", rest.contains("&") ? rest.substring(0, rest.indexOf("&")) : rest);
			}
		}
		return values;
	}

	/**
	 * Reports a failed fetch with errorCodeValue and tells the listener ERROR_SDK_CALL_FAILED. It
	 * does nothing after stop or release.
	 */
	private void getVideoUrlFailed() {
		if (!isStopped && context != null) {
			currentUrl = "";
			if (isLive) {
				LiveReporter.reportUrlFailed(errorCodeValue.intValue(), context);
			} else {
				VodReporter.reportUrlFailed(errorCodeValue.intValue(), context);
			}
			if (playerEventListener != null) {
				playerEventListener.onError(ERROR_SDK_CALL_FAILED, 0, "");
			}
		}
	}

	/**
	 * Picks the system player below API 16 or when useSystemPlayer is set, a texture view in the
	 * third-party and texture-identity flavours, and a surface view otherwise. It wires all five
	 * player callbacks and centres the view in containerLayout.
	 */
	private void initViews() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		containerLayout = new CenterLayout(context);
		addView(containerLayout, layoutParams);

		if (android.os.Build.VERSION.SDK_INT <= 15 || useSystemPlayer) {
			videoView = new LocalVideoView(context);
		} else if (VersionConfig.versionType == VersionConfig.FLAVOR_THIRD_PARTY
				|| VersionConfig.versionType == VersionConfig.FLAVOR_TEXTURE_IDENTITY) {
			OPQTextureView vv = new OPQTextureView(context);
			vv.setSurfaceTextureListener(vv);
			videoView = vv;
		} else {
			videoView = new OPQVideoView(context);
		}

		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnCompletionListener(completionListener);
		videoView.setOnErrorListener(errorListener);
		videoView.setOnInfoListener(infoListener);
		videoView.setOnSeekCompleteListener(seekCompleteListener);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		containerLayout.addView(videoView.getView(), layoutParams2);
	}

	/**
	 * Keeps the application context rather than the one passed in, then builds the views. The ad
	 * views are added after containerLayout so they draw above the video.
	 */
	private void init(Context context) {
		this.context = context.getApplicationContext();
		this.setBackgroundColor(Color.BLACK);
		initViews();
		if (preAdView == null) {
			// Countdown end closes the pre-roll through message 12; each tick reports whole
			// seconds left, e.g. 4900 ms gives 4.
			AdCountDownListener countDownListener = new AdCountDownListener() {
				@Override
				public void onFinish() {
					VideoViewShell.this.adState = AD_PreState_Finished;
					if (VideoViewShell.this.preAdView != null) {
						VideoViewShell.this.preAdView.setVisibility(View.GONE);
					}
					if (VideoViewShell.this.handler != null) {
						VideoViewShell.this.handler.sendEmptyMessage(12);
						System.out.println("AD END 3");
					}
				}

				@Override
				public void onTick(long millis) {
					if (VideoViewShell.this.playerEventListener != null) {
						int seconds = (int) millis / 1000;
						VideoViewShell.this.playerEventListener.onAdCountDown(seconds);
					}
				}
			};
			preAdView = new PreAdView(this.context, countDownListener);
			preAdView.setVisibility(View.GONE);
			pauseAdView = new PauseAdView(this.context);
			pauseAdView.setVisibility(View.GONE);
			addView(preAdView);
			addView(pauseAdView);
		}
	}

	/**
	 * Code-only constructor; like the three-argument one it builds everything through init.
	 */
	public VideoViewShell(Context context) {
		super(context);

		this.setBackgroundColor(Color.BLACK);

		System.out.println("init 1");
		init(context);

	}

	public VideoViewShell(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoViewShell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.setBackgroundColor(Color.BLACK);

		System.out.println("init 3");
		init(context);
	}

	/**
	 * Tears down the player and sends an error report with CDN results, counters and full proxy
	 * stats, then clears the counters. The listener gets ERROR_VIDEO_PLAY_FAILED with the proxy
	 * error ordinal if one was recorded, otherwise the player's code. Reporting exceptions are
	 * swallowed so the listener is still called.
	 */
	private void handlePlayError(int errorCode, int extraCode) {
		stopPlaybackCore();
		resetPlayState();

		isPrepared = false;

		isErrorState = true;
		List<String> cdnUrlList = new ArrayList<>();
		List<String> cdnTrackingList = new ArrayList<>();
		if (cdnList != null) {
			for (int i = 0; i < cdnList.size(); ++i) {
				String cdnUrl = cdnList.get(i).url;
				cdnUrlList.add(cdnUrl);
				String tracking = "" + cdnList.get(i).statusCode;
				cdnTrackingList.add(tracking);
				String.format("cdn_tracking[%d]%d:%s", i, cdnList.get(i).statusCode, cdnList.get(i).url);
			}
		}

		long playerId = StatsReporter.onError();
		String proxyInfo = encodeProxyParams(true);
		int bitrate = 400;
		VideorateInfo videorateInfo = getCurrentVideorate();
		if (videorateInfo != null) {
			bitrate = videorateInfo.bitrate;
		}
		try {
			if (isLive) {

				LiveReporter.reportError(context, currentUrl, false, playerId, startCount, pausedDuration, playbackDuration, bitrate,
						errorCode, extraCode, cdnUrlList, cdnTrackingList, proxyInfo);
			} else {

				VodReporter.reportError(context, currentUrl, false, playerId, startCount, pausedDuration, playbackDuration, bitrate,
						errorCode, extraCode, cdnUrlList, cdnTrackingList, this.seekCount, this.seekHistory, proxyInfo);
			}

			this.seekCount = 0;
			this.seekHistory = "";
			this.startCount = 0;
			this.pausedDuration = 0;
		} catch (Exception ex) {
		}
		if (this.playerEventListener != null) {
			if (this.errorCode > 0) {
				this.playerEventListener.onError(ERROR_VIDEO_PLAY_FAILED, this.errorCode, "");
				this.errorCode = 0;
			} else {
				this.playerEventListener.onError(ERROR_VIDEO_PLAY_FAILED, errorCode, "");
			}
		}
	}

	/**
	 * Like getVideoUrlFailed, but passes the given status and message to the listener instead of
	 * the generic code.
	 */
	private void notifyError(int status, String msg) {
		if (isStopped || this.context == null) {
			return;
		}
		currentUrl = "";
		if (isLive) {
			LiveReporter.reportUrlFailed(errorCodeValue.intValue(), this.context);
		} else {
			VodReporter.reportUrlFailed(errorCodeValue.intValue(), this.context);
		}
		if (this.playerEventListener != null) {
			this.playerEventListener.onError(status, 0, msg);
		}
	}

	/**
	 * Ignored before a URI is set; marks the seek pending so its buffering is not counted as a
	 * stall.
	 */
	private void seekInternal(long position) {
		if (isIdle) {
			return;
		}
		this.videoView.seekTo(position);
		this.isSeekPending = true;
	}

	/**
	 * Only affects shells built after the call, since initViews reads the flag once.
	 */
	public static void useSystemMediaPlayer(boolean use) {
		String message = "useSystemMediaPlayer + " + use;
		useSystemPlayer = use;
	}

	public static boolean IsInitializedComplete() {
		return sdkInitialized;
	}

}
