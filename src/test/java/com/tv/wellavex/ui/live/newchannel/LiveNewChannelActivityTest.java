package com.tv.wellavex.ui.live.newchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.Screens;
import com.tv.wellavex.activity.FindLiveAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/**
 * The "all channels" page, opened as the live tab opens it, shows the server's menu and the first
 * category's channels; a channel opens in its player app; moving down the menu by key shows the
 * next categories' channels.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNewChannelActivityTest {

    private LiveNewChannelActivity open() {
        Screens.tv();
        // the live tab's "all channels" entry, from the screen that hosts it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNewChannelActivity.startActivity(caller);
        LiveNewChannelActivity page = Screens.next(caller, LiveNewChannelActivity.class);
        Screens.remote();
        return page;
    }

    @Test
    public void showsTheMenuAndOpensAChannelInItsPlayer() throws Exception {
        AppServer.shared();
        LiveNewChannelActivity activity = open();

        assertNotNull("no menu", Screens.waitFor(activity, "Satellite TV"));
        View channel = Screens.waitFor(activity, "CCTV-5");
        assertNotNull("the first category's channels were not shown", channel);

        ((View) channel.getParent()).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindLiveAppsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("405", player.getStringExtra("catid"));
        assertEquals("7&mm&p1&mm&cctv5&mm&Vst", activity.getSharedPreferences("app_test_live", Context.MODE_PRIVATE).getString("appLiveData0", null));
    }

    @Test
    public void theMenuMovesByKeyToIconAndLiveCategories() throws Exception {
        AppServer.shared();
        LiveNewChannelActivity activity = open();
        assertNotNull(Screens.waitFor(activity, "CCTV-1 综合"));

        down(activity);
        assertNotNull("the icon category's channels were not shown", Screens.waitFor(activity, "Hunan TV"));
        down(activity);
        assertNotNull("the live category's channels were not shown", Screens.waitFor(activity, "Match of the day"));
    }

    /** The remote's down key on the menu: focus moves to the next row, and key-up opens it. */
    private static void down(LiveNewChannelActivity activity) {
        View next = activity.menuVgv.getChildAt(activity.menuVgv.getSelectedPosition() + 1);
        next.requestFocus();
        activity.menuVgv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
    }
}
