package com.tv.wellavex.ui.children.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.children.ParentSettingActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.children.mode.ChildrenModeHelper;
import app.children.password.ChildPassword;
import app.quatafen.ChildTimeLimit;
import app.util.PlayUtils;
import stubs.server.AppServer;

/** Child mode's viewing time: the player's caller is sent to the tip when time is up; the parent's password unlocks. */
@RunWith(RobolectricTestRunner.class)
public class TimeOutTipActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Before
    public void timeIsUp() {
        ChildrenModeHelper.switchUserMode(2);
        ChildPassword.saveChildPassword("1234");
        ChildTimeLimit.Companion.saveTotalTimeLimit("0分钟");
    }

    @Test
    public void playingAnEpisodeWhenTimeIsUpShowsTheTipAndBackEndsViewing() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(home, 1, 0, "101", "River Town", "");
        PlayDetailActivity detail = Screens.start(PlayDetailActivity.class, shadowOf(home).getNextStartedActivity());
        Screens.waitFor(detail, "2").performClick();

        Intent tip = Screens.nextStarted(detail);
        assertEquals(TimeOutTipActivity.class.getName(), tip.getComponent().getClassName());
        Screens.start(TimeOutTipActivity.class, tip).onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theRightPasswordAddsTimeAndClosesTheTip() {
        TimeOutTipActivity tip = openTip();
        tip.findViewById(R.id.time_out_add_time_button).performClick();
        type(ShadowDialog.getLatestDialog(), "1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.click_view).performClick();

        assertTrue(tip.isFinishing());
        assertTrue(ChildTimeLimit.Companion.isWithinLimit());
    }

    @Test
    public void aWrongPasswordKeepsTheTip() {
        TimeOutTipActivity tip = openTip();
        tip.findViewById(R.id.time_out_add_time_button).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        type(password, "9999");

        assertEquals(tip.getString(R.string.password_verify_fail),
                ((TextView) password.findViewById(R.id.password_tip)).getText().toString());
        assertTrue(password.isShowing());
        assertFalse(tip.isFinishing());
        assertFalse(ChildTimeLimit.Companion.isWithinLimit());
    }

    @Test
    public void theRightPasswordOpensTheParentSettings() {
        TimeOutTipActivity tip = openTip();
        tip.findViewById(R.id.time_out_change_parent_button).performClick();
        type(ShadowDialog.getLatestDialog(), "1234");

        Intent next = shadowOf(tip).getNextStartedActivity();
        assertEquals(ParentSettingActivity.class.getName(), next.getComponent().getClassName());
        ParentSettingActivity settings = Screens.start(ParentSettingActivity.class, next);
        assertNotNull(Screens.waitFor(settings, "已设置"));
    }

    /** 加时 and 更改家长设置 stand side by side with their words; RIGHT and LEFT move between them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void rightAndLeftMoveBetweenTheTwoButtons() {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        TimeOutTipActivity tip = openTip();
        View add = tip.findViewById(R.id.time_out_add_time_button);
        View change = tip.findViewById(R.id.time_out_change_parent_button);
        Screens.press(tip.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(add.isFocused());
        Screens.press(tip.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(change.isFocused());
        assertEquals(add.getTop(), change.getTop());
        assertTrue(add.getWidth() >= 200 && add.getHeight() >= 60 && change.getLeft() > add.getRight());
        Screens.png(tip, "time-out-tip");
        Screens.press(tip.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(add.isFocused());
    }

    private static TimeOutTipActivity openTip() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        TimeOutTipActivity.Companion.start(player);
        return Screens.start(TimeOutTipActivity.class, shadowOf(player).getNextStartedActivity());
    }

    /** Presses the password keyboard's keys: 1-9 are the first nine, 0 the eleventh. */
    private static void type(Dialog password, String digits) {
        ViewGroup keys = password.findViewById(R.id.keyboard_layout);
        for (char c : digits.toCharArray()) {
            keys.getChildAt(c == '0' ? 10 : c - '1').performClick();
        }
        Screens.pause();
    }
}
