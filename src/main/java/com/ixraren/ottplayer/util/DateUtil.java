package com.ixraren.ottplayer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the EPG writes them: "yyyy-MM-dd HH:mm:ss". */
public class DateUtil {
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static String getString(Date date) {
        return format().format(date);
    }

    public static String getString(long millis) {
        return getString(new Date(millis));
    }

    /** end - start in milliseconds; -1000 when either cannot be read. */
    public static long getTimeDif(String start, String end) {
        try {
            return format().parse(end).getTime() - format().parse(start).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1000L;
        }
    }

    /** Whether the two times fall on different days; false when either cannot be read. */
    public static boolean isDifferentDay(String a, String b) {
        try {
            Calendar ca = Calendar.getInstance();
            ca.setTime(format().parse(a));
            Calendar cb = Calendar.getInstance();
            cb.setTime(format().parse(b));
            return ca.get(Calendar.YEAR) != cb.get(Calendar.YEAR)
                    || ca.get(Calendar.DAY_OF_YEAR) != cb.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** The day that many days from today, as "yyyy-MM-dd". */
    public static String getDateString(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** Now, to the minute ("yyyy-MM-dd HH:mm"). */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** A "yyyy-MM-dd HH:mm" time in milliseconds; 0 when it cannot be read. */
    public static long parseTime(String time) {
        return app.util.system.MiscUtils.parseTime(time);
    }
}
