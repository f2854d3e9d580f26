/*
 * Builds an argument list for a native logcat entry point loaded through JNI and runs it on a
 * worker thread. Setters add options in call order. Once a filter has been added, later options
 * are inserted before the filters, so "-x value" pairs precede "tag:P" specs. start launches the
 * worker, which repeatedly calls main with a snapshot of the arguments. pause sets a flag and
 * sends "--stop" through a second main call, resume wakes the worker, and stop sets the stop flag,
 * pauses and joins. mArgs is both the argument list and the lock and monitor for the flags.
 */
package com.ixraren.base.debug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Logcat {
    private final static String TAG = "Logcat";

    static {
        System.loadLibrary("logcat_jni");
    }

    /**
     * Takes an argv-style list whose first element is the program name and returns an exit code.
     */
    final native int main(String... args);

    public Logcat() {
        Log.d(TAG, "<init>");
        // Fills the program-name slot, so options start at index one.
        mArgs.add("logcat");
    }

    /**
     * Created with the instance, so start can succeed only once per Logcat.
     */
    private Thread mThread = new Thread(new WorkRun(this));
    List<String> mArgs = new ArrayList<String>();
    /**
     * Index of the first filter spec, or -1 until addFilter is called.
     */
    private int mArgFilterBegin = -1;
    private File mFile;

    public enum Buffer {
        Main,
        System,
        Radio,
        Event,
        All
    }

    public void setFile(File file) {
        addOpt('f', file.getAbsolutePath());
    }

    public void setRotateBytes(int bytes) {
        addOpt('r', String.valueOf(bytes));
    }

    public void setRotateCount(int count) {
        addOpt('n', String.valueOf(count));
    }

    public void addLogBuffer(Buffer buffer) {
        // Event maps to "events"; every other buffer uses its lower-cased name, e.g. Radio gives
        // "radio".
        addOpt('b', buffer == Buffer.Event ? "events" : buffer.toString().toLowerCase());
    }

    public enum Format {
        Brief,
        Process,
        Tag,
        Thread,
        Raw,
        Time,
        Threadtime,
        Long
    }

    public void setFormat(Format format) {
        addOpt('v', format.toString().toLowerCase());
    }

    public void setBinary() {
        addOpt('B');
    }

    public void setProcess(String process) {
        addOpt('i', process);
    }

    public void setExit() {
        addOpt('d');
    }

    public void setRecentCount(int count) {
        // Both the count and the time overloads use "-T"; the time overload formats the date
        // first.
        addOpt('T', String.valueOf(count));
    }

    public void setRecentTime(Date time) {
        addOpt('T', new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(time));
    }

    public void setDefaultSilent() {
        addOpt('s');
    }

    public void setDefaultPriority(int priority) {
        addFilter("*", priority);
    }

    public void addFilter(String tag, int priority) {
        if (mArgFilterBegin == -1) {
            // Remembers where the filter specs begin so addOpt can insert options ahead of them.
            mArgFilterBegin = mArgs.size();
        }
        // Priorities 0 and 1 map to 'S', and 2 to 7 map to V, D, I, W, E, F. For example, tag
        // "Net" with priority 4 gives "Net:I". Any value above 7 or below 0 throws.
        mArgs.add(tag + ":" + sPriorityChars[priority]);
    }

    public void setPruneList(int... pids) {
        StringBuilder sb = new StringBuilder();
        for (int pid : pids) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(pid);
        }
        // Runs at once on the caller's thread with its own arguments; pids are joined by spaces,
        // e.g. {12, 34} gives "12 34".
        main("logcat", "-P", sb.toString());
    }

    public void start() {
        synchronized (mArgs) {
            mStopped = false;
            mThread.start();
        }
    }

    public void pause() {
        synchronized (mArgs) {
            mPaused = true;
            mArgs.notifyAll();
            // Runs a separate native call on the caller's thread while holding the lock. When the
            // worker's own call returns 0, the worker then waits in the paused loop.
            main("logcat", "--stop");
        }
    }

    public void resume() {
        synchronized (mArgs) {
            mPaused = false;
            mArgs.notifyAll();
        }
    }

    public void stop() {
        synchronized (mArgs) {
            mStopped = true;
            // pause takes the same monitor again, which Java allows for the thread that already
            // holds it.
            pause();
        }
        // the worker needs the lock on mArgs to finish, so join outside of it
        try {
            mThread.join();
        } catch (InterruptedException e) {
        }
    }

    private void addOpt(char opt) {
        addOpt(opt, null);
    }

    /**
     * Example: after setFile, addFilter("*", 2) and setFormat(Brief), the list is [logcat, -f,
     * path, -v, brief, *:V]. The filter start index moves from 3 to 5.
     */
    private void addOpt(char opt, String arg) {
        if (mArgFilterBegin == -1) {
            mArgs.add("-" + opt);
            if (arg != null) {
                mArgs.add(arg);
            }
        } else {
            mArgs.add(mArgFilterBegin++, "-" + opt);
            if (arg != null) {
                mArgs.add(mArgFilterBegin++, arg);
            }
        }
    }

    /**
     * These three flags are read and written under the mArgs monitor. mRunning is true while a
     * native run is in progress, and clearing it is followed by notifyAll.
     */
    boolean mStopped;
    boolean mPaused;
    boolean mRunning;

    static class WorkRun implements Runnable {
        final Logcat logcat;

        WorkRun(Logcat logcat) {
            this.logcat = logcat;
        }

        @Override
        public void run() {
            // A run returning 0 is restarted with the current arguments unless -d is set. Stop,
            // pause, a finished -d dump and a nonzero result are the only ways out of this loop.
            while (true) {
                synchronized (logcat.mArgs) {
                    if (logcat.mStopped) {
                        break;
                    }
                    // Also wakes on stop, because stop sets mStopped before pause calls notifyAll.
                    while (logcat.mPaused && !logcat.mStopped) {
                        try {
                            logcat.mArgs.wait();
                        } catch (Exception e) {
                        }
                    }
                    if (logcat.mStopped) {
                        break;
                    }
                    logcat.mRunning = true;
                }

                // The run uses this copy, so arguments added later only take effect on the next
                // pass of the loop.
                String args[] = logcat.mArgs.toArray(new String[logcat.mArgs.size()]);
                Log.d(TAG, "run args " + Arrays.toString(args));
                int result = logcat.main(args);
                Log.d(TAG, "run exit with code " + result);
                synchronized (logcat.mArgs) {
                    logcat.mRunning = false;
                    logcat.mArgs.notifyAll();
                }
                if (result != 0) {
                    Log.w(TAG, "run break with code " + result);
                    break;
                }
                if (Arrays.asList(args).contains("-d")) {
                    break;
                }
            }
        }
    }

    private static char sPriorityChars[] = { 'S', 'S', 'V', 'D', 'I', 'W', 'E', 'F' };
}
