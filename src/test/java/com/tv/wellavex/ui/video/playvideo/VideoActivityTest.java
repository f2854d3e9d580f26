package com.tv.wellavex.ui.video.playvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpContext;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

/**
 * The fullscreen player, opened with an episode's links as the pay page hands them on, plays the
 * HD link and, from the clarity dialog that the menu key opens, switches to the smooth one.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    static String hd;
    static String st;

    @BeforeClass
    public static void startServer() throws Exception {
        String media = "http://127.0.0.1:" + AppServer.shared().port() + "/media/media-101-1";
        hd = media + ".mp4";
        st = media + "-st.mp4";
        for (String url : new String[]{hd, st}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
    }

    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Screens.pause();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void playsAndSwitchesClarity() throws Exception {
        AnthologyEntity episode = new AnthologyEntity();
        episode.aid = "101";
        episode.anthologyId = "1";
        episode.anthologyName = "Episode 1";
        episode.playUrlHd = hd;
        episode.playUrlSt = st;
        episode.clarity = AnthologyEntity.Clarity.HD;
        VideoActivity player = (VideoActivity) VideoScreens.from(caller -> VideoActivity.startWithEntity(caller, episode));
        assertTrue("never played", waitFor(() -> player.videoView.getPlayer() != null && player.videoView.getPlayer().isPlaying()));
        assertEquals(hd, player.videoView.getPlayer().getDataSource());

        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(player.clarityDialog.isShowing());
        // the dialog lays out; the remote moves the focus down from HD to the smooth button, then presses OK
        Screens.pause();
        player.clarityDialog.clarityStButton.requestFocus();
        player.clarityDialog.clarityStButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue("the smooth link never played", waitFor(() -> st.equals(player.videoView.getPlayer().getDataSource())
                && player.videoView.getPlayer().isPlaying()));
        assertEquals(AnthologyEntity.Clarity.ST, player.currentEntity.clarity);
    }

    /** When the episodes of the video id can't be had, the page says so and closes. */
    @Test
    public void aFailedEpisodeRequestClosesThePage() throws Exception {
        HttpContext broken = AppServer.shared().server.createContext("/v2/fastsou/episodes", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        try {
            VideoActivity player = (VideoActivity) VideoScreens.from(caller -> caller.startActivity(new Intent(caller, VideoActivity.class)
                    .putExtra("video_aid", "101").putExtra("video_clarity", "HD")));
            assertTrue("the page stayed open", waitFor(player::isFinishing));
        } finally {
            AppServer.shared().server.removeContext(broken);
        }
    }
}
