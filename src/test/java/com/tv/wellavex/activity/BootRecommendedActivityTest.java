package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.BootRecommendedVideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
