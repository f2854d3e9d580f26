/*
 * Plays one live e-sports room on a TV. It reads room_id from the intent, injects and attaches the
 * presenter, sets up the video, settings and danmaku views, and then asks the presenter for room
 * settings and online state. Playback starts once settings have arrived and isLive has been set
 * through showLoading. Room info may arrive before or after the settings, and roomEntity holds it
 * until they meet. A weakly referenced Handler runs three delayed jobs: 100 fetches the next
 * danmaku batch, 101 hides the settings panel, and 103 re-requests room info after playback
 * trouble. Retries are capped by two counters that a successful onPlaying resets.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuContentEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.CSRoomOfflineEvent;
import com.tv.wellavex.ui.main.e_sports.room.view.RoomSettingView;
import com.tv.wellavex.ui.main.e_sports.room.view.RoomVideoView;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

import app.esports.room.presenter.RoomPresenter;
import app.esports.room.presenter.RoomView;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.zip.collection.CollectionUtils;
import app.event.EventBus;

import j.a.a.a.DrawHandler;
import j.a.a.b.a.BaseDanmaku;
import j.a.a.b.a.DanmakuTimer;
import j.a.a.b.a.IDanmakus;
import j.a.a.b.a.r.Danmakus;
import j.a.a.b.b.BaseDanmakuParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Function: 房间
 */
