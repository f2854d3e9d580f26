package com.tv.wellavex;

import base.storage.AppStorage;

final class CacheInitTask implements Runnable {
    CacheInitTask(TV_application tvApplication) {
    }

    @Override
    public final void run() {
       // The result of a_2.f() is written into AppStorage.sdCardAvailable from a background
       // thread.
       AppStorage.sdCardAvailable = android.support.v4.b.a_2.f();
    }
}
