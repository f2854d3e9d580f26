package app.quatafen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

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
}
