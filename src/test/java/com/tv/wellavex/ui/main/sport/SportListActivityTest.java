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

    /** The remote moves from today to its programs and back, and to the next date, which shows its own programs. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theRemoteMovesBetweenTheDatesAndTheirPrograms() throws Exception {
        AppServer.shared();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SportListActivity.Companion.start(home);
        SportListActivity schedule = Screens.start(SportListActivity.class, shadowOf(home).getNextStartedActivity());
        Screens.waitFor(schedule, "播放中");
        View menu = schedule.findViewById(R.id.menuRv);
        View programs = schedule.findViewById(R.id.sportListRv);
        assertTrue("today is focused", until(schedule, () -> focusIn(schedule, menu, "今天")));

        // the menu's focus on today, posted once the dates come, is in
        Screens.pause();
        key(schedule, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue("RIGHT focuses a program", until(schedule, () -> focusIn(schedule, programs, "Sports carousel 1")));
        key(schedule, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue("LEFT focuses today again", until(schedule, () -> focusIn(schedule, menu, "今天")));
        key(schedule, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("DOWN focuses tomorrow", until(schedule, () -> focusIn(schedule, menu, "明天")));
        assertTrue("tomorrow's programs", until(schedule, () -> Screens.find(programs, "播放中") == null
                && Screens.find(programs, "未开始") != null));
    }

    private static View focusOf(Activity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    /** Whether the window's focused view lies in the list and shows the text. */
    private static boolean focusIn(Activity activity, View list, String text) {
        View focus = focusOf(activity);
        for (View v = focus; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == list) {
                return Screens.find(focus, text) != null;
            }
        }
        return false;
    }

    /** Whether the condition holds within a generous while, the screen laid out as a frame does. */
    private static boolean until(Activity activity, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (System.currentTimeMillis() < end) {
            Screens.layout(activity.getWindow().getDecorView());
            if (condition.getAsBoolean()) {
                return true;
            }
            Screens.pause();
        }
        return false;
    }

    /**
     * A key pressed and let go on the remote, as the window's root hands it on: to the focused
     * view, and an arrow that no view takes moves the focus that way.
     */
    private static void key(Activity activity, int code) {
        View focused = focusOf(activity);
        if (!activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)) && focused != null) {
            int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : View.FOCUS_DOWN;
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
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
