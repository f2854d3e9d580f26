package com.lanvezo.ott.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import unnamed.DaemonTask;

/**
 * A sticky service that runs its subclass's daemon tasks on every start.
 */
public abstract class DaemonService extends Service {

    public abstract List<DaemonTask> getDaemonTasks();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        for (DaemonTask task : getDaemonTasks()) {
            task.execute(this);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
