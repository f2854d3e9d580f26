/*
 * Supplies a new CurrentUserHolder on each call and keeps no state.
 */
package app.di.cache;

import app.session.CurrentUserHolder;

public class CacheModule {

    public CurrentUserHolder provideCache() {
        return new CurrentUserHolder();
    }
}
