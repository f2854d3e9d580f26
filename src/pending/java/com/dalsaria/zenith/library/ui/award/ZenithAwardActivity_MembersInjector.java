package com.dalsaria.zenith.library.ui.award;

import a.a.a_2;

import dagger.b;

/**
 * Sets ZenithAwardActivity.presenter from presenterProvider; every injection calls get() again.
 */
public final class ZenithAwardActivity_MembersInjector implements b<ZenithAwardActivity> {
    private final a_2<ZenithAwardPresenter> presenterProvider;

    public ZenithAwardActivity_MembersInjector(a_2<ZenithAwardPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b<ZenithAwardActivity> create(a_2<ZenithAwardPresenter> presenterProvider) {
        return new ZenithAwardActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithAwardActivity instance) {
        // A null instance throws instead of being ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Sets only presenter and, unlike injectMembers, does not check instance for null.
     */
    public static void injectPresenter(ZenithAwardActivity instance, a_2<ZenithAwardPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
