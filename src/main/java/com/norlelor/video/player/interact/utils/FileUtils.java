/*
 * Closes a Closeable when it is non-null, swallowing any IOException thrown by close.
 */
package com.norlelor.video.player.interact.utils;

import java.io.Closeable;
import java.io.IOException;

public class FileUtils {

    public static void silentlyCloseCloseable(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }
}
