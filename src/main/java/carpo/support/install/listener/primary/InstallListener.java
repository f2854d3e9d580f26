package carpo.support.install.listener.primary;

import app.install.queue.InstallQueueManager;

/**
 * Carpo's first install listener: runs the install queue (its consumer and worker threads).
 * Started once by CarpoInstallService.
 */
public class InstallListener {
    private static final InstallListener instance = new InstallListener();
    private boolean started;

    public static InstallListener getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        InstallQueueManager.getInstance().start();
    }
}
