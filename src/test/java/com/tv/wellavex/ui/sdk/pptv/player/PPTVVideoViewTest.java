package com.tv.wellavex.ui.sdk.pptv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

import app.event.AppEventBus;
import app.pptv.auth.event.AuthResult;
import app.pptv.sdk.PptvSdk;
import stubs.server.AppServer;

/** The sport page's PPTV view plays a channel once PPTV has authorized the device, and resumes a paused one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class PPTVVideoViewTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void withdrawAuthorization() {
        AppEventBus.getInstance().post(new AuthResult(false));
    }

    private static int waitFor(Application app, int status) throws InterruptedException {
        for (int i = 0; i < 400 && OTTPlayerManager.getMediaPlayerStatus(app) != status; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return OTTPlayerManager.getMediaPlayerStatus(app);
    }

    @Test
    public void playsOnlyAfterAuthorizationAndResumesWhatWasPaused() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PPTVVideoView view = new PPTVVideoView(app);
        PptvSdk.getInstance();

        // PPTV's authorization can't be had: without it the view starts nothing
        view.play("101");
        assertNull(view.loadingView);

        AppEventBus.getInstance().post(new AuthResult(true));
        List<OTTCarouselProgramListBean> programs = new ArrayList<>();
        view.setListener(programs::add);
        view.play("101");
        for (int i = 0; i < 400 && programs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, programs.size());
        SurfaceHolder holder = view.getPlayerView().getSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(6, waitFor(app, 6));

        view.pause();
        assertEquals(8, OTTPlayerManager.getMediaPlayerStatus(app));
        // a paused channel resumes where it was, a playing one goes on
        view.resumeOrPlay("101");
        assertEquals(6, OTTPlayerManager.getMediaPlayerStatus(app));
        view.resumeOrPlay("101");
        assertEquals(6, OTTPlayerManager.getMediaPlayerStatus(app));
        view.stop();
    }
}
