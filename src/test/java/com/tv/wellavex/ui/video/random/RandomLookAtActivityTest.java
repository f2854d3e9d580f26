package com.tv.wellavex.ui.video.random;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tv.wellavex.R;

import com.tv.wellavex.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    /** Over the full-screen video: the title at the top and the worded 播放全片 button below it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTitleAndThePlayButtonLieOverTheVideo() throws Exception {
        Activity look = Screens.start(RandomLookAtActivity.class, null);
        assertNotNull(Screens.waitFor(look, "River Town"));
        View title = look.findViewById(R.id.activity_random_look_at_video_title_tv);
        View play = Screens.find(look.getWindow().getDecorView(), "播放全片");
        Screens.png(look, "random_look_at");
        assertNotNull(play);
        View video = look.findViewById(R.id.activity_random_look_at_video_vgv);
        int[] t = new int[2];
        int[] p = new int[2];
        title.getLocationInWindow(t);
        play.getLocationInWindow(p);
        assertTrue("the video full size", video.getWidth() == 1920 && video.getHeight() == 1080);
        assertTrue("the title placed", t[0] > 0 && t[1] > 0 && title.getHeight() > 0);
        assertTrue("the button below the title, on screen", p[1] > t[1] + title.getHeight()
                && play.getWidth() > 0 && p[1] + play.getHeight() <= 1080);
    }
}
