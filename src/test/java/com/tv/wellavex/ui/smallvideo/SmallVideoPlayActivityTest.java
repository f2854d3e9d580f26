package com.tv.wellavex.ui.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.AppServer;

/**
 * The small-video screen, opened as the short-video tab's top view opens it (with the picked
 * video's id), shows the server's small videos, the picked one first, and plays it; the right key
 * plays the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoPlayActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheSmallVideosAndPlaysThePickedOne() throws Exception {
        String svd = "http://127.0.0.1:" + AppServer.shared().port() + "/svd/";
        for (String id : new String[]{"v1", "v2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(svd + id + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        SmallVideoPlayActivity screen = (SmallVideoPlayActivity) VideoScreens.from(caller -> SmallVideoPlayActivity.start(caller, "v2"));
        assertNotNull(Screens.waitFor(screen, "Day two: the hills"));
        assertNotNull(Screens.waitFor(screen, "Day one: the coast"));
        for (int i = 0; i < 100 && screen.currentView == null; i++) {
            Screens.pause();
        }
        assertEquals(svd + "v2.mp4", screen.currentView.getVideoUrl());
        assertEquals("v2", screen.currentView.videoItem.getId());

        // the right key moves the carousel on: its next video is centred and plays
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        for (int i = 0; i < 100 && !"v1".equals(screen.currentView.videoItem.getId()); i++) {
            Screens.pause();
        }
        assertEquals(1, screen.layoutManager.centerPosition);
        assertEquals(svd + "v1.mp4", screen.currentView.getVideoUrl());
    }

    /** At the TV's size the video beside the playing one shows its cover from the server. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theSmallVideosShowTheirCovers() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SmallVideoPlayActivity screen = (SmallVideoPlayActivity) VideoScreens.from(caller -> SmallVideoPlayActivity.start(caller, "v2"));
        android.view.View title = Screens.waitFor(screen, "Day one: the coast");
        android.view.View cover = com.tv.wellavex.Screens.parent(title, com.tv.wellavex.ui.smallvideo.view.SmallVideoView.class).coverView;
        com.tv.wellavex.ui.PayScreens.await("Day one's cover", () -> com.tv.wellavex.ui.Pictures.shows(cover, 0xFF6E2C00));
        Screens.png(screen, "small_video_covers");
    }
}
