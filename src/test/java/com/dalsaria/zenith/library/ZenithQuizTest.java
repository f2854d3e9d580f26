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
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.api.ZenithManager;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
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
        ZenithDashBoardActivity signedIn = dashboard(next[0]);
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

    /** Lets the show's video play (its player reports its own position) until done. */
    private void playUntil(ZenithOnLineActivity show, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The view of the given type under root showing the text, or null. */
    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) root.findViewById(R.id.view_zenith_online_question_question_tv)).getText())) {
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
