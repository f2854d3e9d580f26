/*
 * Plays a cached video ad full-screen over the activity's content view, counts its seconds down on
 * screen, and keeps the local ad cache and server statistics up to date. open builds the
 * VideoAdView, loads the current cached ad into its video player and always starts a network
 * refresh of the ad list through getJsonFromNet. The media player's prepared callback starts the
 * countdown by sending mHandler the video length in seconds. The handler then re-posts itself each
 * second until zero, when it fires exposure reports, removes the view if asked, bumps the show
 * count and uploads statistics via postDatatoNet. The isShowing flag is shared by the handler,
 * player callbacks and key listener, so most closing work runs at most once per showing.
 */
package com.dalsaria.ad.type;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.admaster.sdk.api.AdmasterSdk;
import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.AdNetworkManager;
import com.dalsaria.ad.callback.AdResponseCallback;
import com.dalsaria.ad.core.JsonUtils;
import com.dalsaria.ad.entity.AdInfoEntity;
import com.dalsaria.ad.listener.AdListener;
import com.dalsaria.ad.listener.AdVisibleListener;
import com.dalsaria.ad.url.AdUrls;
import com.dalsaria.ad.utils.IntentUtils;
import com.monitor.sdk.UrlMonitor;
import com.dalsaria.ad.view.VideoAdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoAd extends BaseAd implements AdVisibleListener {
    Context mContext;
    ViewGroup mRootView;
    AdListener mListener;
    String adId;
    VideoAdView mVideoAdView;
    int mVideoLength;
    /**
     * Message code for closing without counting a showing; the countdown stops at 0, so its codes
     * never reach -1.
     */
    public static final int NO_ADD_MESSAGE = -1;

    /**
     * Each message's what is the number of seconds still left on the countdown, or NO_ADD_MESSAGE.
     * Refocusing the view on every message keeps key events going to the ad's key listener.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != mVideoAdView) {
                mVideoAdView.setFocusable(true);
                mVideoAdView.requestFocus();
            }
            int length = msg.what;
            //这里应该先查询广告的id
            AdInfoEntity entity = AdCacheManager.getInstance(mContext).getAdById(adId);
            // Countdown step: shows the value and posts value minus one a second later, so a 16
            // second ad shows 16, 15, ... 1 and then reaches the 0 branch. Stopping isShowing
            // elsewhere ends the chain, since later messages fall through.
            if (length > 0 && isShowing) {
                if (null != mVideoAdView && null != mVideoAdView.countdownText)
                    mVideoAdView.countdownText.setText(length + "");
                mHandler.sendEmptyMessageDelayed(length - 1, 1000);
            } else if (length == 0 && isShowing) {
                {
                    if (null != mListener)
                        mListener.onAdCloseed();
                    if (null != mVideoAdView && null != mVideoAdView.countdownText)
                        mVideoAdView.countdownText.setText(length + "");
                    // Exposure reports go out only for ads whose flags are 1, scheduled with
                    // delays of 0 and 2000 through SplashHandler.
                    if (null != entity && entity.getIsopenadmaster() == 1) {
                        SplashHandler.scheduleOnce(new TimerTask() {
                            @Override
                            public void run() {
                                AdmasterSdk.onExpose(entity.getAdmasterurl());
                            }
                        }, 0);

                    }

                    if (null != entity && entity.getIsopenmiaozheng() == 1) {
                        SplashHandler.scheduleOnce(new TimerTask() {
                            @Override
                            public void run() {
                                UrlMonitor.report(mContext, entity.getMiaozhengurl());
                            }
                        }, 2000);

                    }

                    if (isAutoRemove) {
                        mRootView.removeView(mVideoAdView);
                        mVideoAdView.clear();
                    }
                    // Cleared before the count is saved, so a late duplicate 0 message cannot
                    // count the showing twice.
                    isShowing = false;

                    // The show count is stored in the cache first because postDatatoNet reads the
                    // entity back by adId to build its upload.
                    if (null != entity) {
                        entity.setShowTimes(entity.getShowTimes() + 1);
                        AdCacheManager.getInstance(mContext).saveAd(entity);
                        postDatatoNet();
                    }
                }
            } else if (length == NO_ADD_MESSAGE) {
                mRootView.removeView(mVideoAdView);
                mVideoAdView.clear();
                if (null != mListener)
                    mListener.onAdCloseed();
            }

        }
    };

    public VideoAd(Activity context) {
        super(context);
        this.mContext = context;
        // The ad view is later attached to the activity's content root, so it overlays the whole
        // screen.
        mRootView = ((ViewGroup) context.findViewById(android.R.id.content));
    }

    /**
     * Set when the player is prepared; the key listener compares against it, and it stays 0 until
     * then.
     */
    long openTime;
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mVideoAdView.videoView.stopPlayback();
            mVideoAdView.videoView.reset(true);
            if (isShowing) {
                isShowing = false;
                mHandler.sendEmptyMessage(NO_ADD_MESSAGE);
            }
            mp.release();
        }
    };
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Rounds the duration to the nearest second: 15600 ms gives 15 plus 1 for the
            // remainder of 600, so 16; 15400 ms stays 15.
            mVideoLength = mp.getDuration() / 1000;
            if (mp.getDuration() % 1000 > 500) {
                mVideoLength = mVideoLength + 1;
            }
            // Sent before isShowing is set, which is fine because the message is handled later on
            // this handler's thread, after this callback returns.
            mHandler.sendEmptyMessage(mVideoLength);
            isShowing = true;
            openTime = System.currentTimeMillis();
            if (null != mListener)
                mListener.onAdOpened(false);
            mp.start();
        }
    };

    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int arg) {
            // On a playback error the cached ad is deleted by id, so the same broken entry is not
            // offered by the cache again, and the view is closed. Returning true marks the error
            // as handled for the player.
            mVideoAdView.videoView.pause();
            mVideoAdView.videoView.stopPlayback();
            mVideoAdView.videoView.reset(true);
            isShowing = false;
            if (!isShowing) {
                mHandler.sendEmptyMessage(NO_ADD_MESSAGE);
            }
            if (!TextUtils.isEmpty(adId)) {
                AdCacheManager.getInstance(mContext).deleteAdById(adId);
            }
            return true;
        }
    };


    @Override
    public void open(final boolean autoRemove) {
        // The autoRemove choice is kept so the zero-countdown branch knows whether to remove and
        // clear the view itself.
        this.isAutoRemove = autoRemove;
        mVideoAdView = new VideoAdView(mContext);
        mVideoAdView.setAdVisibleListener(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoAdView.setLayoutParams(params);
        mRootView.addView(mVideoAdView);
        // Blocking descendant focus keeps focus on the container, so its key listener rather than
        // the video view sees remote keys.
        mVideoAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mVideoAdView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // keys are swallowed during the first 1.5 seconds after opening
                if (System.currentTimeMillis() - openTime < 1500)
                    return true;
                // Keys other than back, enter and center are left unconsumed and pass on to the
                // activity.
                boolean isConsume = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Back is consumed on both down and up, but the listener is told only on
                        // the up event so one press gives one call.
                        if (null != mListener && KeyEvent.ACTION_UP == event.getAction())
                            mListener.onAdBackPressed();
                        isConsume = true;
                        break;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        isConsume = true;
                        //这里应该先查询广告的id
                        if (null != mListener) {
                            // A click counts only on key up with a known ad whose clickable flag
                            // is 1; the listener is told even if launching the target then fails.
                            if (!TextUtils.isEmpty(adId) && KeyEvent.ACTION_UP == event.getAction()) {
                                AdInfoEntity entity = AdCacheManager.getInstance(mContext).getAdById(adId);
                                if (null != entity && entity.getClickable() == 1) {
                                    mListener.onAdOkPressed(entity.getClickparams());
                                    // The click reports, click count and closing run only when
                                    // IntentUtils.launch returns true. The click reports are
                                    // delayed by 1000 and 3000 ms on fresh Timers.
                                    if (IntentUtils.launch(mContext, entity.getClickparams())) {
                                        if (entity.getIsopenadmaster() == 1) {
                                            new Timer().schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    AdmasterSdk.onClick(entity.getAdmasterclickurl());
                                                }
                                            }, 1000);
                                        }

                                        if (entity.getIsopenmiaozheng() == 1) {
                                            new Timer().schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        UrlMonitor.report(mContext, entity.getMiaozhengclickurl());
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }, 3000);
                                        }

                                        // The click count is saved now; sending 0 then runs the
                                        // normal end branch, which also counts the showing and
                                        // uploads both counters if the ad is still showing.
                                        entity.setClicktimes(entity.getClicktimes() + 1);
                                        AdCacheManager.getInstance(mContext).saveAd(entity);
                                        mRootView.removeView(mVideoAdView);
                                        mHandler.sendEmptyMessage(0);
                                    }
                                }
                            }
                        }
                        break;
                }
                return isConsume;
            }
        });

        //获取本地广告参数
        AdInfoEntity entity = AdCacheManager.getInstance(mContext).getCurrentAd();
        if (null != entity) {
            adId = entity.getAdId();
            mVideoAdView.setCloseEnabled(entity.getIsCloseAdTag() == 1);
            mVideoAdView.videoView.setVideoPath(
                    AdNetworkManager.getInstance(mContext).getLocalPath(entity.getAdImageUrl()));
            mVideoAdView.videoView.setOnErrorListener(mOnErrorListener);
            mVideoAdView.videoView.setOnPreparedListener(mOnPreparedListener);
            mVideoAdView.videoView.setOnCompletionListener(onCompletionListener);
        } else {
            mHandler.sendEmptyMessage(NO_ADD_MESSAGE);
            if (null != mListener)
                mListener.onAdOpened(false);
        }

        // Runs whether or not an ad was found, so each open call also refreshes the cache from the
        // server.
        getJsonFromNet();

    }

    @Override
    public void open() {
        open(true);
    }

    public void setmListener(AdListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Besides reporting the flag, each call refocuses the ad view so key handling keeps working.
     */
    public boolean isShowing() {
        if (null != mVideoAdView) {
            mVideoAdView.setFocusable(true);
            mVideoAdView.requestFocus();
        }
        return isShowing;
    }

    /**
     * Empty; view cleanup happens in the handler's close paths through VideoAdView.clear.
     */
    public void clear() {

    }

    @Override
    public void onVisibleListener(View changedView, int visibility) {
        if (null != mVideoAdView) {
            mVideoAdView.setFocusable(true);
            mVideoAdView.requestFocus();
        }
    }

    @Override
    void getJsonFromNet() {
        // Common parameters come from AdNetworkManager; adtype 2 matches the type stored on every
        // parsed entity.
        Map<String, String> params = new HashMap<String, String>();
        AdNetworkManager.getInstance(mContext).addCommonParams(params);
        params.put("adtype", "" + 2);
        AdNetworkManager.getInstance(mContext).request(AdUrls.AD_LIST_URL,
                JsonUtils.toJson(params), new AdResponseCallback() {
                    @Override
                    public void onSuccess(String response, String content) {
                        try {
                            JSONObject object = new JSONObject(content);
                            JSONArray array = object.optJSONArray("ads");
                            for (int i = 0; null != array && i < array.length(); i++) {
                                JSONObject obj = (JSONObject) array.get(i);
                                //解析json 获得广告model，然后通过url下载到本地路径。
                                String adid = obj.optString("adid");
                                // Reusing an existing cached entity keeps its stored show and
                                // click counts, because the fields set below never overwrite them.
                                AdInfoEntity entity = AdCacheManager.getInstance(mContext).getAdById(adid);
                                if (null == entity) {
                                    entity = new AdInfoEntity();
                                }
                                entity.setAdId(adid);
                                JSONArray adimageurls = obj.optJSONArray("adimageurl");
                                // The adimageurl array is joined with commas: ["a", "b"] becomes
                                // "a,b", and a missing or empty array gives an empty string.
                                StringBuffer aStringBuffer = new StringBuffer();
                                if (null != adimageurls && adimageurls.length() > 0) {
                                    for (int j = 0; j < adimageurls.length(); j++) {
                                        aStringBuffer.append((String) adimageurls.get(j));
                                        if (j + 1 != adimageurls.length()) {
                                            aStringBuffer.append(",");
                                        }
                                    }
                                }
                                entity.setAdImageUrl(aStringBuffer.toString());
                                entity.setAdmasterurl(obj.optString("admasterurl"));
                                entity.setType(2);
                                entity.setMd5(obj.optString("md5"));
                                entity.setOpendate(obj.optLong("opendate"));
                                entity.setClosedate(obj.optLong("closedate"));
                                entity.setCtime(System.currentTimeMillis());
                                entity.setAdmasterclickurl(obj.optString("admasterclickurl"));
                                entity.setClickable(obj.optInt("clickable"));
                                entity.setIsopenadmaster(obj.optInt("isopenadmaster"));
                                entity.setClickparams(obj.optString("clickparams"));
                                entity.setMiaozhengurl(obj.optString("miaozhengurl"));
                                entity.setMiaozhengclickurl(obj.optString("miaozhengclickurl"));
                                entity.setIsopenmiaozheng(obj.optInt("isopenmiaozheng"));
                                // The server field isshowad is what decides whether the close
                                // control is enabled in open.
                                entity.setIsCloseAdTag(obj.optInt("isshowad"));
                                AdCacheManager.getInstance(mContext).saveAd(entity);
                                // Each entity is saved before its file download starts, with the
                                // target path derived from the same joined URL string.
                                AdNetworkManager.getInstance(mContext).downloadImage(mContext, entity.getAdImageUrl(), AdNetworkManager.getInstance(mContext).getLocalPath(entity.getAdImageUrl()), entity);
                            }
                        } catch (JSONException e) {
                            // Parse failures are reported to the listener with code 10003; ads
                            // parsed before the failure stay saved.
                            if (null != mListener)
                                mListener.onAdError(10003, e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                        // Code 1 is reported here and excluded from the final check, so every
                        // failure code reaches onAdError exactly once. For code 2, the message
                        // "appkey not exist" also wipes the whole ad cache first.
                        if (errorCode == 1) {
                            if (null != mListener)
                                mListener.onAdError(errorCode, errorMsg);
                        } else if (errorCode == 2) {
                            if (!TextUtils.isEmpty(errorMsg) && "appkey not exist".equals(errorMsg)) {
                                AdCacheManager.getInstance(mContext).clearAll();
                            }
                        }

                        if (null != mListener && errorCode != 1)
                            mListener.onAdError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void postDatatoNet() {
        //发送给服务器统计数据
        AdInfoEntity entry = AdCacheManager.getInstance(mContext).getAdById(adId);
        Map<String, String> params = new HashMap<String, String>();
        AdNetworkManager.getInstance(mContext).addCommonParams(params);
        params.put("adid", entry.getAdId());
        params.put("clicktimes", "" + entry.getClicktimes());
        params.put("showtimes", "" + entry.getShowTimes());
        params.put("adtype", "" + entry.getType());
        AdNetworkManager.getInstance(mContext).request(AdUrls.AD_POST_URL, JsonUtils.toJson(params), new AdResponseCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    String msgState = object.optString("msg");
                    // A reply msg of "available" resets both counters so the next upload starts
                    // from zero; any other reply removes the ad from the cache.
                    if (!TextUtils.isEmpty(msgState) && msgState.equals("available")) {
                        //上传成功 将数据清0
                        entry.setShowTimes(0);
                        entry.setClicktimes(0);
                        AdCacheManager.getInstance(mContext).saveAd(entry);
                    } else {
                        AdCacheManager.getInstance(mContext).removeAd(entry);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On code 2, only the "appkey not exist" message clears the cache, and other code
                // 2 failures change nothing. Every other failure re-saves the entry, so its
                // counters stay in the cache.
                if (errorCode == 2) {
                    if (!TextUtils.isEmpty(errorMsg)
                            && "appkey not exist".equals(errorMsg)) {
                        AdCacheManager.getInstance(mContext).clearAll();
                    }
                } else {
                    AdCacheManager.getInstance(mContext).saveAd(entry);
                }
            }
        });
    }
}
