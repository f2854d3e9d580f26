package com.tv.wellavex.ui.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;


import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The play list shows the server's entries; a remote's down moves the selection to the next one. */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    @Test
    public void showsTheServersEntries() throws Exception {
        AppServer.shared();
        PlayListActivity screen = Screens.start(PlayListActivity.class, null);
        assertNotNull(Screens.waitFor(screen, "River Town"));
        assertNotNull(Screens.waitFor(screen, "Sky Tales"));
    }

    /** 立即观看 on each entry starts the app that plays its whole video (the video's player). */
    @Test
    public void watchNowStartsTheVideosPlayerApp() throws Exception {
        AppServer.shared();
        Screens.installApp("com.ktcp.video");
        Screens.installApp("com.fun.tv");

        PlayListActivity screen = Screens.start(PlayListActivity.class, null);
        Screens.waitFor(screen, "River Town").performClick();
        assertEquals("com.ktcp.video", Screens.nextStarted(screen).getComponent().getPackageName());
        Screens.waitFor(screen, "Sky Tales").performClick();
        assertEquals("com.fun.tv", Screens.nextStarted(screen).getComponent().getPackageName());
    }

    @Test
    public void downSelectsTheNextEntry() throws Exception {
        AppServer.shared();
        PlayListActivity screen = Screens.start(PlayListActivity.class, null);
        Screens.waitFor(screen, "Sky Tales");
        View first = Screens.waitFor(screen, "River Town");
        first.requestFocus();

        // the key as the framework delivers it: to the screen, then, unhandled, to focus navigation
        assertFalse(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        first.focusSearch(View.FOCUS_DOWN).requestFocus(View.FOCUS_DOWN);
        Screens.pause();
        assertEquals(1, screen.getSelectedPosition());
    }

    /** The first entry (River Town) shows its video's cover. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theEntriesShowTheirCovers() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PlayListActivity screen = Screens.start(PlayListActivity.class, null);
        View entry = com.tv.wellavex.Screens.parent(Screens.waitFor(screen, "River Town"), com.tv.wellavex.ui.playlist.view.PlayListItemView.class);
        View cover = entry.findViewById(com.tv.wellavex.R.id.playListItemVideoCover);
        com.tv.wellavex.ui.PayScreens.await("River Town's cover", () -> com.tv.wellavex.ui.Pictures.shows(cover, 0xFF1E8449));
        Screens.png(screen, "play_list_covers");
    }
}
