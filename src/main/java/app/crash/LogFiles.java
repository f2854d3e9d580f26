package app.crash;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFiles {

    /**
     * Creates or prepares a log file based on the provided file or directory.
     * If {@code logFile} is null, a new timestamped file is created in the default log directory.
     * If {@code logFile} is a directory, a new timestamped file is created inside it.
     * If {@code logFile} is a file, it is (re)created.
     *
     * @param context      Application context
     * @param logFile      An existing file or directory (can be null)
     * @param cleanOldLogs Whether to clear the log directory once it holds 10 MB or more
     * @return A File object representing the final log file
     */
    public static File resolveLogFile(Context context,
                                      File logFile,
                                      boolean cleanOldLogs) {

        if (logFile == null) {
            String logDir = getLogDir(context, "log");
            return createLogFile(logDir, timestampName(), cleanOldLogs);
        }
        return ensureLogFile(logFile);
    }

    /**
     * Deletes any existing file so each log starts empty. A creation failure is only printed, and
     * the file is still returned.
     */
    public static File recreateFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;

    }

    /**
     * A missing path is treated as a directory: mkdirs creates it, then the recursive call puts a
     * timestamped file inside. If mkdirs fails, the missing path is returned unchanged.
     */
    public static File ensureLogFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                recreateFile(file);
            } else if (file.isDirectory()) {
                // A directory given explicitly is never trimmed.
                return createLogFile(file.getAbsolutePath(), timestampName(),false);
            }
        } else {
            if (file.mkdirs()) {
                return ensureLogFile(file);
            }
        }
        return file;
    }

    public static File createCrashFile(Context context, boolean cleanOldLogs) {
        String dir = getLogDir(context, "crash");
        return createLogFile(dir, timestampName(), cleanOldLogs);
    }

    public static File createLogFile(String dirPath,
                                     String fileName,
                                     boolean cleanOldLogs) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Trimming runs before the new file is created, so the new file is never removed by its
        // own trim.
        if (cleanOldLogs) {
            trimLogDir(dir);
        }

        File file = new File(dir, fileName);
        return recreateFile(file);
    }

    public static void trimLogDir(File dir) {
        long totalBytes = 0;
        if (dir.exists()) {
            // Only top-level entries of the directory are summed.
            for (File f : dir.listFiles()) {
                totalBytes += f.length();
            }
        }
        // Integer division: 10,485,759 bytes gives 9, so clearing starts at 10,485,760 bytes (10 ×
        // 1024 × 1024).
        long totalMb = totalBytes / 1024 / 1024;
        if (totalMb >= 10) {
            // Every entry is deleted, not only the oldest. A non-empty subdirectory is not removed
            // by delete.
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
    }


    /**
     * Names have millisecond resolution and sort chronologically as strings.
     */
    public static String timestampName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + ".txt";
    }
    public static String getLogDir(Context context, String type) {
        // The external cache is used when storage is mounted or not removable; otherwise the
        // internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir() + "/" + type;
        } else {
            return context.getCacheDir() + "/" + type;
        }
    }


}
