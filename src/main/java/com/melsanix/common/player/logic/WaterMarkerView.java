/*
 * A transparent, non-clickable overlay holding one ImageView that shows a watermark image, with
 * its visibility driven entirely by the bit set in state. NetWorkManager delivers watermark data
 * through onGetWatermarkSuccess or onGetWatermarkError. On success the model is stored, the bitmap
 * is fetched through ImageCache, and layout params are rebuilt from the model's size, corner
 * offsets and small-screen scale. startPlay marks playback as started and picks one of three
 * modes: show for the whole play, poll progress every second against the model's time window, or,
 * if the model has not arrived yet, wait so onGetWatermarkSuccess calls startPlay again. Each
 * state change ends in refreshShowState, and release sets a flag that makes pending image and poll
 * callbacks return early.
 */
package com.melsanix.common.player.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsanix.common.networklibrary.NetWorkManager;
import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.model.WatermarkRspModel;
import com.melsanix.common.player.utils.ImageCache;
import com.melsanix.common.player.utils.LPUtils;

/**
 * 水印view
 */
public class WaterMarkerView extends FrameLayout implements NetWorkManager.OnGetWatermarkListener {
    public static final String TAG = "WaterMarkerView";
    public static final int FLOAT_SCREEN_FLAG = 1 << 1;//小屏标志
    public static final int FULL_SCREEN_FLAG = 1 << 0;//全屏标志
    public static final int SHOW_IN_PART_TIME_FLAG = 1 << 2;//显示在水印固定时间段的标志
    public static final int IN_PART_TIME_FLAG = 1 << 3;//水印固定时间开始标志
    public static final int WAIT_FOR_WATER_MARKER_REQUEST_FINISH_FLAG = 1 << 4;//等待水印信息返回标志，该状态下会缓存一些操作，图片还没拿到之前不展示
    public static final int STARTED_FLAG = 1 << 5;//已经开始播放
    public static final int RELEASE_FLAG = 1 << 6;//view已经释放
    public static final int LOGO_URL_INVALID_FLAG = 1 << 7;//图片链接无效：1、链接不合法；2、拉取图片失败

    /**
     * Bit set of the *_FLAG constants: each flag is set with |= and cleared with &= ~, and the is*
     * helpers read it back. FULL_SCREEN_FLAG only changes the layout. The other flags feed the
     * visibility rule in refreshShowState.
     */
    public int state = 0;//状态值，后续需要判断的值都存在这
    /**
     * Runs on this view's message queue through post and postDelayed. It toggles IN_PART_TIME_FLAG
     * and then lets refreshShowState decide whether the image shows.
     */
    public final Runnable partTimeTask = new Runnable() {
        @Override
        public void run() {
            if (isRelease()) {
                return;
            }
            // Begin and end are multiplied by 1000 before they are compared with getProgress(). A
            // null model gives a window of 0 to 0, so no time falls inside it. Example: beginTime
            // 5 and endTime 15 give the open range (5000, 15000), so a progress of exactly 5000
            // counts as outside.
            int startSeconds = watermarkRspModel == null ? 0 : watermarkRspModel.getBeginTime() * 1000;
            int endSeconds = watermarkRspModel == null ? 0 : watermarkRspModel.getEndTime() * 1000;
            long curTime = getProgressCallback == null ? 0 : getProgressCallback.getProgress();
            if (curTime > startSeconds && curTime < endSeconds) {
                //在设置的水印固定显示时间内
                state |= IN_PART_TIME_FLAG;
            } else {
                //不在设置的水印固定显示时间内
                state &= ~IN_PART_TIME_FLAG;
            }
            refreshShowState();
            // The task reposts itself every 1000 ms until progress passes the end of the window.
            // release() also removes it.
            if (curTime > endSeconds) {//每秒轮询一次，但一旦时间过了水印固定时间值，轮询即可停止
                LogUtil.i(TAG, "水印固定时间段展示完成，打断轮询");
            } else {
                postDelayed(this, 1000);
            }
        }
    };
    /**
     * Null before the first successful response and again after release(). Layout and startPlay
     * both read it.
     */
    public WatermarkRspModel watermarkRspModel;//水印最新一次返回的数据
    public ImageView imageView;
    public Context mContext;
    public GetProgressCallback getProgressCallback;

