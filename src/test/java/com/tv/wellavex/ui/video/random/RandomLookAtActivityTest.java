package com.tv.wellavex.ui.video.random;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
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
        // The videos come in; the grid selects (and names) one as it takes the focus: the
        // project's grid hears of a selection only through the focus (leanback's also on layout).
        RecyclerView grid = look.findViewById(R.id.activity_random_look_at_video_vgv);
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (grid.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Screens.pause();
            Screens.layout(look.getWindow().getDecorView());
        }
        grid.requestFocus();
        assertNotNull(Screens.waitFor(look, "River Town"));
        assertNotNull(Screens.waitFor(look, "What a calm river."));
    }
}
