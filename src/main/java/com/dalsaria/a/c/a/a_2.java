package com.dalsaria.a.c.a;

import android.app.Application;
import android.content.Context;

/**
 * The old Dalsaria SDK's entry, reached under this name: the application hands itself in at
 * start-up so that the SDK's parts can reach the application context.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Application application) {
        context = application.getApplicationContext();
    }
}
