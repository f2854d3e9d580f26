/*
 * Runs the live online quiz screen: it checks the signed-in user, asks the presenter for game
 * timing, and then shows a countdown waiting view, starts the game video, or shows a late-arrival
 * view. While the video plays, updateControllerUi compares the player position with
 * expectProgressMillis. That local clock is advanced once a second and corrected by server sync
 * events; the screen seeks when the two drift apart and otherwise asks the presenter for the
 * timeline entry at that position, overlaying question, answer, win or winner views on layout_2. A
 * slayers bus event stops the video, sets isSlayersAll and replaces the overlays, after which the
 * game-starting callbacks and the timeline feed do nothing. Focus is saved when an overlay shows
 * and restored when it closes.
 */
package com.dalsaria.zenith.library.ui.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalsaria.hqplayer.HqPlayer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.player.ZenithMediaPlayerController;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSlayersEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSyncEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithTimeLineStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.base.video.ZenithVideoView;
import com.dalsaria.zenith.library.ui.online.view.onlinecomelateview.ZenithOnLineComeLateView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinenextfuntion.ZenithOnLineNextFuction;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;
import com.dalsaria.zenith.library.ui.online.view.slayersview.ZenithSlayersView;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ZenithOnLineActivity extends ZenithBaseActivity implements ZenithAutoView.OnAutoViewListener, ZenithVideoView.OnTopVideoViewListener, ZenithOnLineContract.IZenithOnlineViewer, ZenithOnLineInfoView.OnOnLineInfoViewListener, ZenithOnLineWaitingView.OnLineWaitingViewListener {

    static final String TAG = ZenithOnLineActivity.class.getSimpleName();
    /**
     * Container for every overlay this screen adds (waiting, share-team and slayers views);
     * timeline views are also created with it as parent, and the slayers handler empties it.
     */
    XZenithRelativeLayout layout_2;
    @Inject
    ZenithOnLinePresenter presenter;
    /**
     * Wall-clock time of the last back press that only showed the exit hint; onBackPressed
     * compares the next press against it.
     */
    long quitTime;
    /**
     * Where the video should be, in milliseconds from video start: set to the seek offset by
     * startGame, raised by 1000 on each ticker tick, overwritten by sync events, and compared with
     * the player position in updateControllerUi.
     */
    long expectProgressMillis;
    /**
     * Ticker subscription created in startGame; onDestroy stops the video and clears layout_2 only
     * when this is set, that is once a game has started.
     */
    Disposable timeDisposable;
    /**
     * Becomes true on a slayers event and is not set back to false in this class, so later
     * prepare, countdown and timeline callbacks are ignored for the rest of the activity.
     */
    boolean isSlayersAll = false;
    ZenithVideoView videoView;
    private ZenithOnLineInfoView onLineInfoView;
    private ZenithOnLineWaitingView shareTeamView;
    private ZenithOnLineWaitingView waitingView;
    /**
     * Set in onRequestCurrentUserInfo; startPrepare, checkPrepareGameStatus, doRequestTrickFeed
     * and onInviteJoinTeamClick dereference it, so they depend on that callback having delivered a
     * non-null user first.
     */
    private ZenithUser zenithUser;
    private boolean teamModeOpened;
    private RxBusSubscription<ZenithSyncEvent> syncEventRxBusSubscription;
    private RxBusSubscription<ZenithSlayersEvent> slayersEventRxBusSubscription;
    /**
     * Focused view captured when an overlay appears, so focus can return to it when the overlay is
     * dismissed.
     */
    private View curFocusedView;

    public static final String TEAM_MODE_OPENED = "teamModeOpened";

    /**
     * The teamModeOpened extra decides whether the QR code and team invitation are offered; if it
     * is missing, init reads it as false.
     */
    public static void startZenithOnLineActivity(Context context, boolean teamModeOpened) {
        Intent intent = new Intent(context, ZenithOnLineActivity.class);
        intent.putExtra(TEAM_MODE_OPENED, teamModeOpened);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: injection must fill presenter before bind, and init must find the views
        // before the user request, because the request's callbacks use onLineInfoView, layout_2
        // and videoView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_online);
        getViewerComponent().inject(this);
        presenter.bind(this);
        init();
        presenter.requestCurrentUserInfo();
        registerSyncEvent();
        registerSlayersEvent();
    }

    private void testUI() {
    }

    private void init() {
        teamModeOpened = getIntent().getBooleanExtra(TEAM_MODE_OPENED, false);
        // Clears the last game status held in the shared singleton so a status from an earlier
        // visit does not carry into this one.
        ZenithOnLineManager.getInstance().reset();
        onLineInfoView = findViewById(R.id.activity_online_info_view);
        onLineInfoView.setOnOnLineInfoViewListener(this);
        onLineInfoView.setTeamModeOpened(teamModeOpened);
        layout_2 = findViewById(R.id.activity_online_layout);
        videoView = findViewById(R.id.activity_online_video_view);
    }

    @Override
    public void onRequestCurrentUserInfo(ZenithUser u) {
        if (u == null) {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        zenithUser = u;
        presenter.requestOnLineGeneralInfo();
        testUI();
    }

    @Override
    public void onRequestOnLineGeneralInfoAlreadyPrepared() {
        if (!isSlayersAll) {
            startGame();
        }
    }

    @Override
    public void onRequestOnLineGeneralInfoNotPrepared(long videoPrepareTime, ZenithGameInfo gameInfo) {
        if (!isSlayersAll) {
            startPrepare(videoPrepareTime, gameInfo);
        }
    }

    @Override
    public void onRequestOnLineGeneralInfoComeLate() {
        if (!isSlayersAll) {
            new ZenithOnLineComeLateView(this, zenithUser).show();
        }
    }

    @Override
    public void onRequestOnLineGeneralInfoError(String msg) {
        // A failed game-info request shows the server's message and closes the screen.
        showToast(msg);
        finish();
    }

    @Override
    public void onRequestUserToShowComeLateDialog(@NonNull ZenithUser u) {

    }

    /**
     * 消息总线服务端同步时间消息
     */
    private void registerSyncEvent() {
        syncEventRxBusSubscription = RxBus2.get().register(ZenithSyncEvent.class);
        // The subscription runs on the DB scheduler but delivers on the main thread, so
        // expectProgressMillis is written on the UI thread.
        syncEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(syncEventRxBusSubscription.new RestrictedSubscriber<ZenithSyncEvent>() {
                    @Override
                    public void onNextCompat(ZenithSyncEvent o) {
                        Long currentTime = o.getCurrentTime();
                        // Events missing either time, or arriving before the presenter knows the
                        // video start, are ignored. For example, currentTime 1,000,120,000 with
                        // video start 1,000,000,000 gives 120,000 ms, so the next progress update
                        // seeks if the player is 4 s or more away from that.
                        if (presenter != null && presenter.getVideoStartTime() != null && currentTime != null) {
                            expectProgressMillis = currentTime - presenter.getVideoStartTime();
                        }
                    }
                });
    }

    /**
     * 强行关闭视频
     */
    private void registerSlayersEvent() {
        slayersEventRxBusSubscription = RxBus2.get().register(ZenithSlayersEvent.class);
        slayersEventRxBusSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(slayersEventRxBusSubscription.new RestrictedSubscriber<ZenithSlayersEvent>() {
                    @Override
                    public void onNextCompat(ZenithSlayersEvent o) {
                        // The video stops and the flag is set before the overlays are cleared, so
                        // timeline callbacks arriving after this add nothing new on top of the
                        // slayers view.
                        if (videoView != null) {
                            videoView.stopVideo();
                        }

                        isSlayersAll = true;

                        layout_2.removeAllViews();
                        ZenithSlayersView slayersView = new ZenithSlayersView(ZenithOnLineActivity.this);
                        layout_2.addView(slayersView);
                        slayersView.show();
                    }
                });

    }

    private void unRegisterSyncEvent() {
        if (syncEventRxBusSubscription != null) {
            RxBus2.get().unregister(ZenithSyncEvent.class, syncEventRxBusSubscription);
        }
    }

    private void unRegisterSlayersEvent() {
        if (slayersEventRxBusSubscription != null) {
            RxBus2.get().unregister(ZenithSlayersEvent.class, slayersEventRxBusSubscription);
        }
    }

    /**
     * 显示游戏倒计时布局
     */
    private void startPrepare(long videoPrepareTime, ZenithGameInfo gameInfo) {
        waitingView = new ZenithOnLineWaitingView(this);
        waitingView.setOnLineWaitingViewListener(this);
        // Visitors get the login button and no QR code; signed-in users see the QR code only when
        // team mode is open.
        if (zenithUser.isVisitor()) {
            waitingView.setQrVisiable(false);
            waitingView.setLoginVisiable(true);
        } else {
            waitingView.setQrVisiable(teamModeOpened);
        }
        layout_2.addView(waitingView);
        waitingView.setGameReward(gameInfo.getGameReward());
        // seconds from video start to game start
        long videoStartSecond = (gameInfo.getGameStartTime() - gameInfo.getVideoStartTime()) / 1000;
        waitingView.startCountDown(videoPrepareTime, videoStartSecond);

        // The looping countdown music is stopped in onCountDownFinish and again in onDestroy.
        ZenithMediaPlayerController.getInstance().playLoopAudio(ZenithOnLineActivity.this, R.raw.countdownbackground);
    }

    /**
     * 显示邀请组队布局
     */
    private void showShareTeamView(ZenithGameInfo gameInfo) {
        // Reuses the waiting view as a closable, untitled invite panel; registering the activity
        // as auto-view listener gives it the same focus save and restore as other overlays, and
        // onInviteJoinTeamViewDisable removes it.
        shareTeamView = new ZenithOnLineWaitingView(this);
        shareTeamView.setHasCloseBtn(true);
        shareTeamView.setOnAutoViewListener(this);
        shareTeamView.setHasTitle(false);
        layout_2.addView(shareTeamView);
    }

    private void startGame() {
        try {
            // Stops any current playback before attaching the game URL, so a restart does not
            // leave two streams running.
            videoView.stopVideo();
            ZenithOnLineTimeGeneralComb model = presenter.getOnLineGeneralTimeLineInfoVM().getModel();
            videoView.attachPlayerAndPlay(model.getVideoUrl());
            // The seek offset is now minus video start, clamped at 0. For example, now
            // 1,000,045,000 and start 1,000,000,000 give 45,000 ms, so the player seeks 45 s in; a
            // user who arrives before the start gets 0 and no seek.
            long l = Math.max(0, model.getNowTime() - model.getGameInfo().getVideoStartTime());
            if (l != 0) {
                videoView.seekTo(l);
            }
            expectProgressMillis = l;
            Long duration = presenter.getOnLineGeneralTimeLineInfoVM().getModel().getDuration();
            // A missing duration is replaced by 100000000, which makes the ticker run for as long
            // as the screen is in practice open.
            duration = duration == null ? Long.parseLong("100000000") : duration;
            // The interval fires first at 0 ms and then every second, so expectProgressMillis
            // moves to offset plus 1000 at once. The take count treats duration as seconds:
            // duration 600 with offset 45,000 ms allows 555 ticks.
            Observable.interval(0L, 1000L,
                    TimeUnit.MILLISECONDS)
                    .take(duration - l / 1000).compose(RxCompat.<Long>observableOnMain()).subscribe(new RxCompatObserver<Long>() {
                @Override
                public void onSubscribeCompat(Disposable d) {
                    timeDisposable = d;
                }

                @Override
                public void onNextCompat(Long aLong) {
                    expectProgressMillis = expectProgressMillis + 1000;
                    Log.i(TAG, "[interval] current: " + expectProgressMillis / 1000);
                }

                @Override
                public void onCompleteCompat() {
                    super.onCompleteCompat();
                }
            });
            videoView.setOnTopVideoViewListener(this);
        } catch (Throwable e) {
            showToast("好像有点不对劲>_<!!");
            finish();
        }
    }

    @Override
    public void onCountDownFinish() {
        Log.d("yl", getClass().getName() + "------------------onCountDownFinish");
        // The countdown music stops even when a slayers event has already blocked the game from
        // starting.
        ZenithMediaPlayerController.getInstance().stopLoopAudio();
        if (!isSlayersAll) {
            startGame();
        }
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoCompletion() {
        new StringBuilder().append(getClass().getName()).append("----------------------video complete");
        // The video ending is treated as the end of the game: a toast is shown and the screen
        // closes.
        showToast("游戏结束啦~");
        finish();
    }

    @Override
    public void updateControllerUi(long current) {
        Log.i(TAG, "[updateControllerUi] current: " + current / 1000 + "\nexpect: " + expectProgressMillis / 1000);
        // A position of -1 is skipped entirely. A drift of 4000 ms or more seeks to the expected
        // position plus 2000; for example, current 50,000 with expected 56,000 drifts 6000 and
        // seeks to 58,000. A smaller drift feeds the timeline entry for this position and updates
        // the invite button.
        if (-1L != current) {
            if (Math.abs(current - expectProgressMillis) >= 4 * 1000) {
                Log.i(TAG, "onVideoPlaying : seekTo: " + (expectProgressMillis + 2000));
                videoView.seekTo(expectProgressMillis + 2000);
            } else {
                ZenithOnLineTimeLine onLineTimeLineInfoVM = presenter.requestAvailableOnLineTimeLineSync(current);
                if (onLineTimeLineInfoVM != null) {
                    doRequestTrickFeed(onLineTimeLineInfoVM);
                }
                checkPrepareGameStatus(current);
            }
        }
    }

    @Override
    public void onVideoError() {
        // On each error the player's code and timeout settings are changed in a fixed order and
        // the same URL is played again, but only while the video view is still attached. Any
        // exception here is swallowed.
        try {
            // 切换播放器设置后重新播放
            if (HqPlayer.getInstance().getCode() == 178) {
                HqPlayer.getInstance().setCode(981);
                HqPlayer.getInstance().setTimeout(400);
            } else if (HqPlayer.getInstance().getCode() == 981) {
                HqPlayer.getInstance().setTimeout(358);
            }
            if (videoView != null && videoView.getParent() != null) {
                videoView.attachPlayerAndPlay(videoView.getVideoUrl());
            }
        } catch (Exception e) {

        }

    }

    private void checkPrepareGameStatus(long current) {
        ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM = presenter.getOnLineGeneralTimeLineInfoVM();
        if (onLineGeneralTimeLineInfoVM == null) {
            return;
        }
        Long videoStartTime = onLineGeneralTimeLineInfoVM.getModel().getGameInfo().getVideoStartTime();
        ZenithOnLineTimeLine firstOnLineTimeLine = presenter.getFirstOnLineTimeLine();
        if (videoStartTime == null || firstOnLineTimeLine == null) {
            return;
        }
        Long timeRequestStart = firstOnLineTimeLine.getTimeRequestStart();
        if (timeRequestStart == null) {
            return;
        }
        // Invitations stay enabled from position 0 up to and including the first timeline entry's
        // timeRequestStart and are disabled after it. The comparison uses player milliseconds, so
        // timeRequestStart must be in the same units; videoStartTime is only checked for null.
        if (current >= 0 && current <= timeRequestStart) {
            onLineInfoView.enableInviteTeam(zenithUser.isVisitor());
        } else if (current > timeRequestStart) {
            onLineInfoView.disableInviteTeam();
        }
    }

    /**
     * 根据时间线类型显示对应的答题视图
     */
    private void doRequestTrickFeed(ZenithOnLineTimeLine trick) {
        // Each entry builds a new view attached to layout_2, and types outside the four cases add
        // nothing. The question and win views report show and dismiss so focus can be saved and
        // restored.
        if (isSlayersAll) {
            return;
        }
        Log.d("yl", getClass().getName() + "--------------\n" + ZenithTimeLineStatus.convert(trick.getType()) + "\nqid: " + trick.getQid());

        switch (ZenithTimeLineStatus.convert(trick.getType())) {
            case SHOW_QUESTION:
                ZenithOnLineQuestionView question = new ZenithOnLineQuestionView(this, layout_2);
                question.setOnAutoViewListener(this);
                question.request(trick);
                break;
            case SHOW_ANSWER:
                ZenithOnLineShowAnswerView showAnswerView = new ZenithOnLineShowAnswerView(this, layout_2);
                showAnswerView.request(trick);
                break;
            case SHOW_WIN:
                ZenithOnLineWinView winView = new ZenithOnLineWinView(this, layout_2);
                if (zenithUser.isVisitor()) {
                    winView.setWinviewVisitorMode();
                }
                winView.setOnAutoViewListener(this);
                winView.request(trick);
                break;
            case SHOW_WINNER:
                Log.d("yl", getClass().getName() + "----------------show winner");
                ZenithOnLineWinnerView winnerView = new ZenithOnLineWinnerView(this, layout_2);
                winnerView.request(trick);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A first press, or any press 2000 ms or more after the last hint, only records the time
        // and shows the hint; a second press within 2000 ms exits. For example, presses at 10,000
        // and 11,500 exit, while a second press at 12,500 shows the hint again.
        if (currentTimeMillis - quitTime >= 2000) {
            quitTime = currentTimeMillis;
            showToast("快速点击两次返回才能退出噢!");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Video and overlay teardown happens only after a game ticker exists, but both bus
        // subscriptions are always unregistered so events no longer reach this destroyed activity.
        ZenithMediaPlayerController.getInstance().stopLoopAudio();
        if (timeDisposable != null) {
            timeDisposable.dispose();
            try {
                videoView.stopVideo();
                videoView = null;
                layout_2.removeAllViews();
                layout_2 = null;
            } catch (Exception e) {
                new StringBuilder().append(getClass().getName()).append("------------------播放器关闭异常");
                e.printStackTrace();
            }
        }
        unRegisterSyncEvent();
        unRegisterSlayersEvent();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onInviteJoinTeamClick() {
        // The checks run in this order: visitors are sent to login, closed team mode shows the
        // coming-next view, an already attached invite panel is not added twice, and missing game
        // info does nothing.
        if (zenithUser.isVisitor()) {
            ZenithWechatLoginDialog.showLoginDialog(this);
            return;
        }
        if (!teamModeOpened) {
            new ZenithOnLineNextFuction(this).show();
            return;
        }

        // 如果已经添加了收这view 则不在添加
        if (shareTeamView != null && shareTeamView.getParent() != null) {
            return;
        }
        ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM = presenter.getOnLineGeneralTimeLineInfoVM();
        if (onLineGeneralTimeLineInfoVM == null) {
            return;
        }
        ZenithGameInfo gameInfo = onLineGeneralTimeLineInfoVM.getModel().getGameInfo();
        if (gameInfo == null) {
            return;
        }
        showShareTeamView(gameInfo);
    }

    @Override
    public boolean onCommentNextRightFocusedView() {
        // Returns true only when a waiting view exists and moved focus to its login button.
        return waitingView != null && waitingView.requestLoginFocused();

    }

    @Override
    public void onInviteJoinTeamViewDisable() {
        // Detaches the invite panel from whatever parent holds it; nothing happens if it was never
        // added or is already removed.
        if (shareTeamView != null && shareTeamView.getParent() != null) {
            ((ViewGroup) shareTeamView.getParent()).removeView(shareTeamView);
        }
    }

    @Override
    public void onAutoViewShowed(View viewAutoViewShowed) {
        // Records the currently focused view before the overlay takes focus.
        curFocusedView = layout_2.findFocus();
    }

    @Override
    public void onAutoViewDisMiss(View viewAutoViewShowed) {
        // If the saved view is gone or refuses focus, the info view's default focus is used
        // instead.
        if (!requestLastFocusedView()) {
            if (onLineInfoView != null) {
                onLineInfoView.initFocuse();
            }
        }
    }

    private boolean requestLastFocusedView() {
        return curFocusedView != null && curFocusedView.requestFocus();
    }
}
