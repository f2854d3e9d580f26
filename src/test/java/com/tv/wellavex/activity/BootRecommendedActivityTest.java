package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Pictures;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The boot recommendation screen shows the server's recommended videos on its three cards. */
@RunWith(RobolectricTestRunner.class)
public class BootRecommendedActivityTest {

    @Test
    public void showsTheServersRecommendations() throws Exception {
        AppServer.shared();
        BootRecommendedActivity activity = Robolectric.buildActivity(BootRecommendedActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (grid.getAdapter() == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no recommendations were shown", grid.getAdapter());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("101", ((BootRecommendedVideoData) grid.getAdapter().getItem(0)).getId());
    }

    /** The three cards show their videos' posters (River Town, Mountain Road, River Song). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theCardsShowTheirPosters() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        BootRecommendedActivity activity = Screens.start(BootRecommendedActivity.class, null);
        assertNotNull(Screens.waitFor(activity, "River Town"));
        GridView grid = activity.findViewById(R.id.gridView);
        int[] colours = {0xFF1E8449, 0xFF5D6D7E, 0xFF884EA0};
        for (int i = 0; i < colours.length; i++) {
            View poster = grid.getChildAt(i).findViewById(R.id.iv_video_bg);
            int colour = colours[i];
            PayScreens.await("poster " + i, () -> Pictures.shows(poster, colour));
        }
        Screens.png(activity, "boot-recommended");
    }

    /** Each card reads its own film's score (River Town 8.1, Mountain Road 7.9, River Song 7.5). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theCardsReadTheirFilmsScores() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        BootRecommendedActivity activity = Screens.start(BootRecommendedActivity.class, null);
        assertNotNull(Screens.waitFor(activity, "River Song"));
        Screens.png(activity, "boot-recommended-scores");
        GridView grid = activity.findViewById(R.id.gridView);
        String[] scores = {"8.1", "7.9", "7.5"};
        for (int i = 0; i < scores.length; i++) {
            assertEquals(scores[i], ((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.tv_score)).getText().toString());
        }
    }
}
