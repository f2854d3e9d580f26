package com.dalsaria.zenith.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.api.ZenithManager;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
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
