package com.tv.wellavex.ui.shortvideo.series;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The series page of a short video, as the older detail page's short-video row opens it. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    /** The series' title above the player, the episodes beside it, all on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTitleThePlayerAndTheEpisodesLieApart() throws Exception {
        AppServer.shared();
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        View next = Screens.waitFor(series.episodeGrid, "Day two: the hills");
        View title = Screens.waitFor(series, "Road trips");
        assertNotNull(next);
        assertNotNull(title);
        Screens.png(series, "series");
        Rect t = onScreen(title);
        Rect player = onScreen(series.videoView);
        Rect episode = onScreen(next);
        assertTrue("the title above the player: " + t + " " + player, t.bottom <= player.top && t.top > 0);
        assertTrue("the episodes beside the player: " + episode + " " + player, episode.left >= player.right);

    }

    /** The view's place in the window, which lies within the 1920x1080 screen. */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue("on screen: " + r, r.width() > 0 && r.height() > 0 && r.left >= 0 && r.top >= 0 && r.right <= 1920 && r.bottom <= 1080);
        return r;
    }
}
