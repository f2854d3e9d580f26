/*
 * Starts shell commands, most of all logcat, as child processes and reads their output. It also
 * ends those processes by parsing a pid out of Process.toString. getLogcatBuffer is the main entry
 * point: on the main thread it runs getLogcatBufferSync on a worker thread and waits at most
 * WAIT_TIME ms, and on any other thread it runs it directly. The static logcatBuffer is cleared by
 * each main-thread call and later overwritten by whichever worker finishes.
 */
package com.norlelor.report.sdk.helper.logcat;

import android.os.Looper;
import android.text.TextUtils;

import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuntimeHelper {
    public static final String TAG = "RuntimeHelper";
    public static final int MAX_LOGSIZE = 512 * 1024;
    public final static String DEFAULT_LOGCAT_BUFFER_STR = "fetch logcat buffer timeout";
    public static final long WAIT_TIME = 1000;
    public static volatile String logcatBuffer;

    public static List<String> getLogcatArgs() {
        // The fixed-size Arrays.asList list is copied into an ArrayList so callers can add flags,
        // as getLogcatBufferSync does with "-d".
        return new ArrayList<>(Arrays.asList("logcat", "-v", "threadtime"));
    }

    public static String[] getKillProcessArgs(String pid) {
        return new String[]{"kill", "-9", pid};
    }

    public static List<String> getLogcatProcessInfoArgs() {
        // The pipe is shell syntax, so the command goes through "sh -c" rather than straight to
        // exec.
        return new ArrayList<>(Arrays.asList("sh", "-c", "ps | grep -i logcat"));
    }


    /**
     * A kill happens only when a non-zero pid was parsed. process.destroy is tried only if
     * killProcess throws.
     */
    public static void destroy(Process process) {
        if (process == null) {
            return;
        }
        int pid = getProcessId(process);
        if (pid != 0) {
            try {
                android.os.Process.killProcess(pid);
            } catch (Exception e) {
                try {
                    process.destroy();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static Process getProcess(List<String> args) throws IOException {
        GalaLogUtils.i(TAG, "args = " + args);
        Runtime runtime = Runtime.getRuntime();
        String[] cmdArray = toArray(args, String.class);
        // The array form of exec passes each list element as one argument, with no shell
        // splitting.
        return runtime.exec(cmdArray);
    }

    public static <T> T[] toArray(List<T> aList, Class<T> tClass) {
        int size = aList.size();
        @SuppressWarnings("unchecked")
        T[] ar = (T[]) Array.newInstance(tClass, size);
        for (int j = 0; j < size; j++) {
            ar[j] = aList.get(j);
        }
        return ar;
    }

    /**
     * Returns 0 when toString has no pid digits after "=", and callers treat 0 as an unknown
     * pid.
     */
    public static int getProcessId(Process process) {
        // parses the pid out of a toString of the form "Process[pid=18633]"
        String str = process.toString();
        int pid;
        try {
            // If the text has no "=", indexOf gives -1 and substring(0) keeps the whole string.
            // Its leading "P" then splits off an empty token, parseInt throws, and the catch sets
            // 0.
            pid = Integer.parseInt(str.substring(str.indexOf("=") + 1).split("\\D", 2)[0]);
        } catch (Exception e) {
            pid = 0;
        }
        return pid;
    }

    public static void execNormaInputStream(List<String> cmds, OutputStream outputStream) throws IOException {
        GalaLogUtils.i(TAG, "args = " + cmds);
        // Copies the child's stdout into outputStream until it ends, and destroys the process even
        // if the copy throws.
        Process process = getProcess(cmds);
        try {
            InputStream inputStream = process.getInputStream();
            FileHelper.writeInputStreamToOutputStream(inputStream, outputStream);
        } finally {
            if (process != null) {
                destroy(process);
            }
        }
    }

    public static InputStream getInputStream(Process process) throws IOException {
        GalaLogUtils.i(TAG, "getInputStream");
        return process.getInputStream();
    }

    public static BufferedReader getBufferReader(Process process) throws IOException {
        return new BufferedReader(new InputStreamReader(process.getInputStream()), 8 * 1024);
    }

    public static String getLogcatBuffer() {
        GalaLogUtils.i(TAG, "getLogcatBufferStr");
        String buffer;
        // Waiting on the main thread is bounded so that a slow logcat dump cannot stall it longer
        // than about one second.
        if (isMainThread()) {
            logcatBuffer = "";
            FetchLogcatBufferThread fetchLogcatBufferThread = new FetchLogcatBufferThread();
            fetchLogcatBufferThread.start();
            try {
                // After the timeout the worker keeps running, and its later result reaches only
                // the static logcatBuffer. An interrupt while waiting is swallowed and treated
                // like a timeout.
                fetchLogcatBufferThread.join(WAIT_TIME);
            } catch (Exception e) {
            }
            // result is volatile, so a value written by this call's worker once it has finished
            // is visible here.
            buffer = fetchLogcatBufferThread.result;
            // Both a timeout (result still null) and an empty dump fall back to
            // DEFAULT_LOGCAT_BUFFER_STR.
            if (TextUtils.isEmpty(buffer)) {
                GalaLogUtils.i(TAG, DEFAULT_LOGCAT_BUFFER_STR);
                buffer = DEFAULT_LOGCAT_BUFFER_STR;
            }
        } else {
            buffer = getLogcatBufferSync();
        }
        return buffer;
    }

    public static boolean isMainThread() {
        boolean isMainThread = Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        GalaLogUtils.i(TAG, "isMainThread = " + isMainThread);
        return isMainThread;
    }

    /**
     * Holds its own result for the waiting caller and also publishes it to the shared
     * logcatBuffer.
     */
    public static class FetchLogcatBufferThread extends Thread {
        private volatile String result;

        @Override
        public void run() {
            super.run();
            result = getLogcatBufferSync();
            logcatBuffer = result;
        }
    }

    public static String getLogcatBufferSync() {
        StringBuilder sb = new StringBuilder();
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            List<String> logcatArgs = getLogcatArgs();
            // With "-d", logcat dumps its current buffer and exits, so readLine reaches null
            // instead of blocking.
            logcatArgs.add("-d");//add -d to get buffer str
            process = getProcess(logcatArgs);
            bufferedReader = getBufferReader(process);
            String tmpLine;
            while ((tmpLine = bufferedReader.readLine()) != null) {
                // The cap of 524288 characters is checked before each line, so the text can pass
                // it by one line plus its newline.
                if (sb.length() < MAX_LOGSIZE) {
                    sb.append(tmpLine);
                    sb.append("\n");
                } else {
                    GalaLogUtils.i(TAG, "sb.length() more than 1M");
                    break;
                }
            }
        } catch (IOException ioException) {
            // On an IOException the lines read so far are still returned.
            GalaLogUtils.e(TAG, "unexpected exception", ioException);
        } finally {
            RuntimeHelper.destroy(process);
            GalaLogUtils.i(TAG, "destroyed dump logcat process");
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    GalaLogUtils.e(TAG, "unexpected exception", e);
                }
            }
        }
        return sb.toString();
    }

}
