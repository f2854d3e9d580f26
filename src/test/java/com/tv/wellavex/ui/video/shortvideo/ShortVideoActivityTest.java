package com.tv.wellavex.ui.video.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/**
 * The short-video tab opens the playlist on its first menu and plays its first video; "watch more"
 * opens that video's series.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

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

    /** At the TV's size the playing video's title and the buttons 观看更多 and 收藏 under the player read as such. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTitleAndButtonsUnderThePlayerAreReadable() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity playlist = VideoScreens.from(caller -> ShortVideoActivity.Companion.launch(caller, "", ""));
        Screens.waitFor(playlist, "Day two: the hills");
        Screens.waitFor(playlist, "观看更多").requestFocus();
        Screens.pause();
        Screens.png(playlist, "short_video_playlist");
        TextView title = playlist.findViewById(R.id.text_video_title);
        TextView more = playlist.findViewById(R.id.text_play_all);
        TextView collect = playlist.findViewById(R.id.text_collect);
        assertEquals("收藏", collect.getText().toString());
        assertTrue("readable", title.getTextSize() >= 28 && more.getTextSize() >= 28 && collect.getTextSize() >= 28);
        assertTrue("buttons as high as their words need", more.getHeight() >= 56 && collect.getHeight() >= 56);
    }

    /**
     * At the TV's size "watch more" (OK on 观看更多) opens the series page with its album title,
     * video title and collect button under the player, readable, not on its foot.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theSeriesPagesTitlesAndCollectButtonSitReadableUnderThePlayer() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity playlist = VideoScreens.from(caller -> ShortVideoActivity.Companion.launch(caller, "", ""));
        Screens.waitFor(playlist, "Day two: the hills");
        Screens.waitFor(playlist, "观看更多").requestFocus();
        Screens.press(playlist.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Activity series = VideoScreens.open(Screens.nextStarted(playlist));
        Screens.waitFor(series, "Day two: the hills");
        Screens.png(series, "short_video_series_info");
        TextView album = series.findViewById(R.id.short_video_detail_album_title);
        TextView title = series.findViewById(R.id.short_video_detail_sub_title);
        TextView collect = series.findViewById(R.id.short_video_collect_view);
        View player = series.findViewById(R.id.short_video_detail_play_view);
        int[] p = new int[2];
        int[] a = new int[2];
        player.getLocationInWindow(p);
        album.getLocationInWindow(a);
        assertEquals("Road trips", album.getText().toString());
        assertTrue("the album title under the player", a[1] >= p[1] + player.getHeight());
        assertTrue("readable", album.getTextSize() >= 32 && title.getTextSize() >= 28 && collect.getTextSize() >= 28);
        assertTrue("a button as high as its words need", collect.getHeight() >= 56);
    }

    /** At the TV's size the playlist's videos show their covers from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void thePlaylistsVideosShowTheirCovers() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity playlist = VideoScreens.from(caller -> ShortVideoActivity.Companion.launch(caller, "", ""));
        View title = Screens.waitFor(playlist, "Day two: the hills");
        View cover = com.tv.wellavex.Screens.parent(title, com.tv.wellavex.ui.video.shortvideo.view.ShortVideoContentItemView.class).coverImage;
        com.tv.wellavex.ui.PayScreens.await("Day two's cover", () -> com.tv.wellavex.ui.Pictures.shows(cover, 0xFF0E6251));
        Screens.png(playlist, "short_video_playlist_covers");
    }

    /** DOWN on the player moves the focus onto 收藏 under it; OK there favourites the series, OK again unfavourites it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void arrowsReachCollectUnderThePlayerAndOkTogglesIt() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity playlist = VideoScreens.from(caller -> ShortVideoActivity.Companion.launch(caller, "", ""));
        Screens.waitFor(playlist, "Day two: the hills");
        TextView collect = playlist.findViewById(R.id.text_collect);
        View decor = playlist.getWindow().getDecorView();
        Screens.press(playlist.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN); // the first key focuses the player
        assertSame(playlist.findViewById(R.id.video_view), decor.findFocus());
        Screens.press(playlist.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertSame(collect, decor.findFocus());
        Screens.press(playlist.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(Screens.waitFor(playlist, "已收藏"));
        Screens.png(playlist, "short_video_playlist_collected");
        Screens.press(playlist.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(Screens.waitFor(playlist, "收藏"));
        assertEquals("收藏", collect.getText().toString());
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
