/*
 * Keeps the logged-in user in memory, loading it once from the stored global user id and the user
 * DAO, and serving that object until clear() drops it. isLogin and getUtoken both go through
 * getCurrentUser, so whichever is called first triggers the lookup. The not-logged-in marker is
 * cached like a real user, so a later login shows up only after clear().
 */
package com.dalsaria.zenith.library.provider.bll.interactor.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

public class ZenithCurrentLoginCache {
    private static final String TAG = ZenithCurrentLoginCache.class.getSimpleName();

    /**
     * Null means not loaded yet; volatile so the unlocked first read sees a user fully written
     * inside the lock.
     */
    private volatile ZenithUser user;

    /** 双重校验加锁，懒加载当前登录用户，未登录时返回 USER_NOT_LOGIN
     */
    public @NonNull ZenithUser getCurrentUser() {
        ZenithUser current = user;
        if (current == null) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have finished loading while
                // this one waited.
                current = user;
                if (current == null) {
                    try {
                        ZenithProviderApplication zenithProviderApplication = ZenithProviderApplication.getInstance();
                        ZenithPrefsHelper zenithPrefsHelper = zenithProviderApplication.providerApplicationComponent.providerGlobalPrefsHelper();

                        // The same constant is both the default and the value compared against, so
                        // getting that default back skips the DAO query and leads to the marker.
                        long anInt = zenithPrefsHelper.getLong("PREFS_GLOBAL_USER_ID", -3377459L);
                        if (-3377459L != anInt) {
                            current = zenithProviderApplication.providerUserInteractorComponent.providerUserDao().queryUser(anInt);
                        }

                    } catch (Exception e) {
                        // A failed lookup is not cached, so the next call tries again.
                        return ZenithUser.USER_NOT_LOGIN;
                    }
                    // A missing row ends here, so this method never returns
                    // null.
                    if (current == null) {
                        current = ZenithUser.USER_NOT_LOGIN;
                    }
                    user = current;
                }
            }
        }
        return current;
    }

    public boolean isLogin() {
        // A reference comparison, so only the shared USER_NOT_LOGIN instance counts as logged out.
        return ZenithUser.USER_NOT_LOGIN != getCurrentUser();
    }

    public @Nullable String getUtoken() {
        return getCurrentUser().getUtoken();
    }

    /**
     * Shares the lock with the load block, so a clear waits for any load in progress, and the next
     * read reloads.
     */
    public synchronized void clear() {
        user = null;
    }
}
