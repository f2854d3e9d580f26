package com.tv.wellavex.ui.video.classify;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