    public WaterMarkerView(Context context) {
        this(context, null);
    }

    public WaterMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 根据后台返回的信息计算水印的布局
     */
    private FrameLayout.LayoutParams getWaterMarkLayoutParams(WatermarkRspModel model) {
        // With no model yet, the image gets a zero-size layout.
        if (model == null) {
            return new FrameLayout.LayoutParams(0, 0);
        }
        FrameLayout.LayoutParams layoutParams;
        int logoWidth = model.getLogoWidth();
        int logoHeight = model.getLogoHeight();
        // If either dimension is not positive, a 64 by 64 default passed through LPUtils.convertIn
        // is used.
        if (logoWidth <= 0 || logoHeight <= 0) {//logoWidth logoHeight至少有一个为0时取默认值
            layoutParams = new FrameLayout.LayoutParams(LPUtils.convertIn(64), LPUtils.convertIn(64));
        } else {
            if (isFullScreen()) {//横屏或全屏
                layoutParams = new FrameLayout.LayoutParams(
                        (int) LPUtils.convertIn(logoWidth + 0.5D),
                        (int) LPUtils.convertIn(logoHeight + 0.5D)
                );
            } else {//小屏
                // In small-screen mode the model size is multiplied by getSmallLogoScale, and 0.5
                // is added before conversion. Example: width 100 with scale 0.6 passes 60.5 to
                // convertIn.
                layoutParams = new FrameLayout.LayoutParams(
                        (int) LPUtils.convertIn(logoWidth * model.getSmallLogoScale() + 0.5D),
                        (int) LPUtils.convertIn(logoHeight * model.getSmallLogoScale() + 0.5D));
            }
        }
        int locationLeft = model.getLocationLeft();
        int locationRight = model.getLocationRight();
        int locationTop = model.getLocationTop();
        int locationBottom = model.getLocationBottom();
        // Picks the first corner whose two offsets are both positive, in the order top-left,
        // bottom-right, bottom-left, top-right. If none match, it falls back to bottom-left.
        // Example: left 10, bottom 20, others 0 gives bottom-left; all four positive gives
        // top-left.
        if (locationLeft > 0 && locationTop > 0) {//左上角
            layoutParams.gravity = Gravity.START | Gravity.TOP;
        } else if ((locationBottom > 0) & (locationRight > 0)) {//右下角
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        } else if (locationLeft > 0 && locationBottom > 0) {//左下角
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        } else if (locationRight > 0 && locationTop > 0) {//右上角
            layoutParams.gravity = Gravity.END | Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        }
        // All four offsets become margins whatever corner was chosen. In small-screen mode they
        // are scaled by the same factor as the size.
        if (isFullScreen()) {//横屏或全屏
            layoutParams.setMargins(LPUtils.convertIn(locationLeft), LPUtils.convertIn(locationTop),
                    LPUtils.convertIn(locationRight), LPUtils.convertIn(locationBottom));
        } else {//小屏
            layoutParams.setMargins(
                    (int) LPUtils.convertIn(locationLeft * model.getSmallLogoScale()),
                    (int) LPUtils.convertIn(locationTop * model.getSmallLogoScale()),
                    (int) LPUtils.convertIn(locationRight * model.getSmallLogoScale()),
                    (int) LPUtils.convertIn(locationBottom * model.getSmallLogoScale())
            );
        }
        return layoutParams;
    }

