package com.tv.wellavex.ui.main.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.sdk.pptv.detail.PPTVPlayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The sport schedule: today's programs; OK on one that is on now opens its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class SportListActivityTest {

    /** The days' menu and the day's programs lie side by side, below the title bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theMenuAndTheProgramsLieSideBySideBelowTheTitleBar() throws Exception {
        AppServer.shared();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SportListActivity.Companion.start(home);
        SportListActivity schedule = Screens.start(SportListActivity.class, shadowOf(home).getNextStartedActivity());
        View program = Screens.waitFor(schedule, "播放中");
        View today = Screens.find(schedule.findViewById(R.id.menuRv), "今天");
        Screens.png(schedule, "sport_list");
        int[] day = new int[2];
        int[] at = new int[2];
        today.getLocationInWindow(day);
        program.getLocationInWindow(at);
        assertTrue("the menu below the title bar", day[1] >= 100 && today.getHeight() < 200);
        assertTrue("the programs below the title bar", at[1] >= 100);
        assertTrue("the programs beside the menu", at[0] >= day[0] + today.getWidth());
    }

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
