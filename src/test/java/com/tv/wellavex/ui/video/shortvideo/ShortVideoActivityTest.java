package com.tv.wellavex.ui.video.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
}
