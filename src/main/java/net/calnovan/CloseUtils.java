package net.calnovan;

import java.io.Closeable;

public final class CloseUtils {

    /**
     * Closes the given stream, if any, and ignores what close throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
