/*
 * Builds a per-user PrefsHelper whose file name ends with the key ProviderApplication.getUserKey
 * returns for the id stored under PREFS_GLOBAL_USER_ID. The open mode follows the same API-level
 * rule as PrefsModule.
 */
package app.di.prefs2;

import android.content.Context;
import android.os.Build;

import app.config2.PrefsHelper;
import app.provider.ProviderApplication;

public class UserPrefsModule {

    public PrefsHelper providePrefsForUser() {
        // When no id is stored, getLong returns -3377459L, and that value is still passed to
        // getUserKey. CurrentUserHolder treats the same value as meaning no logged-in user.
        long userId = ProviderApplication.getInstance()
                .appComponent
                .source()
                .getLong("PREFS_GLOBAL_USER_ID", -3377459L);
        return new PrefsHelper("dalsaria_market_user_prefs_" + ProviderApplication.getInstance().getUserKey(userId), getPrefsMode());
    }

    public static int getPrefsMode() {
        if (Build.VERSION.SDK_INT >= 11) {
            return Context.MODE_MULTI_PROCESS;
        } else {
            return Context.MODE_PRIVATE;
        }
    }
}
