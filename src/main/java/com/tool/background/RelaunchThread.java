package com.tool.background;

/**
 * BackService's worker: brings the app back to the front when the package check lets it.
 */
class RelaunchThread extends Thread {
    final BackService service;

    RelaunchThread(BackService service) {
        super("BackService");
        this.service = service;
    }

    @Override
    public void run() {
        BackService.isRunning = true;
        try {
            BackService.launchApp(service, service.getPackageName());
        } finally {
            BackService.isRunning = false;
        }
    }
}
