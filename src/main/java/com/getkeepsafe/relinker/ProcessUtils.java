/*
 * Runs a command as a separate process with a time limit: a Worker thread blocks in waitFor and
 * records the exit code, while the caller joins it for at most the timeout.
 */
package com.getkeepsafe.relinker;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class ProcessUtils {

    public static class Worker extends Thread {
        /**
         * Stays null until waitFor returns, so null after the join means a timeout or an
         * interrupted worker.
         */
        public Integer exit;
        public final Process process;

        private Worker(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                this.exit = Integer.valueOf(this.process.waitFor());
            } catch (InterruptedException ignored) {
            }
        }
    }

    // Runs the command and waits at most timeoutMillis for it to exit
    public static int executeCommand(String command, long timeoutMillis) throws IOException, InterruptedException, TimeoutException {
        Process process = Runtime.getRuntime().exec(command);
        Worker worker = new Worker(process);
        worker.start();
        try {
            worker.join(timeoutMillis);
            Integer exitCode = worker.exit;
            if (exitCode != null) {
                return exitCode.intValue();
            }
            throw new TimeoutException();
        } catch (InterruptedException e) {
            // Stops the worker and restores the caller's interrupt flag before rethrowing.
            worker.interrupt();
            Thread.currentThread().interrupt();
            throw e;
        } finally {
            // Runs on every path, so a process that outlives the timeout is killed.
            process.destroy();
        }
    }
}
