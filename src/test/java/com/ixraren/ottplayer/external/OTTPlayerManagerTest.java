package com.ixraren.ottplayer.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.ixraren.ottplayer.ui.BaseVideoView;
import com.ixraren.ottplayer.ui.StandVodVideoView;
import com.wellavex.pptvplayer.PPTVPlayerManager;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;
import com.ixraren.protocols.error.SdkError;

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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/** The app's PPTV player plays what PPTV's gateway and EPG (the server stand-in) hand out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class OTTPlayerManagerTest {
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
    public void playsTheCarouselChannelTheGatewayHandsOut() throws Exception {
        // the device's decoder: every source plays for 10 s and prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        BaseVideoView view = start(events, "101");

        OTTCarouselProgramListBean programs = (OTTCarouselProgramListBean) events.poll(20, TimeUnit.SECONDS);
        assertEquals(4, programs.data.list.size());
        SurfaceHolder holder = view.getPlayerView().getSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        MediaPlayInfo preparing = (MediaPlayInfo) events.poll(20, TimeUnit.SECONDS);
        assertEquals(3, preparing.status);
        assertEquals("http://127.0.0.1:" + server.port() + "/pptv/live/101.m3u8", preparing.url);
        assertEquals(6, next(events).status);
        OTTPlayerManager.unInitPlayer(view);
    }

    @Test
    public void aMembersChannelIsRefusedToAUserWhoIsNotSignedIn() throws Exception {
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        BaseVideoView view = start(events, "102");

        Object event = events.poll(20, TimeUnit.SECONDS);
        assertTrue(event instanceof SdkError);
        OTTPlayerManager.unInitPlayer(view);
    }

    @Test
    public void playsAVideoOfTheEpgInItsPlayerViewAndSwitchesEpisodes() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PPTVPlayerManager.getInstance().initPPTVPlayer(app);
        StandVodVideoView view = new StandVodVideoView(app);
        OTTPlayerManager manager = OTTPlayerManager.getInstance(view);
        manager.initVideoView(app, view.getPlayerView().getSurfaceHolder(), view.getPasterImageView());
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        manager.setPlayerStatusCallback(new Callback(events));
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", "501");
        manager.startPlay(map, 0, view);
        for (int i = 0; i < 400 && view.loadingbean == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Cup final", view.loadingbean.vBean.getEpgVideoBean().title);
        SurfaceHolder holder = view.getPlayerView().getSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(((MediaPlayInfo) events.poll(20, TimeUnit.SECONDS)).url.endsWith("/pptv/vod/501.m3u8"));
        assertEquals(6, next(events).status);
        // the app's pause key (PPTVPlayerManager's setup) pauses the video
        assertTrue(manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals(8, next(events).status);

        manager.switchEpisode(1);
        MediaPlayInfo next = next(events);
        assertEquals(3, next.status);
        assertTrue(next.url.endsWith("/pptv/vod/5012.m3u8"));
        manager.unInitPlayer(view);
    }

    private static MediaPlayInfo next(BlockingQueue<Object> events) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object event = events.poll(50, TimeUnit.MILLISECONDS);
            if (event != null) {
                return (MediaPlayInfo) event;
            }
        }
        return null;
    }

    private static BaseVideoView start(BlockingQueue<Object> events, String channel) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BaseVideoView view = new BaseVideoView(app);
        OTTPlayerManager.initPlayer(app, null);
        OTTPlayerManager.setBaseVideoView(app, view);
        OTTPlayerManager.setPlayerStatusCallback(app, new Callback(events));
        OTTPlayerManager.playCarouseChannel(app, "partner", "key", channel, "", new HashMap<String, String>(), events::add);
        // the rights check and the gateway's answer come back on the main thread
        for (int i = 0; i < 400 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return view;
    }

    private static class Callback implements IPlayerStatusCallback {
        private final BlockingQueue<Object> events;

        Callback(BlockingQueue<Object> events) {
            this.events = events;
        }

        @Override
        public void onStatus(int status, MediaPlayInfo info) {
            if (status == 3 || status == 6 || status == 8) {
                // the player keeps one info a play: keep this status's copy
                MediaPlayInfo copy = new MediaPlayInfo();
                copy.url = info.url;
                copy.status = status;
                events.add(copy);
            }
        }

        @Override
        public void onEvent(int event, MediaPlayInfo info) {
        }

        @Override
        public void onDataPreparingError(SdkError error) {
            events.add(error);
        }

        @Override
        public void onAdLoading() {
        }

        @Override
        public void onAdStarted(int totalAds) {
        }

        @Override
        public void onAdCountDown(int countDown) {
        }

        @Override
        public void onAdLoadError(int errorCode, int retryLeftTimes) {
        }

        @Override
        public void onAdFinished() {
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
