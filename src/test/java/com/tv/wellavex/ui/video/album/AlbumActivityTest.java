package com.tv.wellavex.ui.video.album;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The album link opens the topic page with the topic's videos from the server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheTopicsVideos() throws Exception {
        Activity album = VideoScreens.fromLink("dbys://schemejump?action=album&aid=301&topId=2&type=1");
        assertNotNull(Screens.waitFor(album, "River Town"));
        assertNotNull(Screens.waitFor(album, "River Song"));
    }
}
