package com.norlelor.report.sdk.helper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TraceHelper {
    /**
     * Runs args as a child process and returns its combined stdout and stderr, decoded as UTF-8.
     * The size check happens before each append, so the result can exceed ConfigHelper.sTraceSize
     * by up to one 1024-character chunk.
     */
    public static String cmdExecute(String[] args, String workDirectory) throws IOException, Exception {
        StringBuilder result = new StringBuilder();
        ProcessBuilder processBuilder = new ProcessBuilder(args);
        if (workDirectory != null) {
            File wd = new File(workDirectory);
            processBuilder.directory(wd);
        }
        // With stderr merged in, one stream carries everything, and draining it to the end cannot
        // stall on an unread error pipe.
        processBuilder.redirectErrorStream(true);
        Process process = null;
        InputStream in = null;
        try {
            process = processBuilder.start();
            in = process.getInputStream();
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            char[] buffer = new char[1024];
            int len;
            // keep draining the stream, but stop collecting once the trace size limit is reached
            while ((len = reader.read(buffer)) != -1) {
                if (result.length() < ConfigHelper.sTraceSize) {
                    result.append(buffer, 0, len);
                }
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (process != null) {
                    process.destroy();
                    try {
                        process.getOutputStream().close();
                    } finally {
                        process.waitFor();
                    }
                }
            }
        }
        return result.toString();
    }

    public static String getTraceString() {
        String result = "";
        String[] commands = new String[]
                {
                        "/system/bin/cat",
                        "/data/anr/traces.txt"
                };
        try {

            // On any failure the caller gets a fixed message rather than null.
            result = TraceHelper.cmdExecute(commands, "/system/bin");
        } catch (Exception e) {
            e.printStackTrace();
            result = " read trace file exception";
        }
        return result;
    }
}
