package com.tv.wellavex.ui.pingbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.pingbao.vm.ScreenSaverEntityVM;
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity;
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverShowEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import screensaver.ScreenSaverPresenterImpl;
import stubs.server.AppServer;

/** Five idle minutes on the main screen start the screensaver, which loads the server's pictures; a key ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ScreenSaverActivityTest {

    @Test
    public void idleTimerShowsTheServersPicturesUntilAKey() throws Exception {
        AppServer server = AppServer.shared();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            KSMainActivity main = Screens.main();
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            clock.advanceTimeBy(299, TimeUnit.SECONDS);
            Screens.idle(1000);
            assertEquals(null, org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ScreenSaverActivity saver = null;
            long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
            for (int i = 0; (i < 200 || System.currentTimeMillis() < end) && saver == null; i++) {
                // the request layer's retry waits run on the computation clock too
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                Screens.idle(100);
                if (org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null) {
                    saver = Screens.next(main, ScreenSaverActivity.class);
                }
            }
            Screens.idle(1000);
            assertEquals("s1", saver.currentEntityVM.getModel().getId());
            end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
            while (saver.cachedDrawable == null && System.currentTimeMillis() < end) {
                Screens.idle(100);
            }
            assertTrue("the server's picture did not load", saver.cachedDrawable != null);

            saver.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            assertTrue(saver.isFinishing());
            end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
            for (int i = 0; (i < 50 || System.currentTimeMillis() < end) && server.screenShows.isEmpty(); i++) {
                Screens.idle(100);
            }
            assertTrue(server.screenShows.get(server.screenShows.size() - 1).contains("\"s1\""));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void aKeyReportsTheShowCountsOnceThoughThePauseFollows() throws Exception {
        ActivityController<ScreenSaverActivity> controller = Robolectric.buildActivity(ScreenSaverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScreenSaverActivity.class)
                        .putExtra("ScreenSaverEntityList", "[]")).setup();
        ScreenSaverActivity saver = controller.get();
        // with the ad SDK not set up here the screen-saver ad never ends, so the screen's own list
        // is not loaded: the screen is given one entry
        ScreenSaverEntity entity = new ScreenSaverEntity();
        entity.id = "s1";
        saver.entityVMList = new ArrayList<>();
        saver.entityVMList.add(new ScreenSaverEntityVM(entity));
        List<List<ScreenSaverShowEntity>> reports = new ArrayList<>();
        saver.screenSaverPresenter = new ScreenSaverPresenterImpl(null) {
            @Override
            public void reportShows(List<ScreenSaverShowEntity> shows) {
                reports.add(shows);
            }
        };

        saver.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        controller.pause();

        assertEquals(1, reports.size());
    }
}
