package app.device.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The days of a plan's range, as the fitness course list lays them out. */
public class DateUtilsTest {

    @Test
    public void bothEndsAreListedOnceWhenTheEndIsLaterInItsDay() {
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.MARCH, 1, 8, 0, 0);
        Calendar to = Calendar.getInstance();
        to.set(2024, Calendar.MARCH, 4, 10, 0, 0);

        List<Date> days = DateUtils.getDaysBetween(from.getTimeInMillis(), to.getTimeInMillis(), true);

        assertEquals(4, days.size());
        assertEquals(to.getTime(), days.get(3));
    }
}
