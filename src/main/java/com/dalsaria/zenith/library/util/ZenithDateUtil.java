/*
 * Converts between Date, epoch milliseconds and formatted strings, and formats second counts as
 * clock text. Each patterned conversion builds a new SimpleDateFormat using the locale from
 * ZenithAppSessionConfiguration.LOCALE_LAZY and the default time zone. Parse failures are printed
 * and mapped to 0 or null. The day boundary computed by getDate feeds getDateString, getDateLong
 * and putDate.
 */
package com.dalsaria.zenith.library.util;

import com.dalsaria.zenith.library.application.configuration.app.ZenithAppSessionConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public final class ZenithDateUtil {
    private ZenithDateUtil() {

    }

    /**
     * Clears the time of day in the default time zone and then adds one day, so 14:30 on some day
     * becomes 00:00 of the following day. getDateString, getDateLong and putDate all carry this
     * shift.
     */
    public static Date getDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    public static String getDateString(Date date) {
        SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd", ZenithAppSessionConfiguration.LOCALE_LAZY.get());
        return shortFormat.format(getDate(date));
    }

    public static long getDateLong(Date date) {
        return getDate(date).getTime();
    }

    public static long getDateTimeLong(Date date) {
        return date.getTime();
    }

    public static String getString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, ZenithAppSessionConfiguration.LOCALE_LAZY.get());
        return sdf.format(date);
    }

    /**
     * Parses time with format and returns epoch milliseconds. An unparseable string gives 0, the
     * same value as the epoch itself.
     */
    public static long getString(String time, String format) {
        long result = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, ZenithAppSessionConfiguration.LOCALE_LAZY.get());
        try {
            result = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getString(long time, String format) {
        Date date = putDateTime(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format, ZenithAppSessionConfiguration.LOCALE_LAZY.get());
        return sdf.format(date);
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2, 5 and prints 01:02:05,
     * while 125 has no hours and prints 02:05. The locale is the default one, not the session
     * locale, and the Formatter is closed in finally.
     */
    public static String getNumberTime(long timeSeconds) {
        Formatter formatter = new Formatter(null, Locale.getDefault());
        try {
            long second = timeSeconds % 60;
            long minute = (timeSeconds / 60) % 60;
            long hour = timeSeconds / 3600;
            String timeDateFormat;
            if (hour > 0) {
                timeDateFormat = formatter.format("%02d:%02d:%02d", hour, minute, second).toString();
            } else {
                timeDateFormat = formatter.format("%02d:%02d", minute, second).toString();
            }
            return timeDateFormat;
        } finally {
            formatter.close();
        }
    }

    public static Date putDateTime(long time) {
        return new Date(time);
    }

    public static Date putDate(long time) {
        return getDate(new Date(time));
    }

    /**
     * Returns null on a parse failure, where getString(String, String) returns 0.
     */
    public static Date putDateTime(String time, String format) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, ZenithAppSessionConfiguration.LOCALE_LAZY.get());
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
