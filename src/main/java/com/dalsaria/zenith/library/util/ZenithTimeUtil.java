package com.dalsaria.zenith.library.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time helpers of the dashboard. */
public final class ZenithTimeUtil {
    private ZenithTimeUtil() {
    }

    /** The day of time as seen from now: "今天", "明天", else its month and day. */
    public static String convertDate(long now, long time) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(now);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time);
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        a.add(Calendar.DAY_OF_YEAR, 1);
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)) {
            return "明天";
        }
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(time));
    }
}
