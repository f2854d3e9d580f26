/*
 * Puts overlays on top of the live video surface: a top-right info panel, a bottom toast strip and
 * a logo whose size and position are taken from the video surface. Each overlay is inflated lazily
 * and cached, added as a child only when shown, and detached again when it is hidden. Hiding is
 * usually scheduled through LiveHandler as delayed messages, so each show path arms a timer and
 * the handler later runs the matching hide path. The behavior branches on playType and reads
 * shared base-class state (loadingbean, probation, mVt, mCurrentFt, iPlaySetting, controlView).
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.app.Constants;
import com.ixraren.ottplayer.base.ILiveVideoView;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.LiveShelterBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.videoview.util.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * @Description: LiveVideoView
 */
public class StandLiveVideoView extends StandBaseVideoView implements ILiveVideoView {
    /**
     * Message codes for LiveHandler; each one hides one overlay and then tries to detach the
     * top-right panel through removeToastView.
     */
    public static final int MSG_DISSMISS_BUFFERTOAST = 50001;
    public static final int MSG_DISSMISS_HISTORYTOAST = 50002;
    public static final int MSG_DISSMISS_KEYRYTOAST = 50003;
    public static final int MSG_DISSMISS_INFOTOAST = 50004;
    public static final int MSG_DISSMISS_SWITCHTOAST = 50005;

    public View topRightToastView;
    public TextView currentPlay;
    public TextView nextPlay;
    public TextView channelTv;
    public TextView channelName;
    public BottomToastView bottomToastview;
    public View topMaskView;
    public View playInfo;
    public View channelLinear;
    public View nextGroup;

    /**
     * Read once, when the instance is created, from AppConfig; most auto-dismiss timers use it,
     * and the switch-end toast uses the short config value instead.
     */
    public final int delayTime = AppConfig.config.VIEW_TOAST_TIME_LONG_MILLSEC; //轮播时节目单显示时间

    public View liveShelterView;
    public ImageView liveShelterLogo;
    /**
     * Holds the fractions (ax, ay, aW, ah) that showCibnLogo multiplies by the surface size; while
     * it is null, onVideoSizeChanged never shows the logo.
     */
    public LiveShelterBean shelterBean;

    public StandLiveVideoView(@NonNull Context context) {
        super(context);
    }

    public StandLiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandLiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLiveShelterLogo(LiveShelterBean bean) {
        shelterBean = bean;
    }

