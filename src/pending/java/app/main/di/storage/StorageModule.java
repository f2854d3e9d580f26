/*
 * Builds a StorageLocatorImpl keyed by DigestUtils.fileMd5 of the user's directory. The user id
 * comes from the global preferences.
 */
package app.main.di.storage;

import app.storage.StorageLocator;
import app.base.storage.StorageLocatorImpl;
import app.device.util.DigestUtils;
import app.provider.ProviderApplication;

public class StorageModule {

    /**
     * The id is read on every call, so the locator matches whichever user is stored at that
     * moment.
     */
    public StorageLocator provideStorage() {
        // -3377459 is used when no user id is stored
        long userId = ProviderApplication
                .getInstance()
                .modelPosition.getPreferences()
                .getLong("PREFS_GLOBAL_USER_ID", -3377459L);

        return new StorageLocatorImpl(DigestUtils.fileMd5(ProviderApplication.getInstance().getUserDir(userId)));
    }
}
