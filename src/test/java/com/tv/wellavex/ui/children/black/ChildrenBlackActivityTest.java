package com.tv.wellavex.ui.children.black;

import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The parent's blacklist: the server's list is shown, and choosing a video takes it off. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenBlackActivityTest {

    @Test
    public void choosingABlacklistedVideoTakesItOff() throws Exception {
        AppServer server = AppServer.shared();
        server.childrenBlacklist.add("105");
        ChildrenBlackActivity screen = Screens.start(ChildrenBlackActivity.class, null);
        // Menu on a video turns the list to deleting; choosing a video then takes it off.
        View video = Screens.waitFor(screen, "Little Fox");
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Screens.pause();
        video.performClick();
        for (int i = 0; i < 50 && server.childrenBlacklist.contains("105"); i++) {
            Screens.pause();
        }
        assertFalse(server.childrenBlacklist.contains("105"));
    }
}
