/*
 * Loads native libraries for a plugin through the system loader, first making sure the plugin
 * library files are readable, writable and executable, and running chmod -R 755 on them when they
 * are not. pluginLibPath in ReLinkerCache supplies both the path whose permissions are fixed and
 * the workaround directory, so it has to be set before loading.
 */
package com.getkeepsafe.relinker;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class PluginLibraryLoader extends SystemLibraryLoader {
    /**
     * Number of check-then-chmod rounds; after the last chmod the files are not checked again
     * before the timing log.
     */
    public static final int RETRY_TIMES = 2;
    public static final String TAG = "PluginLoader:";
    public ReLinker.Logger logger;

    public PluginLibraryLoader(ReLinker.Logger logger) {
        this.logger = logger;
    }

    @Override
    public void loadLibrary(String libraryName) {
        String pluginLibPath = ReLinkerCache.getInstance().pluginLibPath;
        File file = new File(pluginLibPath);
        if (file.exists()) {
            checkAndGivePermission(file);
        } else {
            log("PluginLoader:pluginLibPath:" + pluginLibPath + ", isDirectory = " + file.isDirectory() + ", isexists = " + file.exists());
        }
        super.loadLibrary(libraryName);
    }

    @Override
    public void loadPath(String libraryPath) {
        checkAndGivePermission(new File(libraryPath));
        super.loadPath(libraryPath);
    }

    @Override
    public File getWorkaroundLibDir(Context context) {
        return new File(ReLinkerCache.getInstance().pluginLibPath);
    }

    private void checkAndGivePermission(File file) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // If files stay unusable, round 0 checks and chmods, round 1 checks and chmods again, then
        // the elapsed time is logged; a passing check returns early without that log.
        for (int i = 0; i < RETRY_TIMES; i++) {
            if (checkPermission(file)) {
                return;
            }
            try {
                givePermission(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        log("PluginLoader:checkAndGivePermission finish, used " + (SystemClock.elapsedRealtime() - elapsedRealtime));
    }

    private boolean checkPermission(File file) {
        // A directory passes only if every entry passes recursively; an empty directory passes,
        // and a null listing fails.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            for (File child : files) {
                if (!checkPermission(child)) {
                    return false;
                }
            }
            return true;
        }
        boolean canRead = file.canRead();
        boolean canWrite = file.canWrite();
        boolean canExecute = file.canExecute();
        // A file passes only with read, write and execute all granted; otherwise the path and the
        // three flags are logged.
        if (canRead && canWrite && canExecute) {
            return true;
        }
        log("PluginLoader:check file : " + file.getAbsolutePath());
        log("PluginLoader:permission: canRead = " + canRead + ", canWrite = " + canWrite + ", canExecute = " + canExecute);
        return false;
    }

    private boolean givePermission(String path) throws IOException, InterruptedException, TimeoutException {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Waits at most 500 ms; a slower chmod raises TimeoutException and its process is
        // destroyed.
        int executeCommand = ProcessUtils.executeCommand("chmod -R 755 " + path, 500);
        log("PluginLoader:givePermission finish, used " + (SystemClock.elapsedRealtime() - elapsedRealtime));
        return executeCommand == 0;
    }

    public void log(String message) {
        ReLinker.Logger logger = this.logger;
        // A null logger makes all logging silent.
        if (logger != null) {
            logger.log(message);
        }
    }
}
