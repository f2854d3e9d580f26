/*
 * Static entry points that each build one CommandTask with the matching parser and start it on a
 * new two-thread pool. Each call returns at once, and its result arrives later on a pool thread
 * through the given ResultCallback. Device-targeted commands go through adb, while installApk and
 * uninstallApk run pm directly. Argument arrays reach Runtime.exec without a local shell, so only
 * values that pass through the device shell via "adb shell" are quoted.
 */
package shell.adb;

import com.dalsaria.carpo.shell.bean.DeviceBean;

import shell.bean.ConnectBean;
import shell.bean.InstallBean;
import shell.bean.UninstallBean;
import shell.callback.ResultCallback;
import shell.parser.ConnectParser;
import shell.parser.DevicesParser;
import shell.parser.InstallParser;
import shell.parser.UninstallParser;

public class AdbCommands {
    //adb devices
    public static void listDevices(ResultCallback<DeviceBean> listener) {
        // The single-string form is split on whitespace by Runtime.exec rather than by a shell.
        CommandTask cmd = CommandTask.create("adb devices", listener,
                new DevicesParser());
        cmd.execute();
    }

    public static void installApk(String apkPath, ResultCallback<InstallBean> listener) {
        //pm install -r -f aa.apk
        CommandTask cmd = CommandTask.create(new String[]{"pm", "install", "-r", "-f", apkPath}, listener, new InstallParser());
        cmd.execute();
    }

    public static void uninstallApk(String packageName, ResultCallback<UninstallBean> listener) {
        //pm uninstall com.com.package
        CommandTask cmd = CommandTask.create(new String[]{"pm", "uninstall", packageName}, listener, new UninstallParser());
        cmd.execute();
    }

    public static void connect(String ip, ResultCallback<ConnectBean> listener) {
        //adb connect [ip]
        CommandTask cmd = CommandTask.create(new String[]{"adb", "connect", ip}, listener, new ConnectParser());
        cmd.execute();
    }

    public static void uninstallFromDevice(String deviceName, String packageName, ResultCallback<UninstallBean> listener) {
        //adb -s [device id] shell pm uninstall [packageName]
        CommandTask cmd = CommandTask.create(new String[]{"adb", "-s", deviceName, "shell", "pm", "uninstall", shellQuote(packageName)}, listener, new UninstallParser());
        cmd.execute();
    }

    public static void installToDevice(String deviceName, String apkPath, ResultCallback<InstallBean> listener) {
        //adb -s [device id]  shell pm install -r -f [pathToApk]
        CommandTask cmd = CommandTask.create(new String[]{"adb", "-s", deviceName, "shell", "pm", "install", "-r", "-f", shellQuote(apkPath)}, listener, new InstallParser());
        cmd.execute();
    }

    /**
     * Wraps the value in single quotes and turns each inner quote into '\'' so the device shell
     * reads it literally. For example, a'b becomes 'a'\''b', and null becomes 'null'.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
}
