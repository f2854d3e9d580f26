/*
 * Counts a video ad down by the player's actual position rather than by elapsed time. bind finds
 * the child tagged "ad_video" and starts a one-second ticker on the main-thread handler. Each tick
 * turns the playback position into remaining seconds, stores them in the model's state, and
 * renders the timer, skip control and focus. When the count reaches zero, or the ticks pass one
 * and a half times the ad length, it reports through the callback; unbind stops the ticker.
 */
package app.ad.view;

import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.lang.ref.WeakReference;

import app.ad.model.AdPlacement;
import app.ad.model.Advertisement;
import app.ad.view2.ViewBinder;
import app.ad.view2.ViewCallback;
import app.ad.view3.AdEntry;
import app.dispatch.MainThreadDispatcher;
import app.splash.view.SplashAdLayout;
import app.splash.view.VideoPlayerView;

/**
 * 按视频播放进度倒计时并渲染广告视图
 */
public class VideoAdViewBinder<V extends SplashAdLayout, R extends AdEntry<AdPlacement>> extends AdViewBinder<V, R> {

    public int originSecond;//原始秒数
    public int remainingSecond;//当前秒数

    /**
     * May be null when the layout has no child tagged "ad_video"; the count then depends on
     * positionSeconds alone.
     */
    public VideoPlayerView videoView;
    //已计时次数
    public int tickCount;
    public int positionSeconds;//当前播放进度(单位:秒)

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the tick limit in checkProgress sets -1, which stops the ticker. At 0 the
            // ticker keeps reposting, so the finish message repeats each second until the tick
            // limit or unbind.
            if (remainingSecond < 0) return;

            if (remainingSecond >= 0) {
                MainThreadDispatcher.handler.postDelayed(tickRunnable, 1000L);
            }

            checkProgress();
        }
    };

    public final void checkProgress() {
        final ViewCallback<V, R> viewCallback = callback.getCallback();

        // tickCount counts ticks whatever the playback does, so a stalled video still reaches this
        // limit. The comparison uses the count before incrementing: with 10 seconds the limit is
        // 15, so the 17th tick, about 16 seconds in, sets remainingSecond to -1. This branch runs
        // only when a ViewCallback is present.
        if (tickCount++ > originSecond * 1.5 && viewCallback != null) {
            viewCallback.onMessage("video play time over 50% of originSecond after " + tickCount);
            remainingSecond = -1;
            return;
        }

        if (remainingSecond <= 0) {
            boundModel.setState(0);
            if (viewCallback != null) {
                viewCallback.onMessage("Auto finish after " + originSecond + " seconds.");
            }
            return;
        }

        V currentView = getView();
        if (currentView != null) {
            try {
                if (videoView != null) {
                    // Position is rounded to whole seconds, so 4600 ms counts as 5, and with 15
                    // seconds that leaves 10. Without a player, positionSeconds keeps its last
                    // value, 0 at first, and the count stays put.
                    positionSeconds = Math.round(videoView.getCurrentPosition() / 1000.0f);
                }
                // Clamped at 0, so a video that overruns never shows a negative time.
                remainingSecond = Math.max(0, originSecond - positionSeconds);
                boundModel.setState(remainingSecond);

                /* 渲染内容 */
                render(currentView, boundModel);

            } catch (Throwable throwable) {
                if (viewCallback != null) {
                    viewCallback.onError(throwable);
                }
            }
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        MainThreadDispatcher.handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void bind(ViewBinder<V, R> binder, final R boundModel, WeakReference<V> viewRef) {
        super.bind(binder, boundModel, viewRef);

        // viewRef must still hold a view at bind time.
        this.videoView = viewRef.get().findViewWithTag("ad_video");

        this.remainingSecond = boundModel.getData().getAdvertisement().getSecondsOrDefault(0);

        this.originSecond = this.remainingSecond;
        if (originSecond > 0) {
            MainThreadDispatcher.handler.postDelayed(tickRunnable, 0L);
        }
    }

    @Override
    public void render(final V view, final R boundModel) throws Throwable {
        final Advertisement entry = boundModel.getData().getAdvertisement();

        Integer adPosition = entry.getAdPosition(); //广告位

        /* 非特殊渲染位 */
        if (boundModel.getState() > 0) {
            // The timer is updated only while time remains. Screen-saver and video-pause positions
            // never show it.
            if (adPosition != AdPosition.SCREEN_SAVER.getId() && adPosition != AdPosition.VIDEO_PAUSE.getId()) {
                view.setTime(boundModel.getState());
            }
        }

        view.setAdTagHideEnable(entry.getShowAd() == 1);

        /* 前贴	渲染 */
        if (adPosition == AdPosition.VIDEO_PRE.getId()) {
            // Unlike splash, pre-roll skipping needs an explicit skip time; with none, the skip
            // control is left unchanged. Otherwise the rule matches splash: 15 seconds with a skip
            // time of 5 opens at state 10.
            if (entry.getSkipTime() != null && entry.getSecondsOrDefault(0) - entry.getSkipTime() >= boundModel.getState()) {
                if (view.canSkip()) {
                    this.callback.setBackEnabled(true);
                    view.setSkipAdVisible(View.VISIBLE);
                    view.invalidate();
                } else {
                    this.callback.setBackEnabled(false);
                    view.setSkipAdVisible(View.INVISIBLE);
                }
            }
            view.setisSplashAdVisible(false);
        } else if (adPosition == AdPosition.SPLASH.getId()) {//开机位的设置
            if (entry.getSecondsOrDefault(0) - entry.getSkipTimeOrDefault(0) >= boundModel.getState()) {
                if (view.canSkip()) {
                    this.callback.setBackEnabled(true);
                    view.setSplashSkipAdVisible(View.VISIBLE);//显示跳过开机广告的文字
                    view.invalidate();
                } else {
                    this.callback.setBackEnabled(false);
                    view.setSplashSkipAdVisible(View.INVISIBLE);
                }
            }

            view.setisSplashAdVisible(true);
            view.setAdTagHideEnable(true);
        }

        if ((adPosition == AdPosition.SPLASH.getId() || adPosition == AdPosition.SCREEN_SAVER.getId() || adPosition == AdPosition.VIDEO_PRE.getId()) && view.canSkip()) {
            view.setFocusable(true);
            view.requestFocus();//设置点击焦点
        } else {
            view.setFocusable(false);
            view.clearFocus();
        }

    }
}
