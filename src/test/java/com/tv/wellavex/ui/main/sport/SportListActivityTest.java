package com.tv.wellavex.ui.main.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.sdk.pptv.detail.PPTVPlayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.AppServer;

/** The sport schedule: today's programs; OK on one that is on now opens its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class SportListActivityTest {

    @Test
    public void okOnAProgramOnNowOpensItsChannel() throws Exception {
        AppServer.shared();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SportListActivity.Companion.start(home);
        SportListActivity schedule = Screens.start(SportListActivity.class, shadowOf(home).getNextStartedActivity());
        View onNow = Screens.waitFor(schedule, "播放中");
        while (!(onNow instanceof com.tv.wellavex.ui.main.sport.view.SportListItemView)) {
            onNow = (View) onNow.getParent();
        }
        onNow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        onNow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent channel = Screens.nextStarted(schedule);
        assertEquals(PPTVPlayDetailActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("101", channel.getStringExtra("channelId"));
        Screens.start(PPTVPlayDetailActivity.class, channel);
    }
}
