/*
 * Handles uncaught exceptions for the whole process once init has been called. On a crash it
 * notifies its callback, writes the stack trace to a new timestamped file in the cache "crash"
 * directory, then passes the exception to the handler it replaced, or kills the process if there
 * was none. The callback is invoked without a null check, so it must be set before any crash.
 */
package app.crash;

import android.app.Application;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import com.blankj.utilcode.util.CloseUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler INSTANCE = new CrashHandler();
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Application application;
    public boolean saveToFile;
    public CrashCallback callback;

    public static CrashHandler getInstance(){return INSTANCE;}

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The callback runs before the crash log is written, so a log collector can stop its
        // logcat reader first.
        callback.onCrash();
        writeCrashLog(e);
        e.printStackTrace();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * The previous default handler is kept so the crash still reaches it. saveToFile is later
     * passed to createCrashFile as its clean-old-logs flag, which clears the crash directory once
     * it holds 10 MB or more.
     */
    public CrashHandler init(Application app, boolean saveToFile) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.application = app;
        this.saveToFile = saveToFile;
        return this;
    }

    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }

    public final void writeCrashLog(Throwable throwable) {
        File file = LogFiles.createCrashFile(application, saveToFile);
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            writer.println();
            // A blank line is written ahead of the trace.
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(writer);
        }
    }
}
