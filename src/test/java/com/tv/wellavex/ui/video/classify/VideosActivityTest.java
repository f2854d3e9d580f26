package com.tv.wellavex.ui.video.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.tv.wellavex.R;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.classify.view.NewVideosCommonResultItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The classify link opens the filter grid on its category with that category's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheCategorysVideos() throws Exception {
        Activity videos = VideoScreens.fromLink("dbys://schemejump?action=classify&topId=2&catName=Films");
        assertNotNull(Screens.waitFor(videos, "Night Train"));
        assertNotNull(Screens.find(videos.getWindow().getDecorView(), "River Town"));
        // a music video is not in the films' grid
        assertNull(Screens.find(videos.getWindow().getDecorView(), "River Song"));
    }

    /** A tile reads its video's score, as the video's page does (Snow Peak: 8.6). */
    @Test
    public void aTileReadsItsVideosScore() throws Exception {
        Activity videos = VideoScreens.fromLink("dbys://schemejump?action=classify&topId=2&catName=Films");
        View title = Screens.waitFor(videos, "Snow Peak");
        NewVideosCommonResultItemView tile = com.tv.wellavex.Screens.parent(title, NewVideosCommonResultItemView.class);
        assertEquals("8.6", tile.scoreView.getText().toString());
    }

    /** The page is laid out wider than the screen; its title bar keeps the screen's width, clock on screen. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarsClockIsOnScreen() throws Exception {
        Activity videos = VideoScreens.fromLink("dbys://schemejump?action=classify&topId=2&catName=Films");
        assertNotNull(Screens.waitFor(videos, "Night Train"));
        Screens.png(videos, "classify");
        View clock = videos.findViewById(R.id.main_title_time_tv);
        Rect shown = new Rect();
        assertTrue(clock.getGlobalVisibleRect(shown));
        assertEquals(clock.getWidth(), shown.width());
    }
}
