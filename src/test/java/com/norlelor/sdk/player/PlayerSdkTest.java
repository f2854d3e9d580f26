package com.norlelor.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerSdkTest {

    private final List<String> states = new ArrayList<>();

    @Test
    public void playsUrlAndReportsStates() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:1/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        PlayerSdk.getInstance().initialize(context, Parameter.createInstance(), new PlayerSdk.OnInitializedListener() {
            @Override
            public void onSuccess() {
                states.add("init");
            }

            @Override
            public void onFailed(ISdkError error) {
                states.add("initFailed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        IMediaPlayer player = PlayerSdk.getInstance().createPlayer(Parameter.createInstance());
        player.setOnStateChangedListener(new Recorder());
        SdkMedia media = new SdkMedia();
        media.setDirectUrl(url);
        player.setDataSource(media);
        player.prepareAsync();
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        SdkMedia none = new SdkMedia();
        none.setTvId("42");
        player.setDataSource(none);
        player.prepareAsync();
        // the video service is asked off the main thread
        for (int i = 0; i < 100 && states.size() < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertEquals("[init, preparing, prepared, started, completed, preparing, error 1001]", states.toString());
    }

    /** An end time (invokeOperation 47) ends the media it was set for, not the next one after a stop. */
    @Test
    public void anEndTimeHoldsForItsMediaOnly() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        PlayerSdk.getInstance().initialize(RuntimeEnvironment.getApplication(), Parameter.createInstance(), null);
        shadowOf(Looper.getMainLooper()).idle();
        IMediaPlayer player = PlayerSdk.getInstance().createPlayer(Parameter.createInstance());
        player.setOnStateChangedListener(new Recorder());
        SdkMedia first = new SdkMedia();
        first.setDirectUrl("http://127.0.0.1:1/first.mp4");
        player.setDataSource(first);
        player.prepareAsync();
        player.start();
        Parameter end = Parameter.createInstance();
        end.setInt64(Parameter.Keys.I_CURRENT_END_TIME, 2000);
        player.invokeOperation(47, end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // the next video replaces it, as the interactive player switches videos
        SdkMedia next = new SdkMedia();
        next.setDirectUrl("http://127.0.0.1:1/next.mp4");
        player.stop();
        player.setDataSource(next);
        player.prepareAsync();
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals("[preparing, prepared, started, stopped, preparing, prepared, started]", states.toString());
        assertTrue(player.isPlaying());
    }

    /** A stop while the media's stream is still looked up ends it there: the stream found is not played. */
    @Test
    public void aStopWhileTheStreamIsLookedUpEndsIt() throws Exception {
        AppServer.shared();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        PlayerSdk.getInstance().initialize(RuntimeEnvironment.getApplication(), Parameter.createInstance(), null);
        shadowOf(Looper.getMainLooper()).idle();
        IMediaPlayer player = PlayerSdk.getInstance().createPlayer(Parameter.createInstance());
        player.setOnStateChangedListener(new Recorder());
        SdkMedia media = new SdkMedia();
        media.setTvId("80001");
        player.setDataSource(media);
        player.prepareAsync();
        player.start();
        player.stop();
        // the video service answers off the main thread
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertEquals("[preparing, stopped]", states.toString());
        assertFalse(player.isPlaying());
    }

    private class Recorder implements IMediaPlayer.OnStateChangedListener {
        public void onPreparing(IMediaPlayer p, IMedia m) { states.add("preparing"); }
        public void onPrepared(IMediaPlayer p, IMedia m) { states.add("prepared"); }
        public void onAdStarted(IMediaPlayer p, IMedia m, int t) { states.add("adStarted"); }
        public void onAdEnd(IMediaPlayer p, IMedia m, int t) { states.add("adEnd"); }
        public void onAdPaused(IMediaPlayer p, IMedia m) { }
        public void onAdResumed(IMediaPlayer p, IMedia m) { }
        public void onStarted(IMediaPlayer p, IMedia m, boolean first) { states.add("started"); }
        public void onPaused(IMediaPlayer p, IMedia m) { states.add("paused"); }
        public void onResumed(IMediaPlayer p, IMedia m) { states.add("resumed"); }
        public void onSleeped(IMediaPlayer p, IMedia m) { }
        public void onWakeuped(IMediaPlayer p, IMedia m) { }
        public void onCompleted(IMediaPlayer p, IMedia m, IMedia next) { states.add("completed"); }
        public void onStopping(IMediaPlayer p, IMedia m) { }
        public void onStopped(IMediaPlayer p, IMedia m) { states.add("stopped"); }
        public boolean onError(IMediaPlayer p, IMedia m, ISdkError e) { states.add("error " + e.getCode()); return true; }
    }
}
