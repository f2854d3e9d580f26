/*
 * Shows video and picture ads over a player inside a FrameLayout, and reports their progress
 * through an AdInterface listener. A caller picks an ad with showAd, using a PublicAdsState show
 * type. Picture ads load into one of nine image slots, and most of them start a seconds-based
 * countdown that hides the slot when it ends. Video ads put a new SdkPlayerView into the player
 * container and register this object as its callback, so onPrepared, onStateChanged and onError
 * drive the video countdown and the adStart, adPause and adEnd notifications. The current adType,
 * the per-slot timer fields and the countDownTimerSupports list are shared between showAd,
 * closeAd, closeTime and releaseAdController.
 */
package com.melsanix.common.Ad;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsanix.common.Ad.Interface.AdInterface;
import com.melsanix.common.Ad.State.PublicAdsState;
import com.melsanix.common.Ad.State.SeekState;
import com.melsanix.common.Ad.State.VideoErronState;
import com.melsanix.common.Ad.utils.NumberUtil;
import com.melsanix.common.R;
import com.melsanix.common.Util.CountDownTimerSupport;
import com.melsanix.common.Util.OnCountDownTimerListener;
import com.video.player.SdkPlayerView;
import com.video.player.common.LogUtil;
import com.video.player.common.NiceUtil;
import com.video.player.common.PublicPlayerInterface;

import java.util.ArrayList;

import unnamed.jy;

public class AdController extends FrameLayout implements PublicPlayerInterface {


    private static String TAG = "AdController";
    private Context mContext;
    /**
     * Listener for ad lifecycle events (adStart, adPrepare, adPause, adEnd, adStatus, adError,
     * onAdCountdown). Every call on it is guarded by a null check. When it is null, a finished
     * start or end picture countdown, onError and the state-10 callback do not close the ad at
     * all.
     */
    private AdInterface adInterface;
    private RelativeLayout rl_top_left;
    /**
     * 广告播放视图
     */
    private RelativeLayout lyAdPlayer;


    /**
     * 根布局
     */
    private RelativeLayout rlAd;
    //视频播放容器
    private RelativeLayout ly_ad_player;
    //视频播放
    private SdkPlayerView sdkplayerview;

    //视频左上角图片广告
    private ImageView ivTopLeft;
    //视频右上角图片广告
    private ImageView ivTopRight;
    //视频中上图片广告
    private ImageView ivTopCenter;
    /**
     * 视频水印
     */
    private ImageView ivWatterMark;


    //视频竖直中间图片广告
    private ImageView ivCenterLeft;

    //视频竖直中间图片广告
    private ImageView ivCenterRight;


    /**
     * 视频中间图片广告
     */
    private ImageView ivCenterCenter;

    //视频底部广告
    private ImageView ivBottomLeft;
    //视频底部广告
    private ImageView ivBottomRight;
    //视频底部广告
    private ImageView ivBottomCenter;

    //视频时间
    private TextView tvVideoTime;


    /**
     * 图片广告左上角时间
     */
    private TextView tvTopLeft;

    /**
     * 图片广告右上角时间
     */
    private TextView tvTopRight;
    /**
     * 图片广告中上角时间
     */
    private TextView tvTopCenter;

    /**
     * 图片广告竖直中间时间
     */
    private TextView tvCenterLeft;

    /**
     * 图片广告竖直中间时间
     */
    private TextView tvCenterRight;

    /**
     * 图片中间广告时间
     */
    private TextView tvCenterCenter;

    /**
     * 视频底部图片广告左边
     */
    private TextView tvBottomLeft;

    /**
     * 视频底部图片广是右边
     */
    private TextView tvBottomRight;
    /**
     * 视频底部图片广是中间
     */
    private TextView tvBottomCenter;

    /**
     * 图片广告背景底片
     */
    private TextView tvCenterCenterAd;
    /**
     * Label views shown next to each image slot. showAd makes one visible together with its image,
     * and closeAd hides them again.
     */
    private TextView tvTopLeftAd;
    private TextView tvTopRightAd;
    private TextView tvTopCenterAd;
    private TextView tvCenterLeftAd;
    private TextView tvCenterRightAd;
    private TextView tvBottomLeftAd;
    private TextView tvBottomRightAd;
    private TextView tvBottomCenterAd;

    /**
     * One countdown per picture slot. A non-null value means setPicTimer stored a countdown for
     * that slot and it has not yet finished or been cleared by closeTime or releaseAdController.
     * The start and end picture ads share picCenterCenterTimer.
     */
    private CountDownTimerSupport picTopLeftTimer;
    private CountDownTimerSupport picTopRightTimer;
    private CountDownTimerSupport picTopCenterTimer;
    private CountDownTimerSupport picCenterLeftTimer;
    private CountDownTimerSupport picCenterRightTimer;
    private CountDownTimerSupport picCenterCenterTimer;
    private CountDownTimerSupport picButtomLeftTimer;
    private CountDownTimerSupport picButtomRightTimer;
    private CountDownTimerSupport picButtomCenterTimer;
    /**
     * Countdown for start and end video ads, created in onPrepared via startVideoTime.
     * onStateChanged pauses and restarts it.
     */
    private CountDownTimerSupport videoTimer;


