/*
 * Helpers that turn log arguments, JSON text and exceptions into printable strings. formatArgs
 * either applies a format string or joins the arguments, formatJson pretty-prints an object or
 * array, and formatThrowable renders a stack trace unless the cause chain holds an
 * UnknownHostException.
 */
package com.lanvezo.ott.sdk.auth.utils.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 告诉打印日志时如何去处理格式信息
 */
public class LogFormat {
    public static final int JSON_INDENT = 4;//json数据的缩进字符数

    /**
     * 拼接日志格式信息
     *
     * @param format 格式信息，当为为null时直将args以逗号分割组成一个字符串
     * @param args   参数
     */
    public static String formatArgs(String format, Object... args) {
        if (null != format) {
            return String.format(format, args);
        } else {
            // With no format, arguments are joined in order by comma and space, e.g. (1, "a",
            // null) gives "1, a, null"; no arguments give an empty string.
            StringBuilder builder = new StringBuilder();
            for (int i = 0, N = args.length; i < N; i++) {
                if (i != 0) {
                    builder.append(", ");
                }
                builder.append(args[i]);
            }
            return builder.toString();
        }
    }

    /**
     * 格式化json信息
     *
     * @param json 需要格式化的json字符串
     * @return 若json为空、不是对象或数组或格式非法则返回null，否则返回格式化后的json
     */
    public static String formatJson(String json) {
        if (null == json || json.length() == 0) {
            return null;
        }
        String formatJson = null;
        try {
            // Only the first character picks the parser, so text with leading whitespace or a bare
            // value such as "42" falls through and null is returned.
            if (json.startsWith("{")) {
                JSONObject jsonOb = new JSONObject(json);
                formatJson = jsonOb.toString(JSON_INDENT);
            } else if (json.startsWith("[")) {
                JSONArray jsonObs = new JSONArray(json);
                formatJson = jsonObs.toString(JSON_INDENT);
            }
        } catch (Exception ignored) {
        }
        return formatJson;
    }

    /**
     * 格式化堆栈信息
     *
     * @param tr 堆栈信息
     * @return 堆栈信息字符串
     */
    public static String formatThrowable(Throwable tr) {
        if (null == tr) {
            return "";
        }

        Throwable t = tr;
        // Walks the whole cause chain, so an UnknownHostException wrapped inside another exception
        // also suppresses the trace.
        while (null != t) {
            if (t instanceof UnknownHostException) {//若抛出UnknownHostException则不打印堆栈信息
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The trace is written into an in-memory buffer, and flush pushes any buffered text into
        // the StringWriter before it is read.
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
