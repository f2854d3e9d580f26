package com.lanvezo.ott.sdk.utils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the auth SDK.
 */
public class FileUtils {

    /**
     * Opens the file for writing, creating its directory first.
     */
    public static BufferedOutputStream getOutputStream(String filePath) throws IOException {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return new BufferedOutputStream(new FileOutputStream(file));
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
