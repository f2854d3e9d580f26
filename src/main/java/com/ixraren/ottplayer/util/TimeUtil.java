package com.ixraren.ottplayer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time formatting and parsing used by the player views, the carousel logic and the VAST ad loader. */
public class TimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** "yyyy-MM-dd HH:mm:ss" (EPG begin time) to "HH:mm"; the input is returned as is if it can't be read. */
    public static String getStrDataHHmm(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime);
            return new SimpleDateFormat("HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** The clock now as "HH:mm". */
    public static String getTimeShortHm() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds since the epoch; a time that can't be read throws. */
    public static long getTimeStamp(String dateTime) throws ParseException {
        return new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime).getTime();
    }

    /** A date string in the given pattern ("yyyy-MM-dd HH:mm:ss" when null) to milliseconds, 0 if it can't be read. */
    public static long getTimeStampFromDateString(String dateTime, String pattern) {
        if (dateTime == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern == null ? DATE_TIME : pattern, Locale.US).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Seconds to "HH:mm:ss", or "mm:ss" under an hour. */
    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int hour = seconds / 3600;
        int minute = seconds / 60 % 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /** A VAST duration "HH:mm:ss" or "HH:mm:ss.mmm" to whole seconds, 0 if it can't be read. */
    public static int getSeconds(String duration) {
        if (duration == null) {
            return 0;
        }
        String[] parts = duration.trim().split(":");
        int total = 0;
        try {
            for (String part : parts) {
                total = total * 60 + (int) Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }
}
