package com.tv.wellavex.ui.video.bestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.lanvezo.app.report.VodReporter;
import com.lanvezo.app.view.InitShellApplicationContextListener;
import com.lanvezo.app.view.VideoViewShell;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.AppServer;

/** BesTV's player page opens by its intent and asks for its video, whose play stops at BesTV's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LandActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void opensAndItsPlayStopsAtBestvAuth() {
        Context app = RuntimeEnvironment.getApplication();
        // the player SDK's start-up, as the app that hosts it runs it
        AtomicBoolean initialized = new AtomicBoolean();
        VideoViewShell.InitShellApplicationContext(app, new InitShellApplicationContextListener() {
            @Override
            public void onInitComplete() {
                initialized.set(true);
            }

            @Override
            public void onInitFailed() {
            }
        });
        for (int i = 0; i < 100 && !initialized.get(); i++) {
            Screens.pause();
        }
        assertTrue(VideoViewShell.IsInitializedComplete());

        LandActivity page = Screens.start(LandActivity.class, null);
        VideoViewShell shell = page.findViewById(R.id.surface);
        assertFalse(page.findViewById(R.id.btnPlay).isEnabled());
        assertTrue(page.findViewById(R.id.btnStop).isEnabled());
        for (int i = 0; i < 100 && !VodReporter.reports.contains("url_failed 20013"); i++) {
            Screens.pause();
        }
        // the page's video 4089120 needs a BesTV sign-in, which BesTV's auth refuses
        assertTrue(VodReporter.reports.toString(), VodReporter.reports.contains("url_failed 20013"));
        assertTrue(VodReporter.reports.stream().anyMatch(r -> r.startsWith("start 4089120 ")));
        assertFalse(shell.IsPrepared());
        // the controls come back only when the video itself starts
        assertEquals(View.GONE, page.findViewById(R.id.control_view).getVisibility());
    }
}
