/*
 * Shows the dashboard notice card for the upcoming or current game: its date, start time, prize
 * label and an enter button whose text counts down to the start. refresh stores the latest game
 * view-model and a server timestamp. It then restarts a one-second RxJava ticker that advances
 * that timestamp locally and redraws through refreshInternal until the start time is reached.
 * Inside the countdown window, checkoutAutoJump opens the login dialog or enters the game once per
 * game. Button clicks open activities or dialogs and report events to an optional listener, and
 * the host must call onDestroy to stop the ticker.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameStatus;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.util.ZenithDateUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.dalsaria.zenith.library.util.ZenithTimeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * All four buttons share this one click listener, and onClick tells them apart by comparing view
 * identity.
 */
public class ZenithDashboardNoticeView extends XZenithRelativeLayout implements View.OnClickListener {

    private XZenithTextView rewardTv;
    private XZenithTextView prizeTv;
    private XZenithTextView dateTv;

    private XZenithButton enterBtn;
    private XZenithTextView timeTv;
    private XZenithButton newbieBtn;
    private XZenithButton inviteBtn;
    private XZenithButton ruleBtn;
    private OnZenithDashboardNoticeViewListener onZenithDashboardNoticeViewListener;
    /**
     * Starts as the not-logged-in sentinel so login checks work before setUser is ever called.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;
    /**
     * Read on every game entry and passed to the online activity; it is set from outside through
     * setTeamModeOpened.
     */
    private boolean teamModeOpened;

    /**
     * Each of the three constructors calls init, so the child views exist whichever constructor
     * the framework uses.
     */
    public ZenithDashboardNoticeView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come first, because every findViewById below looks up children of the
        // layout added here.
        inflate(getContext(), R.layout.zenith_view_dashboard_notice, this);
        rewardTv = findViewById(R.id.view_zenith_dashboard_notice_reward_tv);
        prizeTv = findViewById(R.id.view_zenith_dashboard_notice_prize_tv);
        dateTv = findViewById(R.id.view_zenith_dashboard_notice_date_tv);
        enterBtn = findViewById(R.id.view_zenith_dashboard_notice_enter_btn);
        timeTv = findViewById(R.id.view_zenith_dashboard_notice_time_tv);
        newbieBtn = findViewById(R.id.view_zenith_dashboard_notice_share_btn);
        inviteBtn = findViewById(R.id.view_zenith_dashboard_notice_invite_btn);
        ruleBtn = findViewById(R.id.view_zenith_dashboard_notice_rule_btn);
        // All four buttons get the same gradient drawable built from ScreenScaler.scale(50), so
        // its size follows the screen scale.
        ViewCompat.setBackground(enterBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        enterBtn.setOnClickListener(this);
        ViewCompat.setBackground(newbieBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        newbieBtn.setOnClickListener(this);
        ViewCompat.setBackground(ruleBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        ruleBtn.setOnClickListener(this);
        ViewCompat.setBackground(inviteBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        inviteBtn.setOnClickListener(this);
    }

    /**
     * Stays null until the first refresh with a valid model, and onClick checks for that before
     * using it.
     */
    private ZenithGameInfoVM gameInfoVM;
    /**
     * Server clock in milliseconds, seeded by refresh and advanced by 1000 on each tick, so the
     * countdown does not depend on the device clock.
     */
    long serverTime;
    /**
     * Handle of the current ticker; dispose cancels it but leaves the reference set.
     */
    Disposable serverTimeDisposable;

    public void refresh(ZenithBaseSingleComb<ZenithGameInfoVM> zenithComb) {
        ZenithGameInfoVM newGameInfoVM = zenithComb.getObj();
        ZenithGameInfo newModel = newGameInfoVM.getModel();
        Long nowTime = zenithComb.getNowTime();

        // An invalid model is ignored entirely, so the previous data and the running ticker are
        // kept.
        if (newModel.isValid()) {
            // 同一场游戏，保留自动跳转的状态
            if (gameInfoVM != null && gameInfoVM.getModel().getGameStartTime(0) == newModel.getGameStartTime(0)) {
                newGameInfoVM.setHasAutoEnterToPlay(gameInfoVM.isHasAutoEnterToPlay());
                newGameInfoVM.setHasAutoLogin(gameInfoVM.isHasAutoLogin());
            }
            gameInfoVM = newGameInfoVM;
            serverTime = nowTime;
            // Cancels the old ticker before starting a new one; otherwise two tickers would each
            // add 1000 every second.
            dispose();
            // The first emission comes after one second and then every second, delivered on the
            // main scheduler because refreshInternal updates views.
            Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RxCompatObserver<Long>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            serverTimeDisposable = d;
                        }

                        @Override
                        public void onNextCompat(Long aLong) {
                            serverTime = serverTime + 1000;
                            refreshInternal();
                        }
                    });
            rewardTv.setText(newModel.getGameReward());
            // Renders immediately instead of waiting one second for the first tick.
            refreshInternal();
        }
    }