    /**
     * 是否加载位置广告
     */
    private boolean isLoddingPostionPic = false;
    /**
     * 是否加载暂停广告
     */
    private boolean isLoddingPause = false;
    /**
     * 是否加载片头图片广告
     */
    private boolean isLoddingStart = false;

    /**
     * 是否加载片尾广告
     */
    private boolean isLoddingEnd = false;


    /**
     * The four loading flags are set to true by the matching branches of showAd, which only ever
     * sets them to true; the public setters are the only code shown here that can clear them.
     */
    public boolean isLoddingPostionPic() {
        return isLoddingPostionPic;
    }

    public void setLoddingPostionPic(boolean loddingPostionPic) {
        isLoddingPostionPic = loddingPostionPic;
    }

    public boolean isLoddingPause() {
        return isLoddingPause;
    }

    public void setLoddingPause(boolean loddingPause) {
        isLoddingPause = loddingPause;
    }

    public boolean isLoddingStart() {
        return isLoddingStart;
    }

    public void setLoddingStart(boolean loddingStart) {
        isLoddingStart = loddingStart;
    }

    public boolean isLoddingEnd() {
        return isLoddingEnd;
    }

    public void setLoddingEnd(boolean loddingEnd) {
        isLoddingEnd = loddingEnd;
    }


    /**
     * Show type of the most recent showAd call. adStart, adPause and onPrepared branch on it, and
     * closeAd receives it as a hint type from the countdown finish, onError and end-of-playback
     * paths.
     */
    private int adType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int adHideStatus = 0;

    public int getAdHideStatus() {
        return adHideStatus;
    }

    public void setAdHideStatus(int adHideStatus) {
        this.adHideStatus = adHideStatus;
    }

    /**
     * Both constructors keep the context and inflate the ad layout right away, so all view fields
     * are bound before any public method can be called.
     */
    public AdController(Context context) {
        super(context);
        mContext = context;
        initData();

    }


