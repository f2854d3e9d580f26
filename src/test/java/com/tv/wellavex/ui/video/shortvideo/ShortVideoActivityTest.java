package com.tv.wellavex.ui.video.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/**
 * The short-video tab opens the playlist on its first menu and plays its first video; "watch more"
 * opens that video's series.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void playsTheFirstMenusVideoAndOpensItsSeries() throws Exception {
        Activity playlist = VideoScreens.from(caller -> ShortVideoActivity.Companion.launch(caller, "", ""));
        assertNotNull(Screens.waitFor(playlist, "Day two: the hills"));
        XKRVideoView player = playlist.findViewById(R.id.video_view);
        assertTrue(player.getVideoUrl().contains("/svd/v1.mp4"));

        Screens.waitFor(playlist, "观看更多").performClick();
        Activity series = VideoScreens.open(Screens.nextStarted(playlist));
        assertEquals(ShortVideoDetailActivity.class, series.getClass());
        assertNotNull(Screens.waitFor(series, "Road trips"));
        assertNotNull(Screens.waitFor(series, "Day two: the hills"));
    }

    /** A click on the player moves it onto the screen's root, filling it; back puts it where it was. */
    @Test
    public void playerClickGoesFullScreenAndBackReturns() throws Exception {
        Activity playlist = VideoScreens.from(caller -> ShortVideoActivity.Companion.launch(caller, "", ""));
        assertNotNull(Screens.waitFor(playlist, "Day two: the hills"));
        XKRVideoView player = playlist.findViewById(R.id.video_view);
        ViewGroup container = (ViewGroup) player.getParent();
        ViewGroup root = (ViewGroup) ((ViewGroup) playlist.findViewById(android.R.id.content)).getChildAt(0);

        player.performClick();
        assertTrue(player.isFullscreen());
        assertSame(root, player.getParent());
        Screens.layout(root);
        assertEquals(root.getWidth(), player.getWidth());
        assertEquals(root.getHeight(), player.getHeight());

        playlist.onBackPressed();
        assertFalse(player.isFullscreen());
        assertSame(container, player.getParent());
        Screens.layout(root);
        assertTrue(player.getWidth() < root.getWidth());
    }
}
