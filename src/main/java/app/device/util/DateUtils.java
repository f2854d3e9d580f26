/*
 * Date helpers built on Calendar in the default time zone: lists of days between two instants,
 * Chinese weekday names, same-day checks and date formatting. getDaysBetween relies on isSameDay
 * both to decide when to stop and to decide whether the end instant is appended. monthDayFormat is
 * a single shared formatter that getMonthDayFormat hands out.
 */
package app.device.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateUtils {
    /**
     * "MM.dd" renders March 7 as "03.07".
     */
    public static final DateFormat monthDayFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);

    /**
     * from and to are epoch milliseconds and must not be null. Middle entries start one day after
     * from, keep from's time of day, and stop before to (with includeBoth, before to's day). For
     * example, from day 1 at 10:00 to day 4 at 08:00 gives day 2 and day 3 at 10:00. includeBoth
     * adds from first and to last, but to is skipped when it falls on from's day.
     */
    public static List<Date> getDaysBetween(Long from, Long to, boolean includeBoth) {

        List<Date> days = new ArrayList<>();
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(new Date(from));
        // The first candidate is one calendar day after from, so from itself is added only by the
        // includeBoth branch.
        fromCal.add(Calendar.DAY_OF_YEAR, 1);
        Calendar toCal = Calendar.getInstance();

        toCal.setTime(new Date(to));
        // With includeBoth the loop stops at the first entry on to's day, so that day is not
        // listed twice. to is added afterwards as its exact instant.
        while (fromCal.before(toCal) && !(includeBoth && isSameDay(fromCal.getTimeInMillis(), to))) {
            days.add(fromCal.getTime());
            fromCal.add(Calendar.DAY_OF_YEAR, 1);
        }

        if (includeBoth) {
            // Inserted at index 0 so the list stays in chronological order.
            days.add(0, new Date(from));
            if (!isSameDay(from, to)) {
                days.add(new Date(to));
            }
        }

        return days;
    }

    public static DateFormat getMonthDayFormat() {
        return monthDayFormat;
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to a full Chinese
     * weekday name.
     */
    public static String getWeekdayName(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) return "星期一";
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) return "星期二";
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) return "星期三";
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) return "星期四";
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) return "星期五";
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) return "星期六";
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) return "星期日";
        return "";
    }

    /**
     * Year, month and day of month are compared in the default zone, so 23:59 and 00:01 of the
     * next day are different days.
     */
    public static synchronized boolean isSameDay(long dateCompare, long dateSource) {
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(new Date(dateCompare));
        Calendar currencyCalendar = Calendar.getInstance();
        currencyCalendar.setTime(new Date(dateSource));
        return (newCalendar.get(Calendar.YEAR) == currencyCalendar.get(Calendar.YEAR)
                && newCalendar.get(Calendar.MONTH) == currencyCalendar.get(Calendar.MONTH)
                && newCalendar.get(Calendar.DAY_OF_MONTH) == currencyCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same 1–7 mapping as getWeekdayName, but with the short weekday forms.
     */
    public static String getShortWeekday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (cal.get(Calendar.DAY_OF_WEEK) == 2) return "周一";
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) return "周二";
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) return "周三";
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) return "周四";
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) return "周五";
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) return "周六";
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) return "周日";
        return "";
    }

    /**
     * timestamp is decimal text in seconds since the epoch and is scaled to milliseconds. For
     * example, "86400" gives "1970-01-02" when the zone is UTC. Text that is not a number makes
     * parseLong throw NumberFormatException.
     */
    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(Long.parseLong(timestamp) * 1000);
        return format.format(date);
    }
}