    public AdController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    public void setAdInterface(AdInterface adInterface) {
        this.adInterface = adInterface;
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout, and then binds them.
     */
    private void initData() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tvbc_adcontroller, this, true);
        initView(view);
    }

    /**
     * Binds every slot view and hides the player container and all nine image slots. The per-slot
     * time labels and the ad labels are left as the layout defines them.
     */
    private void initView(View view) {
        rlAd = (RelativeLayout) view.findViewById(R.id.rl_ad);
        ly_ad_player = (RelativeLayout) view.findViewById(R.id.ly_ad_player);
        ivTopLeft = (ImageView) view.findViewById(R.id.iv_top_left);
        ivTopRight = (ImageView) view.findViewById(R.id.iv_top_right);
        ivTopCenter = (ImageView) view.findViewById(R.id.iv_top_center);
        ivCenterLeft = (ImageView) view.findViewById(R.id.iv_center_left);
        ivCenterRight = (ImageView) view.findViewById(R.id.iv_center_right);
        ivCenterCenter = (ImageView) view.findViewById(R.id.iv_center_center);
        ivBottomLeft = (ImageView) view.findViewById(R.id.iv_bottom_left);
        ivBottomRight = (ImageView) view.findViewById(R.id.iv_bottom_right);
        ivBottomCenter = (ImageView) view.findViewById(R.id.iv_bottom_center);

        ivWatterMark = (ImageView) view.findViewById(R.id.iv_watter_mark);

        //先设置为不可见状态
        ly_ad_player.setVisibility(View.GONE);
        ivTopLeft.setVisibility(View.GONE);
        ivTopRight.setVisibility(View.GONE);
        ivTopCenter.setVisibility(View.GONE);
        ivCenterLeft.setVisibility(View.GONE);
        ivCenterRight.setVisibility(View.GONE);
        ivCenterCenter.setVisibility(View.GONE);
        ivBottomLeft.setVisibility(View.GONE);
        ivBottomRight.setVisibility(View.GONE);
        ivBottomCenter.setVisibility(View.GONE);

        //时间
        tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
        // The video time label starts hidden, and startVideoTime keeps it hidden on every tick.
        tvVideoTime.setVisibility(GONE);

        tvTopLeft = (TextView) view.findViewById(R.id.tv_top_left);
        tvTopRight = (TextView) view.findViewById(R.id.tv_top_right);
        tvTopCenter = (TextView) view.findViewById(R.id.tv_top_center);
        tvCenterLeft = (TextView) view.findViewById(R.id.tv_center_left);
        tvCenterRight = (TextView) view.findViewById(R.id.tv_center_right);
        tvCenterCenter = (TextView) view.findViewById(R.id.tv_center_center);
        tvBottomLeft = (TextView) view.findViewById(R.id.tv_bottom_left);
        tvBottomRight = (TextView) view.findViewById(R.id.tv_bottom_right);
        tvBottomCenter = (TextView) view.findViewById(R.id.tv_bottom_center);
        tvCenterCenterAd = (TextView) view.findViewById(R.id.tv_center_center_ad);
        tvTopLeftAd = (TextView) view.findViewById(R.id.tv_top_left_ad);
        tvTopRightAd = (TextView) view.findViewById(R.id.tv_top_right_ad);
        tvTopCenterAd = (TextView) view.findViewById(R.id.tv_top_center_ad);
        tvCenterLeftAd = (TextView) view.findViewById(R.id.tv_center_left_ad);
        tvCenterRightAd = (TextView) view.findViewById(R.id.tv_center_right_ad);
        tvBottomLeftAd = (TextView) view.findViewById(R.id.tv_bottom_left_ad);
        tvBottomRightAd = (TextView) view.findViewById(R.id.tv_bottom_right_ad);
        tvBottomCenterAd = (TextView) view.findViewById(R.id.tv_bottom_center_ad);


    }

    /**
     * 静音
     */
    public void setMute(boolean isMute) {
        // Requires a video ad to be showing: sdkplayerview is only created by the video branches
        // of showAd, and it is null before that and after closeAd or releaseAdController.
        sdkplayerview.setMute(isMute);
    }

    /**
     * 显示广告
     *
     * @param adType
     */
    public void showAd(int adType, String url, String time) {
        // Stores adType first, so later player callbacks and adStart or adPause act on this ad.
        // Each branch makes its slot visible, loads the url, and, for timed pictures, passes the
        // slot's timer field, time label and image view to startTime with the time string in
        // seconds. A type that matches no branch only updates adType.
        LogUtil.i(TAG + "-->showAd:adType:" + adType + ",URL:" + url + " ## time:" + time);
        this.adType = adType;
        // The eight position slots (top, vertical centre, bottom) all follow one pattern: show the
        // image and its label, load the image, start the countdown, and set the position flag.
        if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_LEFT_AD) {
            ivTopLeft.setVisibility(VISIBLE);
            tvTopLeftAd.setVisibility(VISIBLE);
            LoadingIv(url, ivTopLeft);
            startTime(adType, picTopLeftTimer, tvTopLeft, ivTopLeft, time);
            setLoddingPostionPic(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_CENTER_AD) {
            ivTopCenter.setVisibility(VISIBLE);
            tvTopCenterAd.setVisibility(VISIBLE);
            LoadingIv(url, ivTopCenter);
            startTime(adType, picTopCenterTimer, tvTopCenter, ivTopCenter, time);
            setLoddingPostionPic(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_RIGHT_AD) {
            ivTopRight.setVisibility(VISIBLE);
            tvTopRightAd.setVisibility(VISIBLE);
            LoadingIv(url, ivTopRight);
            startTime(adType, picTopRightTimer, tvTopRight, ivTopRight, time);
            setLoddingPostionPic(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_CENTER_LEFT_AD) {
            ivCenterLeft.setVisibility(VISIBLE);
            tvCenterLeftAd.setVisibility(VISIBLE);
            LoadingIv(url, ivCenterLeft);
            startTime(adType, picCenterLeftTimer, tvCenterLeft, ivCenterLeft, time);
            setLoddingPostionPic(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_CENTER_RIGHT_AD) {
            ivCenterRight.setVisibility(VISIBLE);
            tvCenterRightAd.setVisibility(VISIBLE);
            LoadingIv(url, ivCenterRight);
            startTime(adType, picCenterRightTimer, tvCenterRight, ivCenterRight, time);
            setLoddingPostionPic(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_END_AD) {
            //结束广告图片id
            ivCenterCenter.setVisibility(VISIBLE);
            // Unlike the position slots, the start and end picture ads also show the centre time
            // label and notify adStart before the countdown begins. When that countdown finishes,
            // startTime's onFinish closes the ad and calls adEnd.
            tvCenterCenter.setVisibility(VISIBLE);
            tvCenterCenterAd.setVisibility(VISIBLE);
            LoadingIv(url, ivCenterCenter);
            if (adInterface != null) {
                adInterface.adStart();
            }
            startTime(adType, picCenterCenterTimer, tvCenterCenter, ivCenterCenter, time);
            setLoddingEnd(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_START_AD) {
            //开始片头广告
            ivCenterCenter.setVisibility(VISIBLE);
            tvCenterCenter.setVisibility(VISIBLE);
            tvCenterCenterAd.setVisibility(VISIBLE);
            LoadingIv(url, ivCenterCenter);
            if (adInterface != null) {
                adInterface.adStart();
            }
            LogUtil.i(TAG + "-->SHOW_TYPE_SKIP_PIC_START_AD" + time);
            startTime(adType, picCenterCenterTimer, tvCenterCenter, ivCenterCenter, time);
            setLoddingStart(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_PAUSE_AD) {
            //暂停时中心显示图片
            ivCenterCenter.setVisibility(VISIBLE);
            // The pause picture starts no countdown, so it stays visible until closeAd hides
            // ivCenterCenter and its label.
            tvCenterCenterAd.setVisibility(VISIBLE);
            LoadingIv(url, ivCenterCenter);
            setLoddingPause(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_LEFT_AD) {
            ivBottomLeft.setVisibility(VISIBLE);
            tvBottomLeftAd.setVisibility(VISIBLE);
            startTime(adType, picButtomLeftTimer, tvBottomLeft, ivBottomLeft, time);
            LoadingIv(url, ivBottomLeft);
            setLoddingPostionPic(true);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_CENTER_AD) {
            ivBottomCenter.setVisibility(VISIBLE);
            tvBottomCenterAd.setVisibility(VISIBLE);
            LoadingIv(url, ivBottomCenter);
            setLoddingPostionPic(true);
            startTime(adType, picButtomCenterTimer, tvBottomCenter, ivBottomCenter, time);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_RIGHT_AD) {
            ivBottomRight.setVisibility(VISIBLE);
            tvBottomRightAd.setVisibility(VISIBLE);
            LoadingIv(url, ivBottomRight);
            startTime(adType, picButtomRightTimer, tvBottomRight, ivBottomRight, time);
            setLoddingPostionPic(true);
        }
        else if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_START_AD) {
            //开始广告视频片开
            setLoddingStart(true);
            // The start and end video ads swap in a new player view and register this object as
            // its callback, but they do not prepare it here. Playback and the countdown begin in
            // onPrepared.
            ly_ad_player.setVisibility(VISIBLE);
            ly_ad_player.removeView(sdkplayerview);
            // Removes any earlier player view from the container before creating the new one, so
            // the container holds at most one player from these branches.
            sdkplayerview = new SdkPlayerView(mContext);
            ly_ad_player.addView(sdkplayerview);
            sdkplayerview.setVideoPlayUrl(url);
            sdkplayerview.setPlayerCallback(this);
            //在此处没有进行开始播放 当准备好了开始
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_END_AD) {
            //结束广告显示视频
            setLoddingEnd(true);
            ly_ad_player.setVisibility(VISIBLE);
            //页面无播放视图
            ly_ad_player.removeView(sdkplayerview);
            //创建播放视图并创建
            sdkplayerview = new SdkPlayerView(mContext);
            sdkplayerview.setVideoPlayUrl(url);
            ly_ad_player.addView(sdkplayerview);
            sdkplayerview.setPlayerCallback(this);
            //在此处没有进行开始播放 当准备好了开始
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_PAUSE_AD) {
            //暂停广告播放中间显示视频
            ly_ad_player.setVisibility(VISIBLE);
            //页面无播放视图
            ly_ad_player.removeView(sdkplayerview);
            setLoddingPause(true);
            //创建播放视图并创建
            sdkplayerview = new SdkPlayerView(mContext);
            sdkplayerview.setVideoPlayUrl(url);
            ly_ad_player.addView(sdkplayerview);
            sdkplayerview.setPlayerCallback(this);
            // The pause video is prepared immediately, unlike the start and end video ads;
            // onPrepared then starts it without starting a countdown.
            sdkplayerview.prepareVideo();

        } else if (adType == PublicAdsState.SHOW_TYPE_WATER_MARK) {
            //水印
            ivWatterMark.setVisibility(VISIBLE);
            // The watermark loads an image only. It sets no loading flag and starts no timer, and
            // no closeAd branch hides it.
            LoadingIv(url, ivWatterMark);
        }
    }

    /**
     * 播放广告
     */
    public void adStart() {
        // Only acts when the current adType is one of the three video types; for picture types
        // this call does nothing.
        if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_PAUSE_AD ||
                adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_END_AD
                || adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_START_AD
        ) {
            if (sdkplayerview != null) {
                sdkplayerview.start();
            }
            if (adInterface != null) {
                adInterface.adStart();
            }
        }
    }

    /**
     * 设置视频的大小
     *
     * @param height
     * @param width
     * @param ratio
     */
    public void setVideoSize(int height, int width, int ratio) {
        // Returns silently until a video ad has created sdkplayerview. It then sizes the player
        // view's own layout params, not the container's.
        if (ly_ad_player == null) {
            return;
        }
        //设置播放窗口的大小
        if (sdkplayerview == null) {
            return;
        }
        LogUtil.i(TAG + "-->setVideoSize:height" + height + ",width:" + width);
        ViewGroup.LayoutParams layoutParams = sdkplayerview.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        sdkplayerview.setLayoutParams(layoutParams);
        // The parameters arrive as height, width, ratio but are passed to setVideoView as width,
        // height, ratio.
        sdkplayerview.setVideoView(width, height, ratio);
    }

    /**
     * 关闭广告
     */
    public void closeAd() {
        //关闭广告
        releaseAdController();
    }

    /**
     * 取消广告播放
     *
     * @param hintType
     */
    public void closeAd(int hintType) {
        // Stops the timers matched by the hint type, then hides views for that group.
        // HINT_TYPE_SKIP_A clears the eight position slots and every ad label. HINT_TYPE_SKIP_B
        // hides the video time label and the centre image and releases the player. Any other value
        // hides the centre image and its label and releases the player. Each branch ends by
        // reporting the hint type through adStatus.
        closeTime(hintType);
        if (hintType == PublicAdsState.HINT_TYPE_SKIP_A) {
            //图片消失
            //结束之前广告
            if (ivTopLeft != null) {
                ivTopLeft.setVisibility(GONE);
            }

            if (ivTopCenter != null) {
                ivTopCenter.setVisibility(GONE);
            }

            if (ivTopRight != null) {
                ivTopRight.setVisibility(GONE);
            }

            if (ivCenterLeft != null) {
                ivCenterLeft.setVisibility(GONE);
            }


            if (ivCenterRight != null) {
                ivCenterRight.setVisibility(GONE);
            }


            if (ivBottomLeft != null) {
                ivBottomLeft.setVisibility(GONE);
            }


            if (ivBottomCenter != null) {
                ivBottomCenter.setVisibility(GONE);
            }
            ivBottomRight.setVisibility(GONE);
            //文字
            tvCenterCenterAd.setVisibility(GONE);
            tvTopLeftAd.setVisibility(GONE);
            tvTopRightAd.setVisibility(GONE);
            tvTopCenterAd.setVisibility(GONE);
            tvCenterLeftAd.setVisibility(GONE);
            tvCenterRightAd.setVisibility(GONE);
            tvBottomLeftAd.setVisibility(GONE);
            tvBottomRightAd.setVisibility(GONE);
            tvBottomCenterAd.setVisibility(GONE);

            if (null != adInterface) {
                adInterface.adStatus(hintType);
            }
        }
        //可跳过视频广告
        else if (hintType == PublicAdsState.HINT_TYPE_SKIP_B) {
            // Releases the player and also removes it from the container and nulls the field, so a
            // later showAd starts from an empty container and the null-guarded methods become
            // no-ops.
            if (tvVideoTime != null) {
                tvVideoTime.setVisibility(GONE);
            }
            if (ivCenterCenter != null)
                ivCenterCenter.setVisibility(GONE);
            if (sdkplayerview != null) {
                sdkplayerview.release();
                ly_ad_player.removeView(sdkplayerview);
                sdkplayerview = null;
            }
            if (null != adInterface) {
                adInterface.adStatus(hintType);
            }
        }
        //不可跳过
        //暂停广告
        else {
            // Reached for the pause hint type and for any value that is neither HINT_TYPE_SKIP_A
            // nor HINT_TYPE_SKIP_B, including show types passed in through getAdType().
            if (ivCenterCenter != null)
                ivCenterCenter.setVisibility(GONE);
            tvCenterCenterAd.setVisibility(GONE);
            if (sdkplayerview != null) {
                sdkplayerview.release();
                ly_ad_player.removeView(sdkplayerview);
                sdkplayerview = null;
            }
            if (null != adInterface) {
                adInterface.adStatus(hintType);
            }
        }
    }

    /**
     * 释放广告控制器
     */
    public void releaseAdController() {
        // Bitmaps are cleared only when NiceUtil.isMainThread() is true. Timers are stopped and
        // the player is released whichever thread calls this.
        if (NiceUtil.isMainThread()) {
            ivTopLeft.setImageBitmap(null);
            ivTopCenter.setImageBitmap(null);
            ivTopRight.setImageBitmap(null);
            ivCenterCenter.setImageBitmap(null);
            ivCenterRight.setImageBitmap(null);
            ivCenterLeft.setImageBitmap(null);
            ivBottomRight.setImageBitmap(null);
            ivBottomCenter.setImageBitmap(null);
            ivBottomLeft.setImageBitmap(null);
        }
        // Stops every timer ever added by startTime or startVideoTime, including ones whose slot
        // field was already cleared.
        if (countDownTimerSupports != null && countDownTimerSupports.size() > 0) {
            for (CountDownTimerSupport support : countDownTimerSupports) {
                support.stop();
            }
        }
        // Nulling all slot fields makes the next startTime call for any slot build a new countdown
        // instead of restarting an old one.
        picTopLeftTimer = picTopRightTimer = picTopCenterTimer = picCenterLeftTimer = picCenterRightTimer = null;
        picCenterCenterTimer = picButtomLeftTimer = picButtomRightTimer = picButtomCenterTimer = videoTimer = null;

        // The callback is detached after release so the released player no longer reports back to
        // this controller.
        if (sdkplayerview != null) {
            sdkplayerview.release();
            sdkplayerview.setPlayerCallback(null);
            sdkplayerview = null;
        }
    }

    /**
     * Every countdown started by startTime or startVideoTime is appended here, so that
     * releaseAdController can stop all of them.
     */
    ArrayList<CountDownTimerSupport> countDownTimerSupports = new ArrayList<>();

    /**
     * 开始倒计时
     *
     * @param tv
     * @param time
     */
    private void startTime(int adType, CountDownTimerSupport countDownTimer, final TextView tv, final ImageView iv, String time) {

        // Takes the slot's current timer field. If it is null and the time string is positive,
        // this builds a countdown of time seconds with a one-second interval and records it
        // through setPicTimer. If it is null and the time is not positive, the slot's label is
        // hidden and no timer runs. If a timer already exists, the label is hidden and that
        // existing timer is started again.
        LogUtil.i(TAG + "-->time" + time);
        if (countDownTimer == null) {
            if (NumberUtil.stringToInt(time) > 0) {
                // Example: a time of "5" gives a total of 5 × 1000 = 5000 and a tick interval of
                // 1000.
                long allTime = Long.parseLong(TextUtils.isEmpty(time) ? "0" : time);
                long msTime = Long.parseLong("1000");
                final CountDownTimerSupport timer =
                        countDownTimer = new CountDownTimerSupport(allTime * 1000, msTime);
                // Stores the new timer in the field for this slot, so closeTime and
                // releaseAdController can stop it.
                setPicTimer(adType, timer);
                timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                    @Override
                    public void onTick(long leftTime) {
                        // The start and end picture ads show a "remaining time" prefix, and other
                        // slots show the number only. leftTime is divided with integer division,
                        // so a leftTime of 4999 shows 4.
                        if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_START_AD ||
                                adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_END_AD) {
                            String stime = "广告剩余时间：<font color='#FFFF00'>" + leftTime / 1000 + "</font>秒";
                            tv.setText(Html.fromHtml(stime));
                        } else {
                            String stime = "<font color='#FFFF00'>" + leftTime / 1000 + "</font>秒";
                            tv.setText(Html.fromHtml(stime));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the slot's label and image are hidden. The
                        // start and end picture ads are also closed through closeAd, with the
                        // current adType as the hint, and adEnd is called, but only when a
                        // listener is set.
                        tv.setVisibility(GONE);
                        iv.setVisibility(GONE);
                        if ((adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_START_AD || adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_END_AD)
                                && adInterface != null) {
                            closeAd(getAdType());
                            adInterface.adEnd();
                        }
                        // Clearing the slot field after stopping means a later showAd for this
                        // slot builds a fresh countdown.
                        timer.stop();
                        setPicTimer(adType, null);
                    }
                });
            } else {
                //文字消失
                tv.setVisibility(GONE);
            }
        } else {
            // A timer already exists for this slot, so its label is hidden and the code below adds
            // it to the list again and calls start on it.
            tv.setVisibility(GONE);
        }
        if (countDownTimer != null) {
            countDownTimerSupports.add(countDownTimer);
            countDownTimer.start();
        }
    }

    /**
     * 视频倒计时
     *
     * @param countDownTimer
     * @param tv
     */
    private void startVideoTime(CountDownTimerSupport countDownTimer, final TextView tv) {
        // Unlike startTime, the player's getDuration value is used directly as the timer length,
        // without multiplying by 1000. A duration of 0 falls back to 10000. Reads sdkplayerview
        // without a null check, so it relies on being called from onPrepared while a player
        // exists.
        if (countDownTimer == null) {
            long allTime = sdkplayerview.getDuration();
            long msTime = Long.parseLong("1000");
            if (allTime == 0) {
                allTime = 10000;
            }
            LogUtil.i(TAG + "-->startVideoTime: " + allTime);
            final CountDownTimerSupport timer =
                    countDownTimer = new CountDownTimerSupport(allTime, msTime);
            videoTimer = timer;
            timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long leftTime) {
                    // Whole seconds left, for example 7400 gives 7. This value, not the label, is
                    // what the listener receives through onAdCountdown.
                    int iLeftTime = (int) (leftTime / 1000);
                    if (tv != null) {
                        String time = "广告剩余时间：<font color='#FFFF00'>" + leftTime / 1000 + "</font>秒";
                        tv.setText(Html.fromHtml(time));
                        tv.setText("广告剩余时间：" + iLeftTime + "秒");
                        // The label text is updated but the view is kept GONE, so the countdown is
                        // shown only through onAdCountdown.
                        tv.setVisibility(GONE);
                    }
                    LogUtil.i(TAG + "-->AD leftTime: " + iLeftTime);
                    if (adInterface != null) {
                        adInterface.onAdCountdown(iLeftTime);
                    }
                }

                @Override
                public void onFinish() {
                    LogUtil.i(TAG + "-->AD leftTime: ");
                    if (tv != null) tv.setVisibility(GONE);
                    timer.stop();
                    // Clearing videoTimer stops onStateChanged from pausing or restarting a
                    // finished timer.
                    videoTimer = null;
                }
            });
        }
        // Also runs when an existing timer is passed in, adding it to the list again before
        // starting it.
        countDownTimerSupports.add(countDownTimer);
        countDownTimer.start();
    }


    /**
     * 关闭倒计时
     *
     * @param adType
     */
    private void closeTime(int adType) {
        //停止倒计时
        if (adType == PublicAdsState.HINT_TYPE_SKIP_A) {
            // HINT_TYPE_SKIP_A stops and clears the eight position-slot timers and leaves the
            // centre timer running. The other two hint types stop and clear the centre picture
            // timer and the video timer.
            if (picTopLeftTimer != null)
                picTopLeftTimer.stop();
            if (picTopRightTimer != null)
                picTopRightTimer.stop();
            if (picTopCenterTimer != null)
                picTopCenterTimer.stop();
            if (picCenterLeftTimer != null)
                picCenterLeftTimer.stop();
            if (picCenterRightTimer != null)
                picCenterRightTimer.stop();
            if (picButtomLeftTimer != null)
                picButtomLeftTimer.stop();
            if (picButtomRightTimer != null)
                picButtomRightTimer.stop();
            if (picButtomCenterTimer != null)
                picButtomCenterTimer.stop();
            picTopLeftTimer = picTopRightTimer = picTopCenterTimer = picCenterLeftTimer = picCenterRightTimer = null;
            picButtomLeftTimer = picButtomRightTimer = picButtomCenterTimer = null;
        }
        else if (adType == PublicAdsState.HINT_TYPE_SKIP_B) {
            // HINT_TYPE_SKIP_B and HINT_TYPE_SKIP__PAUSE_AD stop the same two timers.
            if (picCenterCenterTimer != null)
                picCenterCenterTimer.stop();
            if (videoTimer != null)
                videoTimer.stop();
            picCenterCenterTimer = videoTimer = null;
        } else if (adType == PublicAdsState.HINT_TYPE_SKIP__PAUSE_AD) {
            if (picCenterCenterTimer != null)
                picCenterCenterTimer.stop();
            if (videoTimer != null)
                videoTimer.stop();
            picCenterCenterTimer = videoTimer = null;
        }
    }

    /**
     * Maps a picture show type to its timer field. The start and end pictures share
     * picCenterCenterTimer. Video, pause and watermark types match no branch, so nothing is stored
     * for them.
     */
    private void setPicTimer(int adType, CountDownTimerSupport timer) {
        if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_LEFT_AD) {
            picTopLeftTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_CENTER_AD) {
            picTopCenterTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_RIGHT_AD) {
            picTopRightTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_CENTER_LEFT_AD) {
            picCenterLeftTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_CENTER_RIGHT_AD) {
            picCenterRightTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_START_AD
                || adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_END_AD) {
            picCenterCenterTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_LEFT_AD) {
            picButtomLeftTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_CENTER_AD) {
            picButtomCenterTimer = timer;
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_RIGHT_AD) {
            picButtomRightTimer = timer;
        }
    }

    /**
     * Shared image loader, used by every picture branch of showAd and by the watermark branch.
     */
    private void LoadingIv(String url, ImageView iv) {
        jy.b(mContext).a(url).a(iv);

    }


    /**
     * 暂停播放
     */
    public void adPause() {
        // Pauses only for the three video types, and only when the player reports it is in a play
        // state.
        if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_PAUSE_AD ||
                adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_END_AD
                || adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_START_AD
        ) {
            if (sdkplayerview != null && sdkplayerview.isInPlayState()) {
                sdkplayerview.pause();
            }
        }
    }

    /**
     * 设置音量
     * * @param volume
     */
    public void setVolume(int volume) {
        // The volume methods are no-ops without a player; the getters then return 0.
        if (sdkplayerview != null) {
            sdkplayerview.setVolume(volume);
        }
    }

    /**
     * 获取音量
     *
     * @return
     */
    public int getVolume() {
        if (sdkplayerview != null) {
            return sdkplayerview.getVolume();
        }
        return 0;
    }

    /**
     * 获得最大音量
     *
     * @return
     */
    public int getMaxVolume() {
        if (sdkplayerview != null) {
            return sdkplayerview.getMaxVolume();
        }
        return 0;
    }


    /**
     * @param type 快进或快退类型
     * @param time 快进快退的 时间长度
     */
    public void adSeekTo(int type, int time) {
        // Seeks within the clamped range of 0 to the duration. Example: at position 8000 with time
        // 5000 and duration 10000, 8000 + 5000 = 13000 is above 10000, so the seek goes to 10000.
        // Does nothing at all when no player exists.
        if (sdkplayerview != null) {
            if (type == SeekState.SEEKADFORWARD) {
                //向前播放
                sdkplayerview.getCurrentPosition();
                sdkplayerview.getDuration();
                if ((sdkplayerview.getCurrentPosition() + time) > sdkplayerview.getDuration()) {
                    sdkplayerview.seekTo(sdkplayerview.getDuration());
                } else {
                    sdkplayerview.seekTo(sdkplayerview.getCurrentPosition() + time);
                }
            } else if (type == SeekState.SEEKADBACK) {
                //向后播放
                sdkplayerview.getCurrentPosition();
                // Example: at position 3000 with time 5000, 3000 - 5000 = -2000, so the seek goes
                // to 0.
                if ((sdkplayerview.getCurrentPosition() - time) < 0) {
                    sdkplayerview.seekTo(0);
                } else {
                    sdkplayerview.seekTo(sdkplayerview.getCurrentPosition() - time);
                }
            } else {
                // Any type other than SEEKADFORWARD or SEEKADBACK is reported through adError
                // rather than ignored.
                if (adInterface != null) {
                    //暂无此接口状态
                    adInterface.adError(VideoErronState.NOTSEEKTYPEERRON, "快进快退参数错误");
                }
            }
        }
    }

    /**
     * The player callbacks with empty bodies are ignored by this controller. onInfo and loadNetLow
     * return false.
     */
    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onPlayBegin() {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs once the player is ready: it notifies adPrepare, starts playback, starts the
        // countdown for start and end video ads, and then notifies adStart. The pause video gets
        // playback but no countdown.
        LogUtil.i(TAG + "-->AD onPrepared");
        if (adInterface != null) {
            adInterface.adPrepare();
        }
        if (sdkplayerview != null) {
            LogUtil.i(TAG + "-->AD Start");
            sdkplayerview.start();
        }
        // videoTimer is passed in. If a countdown already exists, startVideoTime adds it to the
        // list again and calls start on it instead of making a new one.
        if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_END_AD) {
            startVideoTime(videoTimer, tvVideoTime);
        } else if (adType == PublicAdsState.SHOW_TYPE_SKIP_VIDEO_START_AD) {
            startVideoTime(videoTimer, tvVideoTime);
        }
        if (adInterface != null) {
            adInterface.adStart();
        }

    }

    @Override
    public void onPlayPreparing() {
        // Reports adPrepare here as well as in onPrepared, so the listener may receive it twice
        // for one ad.
        if (adInterface != null) {
            adInterface.adPrepare();
        }

    }


    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferFinish() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onReceiveFirstFrame() {

    }

    @Override
    public void onProgressUpdate(int position, int duration, int bufferPosition) {

    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(int what, int extra) {
        //视频播放出错
        if (adInterface != null) {
            // A playback error closes the current ad and calls adEnd, but only when a listener is
            // set. Returning false leaves the error otherwise unhandled.
            closeAd(getAdType());
            adInterface.adEnd();
        }
        return false;
    }

    @Override
    public void onPlayModeChanged(int playMode) {

    }

    @Override
    public void onVideoPlayerLog(int type, String message) {

    }

    @Override
    public void onStateChanged(int state) {
        // -1 is reported as a playback error. 4 and 9 pause the video countdown and notify
        // adPause. 3 calls start on the video countdown. 10 closes the ad and calls adEnd when a
        // listener is set.
        if (state == -1) {
            //播放出错
            if (adInterface != null) {
                adInterface.adError(VideoErronState.VIDEOERRON, "播放错误");
            }
        } else if (state == 4 || state == 9) {
            //暂停时同时暂停倒计时
            if (videoTimer != null) {
                videoTimer.pause();
            }
            if (adInterface != null) {
                adInterface.adPause();
            }

        } else if (state == 3) {
            // Calls start on the paused videoTimer, which is the counterpart of the pause done for
            // states 4 and 9.
            if (videoTimer != null) {
                videoTimer.start();
            }

        } else if (state == 10) {
            //播放结束
            if (adInterface != null) {
                // Passes the current show type as the hint type, the same way the picture
                // countdown's onFinish and onError do.
                closeAd(getAdType());
                adInterface.adEnd();
            }
        }
    }

    @Override
    public boolean loadNetLow(int loadUrl) {
        return false;
    }
}
