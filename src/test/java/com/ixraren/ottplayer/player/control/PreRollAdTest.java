package com.ixraren.ottplayer.player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;
import com.ixraren.protocols.iplayer.RatioSurfaceView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/**
 * The newer engine's pre-roll: the controller asks its ad module, which loads the server's VAST ad,
 * plays it through the ad player and reports it, then the video plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class PreRollAdTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void playsTheVastPreRollOfTheServerBeforeAnEpgVideo() throws Exception {
        // the device's decoder: every source plays for 3 s and prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PlayerManagerImpl manager = new PlayerManagerImpl();
        manager.initVideoView(app, 0, null, null, null);
        RatioSurfaceView surface = new RatioSurfaceView(app);
        manager.setBaseVideoView(new PlayerManagerImplTest.PlayerView(surface));
        BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        PlayerManagerImplTest.Callback callback = new PlayerManagerImplTest.Callback(statuses);
        manager.setPlayerStatusCallback(callback);

        // an EPG video's play as EpgDataManager hands it to the controller (behind the SDK's
        // authorization, and its address would come from PPTV's native streaming SDK)
        String videoUrl = "http://127.0.0.1:" + server.port() + "/pptv/vod/501.m3u8";
        HashMap<String, String> params = new HashMap<>();
        params.put("PLAY_TYPE", "3");
        params.put("video_id", "501");
        manager.controller.params = params;
        MediaPlayInfo info = new MediaPlayInfo();
        info.url = videoUrl;
        Msg built = new Msg();
        built.msgCode = MsgCode.DATA_BUILDER_SUCCESS;
        built.obj = new EpgDataSourceBuilderImpl().init(new Object[]{info, videoUrl});
        manager.controller.update(manager.controller.epgDataManager, built);

        // the controller asks for the pre-roll; the VAST ad of the server plays first
        for (int i = 0; i < 400 && manager.controller.playerAgent.pptvPlayer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            c.surfaceCreated(holder);
        }
        assertEquals(105, until(statuses, 105));
        assertEquals("http://127.0.0.1:" + server.port() + "/vast/media/pre-1.mp4", manager.controller.currentDataBuilder.mInfo.url);
        assertEquals("[loading, started 300001]", callback.ads.toString());

        // the ad runs to its end as the clock goes on, then the video plays
        assertEquals(5, runUntil(statuses, 5));
        assertEquals(videoUrl, manager.controller.currentDataBuilder.mInfo.url);
        assertEquals("[loading, started 300001, finished]", callback.ads.toString());
        // its impression and start were reported as it began, its end when it ended
        assertTrue(server.adEvents.containsAll(Arrays.asList("pre-1 impression", "pre-1 start", "pre-1 complete")));
        manager.unInitPlayer();
    }

    /** Lets the clock run until the status comes, passing the others; -1 when it doesn't come. */
    private static int runUntil(BlockingQueue<Integer> statuses, int wanted) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Integer status = statuses.poll(50, TimeUnit.MILLISECONDS);
            if (status != null && status == wanted) {
                return status;
            }
        }
        return -1;
    }

    /** Waits for the status, passing the others; -1 when it doesn't come. */
    private static int until(BlockingQueue<Integer> statuses, int wanted) throws InterruptedException {
        int status;
        do {
            status = PlayerManagerImplTest.next(statuses);
        } while (status != wanted && status != -1);
        return status;
    }
}
