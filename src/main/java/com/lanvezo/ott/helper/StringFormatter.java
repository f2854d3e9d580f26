package com.lanvezo.ott.helper;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Formats a log message: String.format of the pattern with the args; a pattern that does not fit
 * the args (or a Throwable arg) is written as the pattern followed by the args.
 */
public class StringFormatter {

    public static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (IllegalFormatException | NullPointerException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object arg : args) {
                sb.append(' ').append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
            }
            return sb.toString();
        }
    }
}
