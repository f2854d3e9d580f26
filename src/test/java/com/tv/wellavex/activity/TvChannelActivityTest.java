package com.tv.wellavex.activity;

import static org.junit.Assert.assertTrue;

import com.tv.wellavex.screen.TvChannelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvChannelActivityTest {
    @Test
    public void showsTheChannelScreen() {
        TvChannelActivity activity = Robolectric.buildActivity(TvChannelActivity.class).setup().get();
        assertTrue(activity.getCurScr() instanceof TvChannelScreen);
    }
}
