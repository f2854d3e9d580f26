/*
 * Runs one shell command and turns its output into a callback result. The task runs on its
 * executor, starts the process, then submits a CommandOutputReader to the same executor. When that
 * reader finishes, stdout lines go through the parser to onSuccess, and otherwise stderr or null
 * goes to onFailure. execute() supplies a two-thread pool so the task and the reader each get a
 * thread, then shuts that pool down once the reader is queued.
 */
package shell.adb;

import android.text.TextUtils;

import app.install.InstallManager;
import shell.callback.OutputCallback;
import shell.callback.ResultCallback;
import shell.parser.OutputParser;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommandTask implements Runnable {
    public ExecutorService executor;
    /**
     * Set only by execute(), so a caller-supplied executor is left running.
     */
    public boolean shutdownOnFinish;
    public OutputParser parser;
    public ResultCallback callback;
    public String command;
    /**
     * When set, these arguments go to exec unsplit, and command only holds the space-joined form
     * used in log lines.
     */
    public String[] commandArgs;

    public CommandTask(String command, OutputParser parser, ResultCallback callback) {
        this.parser = parser;
        this.callback = callback;
        this.command = command;
    }

    public CommandTask(String[] commandArgs, OutputParser parser, ResultCallback callback) {
        // For example, {"pm", "uninstall", "p"} gives command "pm uninstall p".
        this(TextUtils.join(" ", commandArgs), parser, callback);
        this.commandArgs = commandArgs;
    }

    public static CommandTask create(String command, ResultCallback callback,
                                     OutputParser parser) {
        return new CommandTask(command, parser, callback);
    }

    public static CommandTask create(String[] commandArgs, ResultCallback callback,
                                     OutputParser parser) {
        return new CommandTask(commandArgs, parser, callback);
    }


    /**
     * 用含两个线程的线程池执行，结束后关闭
     */
        public void execute() {
            // shutdown runs after runCommand has queued the reader. Already-submitted work still
            // finishes while new tasks are refused.
            shutdownOnFinish = true;
            this.execute(Executors.newFixedThreadPool(2));
        }

    /**
     * 关闭自己管理的线程
     */
    public final void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
    /**
     * 这个线程池包含两个线程，一个执行这个任务，一个读这个结果流
     */
    public void execute(ExecutorService executor) {
        // Returns without calling the callback when no usable executor is given.
        if (executor == null || executor.isShutdown()) {
            return;
        }
        this.executor = executor;
        executor.execute(this);
    }

    public final void runCommand() {
        try {
            // If run is called without execute, executor is null, and the resulting exception
            // reaches onFailure through the catch below.
            final Process exec = commandArgs != null
                    ? Runtime.getRuntime().exec(commandArgs)
                    : Runtime.getRuntime().exec(command);
            executor.execute(new CommandOutputReader(exec, new OutputCallback() {
                @Override
                public void onOutput(String errorMessage, List<String> messageList) {
                    if (exec != null) {
                        // Both streams have hit end of stream by now, so the process is destroyed
                        // to release it.
                        exec.destroy();
                    }

                    // Any stdout line means success, even when stderr is non-empty. For example, a
                    // single "Success" line becomes onSuccess(parser.parse(["Success"])).
                    if (messageList != null && !messageList.isEmpty()) {
                        for (String message : messageList) {
                            InstallManager.log("exe " + command + " messageIn " + message);
                        }
                        if (callback != null) {
                            if (parser != null) {
                                callback.onSuccess(parser.parse(messageList));
                            } else {
                                callback.onSuccess(null);
                            }

                        }
                    } else {
                        // With no stdout lines, failure carries the stderr text, or null if that
                        // is empty too.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            if (callback != null) {
                                callback.onFailure(errorMessage);
                            }

                        } else {
                            if (callback != null) {
                                callback.onFailure(null);
                            }
                        }

                    }

                }
            }));
        } catch (Exception e) {
            // Covers exec failures such as a missing binary. The callback gets the exception's
            // toString.
            if(callback!=null){
                callback.onFailure(e.toString());
            }
        }
    }

    @Override
    public void run() {
        runCommand();

        // Shutdown happens on the task's own thread, after the reader has been submitted.
        if (shutdownOnFinish) {
            shutdownExecutor();
        }
    }
}