    /**
     * The null check makes this idempotent, so onVideoSizeChanged can call it on every resize and
     * keep reusing the same inflated view and logo reference.
     */
    public void initLiveShelterView() {                                    // 初始化view //
        if (liveShelterView == null) {
            liveShelterView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_live_shelter_view, null);
            liveShelterLogo = (ImageView) liveShelterView.findViewById(R.id.live_shelter_logo);
            SizeUtil.resetViewWithScale(liveShelterView, SizeUtil.screenWidthScale);
        }
    }

    /**
     * Margins are measured from this view's top and right edges, so the surface's inset inside
     * this view is added to the scaled offset. Example: surface left 100, right 1100, top 200,
     * bottom 760; this view right 1200, top 0; ax 0.05, ay 0.1 gives right = 1000*0.05 +
     * (1200-1100) = 150 and top = 560*0.1 + (200-0) = 256. Requires shelterBean and
     * liveShelterLogo to be non-null, and the logo's params must be RelativeLayout params or the
     * cast throws.
     */
    private void showCibnLogo(View view, Rect surfaceRect) {
        if (surfaceRect != null) {
            LogUtils.v("MSG--", "[msg]surfaceRect:" + surfaceRect.toString());
            Rect selfRect = ViewUtils.getPositionOnScreen(this, new Rect());
            int right = (int) ((surfaceRect.right - surfaceRect.left) * shelterBean.ax + (selfRect.right - surfaceRect.right));
            int top =  (int) ((surfaceRect.bottom - surfaceRect.top) * shelterBean.ay + (surfaceRect.top - selfRect.top));
            int width = (int) ((surfaceRect.right - surfaceRect.left) * shelterBean.aW);
            int height = (int) ((surfaceRect.bottom - surfaceRect.top) * shelterBean.ah);
            android.widget.RelativeLayout.LayoutParams layparams = (RelativeLayout.LayoutParams) liveShelterLogo.getLayoutParams();
            layparams.width = width;
            layparams.height = height;
            layparams.rightMargin = right;
            layparams.topMargin = top;
            // The params are read from liveShelterLogo but applied to view; the only caller passes
            // liveShelterLogo itself.
            view.setLayoutParams(layparams);

        }
    }

    @Override
    public void initUIWithVideoInfo(LoadingVideoInfo videoInfo) {
        super.initUIWithVideoInfo(videoInfo);
    }

    /**
     * Later code (showPlayInfo, setCarToastData, removeToastView, the handler cases) uses these
     * cached child views without null checks, so this must run before any of them.
     */
    public void initToastView() {
        if (topRightToastView == null) {
            topRightToastView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_carouse_toast_view, null,
                    false);
            topMaskView = topRightToastView.findViewById(R.id.channel_top_mask_linear);
            playInfo = topRightToastView.findViewById(R.id.play_info_linear);
            channelLinear = topRightToastView.findViewById(R.id.channel_linear);
            nextGroup = topRightToastView.findViewById(R.id.next_play_linear);
            currentPlay = (TextView) topRightToastView.findViewById(R.id.current_play_tx);
            nextPlay = (TextView) topRightToastView.findViewById(R.id.next_play_tx);
            channelTv = (TextView) topRightToastView.findViewById(R.id.channel_tx);
            channelName = (TextView) topRightToastView.findViewById(R.id.channel_name);
            SizeUtil.resetViewWithScale(topRightToastView, SizeUtil.screenWidthScale);
        }
    }

    public void initBottomToastView() {
        if (bottomToastview == null) {
            bottomToastview = new BottomToastView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The 68-pixel bottom margin is set before SizeUtil scales the view, so it goes
            // through the same screen-width scaling as the rest of the toast.
            params.setMargins(0, 0, 0, 68);
            bottomToastview.setLayoutParams(params);
            bottomToastview.setFocusable(false);
            SizeUtil.resetViewWithScale(bottomToastview, SizeUtil.screenWidthScale);
        }
    }

    /**
     * The three views always change together; isHintShow and removeToastView both read playInfo's
     * visibility to decide whether the panel still counts as shown.
     */
    public void showPlayInfo(boolean isShow) {
        if (isShow) {// 显示频道播放信息
            topMaskView.setVisibility(VISIBLE);
            playInfo.setVisibility(VISIBLE);
            channelTv.setVisibility(VISIBLE);
        } else {// 隐藏频道播放信息
            topMaskView.setVisibility(GONE);
            playInfo.setVisibility(GONE);
            channelTv.setVisibility(GONE);
        }
    }

    /**
     * Showing refreshes the key text before toast kind 0 appears; hiding removes kind 0, detaches
     * the bottom strip and then tries to detach the top panel.
     */
    public void showKeyToast(boolean show) {
        if (show) {
            setKeyinfo();
            bottomToastview.showToast(0);
        } else {
            bottomToastview.removeToast(0);
            bottomToastview.dissattch(this);
            removeToastView();
        }
    }

    public void setKeyinfo() {
        bottomToastview.setKeyinfo(playType, mVt);
    }

    /**
     * The top panel is kept while playInfo is visible, so closing a bottom toast does not remove
     * an info panel that is still on screen.
     */
    public void removeToastView() {
        if (topRightToastView.getParent() != null && playInfo.getVisibility() != VISIBLE) {
            LogUtils.v("StandVideoView", "remove topRightToastView");
            this.removeView(topRightToastView);
        }
    }

    /**
     * Makes sure both overlays exist and are attached before the per-playType branch touches their
     * child views.
     */
    public void startPlayToast() {
        initToastView();
        if (topRightToastView.getParent() == null) {
            this.addView(topRightToastView);
        }
        initBottomToastView();
        if (bottomToastview.getParent() == null) {
            this.addView(bottomToastview);
        }
        switch (playType) {
            case 0: // 直播 不显示频道播放信息
                showPlayInfo(false);
                // Type 0 hides the info panel and shows the key toast only when probation is
                // false.
                if (!probation) {
                    showKeyToast(true);
                }
                break;
            case 1:// 静态轮播显示关键信息浮层
                showPlayInfo(true);
                setCarToastData();
                // The static flag lets only the first type-1 start in the process show the key
                // toast; every later start hides it.
                if (Constants.CARSOUL_FIRST_TIME) {
                    showKeyToast(true);
                    Constants.CARSOUL_FIRST_TIME = false;
                } else {
                    showKeyToast(false);
                }
                // The info panel hides itself after delayTime through MSG_DISSMISS_INFOTOAST.
                liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_INFOTOAST, delayTime);
                break;
            case 2:// 动态轮播显示关键信息浮层
                showPlayInfo(true);
                setCarToastData();
                showKeyToast(true);
                liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_INFOTOAST, delayTime);
                break;
            default:
                break;
        }
        // The key-toast dismissal is scheduled whatever the playType, including types that never
        // showed the key toast.
        liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_KEYRYTOAST, delayTime);
    }

    @Override
    public void onVideoSizeChanged() {
        initLiveShelterView();
        if (playType == 2 && shelterBean != null) {
            showCibnLogo(liveShelterLogo, ViewUtils.getPositionOnScreen(getPlayerView(), new Rect()));
            if (liveShelterView.getParent() == null) {
                this.addView(liveShelterView);
            }
        } else {
            if (liveShelterView.getParent() != null) {
                this.removeView(liveShelterView);
            }
        }
    }

    /**
     * Does nothing when loadingbean is null. For type 1 it needs the whole carousel chain to be
     * non-null, then looks up the current and next programs from the same current-program
     * position. Each line shows the formatted begin time, a space and the title. A null program
     * leaves its old text in place.
     */
    public void setCarToastData() {
        if (loadingbean != null) {
            if (1 == playType) {
                if (loadingbean.vBean != null && loadingbean.vBean.getCarsouProgramListBean() != null
                        && loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel() != null) {
                    // 设置当前展示频道信息
                    CarsoulProgramListBean.DataBean.ListBean current = loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel().getCurrentShowProgram(loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgramPosition());
                    CarsoulProgramListBean.DataBean.ListBean nextInfo = loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel().getNextShowProgram(loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgramPosition());
                    if (current != null) {
                        currentPlay.setText(TimeUtil.getStrDataHHmm(current.getBeginTime()) + " " + current.getTitle());
                    }
                    if (nextInfo != null) {
                        nextPlay.setText(TimeUtil.getStrDataHHmm(nextInfo.getBeginTime()) + " " + nextInfo.getTitle());
                    }
                    channelTv.setText(loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel().getTitle());
                    // The channel title goes into channelTv but channelTv stays hidden;
                    // channelName is the one shown inside channelLinear.
                    channelTv.setVisibility(GONE);
                    this.channelName.setText(loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel()
                            .getTitle());
                    channelLinear.setVisibility(VISIBLE);
                    nextGroup.setVisibility(VISIBLE);
                }
            } else {
                // Any playType other than 1 shows only currentTitle and hides the channel and
                // next-program groups.
                currentPlay.setText(loadingbean.currentTitle);
                channelLinear.setVisibility(GONE);
                nextGroup.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean isPlaySettingViewShow() {
        // Counts as shown only while the settings view is a direct child of this view.
        return iPlaySetting != null && indexOfChild(iPlaySetting.getView()) >= 0;
    }

    @Override
    public void showPlaySetting(boolean show) {
        if (iPlaySetting != null) {
            if (show) {
                // The hint overlays are cleared before the settings view is attached.
                showHintView(false);
                iPlaySetting.attach(this);
            } else {
                iPlaySetting.disattach(this);
                LogUtils.v("StandVideoView", "[showPlaySetting]iPlaySetting is disattached");
            }
        }
    }

    @Override
    public void showBufferingStuckToast(boolean show, int stuckTime) {
        LogUtils.v("StandVideoView", "[showBufferingStuckToast]");
        if (!isSwitchToastShow()) {
            LogUtils.v("StandVideoView", "[showBufferingStuckToast 2]");
            if (1 != playType) {
                initToastView();
                initBottomToastView();
                if (bottomToastview.getParent() == null) {
                    this.addView(bottomToastview);
                }

                if (show) {
                    if (topRightToastView.getParent() == null) {
                        this.addView(topRightToastView);
                    }
                    if (playType == 0) {
                        playInfo.setVisibility(GONE);
                    }
                    bottomToastview.showToast(1);
                    LogUtils.v("StandVideoView", "[showBufferingStuckToast end]");
                    liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_BUFFERTOAST, delayTime);
                } else {
                    bottomToastview.removeToast(1);
                    bottomToastview.dissattch(this);
                    removeToastView();
                }
            }
        }
    }

    @Override
    public boolean isBufferingStuckToastShow() {
        // All three must hold: the bottom strip exists, it is attached, and its buffering toast is
        // active.
        return (bottomToastview != null && bottomToastview.getParent() != null && bottomToastview.isBufferToastShow());
    }

    @Override
    public boolean isHintShow() {
        return topRightToastView != null && topRightToastView.getParent() != null &&
                (playInfo.getVisibility() == VISIBLE);
    }

    @Override
    public void showActivateView(boolean show) {
        if (show && playType != 0)
            return;
        showControlView(show);
    }

    @Override
    public boolean isActivateViewShow() {
        return controlView != null && controlView.getParent() != null;
    }

    @Override
    public void showHintView(boolean show) {
        if (playType != 0) {
            initToastView();
            initBottomToastView();
            if (bottomToastview.getParent() == null) {
                this.addView(bottomToastview);
            }
            setCarToastData();
            if (show) {
                if (topRightToastView.getParent() == null) {
                    this.addView(topRightToastView);
                }
                liveHandler.removeMessages(MSG_DISSMISS_INFOTOAST);
                liveHandler.removeMessages(MSG_DISSMISS_KEYRYTOAST);
                showKeyToast(true);
                showPlayInfo(true);
                if (1 == playType) {
                    channelTv.setVisibility(GONE);
                }
                liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_INFOTOAST, delayTime);
                liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_KEYRYTOAST, delayTime);
            } else {
                // Key and info are hidden only when the panel is attached and visible;
                // removeToastView then detaches it if playInfo is no longer visible.
                if (topRightToastView.getParent() != null && topRightToastView.getVisibility() == View.VISIBLE) {
                    showKeyToast(false);
                    showPlayInfo(false);
                }
                removeToastView();
            }
        }
    }

    /**
     * Shares its setup with the other toasts: the overlays are created and the bottom strip is
     * attached on both the show and hide paths.
     */
    public void showSwitchToast(boolean show) {
        initToastView();
        initBottomToastView();
        if (bottomToastview.getParent() == null) {
            this.addView(bottomToastview);
        }
        if (show) {
            if (topRightToastView.getParent() == null) {
                this.addView(topRightToastView);
            }
            // Sent without delay, so the handler hides the info panel on a later pass of the
            // message loop, after toast kind 2 has been shown.
            liveHandler.sendEmptyMessage(MSG_DISSMISS_INFOTOAST);
            bottomToastview.showToast(2);
        } else {
            bottomToastview.removeToast(2);
            bottomToastview.dissattch(this);
            removeToastView();
        }
    }

    public boolean isSwitchToastShow() {
        return (bottomToastview != null && bottomToastview.getParent() != null && bottomToastview.isSwitchToastShow());
    }

    @Override
    public void showSwitchStartToast() {
        LogUtils.v("VIEW--", "[view][showSwitchStartToast]");
        liveHandler.removeMessages(MSG_DISSMISS_SWITCHTOAST);
        showSwitchToast(true);
        bottomToastview.setSwitchStartToast();
        liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_SWITCHTOAST, delayTime);
    }

    @Override
    public void showSwitchEndToast() {
        LogUtils.v("VIEW--", "[view][showSwitchEndToast]");
        // Same cancel-then-reschedule order as the start toast, but this one shows mCurrentFt and
        // lasts for the short config time.
        liveHandler.removeMessages(MSG_DISSMISS_SWITCHTOAST);
        showSwitchToast(true);
        bottomToastview.setwSwitchEndToast(mCurrentFt);
        liveHandler.sendEmptyMessageDelayed(MSG_DISSMISS_SWITCHTOAST, AppConfig.config.VIEW_TOAST_TIME_SHORT_MILLSEC);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.clearAnimation();
        // Clears every queued dismissal, so no handler case runs its hide logic on a view that is
        // already detached.
        if (liveHandler != null) liveHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void resetView() {
        LogUtils.i("VIEW--", "--StandBaseVideoView --reset view-");
        super.resetView();
    }

    /*======================handler   start=====================*/
    public LiveHandler liveHandler = new LiveHandler(this);

    public static class LiveHandler extends Handler {
        /**
         * Delayed messages hold the handler, so a weak reference keeps queued dismissals from
         * keeping the view alive; handleMessage returns early once the view has been collected.
         */
        private WeakReference<StandLiveVideoView> selfview;

        public LiveHandler(StandLiveVideoView context) {
            this.selfview = new WeakReference<>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            if (selfview == null || selfview.get() == null) return;
            switch (msg.what) {
                case StandLiveVideoView.MSG_DISSMISS_BUFFERTOAST:
                    if (selfview.get().bottomToastview != null) {
                        selfview.get().bottomToastview.removeToast(1);
                        selfview.get().bottomToastview.dissattch(selfview.get());
                    }
                    selfview.get().removeToastView();
                    break;
                case StandLiveVideoView.MSG_DISSMISS_HISTORYTOAST:
                    if (selfview.get().bottomToastview != null) {
                        selfview.get().bottomToastview.removeToast(3);
                        selfview.get().bottomToastview.dissattch(selfview.get());
                    }
                    selfview.get().removeToastView();
                    break;
                case StandLiveVideoView.MSG_DISSMISS_INFOTOAST:
                    selfview.get().showPlayInfo(false);
                    selfview.get().removeToastView();
                    break;
                // Goes through showKeyToast(false), which removes toast kind 0 and detaches the
                // bottom strip before the top panel is checked again.
                case StandLiveVideoView.MSG_DISSMISS_KEYRYTOAST:
                    selfview.get().showKeyToast(false);
                    selfview.get().removeToastView();
                    break;
                case StandLiveVideoView.MSG_DISSMISS_SWITCHTOAST:
                    selfview.get().showSwitchToast(false);
                    selfview.get().removeToastView();
                    break;
            }
        }
    }
    /*======================handler   end=====================*/
}
