package com.tv.wellavex.ui.video.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.base.view.SchemeJumpActivity;
import com.tv.wellavex.ui.video.VideoScreens;
import com.tv.wellavex.ui.video.classify.view.NewVideosCommonResultItemView;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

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

    /** OK by the remote on River Town opens its page once; BACK on the page returns to the grid. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void okOnAFilmOpensOnePage() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity films = VideoScreens.fromLink("dbys://schemejump?action=classify&topId=2&catName=Films");
        View tile = com.tv.wellavex.Screens.parent(Screens.waitFor(films, "River Town"), NewVideosCommonResultItemView.class);
        Screens.press(films.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(tile.hasFocus());
        Screens.png(films, "classify_river_town");
        Screens.press(films.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent page = Screens.nextStarted(films);
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertNull(org.robolectric.Shadows.shadowOf(films).getNextStartedActivity());

        Activity detail = VideoScreens.open(page);
        assertNotNull(Screens.waitFor(detail, "River Town"));
        Screens.png(detail, "classify_river_town_page");
        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_BACK);
        assertTrue(detail.isFinishing());
        assertTrue(!films.isFinishing() && tile.hasFocus());
    }

    /** Leaving the page within 250 ms of choosing another category drops that category's page load with the page. */
    @Test
    public void leavingRightAfterChoosingACategoryLoadsNothing() throws Exception {
        Activity scheme = Screens.start(SchemeJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbys://schemejump?action=classify&topId=2&catName=Films")));
        ActivityController<VideosActivity> page = Robolectric.buildActivity(VideosActivity.class, Screens.nextStarted(scheme)).setup();
        VideosActivity films = page.get();
        assertNotNull(Screens.waitFor(films, "Night Train"));
        // the Drama category (the second one) takes the focus, and the page closes at once
        films.onItemHover(null, true, "2", 1);
        page.pause().stop().destroy();
        assertFalse(films.handler.hasMessages(102));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
