/*
 * Builds the app-wide PrefsHelper under one fixed file name. Each providePrefs() call returns a
 * new helper, with the open mode chosen by API level.
 */
package app.di.prefs2;

import android.content.Context;
import android.os.Build;

import app.config2.PrefsHelper;

public class PrefsModule {

    public PrefsHelper providePrefs() {
        return new PrefsHelper("dalsaria_market_global_prefs", getPrefsMode());
    }

    public static int getPrefsMode() {
        if (Build.VERSION.SDK_INT >= 11) {
            return Context.MODE_MULTI_PROCESS;
        } else {
            return Context.MODE_PRIVATE;
        }
    }
}
