package com.ixraren.ottplayer.player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixraren.dataservice.api.carousel.OTTCarouselProgramDataImp;
import com.ixraren.dataservice.api.carousel.contract.OTTCarouselInfoCallback;
import com.ixraren.ottplayer.base.IBaseVideoView;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.protocols.iplayer.MediaType;
import com.ixraren.protocols.iplayer.IResizeModeView;
import com.ixraren.protocols.iplayer.RatioSurfaceView;
import com.ixraren.xplayer.entity.InnerLogoObj;
import com.ixraren.xplayer.player.XPlayerImp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/**
 * The newer engine's manager plays a channel's address from PPTV's gateway (the server stand-in)
 * through the built player, and a program's episode by its id, with the address the data service
 * gets from the streaming SDK, through the XPlayer the app hands in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class PlayerManagerImplTest {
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
    public void playsTheGatewaysChannelAddressAndReportsItsStatuses() throws Exception {
        // the device's decoder: every source plays for 10 s and prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // an exception on the player's threads would end the app
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        new OTTCarouselProgramDataImp().getOttSDkCarouseProgramListInfo("partner", "key", "101", "1", "", "", new OTTCarouselInfoCallback() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailed(NetError error) {
                answers.add(error);
            }
        });
        String playUrl = ((OTTCarouselProgramListBean) answers.poll(20, TimeUnit.SECONDS)).data.playUrl;
        assertEquals("http://127.0.0.1:" + server.port() + "/pptv/live/101.m3u8", playUrl);

        PlayerManagerImpl manager = new PlayerManagerImpl();
        manager.initVideoView(app, 0, null, null, null);
        RatioSurfaceView surface = new RatioSurfaceView(app);
        manager.setBaseVideoView(new PlayerView(surface));
        BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        manager.setPlayerStatusCallback(new Callback(statuses));
        // behind the SDK's authorization (which PPTV's service never gives): the player view's own play of an address
        manager.controller.play(playUrl);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // preparing, prepared, started (the newer engine's numbers), each sent on its own thread
        List<Integer> seen = new ArrayList<>();
        int status;
        do {
            status = next(statuses);
            seen.add(status);
        } while (status != 5 && status != -1);
        assertEquals(5, status);
        assertTrue(seen.toString(), seen.contains(3));
        assertEquals(5, manager.getMediaPlayerStatus());
        assertEquals(playUrl, manager.controller.currentDataBuilder.mInfo.url);

        manager.pause(false);
        do {
            status = next(statuses);
        } while (status != 7 && status != -1);
        assertEquals(7, status);
        manager.unInitPlayer();
        Thread.sleep(1000);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void playsAProgramsEpisodeByIdThroughTheXPlayerWithTheAddressTheStreamingSdkGives() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Application app = RuntimeEnvironment.getApplication();
        OTTPlayerManager.initPlayer(app, null);
        PlayerManagerImpl manager = new PlayerManagerImpl();
        manager.initVideoView(app, 0, new XPlayerImp(), null, null);
        RatioSurfaceView surface = new RatioSurfaceView(app);
        manager.setBaseVideoView(new PlayerView(surface));
        BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        manager.setPlayerStatusCallback(new Callback(statuses));
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // behind the SDK's authorization and the rights check: loadDataSource's request for program 501's episodes
        HashMap<String, String> params = new HashMap<>();
        params.put("PLAY_TYPE", "0");
        params.put("video_id", "501");
        params.put("appid", "wellavex");
        // a user of type 3 gets no pre-roll (PreRollAdTest plays one)
        params.put("userType", "3");
        manager.controller.params = params;
        Msg get = new Msg();
        get.msgCode = MsgCode.DATA_VIDEO_BEAN_GET;
        get.obj = params;
        get.obj1 = app;
        get.obj2 = false;
        manager.controller.epgDataManager.update(null, get);
        // the EPG lists the episodes; the first one's play info and address come from the play
        // service through the streaming SDK; the player's statuses come on their own threads
        int status;
        do {
            status = next(statuses);
        } while (status != 5 && status != -1);
        assertEquals(5, status);
        assertEquals(5, manager.getMediaPlayerStatus());
        com.ixraren.protocols.databean.MediaPlayInfo info = manager.controller.currentDataBuilder.mInfo;
        assertEquals("5011", info.sourceUrl);
        assertEquals("http://127.0.0.1:" + server.port() + "/pptv/vod/5011.m3u8?ft=" + info.currentFt, info.url);
        assertEquals(MediaType.VOD, info.mediaType);
        manager.pause(false);
        do {
            status = next(statuses);
        } while (status != 7 && status != -1);
        assertEquals(7, status);
        manager.unInitPlayer();
    }

    static int next(BlockingQueue<Integer> statuses) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer status = statuses.poll(50, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        }
        return -1;
    }

    /** The app's player view: the surface the player draws on. */
    static class PlayerView implements IBaseVideoView {
        private final RatioSurfaceView surface;

        PlayerView(RatioSurfaceView surface) {
            this.surface = surface;
        }

        @Override
        public View getSelf() {
            return surface;
        }

        @Override
        public IResizeModeView getPlayerView() {
            return surface;
        }

        @Override
        public void removeSurface() {
        }

        @Override
        public void resetSurface() {
        }

        @Override
        public void initH5Player(String url) {
        }

        @Override
        public void finishNatantAdPlay() {
        }

        @Override
        public void showNatantAd() {
        }

        @Override
        public void setLogoCoverData(InnerLogoObj innerLogoObj) {
        }

        @Override
        public void setLogoCoverWithId(String logoId, String imageCode) {
        }

        @Override
        public void getVodInnerLogoUrl(String imageCode) {
        }
    }

    static class Callback implements IPlayerStatusCallback {
        private final BlockingQueue<Integer> statuses;
        final List<String> ads = Collections.synchronizedList(new ArrayList<>());

        Callback(BlockingQueue<Integer> statuses) {
            this.statuses = statuses;
        }

        @Override
        public void onStatus(int status, MediaPlayInfo info) {
            statuses.add(status);
        }

        @Override
        public void onEvent(int event, MediaPlayInfo info) {
        }

        @Override
        public void onDataPreparingError(SdkError error) {
        }

        @Override
        public void onAdLoading() {
            ads.add("loading");
        }

        @Override
        public void onAdStarted(int totalAds) {
            ads.add("started " + totalAds);
        }

        @Override
        public void onAdCountDown(int countDown) {
        }

        @Override
        public void onAdLoadError(int errorCode, int retryLeftTimes) {
        }

        @Override
        public void onAdFinished() {
            ads.add("finished");
        }

        @Override
        public void preparePlayVideo() {
        }

        @Override
        public void preparePlayVideoAd() {
        }

        @Override
        public void preparePlayImageAd(String image, Bitmap bitmap) {
        }
    }
}
