package app.device.util;

import java.io.File;

public final class FileUtils {

    /**
     * Deletes the file, or the directory with everything in it; true when nothing is left there.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return path == null || delete(new File(path));
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }
}
