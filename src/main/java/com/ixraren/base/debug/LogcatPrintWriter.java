/*
 * PrintWriter that collects written text and sends it to Log.e under a tag that can be changed.
 * println() is overridden to only flush, so each println(x) produces one log entry without a line
 * separator.
 */
package com.ixraren.base.debug;

import java.io.PrintWriter;
import java.io.Writer;

public class LogcatPrintWriter extends PrintWriter {

    public LogcatPrintWriter(String name) {
        super(new LogcatWriter(name), true);
    }

    public LogcatPrintWriter() {
        super(new LogcatWriter(), true);
    }

    /**
     * The cast holds because out is always the LogcatWriter passed in by a constructor.
     */
    public void setTag(String name) {
        ((LogcatWriter) out).setTag(name);
    }

    @Override
    public void println() {
        super.flush();
    }

    static class LogcatWriter extends Writer {
        /**
         * Leaves TAG null until setTag is called.
         */
        public LogcatWriter() {
        }

        public LogcatWriter(String name) {
            TAG = name;
        }

        public void setTag(String name) {
            TAG = name;
        }

        private String TAG;
        private StringBuilder sb = new StringBuilder();

        @Override
        public void close() {
        }

        @Override
        public void flush() {
            Log.e(TAG, sb.toString());
            sb.setLength(0);
        }

        @Override
        public void write(char[] buf, int offset, int count) {
            sb.append(buf, offset, count);
        }
    }

}
