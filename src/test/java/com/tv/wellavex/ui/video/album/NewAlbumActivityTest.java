package com.tv.wellavex.ui.video.album;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.norlelor.sdk.player.IMediaPlayer;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.album.newAlbum.NewAlbumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.iqiyi.IqiyiPlayerManager;
import stubs.server.AppServer;

/** The new album page shows the album's classes from the server and the class's episodes. */
@RunWith(RobolectricTestRunner.class)
public class NewAlbumActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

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

    /** An album the server doesn't know shows the page's own "no data". */
    @Test
    public void anUnknownAlbumShowsNoData() throws Exception {
        VideoScreens.from(caller -> NewAlbumActivity.Companion.start(caller, "999"));
        assertTrue(waitFor(() -> app.base.ui.TipDialog.instance != null && app.base.ui.TipDialog.instance.messageView != null
                && "暂无数据".contentEquals(app.base.ui.TipDialog.instance.messageView.getText())));
    }

    /** A click on an episode plays its stream from the server (the player SDK is up, as the main screen starts it). */
    @Test
    public void anEpisodeClickPlaysItsStream() throws Exception {
        for (String media : new String[]{"media-101-1", "media-103-1"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("http://127.0.0.1:" + AppServer.shared().port() + "/media/" + media + ".mp4")),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        IqiyiPlayerManager.getInstance().initSdk();
        assertTrue(waitFor(() -> IqiyiPlayerManager.getInstance().isInitialized()));
        Activity album = VideoScreens.from(caller -> NewAlbumActivity.Companion.start(caller, "401"));
        Screens.waitFor(album, "River Song").performClick();
        assertTrue("never played", waitFor(() -> {
            IMediaPlayer player = IqiyiPlayerManager.getInstance().player;
            return player != null && player.isPlaying()
                    && String.valueOf(player.getDataSource().getDirectUrl()).endsWith("/media/media-103-1.mp4");
        }));
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            Screens.pause();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
