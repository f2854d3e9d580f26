package com.norlelor.report.sdk.network;

/**
 * Runs one upload on its own named thread: before() decides whether to send, upload() sends,
 * after() always follows a started upload.
 */
public class UploadTask {
    final String name;

    public UploadTask(String name) {
        this.name = name;
    }

    public void send(final UploadProcess process) {
        new Thread("logrecord-" + name) {
            @Override
            public void run() {
                if (!process.before()) {
                    return;
                }
                try {
                    process.upload();
                } finally {
                    process.after();
                }
            }
        }.start();
    }

    public interface UploadProcess {
        boolean before();

        void upload();

        void after();
    }
}
