/*
 * Application subclass whose constructor and onCreate add nothing beyond the framework's default
 * startup.
 */
package com.dalsaria.mimir.api;

import android.app.Application;

public class MimirApplication extends Application {

    public MimirApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


}
