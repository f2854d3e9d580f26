package com.tv.wellavex.ui.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import app.analytics.VideoLogManager;

import stubs.server.AppServer;

/**
 * The older short-video tab's top row: its list shows the server's short videos; a picked one
 * plays in the main player with its title, the focused small-video tile plays the first small
 * video, and its click opens the small-video screen on that video. Its only creator is the tab,
 * which stays out, so a plain screen inflates it as the tab's adapter does.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTopViewTest {

    static JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + AppServer.shared().port() + path).openStream(), "UTF-8")) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    @BeforeClass
    public static void remote() {
        // a TV's window, as the app's first screen records it
        com.tv.wellavex.Screens.remote();
    }

    @Test
    public void playsThePickedAndFocusedVideosAndOpensTheSmallVideoPage() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // the tab's top data as the server serves it: a series' short videos and the small videos
        MainShortVideoTopComb comb = new MainShortVideoTopComb(Arrays.asList(new Gson().fromJson(
                get("/v2/fastsousvd/getserievideo?serieid=s1").get("items"), ShortVideoTopItemEntity[].class)));
        comb.setSmallVideoItems(Arrays.asList(new Gson().fromJson(
                get("/v2/fastsousvd/xsplist?page=1").getAsJsonObject("data").get("items"), SmallVideoItemEntity[].class)));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoTopView top = (ShortVideoTopView) LayoutInflater.from(host).inflate(R.layout.view_short_video_top, null);
        host.setContentView(top);
        top.setData(comb);

        // a video picked in the list plays in the main player, with its title
        Screens.waitFor(top, "Day two: the hills").performClick();
        Screens.pause();
        assertTrue(top.mainVideoView.getVideoUrl().contains("/svd/v2.mp4?sign="));
        assertTrue(top.mainVideoView.isPlaying());
        assertEquals("Day two: the hills", top.mainVideoView.titleView.getText().toString());
        assertTrue(comb.getItems().get(1).isPlaying());

        // the focused small-video tile plays its video; its click opens the small-video screen on it
        View small = top.findViewById(R.id.short_video_small_video);
        small.requestFocus();
        Screens.pause();
        SmallVideoItemEntity first = comb.getSmallVideoItems().get(0);
        assertEquals(first.getVideo(), top.smallVideoView.getVideoUrl());
        assertTrue(top.smallVideoView.isPlaying());
        small.performClick();
        Intent next = Screens.nextStarted(host);
        assertEquals(SmallVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), next.getStringExtra("EXTRA_XSPID"));
    }

    @Test
    public void pickingAnotherVideoEndsThePlayedVideosLogNotTheNewOnes() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        MainShortVideoTopComb comb = new MainShortVideoTopComb(Arrays.asList(new Gson().fromJson(
                get("/v2/fastsousvd/getserievideo?serieid=s1").get("items"), ShortVideoTopItemEntity[].class)));
        comb.setSmallVideoItems(Arrays.asList(new Gson().fromJson(
                get("/v2/fastsousvd/xsplist?page=1").getAsJsonObject("data").get("items"), SmallVideoItemEntity[].class)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoTopView top = (ShortVideoTopView) LayoutInflater.from(host).inflate(R.layout.view_short_video_top, null);
        host.setContentView(top);
        top.setData(comb);

        Screens.waitFor(top, "Day one: the coast").performClick();
        Screens.pause();
        assertTrue(VideoLogManager.getInstance().logs.containsKey("v1"));
        // picking the second video reports where the first stopped, which ends and sends its log
        Screens.waitFor(top, "Day two: the hills").performClick();
        Screens.pause();
        assertFalse(VideoLogManager.getInstance().logs.containsKey("v1"));
        assertTrue(VideoLogManager.getInstance().logs.containsKey("v2"));
    }
}
