package com.norlelor.imageprovider.logic;

import android.content.Context;

import com.norlelor.afinal.bitmap.core.BitmapCache;
import com.norlelor.afinal.bitmap.core.BitmapProcess;
import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.task.BitmapHttpTask;
import com.norlelor.imageprovider.task.BitmapTaskLoader;

/**
 * Holds the loader's parts for the process: the caches, the disk reader and decoder, and the
 * threads that run the load tasks.
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private Context context;
    private BitmapCache bitmapCache;
    private BitmapProcess bitmapProcess;
    private final BitmapTaskLoader decoder = new BitmapTaskLoader();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /** Sets the parts up on first use, with the application's context. */
    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        Utils.init(this.context);
        bitmapCache = new BitmapCache(Utils.getFileFromAppSpace(this.context, "customimages"));
        bitmapProcess = new BitmapProcess(bitmapCache);
    }

    public Context getContext() {
        return context;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public BitmapProcess getBitmapProcess() {
        return bitmapProcess;
    }

    public BitmapTaskLoader getDecoder() {
        return decoder;
    }

    public void addTask(BitmapHttpTask task) {
        decoder.addTask(task);
    }

    public void addRunningTask(BitmapHttpTask task) {
        decoder.addRunningTask(task);
    }

    public void removeTask(BitmapHttpTask task) {
        decoder.removeRunningTask(task);
    }
}
