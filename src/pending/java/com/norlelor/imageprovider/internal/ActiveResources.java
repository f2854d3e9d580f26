/*
 * Tracks resources that are currently in use through weak references keyed by a string. A
 * background task drains the reference queue and drops entries whose resource has been
 * garbage-collected. activate, deactivate and get share the instance lock with that cleanup. The
 * drain loop starts as soon as the object is built and keeps running until shutdown2 sets the
 * flag.
 */
package com.norlelor.imageprovider.internal;

import android.os.Process;

import com.norlelor.imageprovider.util.ImageLog;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {

    public static final String TAG = "ImageProvider/ActiveResources";

    /**
     * Guarded by the instance lock and holds at most one ActiveRef per key. Each ActiveRef
     * registers with referenceQueue, so the collector can enqueue it when its resource becomes
     * unreachable.
     */
    public final Map<String, ActiveRef> activeMap = new HashMap<>();

    public final ReferenceQueue<ImageResource> referenceQueue = new ReferenceQueue<>();

    public final Executor cleanupExecutor;

    /**
     * Volatile so that the drain loop on the cleanup thread sees the flag that shutdown2 sets from
     * another thread.
     */
    public volatile boolean shutdownRequested;

    public ActiveResources() {
        // The default executor has a single thread, named "clean-active-resources", that runs at
        // the lowest priority. Its only task is the endless drain loop, so that thread is
        // dedicated to cleanup.
        this(Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable runnable) {
                return new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                                runnable.run();
                            }
                        },
                        "clean-active-resources");
            }
        }));
    }

    public ActiveResources(Executor executor) {
        cleanupExecutor = executor;
        // The drain loop is submitted here. Any executor passed in must be able to run a task that
        // never returns while the flag is unset.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        cleanReferenceQueue();
                    }
                });
    }

    public void shutdown2() {
        shutdownRequested = true;

        // The flag is set first, because ExecutorService.shutdown does not interrupt a task that
        // is already running. The loop has to see the flag by itself.
        if (cleanupExecutor instanceof ExecutorService) {
            ((ExecutorService) cleanupExecutor).shutdown();
        }

    }

    public synchronized void activate(String key, ImageResource ImageResource) {
        // Only resources marked for inBitmap use are tracked. Null and other resources are
        // ignored, so a later get for that key returns null.
        if (ImageResource == null || !ImageResource.isUseInBitmap()) {
            return;
        }
        ActiveRef activeRef =
                new ActiveRef(key, ImageResource, referenceQueue);

        ActiveRef removed = activeMap.put(key, activeRef);
        if (ImageLog.isDebugEnabled()) {
            ImageLog.debug(TAG, "active: put into resource " +
                            ", key = " + key +
                            " , count =" + activeMap.size()
            );
        }

        // Clearing the displaced reference keeps the collector from enqueuing it later. Cleanup
        // leaves a newer entry stored under the same key in place.
        if (removed != null) {
            removed.clearReference();
        }
    }

    public synchronized void deactivate(String key) {
        ActiveRef removed = activeMap.remove(key);

        if (ImageLog.isDebugEnabled()) {
            ImageLog.debug(TAG, "deactivate: remove resource , key = " + key +
                            " , count =" + activeMap.size()
            );
        }
        if (removed != null) {
            removed.clearReference();
        }
    }

    /**
     * Returns null when the key is absent or when its resource has already been collected. A
     * collected entry is removed right away instead of waiting for the drain loop.
     */
    public synchronized ImageResource get(String key) {
        ActiveRef activeRef = activeMap.get(key);
        if (activeRef == null) {
            return null;
        }

        ImageResource active = activeRef.get();
        if (active == null) {
            cleanupActiveReference(activeRef);
        } else {
            if (ImageLog.isDebugEnabled()) {
                ImageLog.debug(TAG, "get: find active resource " +
                                ", key = " + key +
                                " , count =" + activeMap.size());
            }

        }
        return active;
    }

    /**
     * Called from get() and from the cleanup thread. It removes the entry only while the key still
     * maps to this reference.
     */
    private synchronized void cleanupActiveReference(ActiveRef ref) {
        // The identity check keeps a newer ActiveRef that activate stored under the same key from
        // being removed by a stale one.
        if (activeMap.get(ref.key) == ref) {
            activeMap.remove(ref.key);
        }

        if (ImageLog.isDebugEnabled()) {
            ImageLog.debug(TAG, "cleanupActiveReference: " +
                            "clean refer " +
                            ", key = " + ref.key +
                            " , count =" + activeMap.size()
            );
        }

    }

    // Runs on the cleanup executor and drops entries whose resource has been collected.
    public void cleanReferenceQueue() {
        while (!shutdownRequested) {
            try {
                // remove() blocks until the collector enqueues a reference. Every reference
                // registered with this queue is an ActiveRef, so the cast matches.
                ActiveRef ref = (ActiveRef) referenceQueue.remove();
                cleanupActiveReference(ref);
            } catch (InterruptedException e) {
                // Restores the interrupt status and goes back to check shutdownRequested.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The key is kept on the reference itself, so cleanup can find the map entry after the
     * resource is gone.
     */
    public static final class ActiveRef extends WeakReference<ImageResource> {
        public final String key;

        public final boolean isCacheable;

        public ActiveRef(String key, ImageResource ImageResource, ReferenceQueue<ImageResource> queue) {
            super(ImageResource, queue);

            this.key = key;
            // Read at construction, while the resource is still strongly reachable.
            this.isCacheable = ImageResource.isCacheableBitmap();
        }

        public void clearReference() {
            if (ImageLog.isDebugEnabled()) {
                ImageLog.debug(TAG, "clear reference resource" +
                                ", key =" + key);
            }
            clear();
        }
    }

}