    /**
     * The image starts INVISIBLE and stays hidden until refreshShowState allows it. Any existing
     * children are removed so the view holds only this image.
     */
    private void init(Context context) {
        mContext = context;
        setClickable(false);//不拦截点击事件
        setBackgroundColor(Color.TRANSPARENT);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片满屏拉伸
        imageView.setVisibility(INVISIBLE);
        imageView.setClickable(false);//不要消耗事件
        imageView.setBackgroundColor(Color.TRANSPARENT);
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private boolean isFloatScreen() {
        return (state & FLOAT_SCREEN_FLAG) == FLOAT_SCREEN_FLAG;
    }

    private boolean isFullScreen() {
        return (state & FULL_SCREEN_FLAG) == FULL_SCREEN_FLAG;
    }

    private boolean isInPartTime() {
        return (state & IN_PART_TIME_FLAG) == IN_PART_TIME_FLAG;
    }

    private boolean isLogoUrlInvalid() {
        return (state & LOGO_URL_INVALID_FLAG) == LOGO_URL_INVALID_FLAG;
    }

    private boolean isRelease() {
        return (state & RELEASE_FLAG) == RELEASE_FLAG;
    }

    private boolean isShowInPartTime() {
        return (state & SHOW_IN_PART_TIME_FLAG) == SHOW_IN_PART_TIME_FLAG;
    }

    private boolean isStarted() {
        return (state & STARTED_FLAG) == STARTED_FLAG;
    }

    private boolean isWaitForWaterMakerRequest() {
        return (state & WAIT_FOR_WATER_MARKER_REQUEST_FINISH_FLAG) == WAIT_FOR_WATER_MARKER_REQUEST_FINISH_FLAG;
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        // A missing or blank URL marks the logo invalid without making any request, which keeps
        // the watermark hidden.
        String logoUrl = watermarkRspModel == null ? null : watermarkRspModel.getLogoUrl();
        if (logoUrl == null || logoUrl.trim().isEmpty()) {
            state |= LOGO_URL_INVALID_FLAG;
            refreshShowState();
        } else {
            ImageCache.getInstance().getImageBitmap(logoUrl, new ImageCache.Callback() {
                @Override
                public void onResult(Bitmap bitmap) {
                    // The image may arrive after release(), and in that case the result is
                    // ignored.
                    if (isRelease()) {
                        return;
                    }
                    if (bitmap != null) {
                        setWaterMarkBitmap(bitmap);
                    } else {//图片拉取失败
                        // A null bitmap means the fetch failed, so the logo is flagged invalid.
                        state |= LOGO_URL_INVALID_FLAG;
                        refreshShowState();
                    }
                }

                @Override
                public void onPreLoad(boolean isLoading) {

                }
            });
        }
    }

    /**
     * 更新显示状态
     */
    private void refreshShowState() {
        LogUtil.i(TAG, "refreshState:" + Integer.toBinaryString(state));
        // The image is visible only when playback has started, the view is not floating, not
        // released, the URL is valid, and, if a time window is in use, progress is inside it.
        int i = isRelease() || isFloatScreen() || (isShowInPartTime() && !isInPartTime()) || !isStarted() || isLogoUrlInvalid() ? INVISIBLE : VISIBLE;
        // Skips setVisibility when the value would not change.
        if (imageView.getVisibility() == i) {
            return;
        }
        imageView.setVisibility(i);
    }

    /**
     * 设置水印图片
     */
    private void setWaterMarkBitmap(Bitmap bitmap) {
        // Recycles the bitmap currently shown before a new one replaces it.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap1 = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap1 != null) {
                bitmap1.recycle();
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 更新水印布局
     */
    private void updateWaterMarkerLayoutParams() {
        imageView.setLayoutParams(getWaterMarkLayoutParams(watermarkRspModel));
    }

    @Override
    public void onGetWatermarkError(Throwable exception) {
        LogUtil.i(TAG, "onGetWatermarkError: " + exception.toString());
        // A failed watermark request hides the watermark the same way a bad URL does.
        state |= LOGO_URL_INVALID_FLAG;
        refreshShowState();
    }

    @Override
    public void onGetWatermarkSuccess(WatermarkRspModel model) {
        LogUtil.i(TAG, "onGetWatermarkSuccess");
        // The model is stored first because loadImage and the layout update both read the field. A
        // deferred startPlay then resumes with the data present.
        watermarkRspModel = model;
        loadImage();
        updateWaterMarkerLayoutParams();
        // startPlay ran before the data arrived, so the wait flag is cleared and the mode is now
        // chosen with the model.
        if (isWaitForWaterMakerRequest()) {//如果还在等待接口返回，则继续播放
            state &= ~WAIT_FOR_WATER_MARKER_REQUEST_FINISH_FLAG;
            startPlay();
        }
    }

    /**
     * 释放view，RELEASE_FLAG
     */
    public void release() {
        // The release flag is set first so that refreshShowState hides the image and any late
        // image callback or poll run returns early. The poll is then removed, the bitmap recycled,
        // and all children detached.
        state |= RELEASE_FLAG;
        watermarkRspModel = null;
        getProgressCallback = null;
        refreshShowState();
        removeCallbacks(partTimeTask);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.recycle();
        }
        imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        removeAllViews();
    }

    /**
     * 设置小屏播放，FLOAT_SCREEN_FLAG
     */
    public void setFloatScreen(boolean isFloatScreen) {
        LogUtil.i(TAG, "setFloatScreen: " + isFloatScreen);
        // Affects visibility only; the layout is not recomputed.
        if (isFloatScreen) {
            state |= FLOAT_SCREEN_FLAG;
        } else {
            state &= ~FLOAT_SCREEN_FLAG;
        }
        refreshShowState();
    }

    /**
     * 设置全屏播放，FULL_SCREEN_FLAG
     */
    public void setFullScreen(boolean isFullScreen) {
        LogUtil.i(TAG, "setFullScreen: " + isFullScreen);
        if (isFullScreen) {
            state |= FULL_SCREEN_FLAG;
        } else {
            state &= ~FULL_SCREEN_FLAG;
        }
        // Layout is rebuilt because both size and margins depend on full-screen versus
        // small-screen mode.
        updateWaterMarkerLayoutParams();
        refreshShowState();
    }

    /**
     * 获取当前播放时间的方法
     */
    public void setGetProgressCallback(GetProgressCallback getProgressCallback) {
        // Read by partTimeTask; when it is null, progress counts as 0.
        this.getProgressCallback = getProgressCallback;
    }

    /**
     * 开始播放，STARTED_FLAG
     * 需要等到watermarkRspModel返回之后才显示
     */
    public void startPlay() {
        LogUtil.i(TAG, "startPlay: watermark info has been obtained: " + (watermarkRspModel != null));
        // STARTED_FLAG is set even while waiting for data, so the later call from
        // onGetWatermarkSuccess only has to choose the mode.
        state |= STARTED_FLAG;
        if (watermarkRspModel != null) {//确保已拿到水印数据
            // Show type "all" clears the window flag so the image shows for the whole play.
            // Otherwise a positive endTime enables the window. Any earlier poll is removed before
            // posting, so only one loop runs.
            if ("all".equals(watermarkRspModel.getShowType())) {//全程展示水印
                state &= ~SHOW_IN_PART_TIME_FLAG;
            } else if (watermarkRspModel.getEndTime() > 0) {//水印固定时间段展示
                state |= SHOW_IN_PART_TIME_FLAG;
                removeCallbacks(partTimeTask);
                post(partTimeTask);
            } else {//水印固定时间段展示，时间无效
                // Neither full-time nor a usable window, so the watermark is flagged invalid and
                // stays hidden.
                state |= LOGO_URL_INVALID_FLAG;
            }
        } else {
            // No data yet, so the start is deferred until onGetWatermarkSuccess.
            state |= WAIT_FOR_WATER_MARKER_REQUEST_FINISH_FLAG;
        }
        refreshShowState();
    }

    /**
     * Supplies the current play position, which partTimeTask compares with the model's begin and
     * end times multiplied by 1000.
     */
    public interface GetProgressCallback {
        long getProgress();
    }
}
