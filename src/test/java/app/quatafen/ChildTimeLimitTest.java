package app.quatafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.children.ParentSettingActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.children.dialog.ChildTimeDialog;
import app.children.password.ChildPassword;

/** The parent's limits: they hold only with a password, each one ends viewing, added time lifts them. */
@RunWith(RobolectricTestRunner.class)
public class ChildTimeLimitTest {

    @Test
    public void withoutAPasswordNothingLimits() {
        ChildPassword.saveChildPassword("");
        ChildTimeLimit.Companion.saveTotalTimeLimit("0分钟");
        assertTrue(ChildTimeLimit.Companion.isWithinLimit());
    }

    @Test
    public void outsideTheViewingHoursViewingEnds() {
        ChildPassword.saveChildPassword("1234");
        boolean morning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
        SpUtil.putString(SpUtil.SpKey.SP_KEY_CHILD_TIME_BUCKET, morning ? "12:00-23:59" : "00:00-11:59");
        assertFalse(ChildTimeLimit.Companion.isWithinLimit());

        // the parent's added time lifts every limit until it runs out
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_ADD_TIME_POINT, System.currentTimeMillis() + 60_000);
        assertTrue(ChildTimeLimit.Companion.isWithinLimit());
    }

    @Test
    public void theLastAllowedEpisodeEndsViewing() {
        ChildPassword.saveChildPassword("1234");
        ChildTimeLimit.Companion.saveEpisodeLimit("1集");
        assertTrue(ChildTimeLimit.Companion.isWithinLimit());
        ChildTimeLimit.Companion.decrementRemainEpisode();
        assertFalse(ChildTimeLimit.Companion.isWithinLimit());
    }

    @Test
    public void eachMinuteWatchedIsSpentUntilNoneIsLeft() {
        ChildPassword.saveChildPassword("1234");
        ChildTimeLimit.Companion.saveTotalTimeLimit("2分钟");
        assertTrue(ChildTimeLimit.Companion.useRemainingTime());
        assertFalse(ChildTimeLimit.Companion.useRemainingTime());
        assertFalse(ChildTimeLimit.Companion.isWithinLimit());
    }
    /** Parent settings → 指定观看集数: the pickers, 提交 and 确定 show in one row; the remote picks 100 and 确定 saves it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theEpisodeLimitIsPickedAndConfirmedByTheRemote() {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ChildTimeLimit.Companion.saveEpisodeLimit("不限");
        ParentSettingActivity settings = Screens.start(ParentSettingActivity.class, null);
        Screens.waitFor(settings, "指定观看集数");
        Screens.press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChildTimeDialog);
        Window window = dialog.getWindow();
        View apply = dialog.findViewById(R.id.apply_view);
        Screens.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 6 && !apply.isFocused(); i++) {
            Screens.press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue(apply.isFocused());
        assertTrue(apply.getHeight() > 0 && apply.getBottom() <= 1080);
        Screens.png(window.getDecorView(), "child-episode-limit");
        Screens.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(dialog.isShowing());
        assertEquals("100集", ChildTimeLimit.Companion.getEpisodeLimit());
    }
}
