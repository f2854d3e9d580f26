package com.tv.wellavex.ui.video.album;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.album.newAlbum.NewAlbumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The new album page shows the album's classes from the server and the class's episodes. */
@RunWith(RobolectricTestRunner.class)
public class NewAlbumActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheAlbumsClassesAndEpisodes() throws Exception {
        Activity album = VideoScreens.from(caller -> NewAlbumActivity.Companion.start(caller, "401"));
        assertNotNull(Screens.waitFor(album, "Riverside stories"));
        assertNotNull(Screens.waitFor(album, "River Song"));
    }
}
