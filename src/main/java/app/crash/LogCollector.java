/*
 * Streams this app's logcat output on a background task. Each line is filtered, optionally passed
 * to a listener and optionally appended to a log file. The setters are meant to be called before
 * start(). start() resolves the output file, registers this object as the crash callback and
 * launches a LogReader. When a crash happens, onCrash stops the reader and kills its logcat
 * process, so the crash handler can then write its own file.
 */
package app.crash;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogCollector implements CrashCallback {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile LogCollector INSTANCE;

    /**
     * Reused by every clearLogcat call, which empties it and rebuilds "logcat -c".
     */
    public List<String> command;
    //是否获取main缓存区的log，默认true
    public boolean mainBuffer = true;
    //logFile地址
    public File logFile;
    //是否将读取到的log写入文件，默认true
    public boolean persist = true;
    //log目录达到10M时是否清空，默认false
    public boolean cleanOldFiles = false;
    public Application application;
    public LogReader reader;
    public LogLineListener listener;
    public boolean ignoreCase = false;
    public String packageFilter;
    public String tagFilter;
    public String[] filterTags;
    public String[] filterLevels;
    /**
     * Maps a tag to a priority letter, giving "tag:level" logcat filter specs.
     */
    public Map<String, String> tagLevels;


    public LogCollector(Application application) {
        this.application = application;
        this.tagLevels = new HashMap<>();
    }

    /**
     * Only the application from the first call is used; later arguments are ignored.
     */
    public static LogCollector getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (LogCollector.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogCollector(application);
                }
            }
        }
        return INSTANCE;
    }

    public LogCollector setMainBuffer(boolean buffer) {
        this.mainBuffer = buffer;
        return this;
    }

    public LogCollector setLogDir(@NonNull String logDir) {
        this.logFile = new File(logDir);
        return this;
    }

    public LogCollector setPersist(boolean persist) {
        this.persist = persist;
        return this;
    }

    public LogCollector setCleanOldFiles(boolean cleanOldFiles) {
        this.cleanOldFiles = cleanOldFiles;
        return this;
    }

    /**
     * Also forwards the listener to a reader that is already running, so the listener can be set
     * before or after start().
     */
    public LogCollector setLogLineListener(LogLineListener listener) {
        this.listener = listener;
        if (this.reader != null) {
            this.reader.setListener(listener);
        }
        return this;
    }

    /**
     * A null logFile becomes a timestamped file in the cache "log" directory. A directory becomes
     * a new timestamped file inside it. An existing file is recreated. cleanOldFiles also controls
     * trimming of the crash directory.
     */
    public synchronized void start() {
        logFile = LogFiles.resolveLogFile(application, logFile, cleanOldFiles);
        CrashHandler.getInstance().init(application, cleanOldFiles).setCallback(this);
        reader = new LogReader(persist);
        if (listener != null) {
            reader.setListener(listener);
        }
        ThreadUtils.executeByCached(reader);
    }

    /**
     * All exceptions from CommandRunner are printed and swallowed, so a failed clear never stops
     * reading.
     */
    public final void clearLogcat() throws IOException {
        if (command == null) {
            command = new ArrayList<>();
        } else {
            command.clear();
        }
        command.add("logcat");
        command.add("-c");
        try {
            CommandRunner.execute(command, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LogReader extends ThreadUtils.Task<String> {
        public LogLineListener listener;
        public Process process;
        /**
         * Volatile because onCrash sets it on the crashing thread while the reader loop polls it
         * on a worker thread.
         */
        public volatile boolean stopped = false;
        /**
         * A copy taken at start(), so later setPersist calls do not affect a reader that is
         * already running.
         */
        public boolean persist;

        public LogReader(boolean persist) {
            this.persist = persist;
        }

        public void stopProcess() {
            if (process != null) {
                process.destroy();
            }
        }

        public LogReader setListener(LogLineListener logLineListener) {
            this.listener = logLineListener;
            return this;
        }

        /**
         * Returns only after the loop ends, either when stopped is set or when readLine hits end
         * of stream after the process is destroyed. IOExceptions are printed; other throwables
         * propagate to the task.
         */
        @Override
        public String doInBackground() throws Throwable {
            List<String> args = new ArrayList<>();
            addCommandArgs(LogCollector.this, args);
            BufferedReader logcatReader = null;
            BufferedWriter fileWriter = null;
            try {
                //1. 清空缓存
                clearLogcatSafely(LogCollector.this);
                //2. 根据参数获取log
                process = Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
                logcatReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                // The output file is opened, and truncated, even when persist is false.
                fileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getLogFile(LogCollector.this)), "UTF-8"));
                String line;
                //3. 循环写入到log文件
                while (!stopped && (line = logcatReader.readLine()) != null) {
                    //3.1 每读取一行后清空缓存
                    clearLogcatSafely(LogCollector.this);
                    //3.2 过滤检索
                    if (shouldSkip(LogCollector.this, line)) {
                        continue;
                    }
                    //3.3 需要页面展示的话，增加listener进行展示
                    if (listener != null) {
                        listener.onLogLine(line);
                    }
                    //3.4 写文件，如果persist为true,则写入log文件，否则不进行写入
                    if (persist) {
                        fileWriter.write(line);
                        fileWriter.newLine();
                        // Flushing each line keeps the file complete up to the moment the process
                        // dies.
                        fileWriter.flush();
                    }
                }
                process.destroy();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIOQuietly(logcatReader);
                CloseUtils.closeIOQuietly(fileWriter);
            }
            return "";
        }

        @Override
        public void onSuccess(String s) {

        }

        @Override
        public void onFail(Throwable e) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 清空缓存
     */
    public static void clearLogcatSafely(LogCollector logCollector) throws IOException {
        logCollector.clearLogcat();
    }

    /**
     * 组装前面的命令
     */
    public static void addCommandArgs(LogCollector logCollector, List<String> args) {
        logCollector.buildCommand(args);
    }

    /**
     * This is the file resolved by start(); it is null if start() has not run and setLogDir was
     * never called.
     */
    public static File getLogFile(LogCollector logCollector) {
        return logCollector.logFile;
    }

    /**
     * 过滤
     */
    public static boolean shouldSkip(LogCollector logCollector, String line) {
        return logCollector.isFiltered(line);
    }

    @Override
    public void onCrash() {
        // Setting stopped and destroying the process together break the blocking readLine as well
        // as the loop.
        if (reader != null) {
            reader.stopped = true;
            reader.stopProcess();
            ThreadUtils.cancel(reader);
        }
    }

    /**
     * 根据tag和包名判断是否需要过滤
     */
    public final boolean isFiltered(String line) {
        // Returns true to skip a line. With both filters set, a line is kept if it matches either
        // one. The tag test honours ignoreCase; the package test is always case-sensitive and
        // needs a trailing "/". For example, tagFilter "Net" with ignoreCase true keeps
        // "D/network(12): ok".
        if (packageFilter != null && tagFilter != null) {
            final String lowerLine = ignoreCase ? line.toLowerCase() : line;
            final String lowerTag = ignoreCase ? tagFilter.toLowerCase() : tagFilter;
            return !lowerLine.contains(lowerTag) && !line.contains(packageFilter + "/");
        }
        if (tagFilter != null) {
            final String lowerLine = ignoreCase ? line.toLowerCase() : line;
            final String lowerTag = ignoreCase ? tagFilter.toLowerCase() : tagFilter;
            return !lowerLine.contains(lowerTag);
        }
        if (packageFilter != null) {
            return !line.contains(packageFilter + "/");
        }

        return false;
    }

    /**
     * Example: with mainBuffer true, no tags or levels, and tagLevels {Net=D}, the command is
     * "logcat -b main -v time Net:D *:S". HashMap iteration leaves the order of the tag:level
     * pairs unspecified.
     */
    public final void buildCommand(List<String> args) {
        args.add("logcat");
        if (mainBuffer) {
            args.add("-b");
            args.add("main");
        }
        args.add("-v");
        args.add("time");
        // 方式二：添加filter标签<p>
        if (filterTags != null && filterTags.length > 0) {
            args.add("-s");
            args.addAll(Arrays.asList(filterTags));
        }
        // 方式三：添加filter级别<p>
        if (filterLevels != null && filterLevels.length > 0) {
            for (String level : filterLevels)
                args.add("*:" + level);
        }
        // 添加filter级别标签级别，在选定标签基础上调用<p>
        if (!tagLevels.isEmpty()) {
            for (Map.Entry<String, String> e : tagLevels.entrySet())
                args.add(e.getKey() + ":" + e.getValue());

            // 禁止打印以上以外的日志
            if ((this.filterTags == null || this.filterTags.length == 0)
                    && (this.filterLevels == null || this.filterLevels.length == 0))
                args.add("*:S");
        }
    }
}
