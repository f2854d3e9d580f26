package com.tv.wellavex.ui.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tv.wellavex.common.view.baseView.FitFrameLayout;
import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import app.net.ApiRequest;
import dalsaria.player.hqplayer.core.AndroidMediaPlayer;
import stubs.server.AppServer;

/**
 * The half-screen player of the live tab's shopping row and the older short-video tab: in full
 * screen it plays a served video through the app's player, shows its loading while the video
 * prepares, and its title once it plays, for five seconds. Nothing built creates it, so a plain
 * screen holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleHalfScreenVideoViewTest {

    @Test
    public void playsWithItsLoadingAndThenItsTitleAWhile() throws Exception {
        URL series = new URL("http://127.0.0.1:" + AppServer.shared().port() + "/v2/fastsousvd/getserievideo?serieid=s1");
        JsonObject video;
        try (InputStreamReader in = new InputStreamReader(series.openStream(), "UTF-8")) {
            video = new Gson().fromJson(in, JsonObject.class).getAsJsonArray("items").get(0).getAsJsonObject();
        }
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), video.get("video").getAsString());
        // the video prepares when the test says so
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, -1));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FitFrameLayout root = new FitFrameLayout(host);
        host.setContentView(root);
        SimpleHalfScreenVideoView player = new SimpleHalfScreenVideoView(host, null);
        root.addView(player, new FrameLayout.LayoutParams(960, 540));
        int[] playing = {0};
        player.setOnSimpleHalfScreenVideoViewListener(new SimpleHalfScreenVideoView.PlaybackListener() {
            @Override
            public void onPlaying() {
                playing[0]++;
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onPaused() {
            }
        });
        player.setVideoTitle(video.get("title").getAsString());
        player.setFullscreen(true);
        player.startPlay(url);

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no loading while preparing", player.loadingView.getParent() == player);
        assertFalse(player.titleView.isShown());
        shadowOf(((AndroidMediaPlayer) player.getPlayer()).mediaPlayer).invokePreparedListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("never played", player.isPlaying());
        assertEquals(url, player.getVideoUrl());
        assertEquals(1, playing[0]);
        assertTrue("loading still shown", player.loadingView.getParent() == null);
        assertTrue(player.titleView.isShown());
        assertEquals("Day one: the coast", player.titleView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("the title stays", player.titleView.isShown());
    }
}
