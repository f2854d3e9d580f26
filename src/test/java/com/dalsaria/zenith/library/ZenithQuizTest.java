package com.dalsaria.zenith.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.api.ZenithManager;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.dashboard.dialog.ZenithExitDialog;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.ZenithBarrageRecyclerview;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Collections;

import com.tv.wellavex.ui.Screens;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class ZenithQuizTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // This process is Zenith's, as the manifest runs its screens in ":zenith".
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = app.getPackageName() + ":zenith";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        ZenithApplication.attach(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("wellavex.server");
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launchShowsSplashThenDashboard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZenithManager.launch(host);
        Intent splashIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZenithSplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        ZenithSplashActivity splash = Robolectric.buildActivity(ZenithSplashActivity.class, splashIntent).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("the splash went on", next[0]);
        assertEquals(ZenithDashBoardActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ZenithDashBoardActivity dashboard = Robolectric.buildActivity(ZenithDashBoardActivity.class, next[0]).setup().get();
        RecyclerView cards = dashboard.findViewById(R.id.activity_zenith_dashboard_rv);
        cards.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 4000, 1080);
        TextView reward = dashboard.findViewById(R.id.view_zenith_dashboard_notice_reward_tv);
        idleUntil(() -> "100".contentEquals(reward.getText()));
        assertEquals("the next game's reward from the server", "100", reward.getText().toString());
    }

    /**
     * Not signed in, 进入节目 asks to sign in; once its QR is scanned (the test's own markScanned)
     * the player enters the show, whose screens (the show's video at its position) put a question,
     * take a right answer, then a wrong one, and show the player out.
     */
    @Test
    public void aSignedInPlayerAnswersTheShowsQuestions() throws Exception {
        server.data.getAsJsonObject("zenith").addProperty("answerSeconds", 5);
        // the show's video plays for ten minutes
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        ZenithDashBoardActivity signedIn = signIn();
        Intent[] next = new Intent[1];
        signedIn.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        idleUntil(() -> (next[0] = shadowOf(signedIn).getNextStartedActivity()) != null
                && ZenithOnLineActivity.class.getName().equals(next[0].getComponent().getClassName()));
        server.zenithStart = System.currentTimeMillis(); // the show starts as the player enters it
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, next[0]).setup().get();

        answer(show, "Which planet is closest to the sun?", R.id.view_zenith_online_question_rl_a);
        assertEquals("正确", result(show, 1).toString());
        answer(show, "How many days has a leap year?", R.id.view_zenith_online_question_rl_a);
        assertEquals("错误", result(show, 2).toString());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ZenithOnLineMidLoseView);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZenithOnLineMidLoseView);
        png(ShadowDialog.getLatestDialog(), "zenith_lose");
        View lose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertOnScreen("分享得复活卡", Screens.find(lose, "分享得复活卡"));
        assertOnScreen("继续观看", Screens.find(lose, "继续观看"));
    }

    /** A signed-in player answers every question right: the win view shows the award and the teammates' part of it. */
    @Test
    public void aPlayerWhoAnswersEveryQuestionRightSeesTheWin() throws Exception {
        server.data.getAsJsonObject("zenith").addProperty("answerSeconds", 5);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        ZenithDashBoardActivity signedIn = signIn();
        Intent[] next = new Intent[1];
        signedIn.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        idleUntil(() -> (next[0] = shadowOf(signedIn).getNextStartedActivity()) != null
                && ZenithOnLineActivity.class.getName().equals(next[0].getComponent().getClassName()));
        server.zenithStart = System.currentTimeMillis();
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, next[0]).setup().get();
        int[] options = {R.id.view_zenith_online_question_rl_a, R.id.view_zenith_online_question_rl_b, R.id.view_zenith_online_question_rl_c};
        com.google.gson.JsonArray questions = server.data.getAsJsonObject("zenith").getAsJsonArray("questions");
        for (int n = 0; n < questions.size(); n++) {
            com.google.gson.JsonObject q = questions.get(n).getAsJsonObject();
            answer(show, q.get("question").getAsString(), options[q.get("answer").getAsString().charAt(0) - 'A']);
            assertEquals("正确", result(show, n + 1).toString());
        }
        playUntil(show, () -> shown(show, "其中分得队友奖金￥0.00元") != null);
        Screens.png(show, "zenith_win");
        assertNotNull("the award", shown(show, "你将分得 ￥100.00 元现金奖励"));
        assertNotNull("the teammates' part", shown(show, "其中分得队友奖金￥0.00元"));
        assertNotNull("the share button", shown(show, "分享"));
    }

    /**
     * A signed-in player put out by a wrong answer presses OK on 分享得复活卡: the share dialog shows a
     * centred panel with the invite QR, the player's name under it and 关闭, which holds the focus.
     */
    @Test
    public void theLosersShareShowsTheQrTheNameAndClose() throws Exception {
        server.data.getAsJsonObject("zenith").addProperty("answerSeconds", 5);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ZenithDashBoardActivity signedIn = signIn();
        Intent[] next = new Intent[1];
        signedIn.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        idleUntil(() -> (next[0] = shadowOf(signedIn).getNextStartedActivity()) != null
                && ZenithOnLineActivity.class.getName().equals(next[0].getComponent().getClassName()));
        server.zenithStart = System.currentTimeMillis();
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, next[0]).setup().get();
        answer(show, "Which planet is closest to the sun?", R.id.view_zenith_online_question_rl_b);
        assertEquals("错误", result(show, 1).toString());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ZenithOnLineMidLoseView);
        Dialog lose = ShadowDialog.getLatestDialog();
        View share = Screens.find(lose.getWindow().getDecorView(), "分享得复活卡");
        for (int i = 0; i < 3 && !share.isFocused(); i++) {
            Screens.press(lose.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        }
        Screens.press(lose.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue("no share dialog", ShadowDialog.getLatestDialog() instanceof ZenithShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(R.id.dialog_share_code_iv);
        idleUntil(() -> qr.getDrawable() != null);
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        png(dialog, "zenith_share");
        TextView close = dialog.findViewById(R.id.dialog_share_close_btn);
        TextView name = dialog.findViewById(R.id.dialog_share_name_tv);
        assertEquals("关闭", close.getText().toString());
        assertTrue("关闭 holds the focus and shows it", close.isFocused() && close.getBackground() != null && close.getBackground().isStateful());
        int[] q = new int[2];
        int[] n = new int[2];
        int[] c = new int[2];
        qr.getLocationInWindow(q);
        name.getLocationInWindow(n);
        close.getLocationInWindow(c);
        View panel = dialog.getWindow().getDecorView();
        assertTrue("the QR centred on the panel: " + q[0] + "," + q[1] + " " + qr.getWidth() + "x" + qr.getHeight() + " in " + panel.getWidth(),
                qr.getWidth() >= 400 && Math.abs(q[0] + qr.getWidth() / 2 - panel.getWidth() / 2) <= 10 && q[1] > 0);
        assertTrue("the name under the QR, 关闭 under the name", n[1] >= q[1] + qr.getHeight() && name.getHeight() >= 30
                && c[1] >= n[1] + name.getHeight() && close.getHeight() >= 60 && c[1] + close.getHeight() <= panel.getHeight());
    }

    /** 进入节目 asks to sign in; the test's own markScanned scans its QR; the dashboard comes back signed in. */
    private ZenithDashBoardActivity signIn() throws Exception {
        ZenithDashBoardActivity dashboard = dashboard(new Intent(RuntimeEnvironment.getApplication(), ZenithDashBoardActivity.class));
        dashboard.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZenithLoginDialog);
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            String authid = ZenithApplication.instance.userComponent.providerGlobalPrefsInteractor().queryGlobalCurrentLoginUUID();
            if (authid != null) {
                server.markScanned(authid, 1001);
            }
            return (next[0] = shadowOf(dashboard).getNextStartedActivity()) != null;
        });
        return dashboard(next[0]);
    }

    /**
     * The dashboard's three cards lie side by side on the screen, each button whole on it with
     * words a player reads; 进入节目 asks to sign in with the QR code and words beside it.
     */
    @Test
    public void theDashboardsButtonsShowOnTheScreenWithTheirWords() throws Exception {
        ZenithDashBoardActivity dashboard = Robolectric.buildActivity(ZenithDashBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZenithDashBoardActivity.class)).setup().get();
        TextView reward = dashboard.findViewById(R.id.view_zenith_dashboard_notice_reward_tv);
        idleUntil(() -> "100".contentEquals(reward.getText()));
        Screens.png(dashboard, "zenith_dashboard");
        int[] buttons = {R.id.view_zenith_dashboard_info_card_btn, R.id.view_zenith_dashboard_info_reward_btn,
                R.id.view_zenith_dashboard_info_share_btn, R.id.view_zenith_dashboard_notice_rule_btn,
                R.id.view_zenith_dashboard_notice_share_btn, R.id.view_zenith_dashboard_ranking_more_btn};
        String[] words = {"复活卡", "我的奖金", "邀请好友", "游戏规则", "新手体验", "查看排行榜"};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = dashboard.findViewById(buttons[i]);
            assertEquals(words[i], button.getText().toString());
            assertOnScreen(words[i], button);
        }
        dashboard.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_code_iv);
        idleUntil(() -> code.getDrawable() != null);
        png(ShadowDialog.getLatestDialog(), "zenith_login");
        View scan = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用手机扫描二维码登录");
        assertOnScreen("the sign-in's words", scan);
        assertTrue("the words beside the code", scan.getLeft() >= code.getRight() && code.getWidth() > 0);
    }

    /**
     * 新手体验 from the dashboard: OK through the four tutorial pages, then each trial question is
     * answered by the remote on its right option, which the answer calls right; the end shows the
     * score of three right answers.
     */
    @Test
    public void theTrialTakesTheRemotesRightAnswers() throws Exception {
        // a TV's window is not in touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ZenithDashBoardActivity dashboard = dashboard(new Intent(RuntimeEnvironment.getApplication(), ZenithDashBoardActivity.class));
        dashboard.findViewById(R.id.view_zenith_dashboard_notice_share_btn).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity trial =
                Robolectric.buildActivity(com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity.class, intent).setup().get();
        ImageView tutorial = trial.findViewById(R.id.activity_zenith_newbie_step1_iv);
        idleUntil(() -> tutorial.getDrawable() != null);
        for (int i = 0; i < 4; i++) {
            press(trial, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        }
        com.google.gson.JsonArray questions = server.data.getAsJsonObject("zenith").getAsJsonArray("questions");
        for (int n = 0; n < questions.size(); n++) {
            View[] asked = new View[1];
            String[] text = new String[1];
            playUntil(trial, () -> (asked[0] = find(trial.getWindow().getDecorView(), com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieQuestionView.class, null)) != null
                    && (text[0] = ((TextView) asked[0].findViewById(R.id.view_zenith_online_question_question_tv)).getText().toString()).length() > 0);
            assertNotNull("question " + (n + 1), asked[0]);
            int right = 0;
            for (int q = 0; q < questions.size(); q++) {
                if (text[0].endsWith(questions.get(q).getAsJsonObject().get("question").getAsString())) {
                    right = questions.get(q).getAsJsonObject().get("answer").getAsString().charAt(0) - 'A';
                }
            }
            int[] bars = {R.id.view_zenith_online_question_rpb_a, R.id.view_zenith_online_question_rpb_b, R.id.view_zenith_online_question_rpb_c};
            for (int i = 0; i < right; i++) {
                press(trial, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            }
            Screens.png(trial, "zenith_trial_question");
            assertEquals("the focused option shows lit", 100,
                    ((com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar) asked[0].findViewById(bars[right])).getCurrent());
            press(trial, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
            View[] shown = new View[1];
            playUntil(trial, () -> (shown[0] = find(trial.getWindow().getDecorView(), com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieAnswerView.class, text[0])) != null);
            assertNotNull("the answer of question " + (n + 1), shown[0]);
            assertEquals("回答正确", ((com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar) shown[0].findViewById(R.id.view_zenith_online_question_rpb_state)).getText().toString());
        }
        View[] end = new View[1];
        playUntil(trial, () -> (end[0] = Screens.find(trial.getWindow().getDecorView(), "恭喜你答对价值¥3的新手题")) != null);
        Screens.png(trial, "zenith_trial_end");
        assertOnScreen("the trial's score", end[0]);
    }

    /**
     * The explain screen as a device starts it: there its window is added in the same step as
     * onResume, so its pages are laid out before the answer to the config asked for in onResume is
     * handled (setup() runs the looper between resume and visible, so an answer on time reached a
     * video page with no view yet, which keeps the address and plays nothing).
     */
    private static com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity explain(Intent intent) {
        return Robolectric.buildActivity(com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity.class, intent)
                .create().start().postCreate(null).visible().resume().topActivityResumed(true).get();
    }

    /** A remote key as the window takes it: the screen's answer, else an arrow moves the focus. */
    private static void press(Activity activity, int key) {
        View focused = activity.getWindow().getDecorView().findFocus();
        int direction = key == android.view.KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : key == android.view.KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (!activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key)) && focused != null
                && direction != 0 && focused.focusSearch(direction) != null) {
            focused.focusSearch(direction).requestFocus(direction);
        }
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 游戏规则: RIGHT from the video's tab chooses the rules, whose item shows on the screen. */
    @Test
    public void theRulesTabShowsTheRules() throws Exception {
        // the page opens on 视频介绍, which plays the intro video (ten minutes long)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity explain = explain(
                new Intent(RuntimeEnvironment.getApplication(), com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity.class));
        press(explain, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        View[] rule = new View[1];
        playUntil(explain, () -> (rule[0] = shown(explain, "Answer every question right to share the reward.")) != null);
        Screens.png(explain, "zenith_rules");
        assertEquals("游戏规则", ((TextView) explain.getWindow().getDecorView().findFocus()).getText().toString());
        assertNotNull("the rule on the screen", rule[0]);
    }

    /**
     * 游戏规则 from the dashboard opens on 视频介绍, whose player plays the game's intro video from the
     * server; the remote goes down to it and OK pauses it: the play icon at its own size in the
     * video's middle, the control bar across the video's bottom with its button, progress and time
     * in a row.
     */
    @Test
    public void theVideoTabPlaysTheIntroVideo() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ZenithDashBoardActivity dashboard = dashboard(new Intent(RuntimeEnvironment.getApplication(), ZenithDashBoardActivity.class));
        dashboard.findViewById(R.id.view_zenith_dashboard_notice_rule_btn).performClick();
        com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity explain = explain(shadowOf(dashboard).getNextStartedActivity());
        com.dalsaria.zenith.library.ui.base.video.ZenithPlayVideoView video = explain.findViewById(R.id.zenith_fragment_explain_play_tab_video_view);
        playUntil(explain, () -> video.isPlaying() && video.getCurrentPosition() > 1000);
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.png(explain, "zenith_intro_video");
        assertTrue("the intro video plays: " + video.getVideoUrl(), video.isPlaying() && video.getVideoUrl().endsWith("/svd/v1.mp4"));
        assertTrue("the video holds the focus", video.isFocused());
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.png(explain, "zenith_intro_video_paused");
        assertTrue("OK paused it", video.isPaused());
        View icon = video.findViewById(R.id.zenith_fragment_explain_play_tab_control_view);
        assertTrue("the play icon at its own size in the middle: " + icon.getWidth() + "x" + icon.getHeight() + " at " + icon.getLeft() + "," + icon.getTop(),
                icon.getWidth() == icon.getBackground().getIntrinsicWidth() && icon.getHeight() == icon.getBackground().getIntrinsicHeight()
                        && Math.abs(icon.getLeft() + icon.getRight() - video.getWidth()) <= 2 && Math.abs(icon.getTop() + icon.getBottom() - video.getHeight()) <= 2);
        View bar = (View) video.findViewById(R.id.zenith_view_half_screen_video_control_btn).getParent();
        int[] b = new int[2];
        int[] v = new int[2];
        bar.getLocationInWindow(b);
        video.getLocationInWindow(v);
        assertTrue("the bar across the video's bottom: " + bar.getWidth() + "x" + bar.getHeight() + " at " + b[0] + "," + b[1],
                bar.isShown() && b[0] == v[0] && bar.getWidth() == video.getWidth() && b[1] + bar.getHeight() == v[1] + video.getHeight() && bar.getHeight() >= 60);
        View button = bar.findViewById(R.id.zenith_view_half_screen_video_control_btn);
        View progress = bar.findViewById(R.id.zenith_view_half_screen_video_control_progress_bar);
        TextView time = bar.findViewById(R.id.zenith_view_half_screen_video_control_time_tv);
        assertTrue("button, progress and time in a row: " + button.getRight() + " " + progress.getLeft() + "-" + progress.getRight() + " " + time.getLeft(),
                button.getWidth() > 0 && button.getRight() <= progress.getLeft() && progress.getWidth() >= bar.getWidth() / 2
                        && progress.getRight() <= time.getLeft() && time.getRight() <= bar.getWidth());
        for (View control : new View[]{button, progress, time}) {
            assertTrue("each in the bar's middle", control.getTop() >= 0 && control.getBottom() <= bar.getHeight()
                    && Math.abs(control.getTop() + control.getBottom() - bar.getHeight()) <= 2);
        }
        assertTrue("the time reads: " + time.getText(), time.getText().toString().matches("\\d+:\\d\\d") && time.getTextSize() >= 24);
    }

    /** 视频介绍 by the remote: OK pauses (the play icon and the bar show), OK resumes and they hide, as after a seek by RIGHT. */
    @Test
    public void theIntroVideosControlsHideOnceItPlaysOn() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity explain = explain(shadowOf(dashboard(new Intent(RuntimeEnvironment.getApplication(),
                ZenithDashBoardActivity.class))).getNextStartedActivity());
        com.dalsaria.zenith.library.ui.base.video.ZenithPlayVideoView video = explain.findViewById(R.id.zenith_fragment_explain_play_tab_video_view);
        View icon = video.findViewById(R.id.zenith_fragment_explain_play_tab_control_view);
        View bar = (View) video.findViewById(R.id.zenith_view_half_screen_video_control_btn).getParent();
        playUntil(explain, () -> video.isPlaying() && video.getCurrentPosition() > 1000);
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("the controls hidden while it plays", !bar.isShown());
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.png(explain, "zenith_intro_video_paused_by_ok");
        assertTrue("OK paused it, the icon and the bar show", video.isPaused() && icon.isShown() && bar.isShown());
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.png(explain, "zenith_intro_video_resumed_by_ok");
        assertTrue("OK resumed it, the icon and the bar hidden", video.isPlaying() && !icon.isShown() && !bar.isShown());
        long at = video.getCurrentPosition();
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue("RIGHT seeked on: " + at + " -> " + video.getCurrentPosition(), video.getCurrentPosition() >= at + 3000);
        com.tv.wellavex.Screens.idle(2000);
        assertTrue("the controls hidden 2 s after the seek", video.isPlaying() && !bar.isShown());
        Screens.press(explain.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK pauses it again", video.isPaused() && bar.isShown());
    }

    /** The show's comment bar lies at the screen's bottom with its background and list, the name row and invite button on the screen. */
    @Test
    public void theShowsCommentBarAndInfoLieOnTheScreen() throws Exception {
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZenithOnLineActivity.class)).setup().get();
        RecyclerView comments = show.findViewById(R.id.comment_view_online_comment_content_hrv);
        idleUntil(() -> comments.getChildCount() > 0 && comments.getHeight() > 0);
        Screens.png(show, "zenith_show");
        assertOnScreen("the comment list", comments);
        View bar = show.findViewById(R.id.view_online_info_comment_view);
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        assertEquals("the bar at the screen's bottom", 1080, at[1] + bar.getHeight());
        View background = show.findViewById(R.id.comment_view_online__bg);
        assertEquals(bar.getWidth() + "x" + bar.getHeight(), background.getWidth() + "x" + background.getHeight());
        assertOnScreen("the name row", show.findViewById(R.id.view_online_info_left_info_view));
        assertOnScreen("the invite button", show.findViewById(R.id.view_online_info_invite_btn));
    }

    /** 查看排行榜: the remote moves along the tabs, each tab shows its own list, a row to a line. */
    @Test
    public void theRankingsTabsShowTheirLists() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity ranking = Robolectric.buildActivity(
                com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity.class)).setup().get();
        idleUntil(() -> shown(ranking, "Dan") != null);
        assertNotNull("the wins list", shown(ranking, "Dan"));
        press(ranking, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        press(ranking, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("总排行榜", ((TextView) ranking.getWindow().getDecorView().findFocus()).getText().toString());
        View[] row = new View[1];
        View pages = ranking.findViewById(R.id.activity_ranking_content_vp);
        playUntil(ranking, () -> (row[0] = shown(ranking, "Dan")) != null && pages.getScrollX() == 2 * pages.getWidth());
        Screens.png(ranking, "zenith_ranking");
        assertNotNull("the whole ranking's fourth row", row[0]);
        assertTrue("a row to a line", row[0].getHeight() < 200);
    }

    /** Recreated (a configuration change), the ranking shows its wins list again. */
    @Test
    public void theRankingShowsItsListAfterARecreate() throws Exception {
        org.robolectric.android.controller.ActivityController<com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity> ranking = Robolectric.buildActivity(
                com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity.class)).setup();
        idleUntil(() -> shown(ranking.get(), "Dan") != null);
        ranking.recreate();
        idleUntil(() -> shown(ranking.get(), "Dan") != null);
        assertNotNull("the wins list", shown(ranking.get(), "Dan"));
    }

    /**
     * 我的奖金 of a signed-in player: the money, the cash log and its QR; the cash-out takes the
     * Alipay account and the code sent to a right phone number (a wrong one gets none) and the
     * money goes.
     */
    @Test
    public void aSignedInPlayerSeesAndWithdrawsTheAward() throws Exception {
        ZenithDashBoardActivity dashboard = signIn();
        dashboard.findViewById(R.id.view_zenith_dashboard_info_reward_btn).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        com.dalsaria.zenith.library.ui.award.ZenithAwardActivity award = Robolectric.buildActivity(
                com.dalsaria.zenith.library.ui.award.ZenithAwardActivity.class, intent).setup().get();
        TextView money = award.findViewById(R.id.view_user_award_info_account_tv);
        ImageView qr = award.findViewById(R.id.view_user_award_info_qr_iv);
        idleUntil(() -> shown(award, "第12场奖金") != null && qr.getDrawable() != null && "150.00".contentEquals(money.getText()));
        Screens.png(award, "zenith_award");
        assertNotNull("the cash log", shown(award, "第12场奖金"));
        assertEquals("150.00", money.getText().toString());
        assertOnScreen("the QR", qr);
        View cash = award.findViewById(R.id.view_user_award_info_cash_btn);
        assertOnScreen("提现", cash);

        cash.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_award_alipay_account_et)).setText("ann@example.com");
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_award_alipay_name_et)).setText("Ann");
        dialog.findViewById(R.id.dialog_award_next_btn).performClick();
        android.widget.EditText phone = dialog.findViewById(R.id.view_dialog_award_phone_check_phone_etv);
        phone.setText("12345");
        dialog.findViewById(R.id.view_dialog_award_phone_check_code_btn).performClick();
        idleUntil(() -> false);
        assertTrue("no code for a wrong number", server.zenithMessageCodes.isEmpty());
        phone.setText("13800138000");
        dialog.findViewById(R.id.view_dialog_award_phone_check_code_btn).performClick();
        idleUntil(() -> server.zenithMessageCodes.containsKey("13800138000"));
        ((android.widget.EditText) dialog.findViewById(R.id.view_dialog_award_phone_check_code_etv)).setText(server.zenithMessageCodes.get("13800138000"));
        dialog.findViewById(R.id.view_dialog_award_phone_check_confirm_btn).performClick();
        idleUntil(() -> "0.00".contentEquals(money.getText()));
        assertEquals("the money went", "0.00", money.getText().toString());
    }

    /** 复活卡 of a signed-in player: each value lies beside its label, on one line with it. */
    @Test
    public void theReviveCardDialogShowsEachValueBesideItsLabel() throws Exception {
        signIn().findViewById(R.id.view_zenith_dashboard_info_card_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView reward = dialog.findViewById(R.id.zenith_dialog_visitor_info_layout_reward_tv);
        idleUntil(() -> "150.00".contentEquals(reward.getText()) && reward.getWidth() > 0);
        png(dialog, "zenith_revive_card");
        String[] labels = {"复活卡", "排名", "奖金"};
        int[] values = {R.id.zenith_dialog_visitor_info_layout_card_tv, R.id.zenith_dialog_visitor_info_layout_rank_tv,
                R.id.zenith_dialog_visitor_info_layout_reward_tv};
        for (int i = 0; i < labels.length; i++) {
            View label = Screens.find(dialog.getWindow().getDecorView(), labels[i]);
            View value = dialog.findViewById(values[i]);
            assertNotNull(labels[i], label);
            int[] l = new int[2];
            int[] v = new int[2];
            label.getLocationInWindow(l);
            value.getLocationInWindow(v);
            assertTrue(labels[i] + "'s value beside it", label.getWidth() > 0 && value.getWidth() > 0
                    && l[0] + label.getWidth() <= v[0] && Math.abs(l[1] + label.getHeight() / 2 - v[1] - value.getHeight() / 2) < 10);
        }
        assertEquals("邀请好友", ((TextView) dialog.findViewById(R.id.zenith_dialog_visitor_info_layout_invite_btn)).getText().toString());
    }

    /** The dashboard's dialogs (BACK's 退出 prompt, 进入节目's sign-in) show their content with no title bar above it. */
    @Test
    public void theDashboardsDialogsShowNoTitleBar() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ZenithDashBoardActivity dashboard = dashboard(new Intent(RuntimeEnvironment.getApplication(), ZenithDashBoardActivity.class));
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof ZenithExitDialog); i++) {
            Screens.press(dashboard.getWindow(), KeyEvent.KEYCODE_BACK);
        }
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ZenithExitDialog);
        png(exit, "zenith_exit");
        assertNoTitleBar(exit);
        exit.findViewById(R.id.dialog_exit_cancel_btn).performClick();
        dashboard.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof ZenithLoginDialog);
        idleUntil(() -> false);
        png(login, "zenith_login_dialog");
        assertNoTitleBar(login);
    }

    private static void assertNoTitleBar(Dialog dialog) {
        View title = dialog.getWindow().getDecorView().findViewById(android.R.id.title);
        assertTrue(dialog.getClass().getSimpleName() + "'s title bar", title == null || !title.isShown());
    }

    /**
     * BACK's exit dialog fills a good part of the TV with its prompt above 取消 and 确定 side by side;
     * the remote's RIGHT and LEFT move the focus between them, and the focused one looks unlike the other.
     */
    @Test
    public void theExitDialogsButtonsSitSideBySideAndShowTheFocus() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ZenithDashBoardActivity dashboard = dashboard(new Intent(RuntimeEnvironment.getApplication(), ZenithDashBoardActivity.class));
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof ZenithExitDialog); i++) {
            Screens.press(dashboard.getWindow(), KeyEvent.KEYCODE_BACK);
        }
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ZenithExitDialog);
        TextView cancel = exit.findViewById(R.id.dialog_exit_cancel_btn);
        TextView confirm = exit.findViewById(R.id.dialog_exit_confirm_btn);
        png(exit, "zenith_exit_cancel");
        View window = exit.getWindow().getDecorView();
        assertTrue("the dialog's size " + window.getWidth() + "x" + window.getHeight(), window.getWidth() >= 800 && window.getHeight() >= 400);
        assertEquals("取消", cancel.getText().toString());
        assertEquals("确定", confirm.getText().toString());
        assertTrue("the buttons side by side", cancel.getRight() <= confirm.getLeft() && cancel.getTop() == confirm.getTop());
        assertTrue(cancel.isFocused());
        int cancelFocused = background(cancel);
        int confirmPlain = background(confirm);
        assertTrue("the focused button looks unlike the other", cancelFocused != confirmPlain);
        Screens.press(exit.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        png(exit, "zenith_exit_confirm");
        assertTrue(confirm.isFocused());
        assertEquals(cancelFocused, background(confirm));
        assertEquals(confirmPlain, background(cancel));
        Screens.press(exit.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(cancel.isFocused());
    }

    /** The colour a button shows beside its words. */
    private static int background(View button) {
        Bitmap shot = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shot));
        return shot.getPixel(button.getWidth() / 6, button.getHeight() / 2);
    }

    /** The cash-out's fields (Alipay account and name, then phone and code) are a line of text high, each with a hint of what goes in it. */
    @Test
    public void theCashOutsFieldsShowWhereToType() throws Exception {
        signIn().findViewById(R.id.view_zenith_dashboard_info_reward_btn).performClick();
        com.dalsaria.zenith.library.ui.award.ZenithAwardActivity award = Robolectric.buildActivity(
                com.dalsaria.zenith.library.ui.award.ZenithAwardActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        award.findViewById(R.id.view_user_award_info_cash_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> false);
        png(dialog, "zenith_cash_account");
        android.widget.EditText account = dialog.findViewById(R.id.dialog_award_alipay_account_et);
        assertReadable(account);
        assertReadable(dialog.findViewById(R.id.dialog_award_alipay_name_et));
        account.setText("ann@example.com");
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_award_alipay_name_et)).setText("Ann");
        dialog.findViewById(R.id.dialog_award_next_btn).performClick();
        idleUntil(() -> false);
        png(dialog, "zenith_cash_phone");
        assertReadable(dialog.findViewById(R.id.view_dialog_award_phone_check_phone_etv));
        assertReadable(dialog.findViewById(R.id.view_dialog_award_phone_check_code_etv));
    }

    private static void assertReadable(android.widget.EditText field) {
        String name = field.getResources().getResourceEntryName(field.getId());
        assertTrue(name + " shown, " + field.getHeight() + " px high", field.isShown() && field.getHeight() >= 60 && field.getWidth() >= 300);
        assertTrue(name + "'s hint", field.getHint() != null && field.getHint().length() > 0);
    }

    /** In team mode a signed-in player's show reads the team's count (still in / all) and lists its members. */
    @Test
    public void theTeamModeShowsTheTeamsCountAndMembers() throws Exception {
        signIn();
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZenithOnLineActivity.class)
                        .putExtra(ZenithOnLineActivity.TEAM_MODE_OPENED, true)).setup().get();
        TextView count = show.findViewById(R.id.view_online_info_team_count_tv);
        View team = show.findViewById(R.id.view_online_info_team_rv);
        playUntil(show, () -> "2/3".contentEquals(count.getText()) && shown(Screens.layout(show.getWindow().getDecorView()), "Cai") != null);
        Screens.png(show, "zenith_show_team");
        assertEquals("2/3", count.getText().toString());
        for (String member : new String[]{"Ann", "Bo", "Cai"}) {
            assertNotNull(member + " in the team's list", shown(team, member));
        }
    }

    /** Entered from the dashboard, the show's barrage list beside the video reads the server's lines, each once also after the next poll. */
    @Test
    public void theShowsBarrageListsTheServersLinesOnce() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
        // the first question comes after the comment is picked, not while the remote moves to it
        server.data.getAsJsonObject("zenith").addProperty("answerSeconds", 600);
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ZenithDashBoardActivity signedIn = signIn();
        assertTrue("进入节目 holds the focus", signedIn.findViewById(R.id.view_zenith_dashboard_notice_enter_btn).isFocused());
        Screens.press(signedIn.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(signedIn).getNextStartedActivity()) != null
                && ZenithOnLineActivity.class.getName().equals(next[0].getComponent().getClassName()));
        server.zenithStart = System.currentTimeMillis();
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, next[0]).setup().get();
        RecyclerView barrage = show.findViewById(R.id.view_online_info_barrage_rv);
        com.google.gson.JsonArray lines = server.data.getAsJsonObject("zenith").getAsJsonArray("barrage");
        String[] texts = new String[lines.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = lines.get(i).getAsJsonObject().get("nickname").getAsString() + "  " + lines.get(i).getAsJsonObject().get("speak").getAsString();
        }
        playUntil(show, () -> shown(Screens.layout(show.getWindow().getDecorView()), texts[texts.length - 1]) != null);
        // the list asks again 5 s after each answer
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        Screens.png(show, "zenith_show_barrage");
        assertEquals("each line once", texts.length, barrage.getAdapter().getItemCount());
        for (String text : texts) {
            assertNotNull(text, shown(barrage, text));
        }
        // RIGHT from 返回 to 发评论, OK opens the player's comments, OK on one shows it as the player's own line
        View toggle = show.findViewById(R.id.comment_view_online_comment_show_content_civ);
        for (int i = 0; i < 3 && !toggle.isFocused(); i++) {
            Screens.press(show.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        Screens.press(show.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("收起", ((TextView) show.findViewById(R.id.comment_view_online_comment_show_content_tv)).getText().toString());
        Screens.press(show.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(show.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.png(show, "zenith_show_own_line");
        assertEquals("the player's line after the server's", texts.length + 1, barrage.getAdapter().getItemCount());
        for (String text : new String[]{texts[0], "Ann  加油"}) {
            assertNotNull(text, shown(barrage, text));
        }
    }

    /** The visible text view on the 1920x1080 screen showing text, or null (a frame is drawn: a pager scrolls as it draws). */
    private static View shown(Activity activity, String text) {
        View root = Screens.layout(activity.getWindow().getDecorView());
        root.draw(new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)));
        return shown(root, text);
    }

    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            return view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= 1920 && at[1] + view.getHeight() <= 1080 ? view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A dialog's window as it floats on the screen: at the size it takes, centred on a 1920x1080 PNG. */
    private static void png(Dialog dialog, String name) throws java.io.IOException {
        View window = dialog.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.translate((1920 - window.getWidth()) / 2f, (1080 - window.getHeight()) / 2f);
        window.draw(canvas);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void assertOnScreen(String name, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(name + " on the screen", view.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 1920 && at[1] + view.getHeight() <= 1080);
    }

    private static ZenithDashBoardActivity dashboard(Intent intent) throws InterruptedException {
        ZenithDashBoardActivity dashboard = Robolectric.buildActivity(ZenithDashBoardActivity.class, intent).setup().get();
        RecyclerView cards = dashboard.findViewById(R.id.activity_zenith_dashboard_rv);
        cards.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 4000, 1080);
        TextView reward = dashboard.findViewById(R.id.view_zenith_dashboard_notice_reward_tv);
        idleUntil(() -> "100".contentEquals(reward.getText()));
        return dashboard;
    }

    /** Plays the show's video on until the question shows, and clicks the option. */
    private void answer(ZenithOnLineActivity show, String question, int option) throws Exception {
        View[] asked = new View[1];
        playUntil(show, () -> (asked[0] = find(show.getWindow().getDecorView(), ZenithOnLineQuestionView.class, question)) != null);
        assertNotNull(question, asked[0]);
        Screens.png(show, "zenith_question");
        int[] at = new int[2];
        asked[0].getLocationInWindow(at);
        assertTrue("the question shows on the screen", asked[0].getHeight() > 0 && at[1] < 1080);
        asked[0].findViewById(option).performClick();
    }

    /** The answer screen's result for question qid, once the show's video reaches it. */
    private CharSequence result(ZenithOnLineActivity show, int qid) throws Exception {
        String question = server.data.getAsJsonObject("zenith").getAsJsonArray("questions").get(qid - 1).getAsJsonObject().get("question").getAsString();
        CharSequence[] text = new CharSequence[1];
        playUntil(show, () -> {
            View shown = find(show.getWindow().getDecorView(), ZenithOnLineShowAnswerView.class, question);
            com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar status = shown == null ? null
                    : shown.findViewById(R.id.view_zenith_online_question_rpb_state);
            return status != null && status.getVisibility() == View.VISIBLE && (text[0] = status.getText()).length() > 0;
        });
        Screens.png(show, "zenith_answer");
        return text[0];
    }

    /** Lets the show's video play (its player reports its own position) until done, a minute of real time at least. */
    private void playUntil(Activity show, java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        for (int i = 0; (i < 400 || System.currentTimeMillis() < end) && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The view of the given type under root showing the text, or null. */
    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE && (text == null
                || text.contentEquals(((TextView) root.findViewById(R.id.view_zenith_online_question_question_tv)).getText()))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Once the countdown's sounds have loaded, the countdown's loop sound plays. */
    @Test
    public void theCountdownsLoopSoundPlaysOnceLoaded() throws Exception {
        ZenithSoundPoolController sounds = ZenithSoundPoolController.getInstance();
        java.lang.reflect.Field pool = ZenithSoundPoolController.class.getDeclaredField("countDownPool");
        pool.setAccessible(true);
        ShadowSoundPool countDown = shadowOf((SoundPool) pool.get(sounds));
        countDown.notifyResourceLoaded(R.raw.countdown, true);
        sounds.playLoopAudio();
        assertTrue("the loop sound played", countDown.wasResourcePlayed(R.raw.countdownbackground));
    }

    /** A batch that takes a short barrage list past 50 lines reports only the lines it removed and added. */
    @Test
    public void aBarrageBatchPastFiftyLinesReportsWhatItChanged() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZenithBarrageRecyclerview barrage = new ZenithBarrageRecyclerview(host);
        host.setContentView(barrage);
        int[] reported = {0};
        boolean[] inRange = {true};
        barrage.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                inRange[0] &= start >= 0 && start + count <= reported[0];
                reported[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                inRange[0] &= start >= 0 && start <= reported[0];
                reported[0] += count;
            }
        });
        java.util.List<ZenithOnlineBarrageVM> lines = new java.util.ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ZenithOnlineBarrage line = new ZenithOnlineBarrage();
            line.setNickName("Ann" + i);
            line.setSpeak("加油");
            ZenithOnlineBarrageVM vm = new ZenithOnlineBarrageVM(line);
            vm.setType(1);
            lines.add(vm);
        }
        barrage.addData(lines, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the reported ranges lie in the list", inRange[0]);
        assertEquals(barrage.getAdapter().getItemCount(), reported[0]);
        assertEquals(30, barrage.getAdapter().getItemCount());
    }

    /** Shown again while its first dismissal is pending, a view stays for the new duration. */
    @Test
    public void aViewShownAgainStaysForItsNewDuration() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(host);
        host.setContentView(parent);
        com.dalsaria.zenith.library.control.view.ZenithAutoView view = new com.dalsaria.zenith.library.control.view.ZenithAutoView(host) { };
        parent.addView(view);
        view.setVisibility(View.GONE);
        view.setShowDelayDuration(0, 1000);
        idleUntil(() -> view.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.setVisibility(View.GONE);
        view.setShowDelayDuration(0, 1000);
        idleUntil(() -> view.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertNotNull("still shown after the first duration", view.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(null, view.getParent());
    }

    @Test
    public void roundTakesAnAnswerAndScoresIt() {
        ZenithProviderApplicationInfo.getInstance().setDeviceId("player-right");
        ZenithOnLineInteractor round = ZenithApplication.instance.userComponent.providerOnLineInteractor();
        assertEquals("Which planet is closest to the sun?",
                round.requestQuestionInfo(1).blockingFirst().getOnLineQuestionInfo().getQuestion());
        assertEquals(0, round.requestAnswerSubmit(1, "A").blockingFirst().getCode());

        ZenithOnLineQuestionLookAnswerComb outcome = round.requestAnswerLookInfo(1).blockingFirst();
        assertEquals("A", outcome.getOnLineQuestionLookAnswer().getAnswer());
        assertTrue(outcome.getOnLineQuestionLookAnswer().getRight());
        assertEquals(Integer.valueOf(1), outcome.getUserGameStatus().getUserStatus());
    }

    @Test
    public void wrongAnswerPutsThePlayerOutAndLaterAnswersAreRefused() {
        ZenithProviderApplicationInfo.getInstance().setDeviceId("player-wrong");
        ZenithOnLineInteractor round = ZenithApplication.instance.userComponent.providerOnLineInteractor();
        round.requestQuestionInfo(1).blockingFirst();
        round.requestAnswerSubmit(1, "B").blockingFirst();
        ZenithOnLineQuestionLookAnswerComb outcome = round.requestAnswerLookInfo(1).blockingFirst();
        assertEquals(Boolean.FALSE, outcome.getOnLineQuestionLookAnswer().getRight());
        assertEquals(Integer.valueOf(2), outcome.getUserGameStatus().getUserStatus());

        round.requestQuestionInfo(2).blockingFirst();
        try {
            round.requestAnswerSubmit(2, "B").blockingFirst();
            fail("the server took an answer from a player who is out");
        } catch (ZenithException expected) {
            assertTrue(expected.getMessage().startsWith("code 3"));
        }
    }
}
