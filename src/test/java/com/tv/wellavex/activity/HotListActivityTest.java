package com.tv.wellavex.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tv.wellavex.screen.HotListScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotListActivityTest {
    @Test
    public void showsTheHotListScreen() {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        assertTrue(activity.getCurScr() instanceof HotListScreen);
        assertNotNull(activity.getCurScr().findViewWithTag("grid"));
    }
}
