/*
 * Java front end to a native logging library loaded as "xlog". Level wrappers pass through println
 * into the native write, and getStackTraceString renders a Throwable's trace into the message
 * text. The library is loaded once, when the class initializes, so any first static access loads
 * it before a native method can run.
 */
package com.norlelor.video.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class XLog {
    /**
     * Level values reuse the numbering of android.util.Log, VERBOSE 2 through ERROR 6, with 7
     * named FATAL here.
     */
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int FATAL = 7;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;

    public static native void crash(String message);

    public static native void enableZipLog(boolean enable);

    public static native byte[] getLog(int type);

    public static native boolean init(String path, int level, boolean firstOption, boolean secondOption);

    public static native boolean logExists();

    public static native void release();

    public static native void setZipLogListener(ZipLogListener listener);

    public static native void sync();

    public static native void write(int priority, String tag, String msg);

    public static native void write1(int priority, int id, int subId, String tag, String msg);

    public static native void writeByte(byte[] data, int length);

    static {
        System.loadLibrary("xlog");
    }

    /**
     * Each short wrapper passes the literal number equal to its constant, here 2 for VERBOSE,
     * rather than the constant itself.
     */
    public static void v(String tag, String msg) {
        println(2, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(3, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(4, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(5, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(6, tag, msg);
    }

    /**
     * The Throwable overloads append a newline and then the rendered trace; when that trace comes
     * back empty, the message still ends with a bare newline, e.g. "failed\n".
     */
    public static void d(String tag, String msg, Throwable tr) {
        println(3, tag, new StringBuilder().append(msg).append("\n").append(getStackTraceString(tr)).toString());
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(6, tag, new StringBuilder().append(msg).append("\n").append(getStackTraceString(tr)).toString());
    }

    public static void i(String tag, String msg, Throwable tr) {
        println(4, tag, new StringBuilder().append(msg).append("\n").append(getStackTraceString(tr)).toString());
    }

    public static void v(String tag, String msg, Throwable tr) {
        println(2, tag, new StringBuilder().append(msg).append("\n").append(getStackTraceString(tr)).toString());
    }

    public static void w(String tag, String msg, Throwable tr) {
        println(5, tag, new StringBuilder().append(msg).append("\n").append(getStackTraceString(tr)).toString());
    }

    /**
     * Does no level filtering of its own: every call from the wrappers reaches the native write
     * unchanged.
     */
    public static void println(int priority, String tag, String msg) {
        write(priority, tag, msg);
    }

    /**
     * Returns "" for a null throwable, and also when any throwable in the cause chain is an
     * UnknownHostException, so those failures log only the message.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        // The PrintWriter is flushed before the buffer is read so the full trace is in the
        // returned string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