    /**
     * 仅处理dateTv、timeTv、enterBtn、prizeTv数据部分：
     */
    final void refreshInternal() {
        // Chooses one of three displays: no start time, start already reached, or upcoming. The
        // upcoming case is split again at the countdown time.
        ZenithGameInfo model = gameInfoVM.getModel();
        ZenithGameStatus gameStatus = ZenithGameStatus.convert(model.getGameStatus());
        Long gameStartTime = model.getGameStartTime();

        // 没有开始时间，表示暂无活动
        if (gameStartTime == null || gameStartTime == 0) {
            dateTv.setText("本场");
            timeTv.setText("暂无活动");
            enterBtn.setText("进入节目");
            prizeTv.setText("本期奖金");
        } else {
            if (serverTime >= gameStartTime) {
                // Once the start time is reached the ticker stops, so the text stays on
                // in-progress or finished until the next refresh brings a new status.
                dispose();
                dateTv.setText("本场");
                if (gameStatus == ZenithGameStatus.FINISHED) {
                    timeTv.setText("已结束");
                    enterBtn.setText("进入节目");
                } else {
                    timeTv.setText("进行中");
                    enterBtn.setText("进入节目");
                }
                prizeTv.setText("本期奖金");
            } else {
                // The prize label uses the current-period text only when the returned date text
                // equals the today string; any other date shows the next-period text.
                String date = ZenithTimeUtil.convertDate(serverTime, gameStartTime);
                dateTv.setText(date);
                if (date.equals("今天")) {
                    prizeTv.setText("本期奖金");
                } else {
                    prizeTv.setText("下期奖金");
                }
                timeTv.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(model.getGameStartTime()))); // 开始时间

                // This is the countdown window: serverTime is at or past the countdown time but
                // still before the start time.
                if (serverTime >= model.getCountDownTime()) { // 可以开始倒计时
                    checkoutAutoJump();
                    // 可显示倒计时
                    long seconds = (gameStartTime - serverTime) / 1000;
                    enterBtn.setText(ZenithDateUtil.getNumberTime(seconds) + "后开始");
                } else {
                    // Before the countdown window, logged-out users see the sign-up prompt.
                    if (user.isNotLogin()) {
                        enterBtn.setText(ZenithResUtil.getString(R.string.sign_up_now));
                    } else {
                        enterBtn.setText("敬请期待");
                    }
                }
            }
        }
    }

    /**
     * 检查自动跳转
     */
    private void checkoutAutoJump() {
        // Called on every tick inside the countdown window, so the flags make each action happen
        // only once per game. The comparison below uses the start time, so nothing fires once the
        // game has started.
        if (gameInfoVM != null && user != null) {
            // 是否自动登录
            long countDownTime = gameInfoVM.getModel().getGameStartTime();
            if (serverTime < countDownTime) {
                // Login takes precedence. If the user then logs in, a later tick reaches the
                // second branch and enters the game automatically.
                if (user.isNotLogin() && !gameInfoVM.isHasAutoLogin()) {
                    // The flag is set before posting, so ticks arriving during the 200 ms delay do
                    // not post the action again.
                    gameInfoVM.setHasAutoLogin(true);
                    postDelayed(() -> ZenithLoginDialog.showLoginDialog(getContext()), 200);
                } else if (!gameInfoVM.isHasAutoEnterToPlay() && user.isLogin()) {
                    gameInfoVM.setHasAutoEnterToPlay(true);
                    postDelayed(this::enterGame, 200);
                }
            }
        }
    }

    public void setUser(ZenithUser user) {
        // Only stores the user; text that depends on login state changes on the next
        // refreshInternal call, from a tick or a refresh.
        this.user = user;
        // The newbie button is shown and the invite button hidden whatever user is passed.
        newbieBtn.setVisibility(VISIBLE);
        inviteBtn.setVisibility(GONE);
    }

    /**
     * The host calls this when the view goes away; otherwise the ticker keeps posting updates.
     */
    public void onDestroy() {
        dispose();
    }

    private void dispose() {
        // Disposing an already-disposed handle has no further effect in RxJava, so repeated calls
        // are harmless.
        if (serverTimeDisposable != null) serverTimeDisposable.dispose();
    }

    @Override
    public void onClick(View v) {
        if (v == enterBtn) {
            if (gameInfoVM == null) { // 没有数据，不执行点击
                return;
            }
            ZenithGameInfo model = gameInfoVM.getModel();
            boolean islogin = user.isLogin();
            // isLeave is true only before the countdown window. From the countdown onward,
            // including after start or finish, a logged-in click enters the game.
            boolean isLeave = serverTime < model.getCountDownTime();
            if (!islogin) { // 未登录弹出登陆
                ZenithLoginDialog.showLoginDialog(getContext());
                // A logged-out click always opens login but is reported only before the countdown
                // window.
                if (isLeave && onZenithDashboardNoticeViewListener != null) { // 未登录时还没到倒计时时间
                    onZenithDashboardNoticeViewListener.onEnterBtnClick("home_not_started");
                }
            } else {
                if (isLeave) { // 还没到倒计时时间
                    if (onZenithDashboardNoticeViewListener != null) {
                        onZenithDashboardNoticeViewListener.onEnterBtnClick("home_not_started");
                    }
                    Toast.makeText(getContext(), "游戏还未开始", Toast.LENGTH_SHORT).show();
                } else { // 进入游戏
                    enterGame();
                }
            }
        } else if (v == newbieBtn) {
            // The listener is notified before the activity is started.
            if (onZenithDashboardNoticeViewListener != null) {
                onZenithDashboardNoticeViewListener.onNewbieBtnClick();
            }
            Intent intent = new Intent(getContext(), ZenithNewbieActivity.class);
            getContext().startActivity(intent);
        } else if (v == ruleBtn) {
            if (onZenithDashboardNoticeViewListener != null) {
                onZenithDashboardNoticeViewListener.onRuleBtnClick();
            }
            Intent intent = new Intent(getContext(), ZenithExplainActivity.class);
            getContext().startActivity(intent);
        } else if (v == inviteBtn) {
            // setUser hides this button, but a click is still handled: logged-out users get login,
            // others get the code input dialog.
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                ZenithInputCodeDialog.showZenithInputCodeDialog(getContext());
            }
        }
    }

    /**
     * Shared by manual clicks and the delayed auto-enter; each call launches the activity and
     * reports home_enter.
     */
    final void enterGame() {
        ZenithOnLineActivity.startZenithOnLineActivity(getContext(), teamModeOpened);
        if (onZenithDashboardNoticeViewListener != null) {
            onZenithDashboardNoticeViewListener.onEnterBtnClick("home_enter");
        }
    }

    /**
     * Takes effect only on the next enterGame call.
     */
    public void setTeamModeOpened(Boolean aBoolean) {
        teamModeOpened = aBoolean;
    }

    public void setOnZenithDashboardNoticeViewListener(OnZenithDashboardNoticeViewListener onZenithDashboardNoticeViewListener) {
        this.onZenithDashboardNoticeViewListener = onZenithDashboardNoticeViewListener;
    }

    /**
     * Optional; every call site checks for null before notifying.
     */
    public interface OnZenithDashboardNoticeViewListener {
        void onNewbieBtnClick();

        void onRuleBtnClick();

        /**
         * Receives home_not_started for clicks before the countdown window, and home_enter
         * whenever the game is entered.
         */
        void onEnterBtnClick(String eventPoint);
    }

}
