package com.tv.wellavex;

import base.cache.CacheDirectory;

final class CacheInitTask implements Runnable {
    CacheInitTask(TV_application tvApplication) {
    }

    @Override
    public final void run() {
       // The result of StorageState.f() is written into CacheDirectory.sdCardAvailable from a background
       // thread.
       CacheDirectory.sdCardAvailable = android.support.v4.b.StorageState.f();
    }
}
