package com.tv.wellavex.ui.video.random;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;


import com.tv.wellavex.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The look-at page shows the server's first video and its comments. */
@RunWith(RobolectricTestRunner.class)
public class RandomLookAtActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheFirstVideoAndItsComments() throws Exception {
        Activity look = Screens.start(RandomLookAtActivity.class, null);
        // The videos come in and the grid's first layout selects (and names) the first one.
        assertNotNull(Screens.waitFor(look, "River Town"));
        assertNotNull(Screens.waitFor(look, "What a calm river."));
    }
}
