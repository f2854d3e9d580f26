package com.tv.wellavex.ui.playlist;

import static org.junit.Assert.assertNotNull;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The play list shows the server's entries. */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    @Test
    public void showsTheServersEntries() throws Exception {
        AppServer.shared();
        PlayListActivity screen = Screens.start(PlayListActivity.class, null);
        assertNotNull(Screens.waitFor(screen, "River Town"));
        assertNotNull(Screens.waitFor(screen, "Sky Tales"));
    }
}
