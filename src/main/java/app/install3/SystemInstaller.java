package app.install3;

import java.io.File;

import app.install.InstallManager;

/**
 * Installs a downloaded APK through the install queue, which picks pm, adb or the system installer.
 */
public class SystemInstaller {

    /**
     * Returns InstallManager's code: 1 queued, -1 no file or unreadable archive, -2 this version is
     * already installed.
     */
    public static int install(File apkFile, String packageName, boolean silent) {
        if (apkFile == null) {
            return -1;
        }
        InstallManager.log("install " + packageName + " from " + apkFile);
        InstallManager manager = InstallManager.getInstance();
        manager.setSilence(silent);
        return manager.install(apkFile.getAbsolutePath());
    }
}
