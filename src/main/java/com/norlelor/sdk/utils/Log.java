/*
 * Static logging facade that forwards every call to one swappable LogPrinter held in sPrinter. The
 * default printer passes d, w and e messages, with or without a Throwable, to LogUtils and
 * discards v messages. Calling setPrinter replaces the printer for all later calls in the process.
 */
package com.norlelor.sdk.utils;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

/**
 * 日志类
 */
public class Log {

    /**
     * Read by callers such as Assert to decide whether to build debug messages; the forwarding
     * methods in this class never check it.
     */
    public static boolean DEBUG = true;

    /**
     * Shared by all static methods; every log call goes through whichever printer was set last.
     */
    public static LogPrinter sPrinter = new LogPrinterImpl();

    public synchronized static void setPrinter(LogPrinter printer) {
        // Null restores a fresh default printer, so this method never leaves sPrinter null.
        if (printer == null) {
            sPrinter = new LogPrinterImpl();
        } else {
            sPrinter = printer;
        }
    }

    public static void d(String tag, String msg) {
        sPrinter.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        sPrinter.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        sPrinter.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        sPrinter.e(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        sPrinter.d(tag, msg, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        sPrinter.v(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        sPrinter.w(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        sPrinter.e(tag, msg, tr);
    }

    /**
     * Implement this to redirect the facade's output and install the implementation with
     * setPrinter.
     */
    public static interface LogPrinter {
        void d(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void v(String tag, String msg, Throwable tr);

        void w(String tag, String msg, Throwable tr);

        void e(String tag, String msg, Throwable tr);
    }

    /**
     * Default printer that maps each level straight onto the LogUtils method of the same letter.
     */
    public static class LogPrinterImpl implements LogPrinter {

        public void d(String tag, String msg) {
            LogUtils.d(tag, msg);
        }

        public void v(String tag, String msg) {
            //not implement
        }

        public void w(String tag, String msg) {
            LogUtils.w(tag, msg);
        }

        public void e(String tag, String msg) {
            LogUtils.e(tag, msg);
        }

        public void d(String tag, String msg, Throwable tr) {
            LogUtils.d(tag, msg, tr);
        }

        public void v(String tag, String msg, Throwable tr) {
            //not implement
        }

        public void w(String tag, String msg, Throwable tr) {
            LogUtils.w(tag, msg, tr);
        }

        public void e(String tag, String msg, Throwable tr) {
            LogUtils.e(tag, msg, tr);
        }
    }
}
