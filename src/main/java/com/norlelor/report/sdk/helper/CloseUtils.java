package com.norlelor.report.sdk.helper;

import java.io.Closeable;

/**
 * Closes a stream and ignores null and failure.
 */
public class CloseUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