public class RoomActivity extends BaseActivity implements
        RoomView, RoomSettingView.RoomSettingListener,
        DialogInterface.OnDismissListener, RoomVideoView.VideoPlayListener,
        DrawHandler.Callback {

    /**
     * Taken from the "room_id" extra; when it is empty, onCreate finishes before any view or
     * presenter setup.
     */
    public String roomId;

    @Inject
    public RoomPresenter presenter;
    /**
     * Counts 103 retries scheduled from onSeeking, capped at 2; refreshCount counts those from
     * onError, capped at 3. onPlaying resets both.
     */
    public int playRetryCount = 0;
    public int refreshCount = 0;

    /**
     * Static and holding only a weak reference, so pending delayed messages do not keep a
     * destroyed activity reachable; a cleared reference drops the message.
     */
    public static class ActivityHandler extends Handler {

        public final WeakReference<RoomActivity> activityWeakReference;

        public ActivityHandler(RoomActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 100: //发送获取弹幕消息
                    enterRoomStatic(activity);
                    break;
                case 101: //隐藏
                    hideSettingStatic(activity);
                    break;
                case 103: //直播失败，轮询请求直播间信息
                    requestRoomStatic(activity);
                    break;
            }
        }
    }

    public static void requestRoomStatic(RoomActivity activity) {
        activity.requestRoomInfo();
    }

    public static void hideSettingStatic(RoomActivity activity) {
        activity.hideSettingView();
    }

    public static void enterRoomStatic(RoomActivity activity) {
        activity.enterRoom();
    }

    public DanmakuContext danmakuContext;
    public DanmakuView danmakuView;
    public RoomVideoView videoView;
    public RoomSettingVM settingVM;
    public RoomSettingView settingView;

    public LiveRoomEntity roomEntity;
    public ActivityHandler handler;
    /**
     * Value returned with the last danmaku batch, passed back on the next loadDanMu call; empty
     * before the first reply.
     */
    public String breakpoint = "";

    /**
     * Becomes true at the first onPrepared and stays true; before that, navigation keys get only
     * default handling.
     */
    public boolean isStarted = false;

    /**
     * Positions the danmaku overlay, not the video. Type 1 fills the screen with top and bottom
     * margins, type 2 is a band 400 scaled pixels high at the top, and type 3 is the same band at
     * the bottom. Any other value fills the screen with no margins; -1 equals MATCH_PARENT.
     */
    public final void setVideoLayout(int type) {

        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int margins = ScreenScaler.scaleHeight(10);
        switch (type) {
            case 1:
                mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mParams.setMargins(0, margins, 0, margins);
                break;
            case 2:
                mParams = new RelativeLayout.LayoutParams(-1, ScreenScaler.scaleHeight(400));
                mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mParams.setMargins(0, margins, 0, 0);
                break;
            case 3:
                mParams = new RelativeLayout.LayoutParams(-1, ScreenScaler.scaleHeight(400));
                mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mParams.setMargins(0, 0, 0, margins);
                break;
        }
        danmakuView.setLayoutParams(mParams);
    }

    public float danmakuSize = 0;

    /**
     * Unscaled text size for later danmaku. For example, a startX of 2 gives 2 * 8 + 28 = 44,
     * which addDanmaku scales. Items already on screen keep their size.
     */
    public final void setDanmakuSize(int startX) {
        danmakuSize = startX * 8 + 28;
    }

    /**
     * An empty URL is ignored. The URL is stored as the current definition before the restart, so
     * retries and player changes replay it.
     */
    public final void playUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            settingVM.setCurrentDefinitionUrl(url);
            videoView.stopPlay();
            videoView.startPlay(url);
            StatsTracker.getInstance().trackEvent("Esports_play");
        }
    }

    public final void requestRoomInfo() {
        if (!TextUtils.isEmpty(roomId)) {
            presenter.loadRoomInfo(roomId);
        }
    }

    public boolean isLive;

    /**
     * Each reply in showDanMu schedules message 100 again after 2 s, which turns this into a
     * polling loop that carries breakpoint forward.
     */
    public final void enterRoom() {
        presenter.loadDanMu(roomId, breakpoint);
    }

    public final void hideSettingView() {
        if (settingView.getVisibility() == View.VISIBLE) {
            settingView.toggleSettings();
        }
    }

    /**
     * Must run after setContentView. danmakuView is assigned first because setDanmakuAlpha uses
     * it. The line limit of 5 and overlap prevention are keyed by type 1, the only type addDanmaku
     * creates. The parser yields an empty set, so all content arrives live through addDanmaku.
     */
    public final void initDanmaku() {
        danmakuView = (DanmakuView) findViewById(R.id.sv_barrage_shower_view);
        setVideoLayout(TV_application.getInstance().dataModule.getPrefs().getDanmakuLocation());
        setDanmakuSize(TV_application.getInstance().dataModule.getPrefs().getDanmakuSize());
        setDanmakuAlpha(TV_application.getInstance().dataModule.getPrefs().getDanmakuAlpha());
        danmakuView.showFPS(false);
        danmakuView.setCallback(this);
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        danmakuContext.setDanmakuStyle(2, new float[]{3f});
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.0f);
        danmakuContext.setMaximumLines(maxLinesPair);
        danmakuContext.preventOverlapping(overlappingEnablePair);
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            public IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);

    }

    public final void loadRoomData() {
        presenter.loadRoomSetting(roomId);
        presenter.loadOnlineState(roomId);
    }

    public final void initViews() {
        videoView = (RoomVideoView) findViewById(R.id.pv_live_play_video_player_view);
        videoView.dismissPreparing();
        videoView.setOnVideoViewPlayListener(this);
        settingView = (RoomSettingView) findViewById(R.id.rs_setting_view);
        settingView.setOnRoomSettingViewListener(this);

        initDanmaku();
        // The handler is created last, so callbacks that arrive before initViews finishes see a
        // null handler.
        handler = new ActivityHandler(this);
    }

    public long lastBackPressTime = 0L;

    /**
     * After playback has started, navigation keys show the settings panel if it is hidden and are
     * consumed; if it is already visible, the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return isStarted ? hideSettingIfShown() || super.onKeyDown(keyCode, event) :
                        super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                // Two Back presses within 1500 ms exit. For example, presses at 0 ms and 1200 ms
                // finish the activity, while presses at 0 ms and 2000 ms only show the toast
                // again. Back is always consumed.
                boolean isExit = System.currentTimeMillis() - lastBackPressTime < 1500;
                lastBackPressTime = System.currentTimeMillis();
                if (isExit) {
                    finish();
                } else {
                    showToast("再按一次退出房间");
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Despite its name, this shows the panel when it is hidden and returns true; it returns false
     * when the panel is already visible.
     */
    public final boolean hideSettingIfShown() {
        if (settingView.getVisibility() != View.VISIBLE) {
            settingView.showPanel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSeeking() {
        // The message target is this handler, so the check avoids stacking a second pending 103.
        // At most two seeks in a row, with no onPlaying in between, trigger a room-info request 5
        // s later.
        if (handler != null &&
                !handler.obtainMessage().getTarget().hasMessages(103)
                && playRetryCount < 2) {
            handler.sendEmptyMessageDelayed(103, 5000);
            playRetryCount++;
        }
    }

    @Override
    public void onPrepared() {
        // Runs only at the first preparation: it shows the panel, schedules auto-hide after 3 s,
        // and starts danmaku polling if the saved preference is on.
        if (!isStarted) {
            isStarted = true;
            hideSettingIfShown();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(101, 3000);
            }
            if (TV_application.getInstance().dataModule.getPrefs().isDanmakuOn()) {
                presenter.loadDanMu(roomId, breakpoint);
            }
        }
    }

    @Override
    public void onPlaying() {
        // A successful start clears both retry budgets and any pending room re-request.
        refreshCount = 0;
        playRetryCount = 0;
        handler.removeMessages(103);
    }

    @Override
    public void onError() {
        // After an error, room info is re-requested in 3 s, at most three times until onPlaying
        // resets the count.
        if (!handler.obtainMessage().getTarget().hasMessages(103) && refreshCount < 3) {
            handler.sendEmptyMessageDelayed(103, 3000);
            refreshCount++;
        }
    }

    @Override
    public void showOnlineState(boolean online) {
        //主播不在线或轮询次数超过3次，退出房间
        if (!online || refreshCount > 3) {
            refreshCount = 0;
            handler.removeMessages(103);
            showToast("主播已下线");
            EventBus.getInstance().post(new CSRoomOfflineEvent());
            finish();
        } else {
            //轮询观察主播是否上线
            if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                playUrl(settingVM.getCurrentDefinitionUrl());
            }
        }
    }

    @Override
    public void showLoading(boolean live) {
        // Sets the flag that lets showRoomSetting and showRoomInfo start playback; a room that is
        // not live closes at once.
        this.isLive = live;
        if (!live) {
            showToast("主播正在赶来的路上");
            finish();
        }
    }

    /**
     * The room's settings could not be loaded: handled like a room that could not be loaded.
     */
    @Override
    public void showSettingError(boolean netWorkError) {
        showRoomError(netWorkError);
    }

    @Override
    public void showRoomError(boolean error) {
        // A true argument shows the generic retry message, and false shows the host-coming
        // message; both close the room.
        if (error) {
            showToast(R.string.error_retry_later);
        } else {
            showToast("主播正在赶来的路上");
        }
        finish();
    }

    @Override
    public void showRoomInfo(LiveRoomEntity liveRoomEntity) {
        // If settings are already loaded, the info is applied now; otherwise it is kept in
        // roomEntity for showRoomSetting. This way either arrival order works.
        if (!liveRoomEntity.isLive()) {
            showToast("主播正在赶来的路上");
            EventBus.getInstance().post(new CSRoomOfflineEvent());
            finish();
        } else {
            if (settingVM != null) {
                settingVM.setRoomInfo(liveRoomEntity);
                settingView.setData(settingVM);
                if (isLive) {
                    presenter.showRoomInfo(liveRoomEntity);
                }
            } else {
                this.roomEntity = liveRoomEntity;
            }
        }
    }

    @Override
    public void showRoomSetting(RoomSettingVM roomSettingVM) {
        // Applies any room info that arrived earlier. When isLive is set, playback starts with the
        // current definition URL.
        this.settingVM = roomSettingVM;
        if (roomEntity != null) {
            roomSettingVM.setRoomInfo(roomEntity);
        }
        settingView.setData(roomSettingVM);
        if (isLive) {
            playUrl(roomSettingVM.getCurrentDefinitionUrl());
            if (roomEntity != null) {
                presenter.showRoomInfo(roomEntity);
            }
        }
    }

    @Override
    public void showDanMu(@NonNull DanMuEntity entity) {
        // The next poll is scheduled even for an empty batch, so polling continues. A background
        // thread adds type-1 items 130 ms apart, which takes about 1.3 s for 10 items. It stops at
        // the first item of another type, at a null item, or when the activity is finishing.
        this.breakpoint = entity.getBreakpoint();
        List<DanMuContentEntity> mList = entity.getItems();
        handler.sendEmptyMessageDelayed(100, 2000);
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        String countLog = "弹幕消息数量--->" + mList.size();
        new Thread(() -> {
            for (int i = 0; i < mList.size(); i++) {
                DanMuContentEntity danMuContentEntity = mList.get(i);
                if (isFinishing() || danMuContentEntity == null) {
                    return;
                }
                if (danMuContentEntity.getType() == 1) {
                    addDanmaku(danMuContentEntity.getContent(), false);
                    SystemClock.sleep(130);
                } else {
                    break;
                }
            }
        }).start();
    }

    /**
     * Each item is created with type 1, shows the text in white (-1 as ARGB) with a dark shadow,
     * and is timed to the view's current time so it appears immediately. Items sent by the viewer
     * also get a green border.
     */
    public final void addDanmaku(String content, boolean isSelf) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.isLive = true;
        danmaku.priority = 1;
        danmaku.textSize = ScreenScaler.scaleFloat(danmakuSize);
        danmaku.textColor = -1;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textShadowColor = Color.parseColor("#333333");
        if (isSelf) {
            danmaku.borderColor = Color.GREEN;
        }
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Maps the slider to opacity. For example, 0 gives 1.0, 3 gives 0.7, and 10 gives 0, which is
     * invisible.
     */
    public final void setDanmakuAlpha(int startX) {
        float fa = (10 - startX) * 1.0f / 10;
        danmakuView.setAlpha(fa);
    }

    /**
     * The order matters. The id is checked before any layout, injection precedes attachView, and
     * views and the handler exist before loadRoomData triggers replies.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.roomId = getIntent().getStringExtra("room_id");
        if (TextUtils.isEmpty(roomId)) {
            showToast("主播正在赶来的路上");
            this.finish();
            return;
        }
        setContentView(R.layout.activity_room);
        createViewerComponent().inject(this);
        presenter.attachView(this);
        initViews();
        loadRoomData();
    }

    public static void launch(Context context, String roomID) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("room_id", roomID);
        context.startActivity(intent);
    }

    /**
     * Switches the play mode and then replays the current URL; this does nothing until settings
     * have loaded.
     */
    @Override
    public void onPlayerChanged(int type) {
        PlayUtils.setPlayMode(type);
        if (null != videoView && null != settingVM) {
            String url = settingVM.getCurrentDefinitionUrl();
            playUrl(url);
        }
    }

    public void onPlayPrepared() {

    }

    public void onPlayCompleted() {

    }

    /**
     * Cancels the pending auto-hide, so a panel the user is adjusting stays open.
     */
    @Override
    public void onSettingsAdjusted() {
        if (null != handler) {
            handler.removeMessages(101);
        }
    }

    @Override
    public void onSettingsHidden() {
        danmakuView.resume();
    }

    /**
     * Each barrage handler applies the change at once and saves it, so initDanmaku restores it
     * next time.
     */
    @Override
    public void onBarrageSizeChanged(int startX) {
        setDanmakuSize(startX);
        TV_application.getInstance().dataModule.getPrefs().setDanmakuSize(startX);
    }

    @Override
    public void onBarrageLocationChanged(int startX) {
        setVideoLayout(startX);
        TV_application.getInstance().dataModule.getPrefs().setDanmakuLocation(startX);
    }

    @Override
    public void onBarrageTransChanged(int startX) {
        setDanmakuAlpha(startX);
        TV_application.getInstance().dataModule.getPrefs().setDanmakuAlpha(startX);
    }

    @Override
    public void onBarrageSwitchChanged(boolean isOn) {
        // Turning danmaku on shows the view and polls immediately; turning it off hides it, clears
        // the screen and cancels the pending poll.
        if (isOn) {
            danmakuView.show();
            handler.sendEmptyMessage(100);
        } else {
            danmakuView.hide();
            danmakuView.clearDanmakusOnScreen();
            handler.removeMessages(100);
        }
        TV_application.getInstance().dataModule.getPrefs().setDanmakuOn(isOn);
    }

    @Override
    public void onSubscribeChanged(boolean isOn) {

    }

    public void onToggleChanged(boolean isOn) {

    }

    @Override
    public void onQualityChanged(int type) {
        // Codes 1 to 4 map to the TS, HD, SD and BD URLs. Only codes above 1 with a non-empty URL
        // switch playback and are saved as the preferred definition.
        String url = "";
        switch (type) {
            case 1:
                url = settingVM.getTS();
                break;
            case 2:
                url = settingVM.getHD();
                break;
            case 3:
                url = settingVM.getSD();
                break;
            case 4:
                url = settingVM.getBD();
                break;
        }
        if (type > 1 && !TextUtils.isEmpty(url)) {
            playUrl(url);
            TV_application.getInstance().dataModule.getPrefs().setDefinition(type);
        }
    }


    @Override
    public void updateTimer(DanmakuTimer latest) {

    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        settingView.toggleSettings();
    }


    @Override
    public void onDestroy() {
        // All pending messages are removed before the handler is nulled, so no delayed job runs
        // after destruction. The null checks also cover the early finish in onCreate, when views
        // were never set up.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (videoView != null) {
            videoView.stopPlay();
            videoView.releasePlayer();
            videoView = null;
        }

        super.onDestroy();
    }
}
