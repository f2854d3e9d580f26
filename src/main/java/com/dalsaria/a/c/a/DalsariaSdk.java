package com.dalsaria.a.c.a;

import android.app.Application;
import android.content.Context;

/**
 * The old Dalsaria SDK's entry, reached under this name: the application hands itself in at
 * start-up so that the SDK's parts can reach the application context.
 */
public final class DalsariaSdk {
    private static final DalsariaSdk INSTANCE = new DalsariaSdk();
    private Context context;

    public static DalsariaSdk a() {
        return INSTANCE;
    }

    public void a(Application application) {
        context = application.getApplicationContext();
    }
}
