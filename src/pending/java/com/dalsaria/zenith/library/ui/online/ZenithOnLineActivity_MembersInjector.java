package com.dalsaria.zenith.library.ui.online;

import a.a.a_2;

import dagger.b;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class ZenithOnLineActivity_MembersInjector implements b<ZenithOnLineActivity> {
    private final a_2<ZenithOnLinePresenter> presenterProvider;

    public ZenithOnLineActivity_MembersInjector(a_2<ZenithOnLinePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(ZenithOnLineActivity instance) {
        // A null instance raises NullPointerException. Otherwise the provider is asked for one
        // presenter per injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static b<ZenithOnLineActivity> create(a_2<ZenithOnLinePresenter> presenterProvider) {
        return new ZenithOnLineActivity_MembersInjector(presenterProvider);
    }

    /**
     * Static variant with no null check on the instance.
     */
    public static void injectPresenter(ZenithOnLineActivity instance, a_2<ZenithOnLinePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
