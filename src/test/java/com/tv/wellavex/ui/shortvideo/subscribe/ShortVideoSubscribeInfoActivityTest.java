package com.tv.wellavex.ui.shortvideo.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ShortVideoSubscribeListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** A subscribed tag's short videos; OK on one opens its series, which plays it. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSubscribeInfoActivityTest {

    @Test
    public void aVideoOfTheTagOpensItsSeriesAndPlays() throws Exception {
        AppServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSubscribeInfoActivity.class)
                .putExtra("extra_tid", "t1");
        ShortVideoSubscribeInfoActivity tag = Screens.start(ShortVideoSubscribeInfoActivity.class, intent);
        View video = Screens.waitFor(tag, "Day one: the coast");
        while (!(video instanceof ShortVideoSubscribeListItemView)) {
            video = (View) video.getParent();
        }
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent series = Screens.nextStarted(tag);
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
        SeriesActivity player = Screens.start(SeriesActivity.class, series);
        for (int i = 0; i < 100 && player.playUrl == null; i++) {
            Screens.pause();
        }
        assertTrue(String.valueOf(player.playUrl), String.valueOf(player.playUrl).contains("/svd/v1.mp4"));
    }
}
